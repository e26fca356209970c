/*
 * Base for filter popups that show square items in a grid. It works out how many columns fit the
 * screen width and gives RecyclerView a click hook that reports the tapped item's adapter
 * position. Subclasses call both while building their popups.
 */
package rs.nis.snnp.mobile.common.fragments.home.map.popup

import android.graphics.Point
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt
import rs.nis.snnp.mobile.common.fragments.home.MapsFragment

open class FilterPopupSquareItem(open val mapsFragment: MapsFragment) {

    protected fun calculateNumberOfColumns(itemMarginDp: Float, itemWidthDp: Float): Int {
        val display = mapsFragment.homePageActivity.windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)

        val itemMarginPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, itemMarginDp, mapsFragment.homePageActivity.resources.displayMetrics)
        val itemWidthPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, itemWidthDp, mapsFragment.homePageActivity.resources.displayMetrics)

        // Example: a 1080px-wide screen at density 3 gives a 36px margin and a 312px item, so
        // (1080 - 72) / 348 ≈ 2.9 rounds to 3. Rounding up can produce slightly more columns than
        // strictly fit.
        val n = ((size.x - 2 * itemMarginPx) / (itemWidthPx + itemMarginPx)).roundToInt()

        // Clamped to at least 1, because GridLayoutManager rejects a span count below 1.
        return if (n >= 1) n else 1
    }

    fun RecyclerView.addOnItemClickListener(onClickListener: OnItemClickListener) {
        this.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewDetachedFromWindow(view: View) {
                // Clearing the listener on detach leaves no stale click handler on a view that is
                // being recycled.
                view.setOnClickListener(null)
            }

            override fun onChildViewAttachedToWindow(view: View) {
                view.setOnClickListener {
                    // The position is looked up at click time, so it reflects where the item is
                    // now rather than where it was when the view was attached.
                    val holder = getChildViewHolder(view)
                    onClickListener.onItemClicked(holder.adapterPosition, view)
                }
            }
        })
    }

    interface OnItemClickListener {
        fun onItemClicked(position: Int, view: View)
    }


}
