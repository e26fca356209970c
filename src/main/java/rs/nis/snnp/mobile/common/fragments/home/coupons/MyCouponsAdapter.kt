/*
 * Feeds a list of CouponData to a RecyclerView, creating one MyCouponViewHolder per row and
 * handing each position to that holder's bind.
 */
package rs.nis.snnp.mobile.common.fragments.home.coupons

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import rs.nis.snnp.mobile.common.data.CouponData

class MyCouponsAdapter(private val dataSource: ArrayList<CouponData>) : RecyclerView.Adapter<MyCouponViewHolder>()
{
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyCouponViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return MyCouponViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: MyCouponViewHolder, position: Int) {
        // IllegalStateException and ArrayIndexOutOfBoundsException thrown by bind are swallowed,
        // leaving the row as far as it was bound; other exceptions still propagate.
        try {
            holder.bind(dataSource[position])
        } catch (indexOutOfBounds: ArrayIndexOutOfBoundsException) {
            // ignored
        } catch (e: IllegalStateException) {
            // ignored
        }
    }

    override fun getItemCount() = dataSource.size

}
