/*
 * Binds one coupon to a list row: the row is hidden, the more-info button is shown or hidden and
 * styled, then two background tasks fetch images and post UI updates back through the shared
 * context's main-thread runner. Downloaded bitmaps go into the shared couponImageCache keyed by
 * URL, so rows that use the same image URL download it only once. Each posted update first checks
 * boundCouponData, so results that arrive after the holder was reused for another coupon are
 * dropped. The row becomes visible only once the background image has loaded.
 */
package rs.nis.snnp.mobile.common.fragments.home.coupons

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.makeramen.roundedimageview.RoundedImageView

import java.net.URL

import kotlin.math.ceil

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.runOnUiThread

import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.data.CouponData

class MyCouponViewHolder(inflater: LayoutInflater, parent: ViewGroup)
    : RecyclerView.ViewHolder(inflater.inflate(R.layout.my_coupons_list_row, parent, false)) {

    val TAG = "javaClass"

    private val couponUrlBitmapCache = HashMap<String, Bitmap>()

    /**
     * Identity of the coupon last passed to bind, compared with !== in the posted callbacks to
     * throw away stale async results.
     */
    private var boundCouponData: CouponData? = null

    fun bind(couponData: CouponData) {
        boundCouponData = couponData

        // Stays hidden until drawBackgroundImage posts its result; a coupon with a blank
        // mobileBackgroundImageUrl never reaches that step, so its row stays GONE.
        itemView.visibility = View.GONE

        if (couponData.moreInfoUrl.isNullOrBlank()) {
            itemView.findViewById<FrameLayout>(R.id.coupon_more_info_button)?.visibility = View.GONE
        } else {
            itemView.findViewById<FrameLayout>(R.id.coupon_more_info_button)?.visibility = View.VISIBLE
            // set more info button url
            CommonGlobalContext.instance.context?.runOnUiThread {
                itemView.findViewById<FrameLayout>(R.id.coupon_more_info_button)?.setOnClickListener {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(couponData.moreInfoUrl))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }
            }
            // set more info button colors and text
            CommonGlobalContext.instance.context?.runOnUiThread {
                if(!couponData.moreInfoButtonColor.isNullOrBlank()) {
                    // A color string that Color.parseColor rejects is logged and the rest of this
                    // block, including the button text, is skipped.
                    try {
                        (itemView.findViewById<FrameLayout>(R.id.coupon_more_info_button).background as GradientDrawable).setColor(Color.parseColor(couponData.moreInfoButtonColor?.trim()))
                    } catch (e: Throwable) {
                        Log.e(TAG, "Invalid create color from couponData.moreInfoButtonColor: '${couponData.moreInfoButtonColor}'", e)
                        return@runOnUiThread
                    }
                }
                // Same rule as above: an unparsable text color also skips the moreInfoText
                // assignment below.
                if(!couponData.moreInfoTextButtonColor.isNullOrBlank()) {
                    try {
                        itemView.findViewById<TextView>(R.id.coupon_more_info_button_text).setTextColor(Color.parseColor(couponData.moreInfoTextButtonColor?.trim()))
                    } catch (e: Throwable) {
                        Log.e(TAG, "Invalid create color from couponData.moreInfoTextButtonColor: '${couponData.moreInfoTextButtonColor}'", e)
                        return@runOnUiThread
                    }
                }
                if(!couponData.moreInfoText.isNullOrBlank()) {
                    itemView.findViewById<TextView>(R.id.coupon_more_info_button_text).text = couponData.moreInfoText?.trim()
                }
            }
        }

        drawBackgroundImage(couponData)
        drawCollectedCoupons(couponData)

    }

    private fun drawBackgroundImage(couponData: CouponData) {
        if(!couponData.mobileBackgroundImageUrl.isNullOrBlank()) {
            // Downloading and decoding run off the main thread; the views are only touched inside
            // runOnUiThread.
            doAsync {
                if(!couponData.mobileBackgroundImageUrl.isNullOrBlank()) {
                    lateinit var couponBackgroundImageBitmap: Bitmap
                    val url = couponData.mobileBackgroundImageUrl!!
                    // Check-then-put on the shared cache: a miss downloads and stores the bitmap,
                    // and a hit skips the network.
                    if(CommonGlobalContext.instance.couponImageCache[url] == null) {
                        couponBackgroundImageBitmap = BitmapFactory.decodeStream(URL(url).openConnection().getInputStream())
                        CommonGlobalContext.instance.couponImageCache[url] = couponBackgroundImageBitmap
                    } else {
                        couponBackgroundImageBitmap = Bitmap.createBitmap(CommonGlobalContext.instance.couponImageCache[url]!!)
                    }

                    CommonGlobalContext
                            .instance
                            .context
                            ?.runOnUiThread {
                                if (boundCouponData !== couponData) return@runOnUiThread
                                // The image is set through currentActivity; if that is null the
                                // image is skipped, but the row still becomes visible.
                                CommonGlobalContext.instance.currentActivity?.runOnUiThread {
                                    itemView.findViewById<RoundedImageView>(R.id.coupon_image_view).setImageBitmap(couponBackgroundImageBitmap)
                                }
                                itemView.visibility = View.VISIBLE
                            }
                }
            }
        }
    }

    private fun drawCollectedCoupons(couponData: CouponData) {
        doAsync {
            // numberOfColumns - we should draw two rows if couponData.couponsToCollect more than 5 items
            val numberOfColumns: Int
            // Holds couponsToCollect minus one, the last slot index: couponsToCollect 8 gives 7,
            // and the loop below runs 0..7, eight slots.
            val numberOfRows = ((couponData.couponsToCollect?.toInt() ?: 1) - 1)
            val numberOfCollectedCoupons = couponData.memberCouponCount?.toInt() ?: 0
            // Up to five slots fit in one row. For example, couponsToCollect 8 gives 7 here, so
            // columns = ceil(8 / 2) = 4 and there are two rows; couponsToCollect 4 gives 3 here
            // and four columns.
            if(numberOfRows < 5) {
                numberOfColumns = couponData.couponsToCollect!!.toInt()
            } else {
                numberOfColumns = ceil(couponData.couponsToCollect!!.toDouble() / 2).toInt()
            }
            val imagesList = ArrayList<Bitmap>()
            for (i in 0..numberOfRows){
                // Slots below memberCouponCount get the active icon and the rest get the inactive
                // one; with 3 collected of 8, slots 0-2 are active and 3-7 inactive. A blank icon
                // URL adds nothing for that slot, so imagesList becomes shorter.
                if(i < numberOfCollectedCoupons) {
                    if(!couponData.mobileIconUrl.isNullOrBlank()) {
                        imagesList.add(getBitmapByUrl(imageUrl = couponData.mobileIconUrl!!))
                    }
                } else if(!couponData.mobileIconInactiveUrl.isNullOrBlank()) {
                    imagesList.add(getBitmapByUrl(imageUrl = couponData.mobileIconInactiveUrl!!))
                }
            }
            CommonGlobalContext.instance.context?.runOnUiThread {
                if (boundCouponData !== couponData) return@runOnUiThread
                val recyclerView = itemView.findViewById<RecyclerView?>(R.id.coupons_grid_recycler_view)
                recyclerView?.setHasFixedSize(true)
                // The layout manager and adapter are rebuilt on every bind, using the column count
                // computed above.
                val layoutManager = GridLayoutManager(CommonGlobalContext.instance.context, numberOfColumns, RecyclerView.VERTICAL, false)
                recyclerView?.layoutManager = layoutManager
                val adapter = MyCouponsCollectCouponsAdapter(couponData.couponsToCollect ?: 0L, imagesList)
                recyclerView?.adapter = adapter
            }
        }
    }
    /**
     * Shared-cache lookup used for the stamp icons; a download error is logged and rethrown, so
     * the caller's background block stops before it posts the grid.
     */
    internal fun getBitmapByUrl(imageUrl: String): Bitmap{
        if(CommonGlobalContext.instance.couponImageCache[imageUrl] == null) {
            try {
                CommonGlobalContext.instance.couponImageCache[imageUrl] = BitmapFactory.decodeStream(URL(imageUrl).openConnection().getInputStream())
            } catch (e: Throwable) {
                Log.e(TAG, "Invalid cache image from url: '$imageUrl'", e)
                throw e
            }
        }
        return Bitmap.createBitmap(CommonGlobalContext.instance.couponImageCache[imageUrl]!!)
    }
}
