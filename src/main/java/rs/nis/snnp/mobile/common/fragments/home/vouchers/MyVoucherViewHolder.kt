/*
 * Fills one voucher row of a RecyclerView from a VoucherData: expiry text, voucher count, optional
 * colours, an optional more-info button that opens a URL, and a background image. bind hides the
 * row first, sets the text and colours, then hands off to drawBackgroundImage. That method loads
 * the image off the main thread through the shared CommonGlobalContext.instance.voucherImageCache
 * and makes the row visible only once the image is set. boundVoucher links the two steps so a late
 * image load for a recycled row is dropped.
 */
package rs.nis.snnp.mobile.common.fragments.home.vouchers

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.makeramen.roundedimageview.RoundedImageView
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.runOnUiThread
import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.data.VoucherData

class MyVoucherViewHolder(inflater : LayoutInflater, parent : ViewGroup) : RecyclerView.ViewHolder(inflater.inflate(R.layout.my_vouchers_list_row, parent, false)) {

    val TAG : String = "javaClass"

    /**
     * The layout's original circle drawable, captured once at construction so a later bind can
     * restore it after a voucher without a circle colour removed it; because the same object is
     * reused, each stroke set on it replaces the previous one.
     */
    private val circleBackground = itemView.findViewById<LinearLayout>(R.id.voucher_number_circle_wrapper).background

    /**
     * The voucher most recently passed to bind; background loads compare against it by identity to
     * tell whether the row still shows the voucher they started for.
     */
    private var boundVoucher : VoucherData? = null

    fun bind(voucherData : VoucherData, heightCouponImage : Int) {
        // Hidden until the background image has been shown
        itemView.visibility = View.GONE
        // Set before the image load starts so the identity check in drawBackgroundImage matches
        // this call and no earlier one.
        boundVoucher = voucherData
        // A missing expiry date leaves only the label and colon.
        itemView.findViewById<TextView>(R.id.voucher_valid_to_text_view).text = "${CommonGlobalContext.instance.context?.getText(R.string.valid_to)}: ${voucherData.memberVoucherMinExpirationDate ?: ""}"

        // The colour string is trimmed before parsing, so surrounding spaces in forms like #RRGGBB
        // are accepted.
        if (!voucherData.validToTextColor.isNullOrBlank()) itemView.findViewById<TextView>(R.id.voucher_valid_to_text_view)?.setTextColor(Color.parseColor(voucherData.validToTextColor?.trim()))

        // A null count shows as 0.
        itemView.findViewById<TextView>(R.id.voucher_number_of_voucher_text_view).text = (voucherData.memberVoucherCount ?: "0").toString()
        if (!voucherData.collectedVouchersTextColor.isNullOrBlank()) {
            itemView.findViewById<TextView>(R.id.voucher_number_of_voucher_text_view).setTextColor(Color.parseColor(voucherData.collectedVouchersTextColor?.trim()))
            itemView.findViewById<TextView>(R.id.voucher_number_of_voucher_x_label_text_view).setTextColor(Color.parseColor(voucherData.collectedVouchersTextColor?.trim()))
        }

        if (!voucherData.collectedVouchersCircleColor.isNullOrBlank()) {
            // Stroke width of 1.5 dp in pixels: at density 2.0 this is 3.0, and toInt gives 3; at
            // density 1.0 it is 1.5, which toInt truncates to 1.
            val px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 1.5f,
                    itemView.resources.displayMetrics

            )
            // Restored because a previous bind on this recycled holder may have set the background
            // to null.
            itemView.findViewById<LinearLayout>(R.id.voucher_number_circle_wrapper).background = circleBackground
            (itemView.findViewById<LinearLayout>(R.id.voucher_number_circle_wrapper).background as GradientDrawable).setStroke(
                    px.toInt(),
                    Color.parseColor(voucherData.collectedVouchersCircleColor?.trim())
            )
        } else {
            // With no circle colour, no circle is drawn at all.
            itemView.findViewById<LinearLayout>(R.id.voucher_number_circle_wrapper).background = null
        }

        // More info button
        if (!voucherData.moreInfoUrl.isNullOrBlank()) {
            itemView.findViewById<FrameLayout>(R.id.coupon_more_info_button)?.visibility = View.VISIBLE
            // The listener captures this voucherData, so each rebind replaces it with one that
            // opens the current voucher's URL.
            CommonGlobalContext.instance.context?.runOnUiThread {
                itemView.findViewById<FrameLayout>(R.id.coupon_more_info_button)?.setOnClickListener { view ->
                    val openURL = Intent(Intent.ACTION_VIEW, Uri.parse(voucherData.moreInfoUrl))
                    openURL.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(openURL)
                }
            }


            // Button and text colours are applied only when given, so values from a previous bind
            // stay otherwise.
            CommonGlobalContext.instance.context?.runOnUiThread {

                // More Info button color
                if (!voucherData.moreInfoButtonColor.isNullOrBlank()) {
                    (itemView.findViewById<FrameLayout>(R.id.coupon_more_info_button).background as GradientDrawable).setColor(Color.parseColor(voucherData.moreInfoButtonColor?.trim()))
                }

                // More Info text button color
                if (!voucherData.moreInfoTextButtonColor.isNullOrBlank()) itemView.findViewById<TextView>(R.id.coupon_more_info_button_text).setTextColor(Color.parseColor(voucherData.moreInfoTextButtonColor?.trim()))

                // More Info text
                if (!voucherData.moreInfoText.isNullOrBlank()) itemView.findViewById<TextView>(R.id.coupon_more_info_button_text).text = (voucherData.moreInfoText?.trim())

            }

            // More info icon
            if (!voucherData.mobileIconUrl.isNullOrBlank()) {
                doAsync {
                    val mainImageBitmap: Bitmap = if (CommonGlobalContext.instance.voucherImageCache[voucherData.mobileIconUrl!!]  == null)
                        BitmapFactory.decodeStream(java.net.URL(voucherData.mobileIconUrl).openConnection().getInputStream()).also {
                            CommonGlobalContext.instance.voucherImageCache[voucherData.mobileIconUrl!!] = it
                        }
                    else {
                        val bmp : Bitmap = CommonGlobalContext.instance.voucherImageCache[voucherData.mobileIconUrl!!]!!
                        Bitmap.createBitmap(bmp)
                    }
                }

            }
        } else {
            // More info button is not visible
            itemView.findViewById<FrameLayout>(R.id.coupon_more_info_button)?.visibility = View.GONE
        }

        /**
         * Background image
         */
        drawBackgroundImage(voucherData, heightCouponImage)

    }

    /**
     * Does nothing when the background URL is blank, leaving the row hidden as bind left it.
     * Otherwise a doAsync block gets the bitmap and posts the view updates back to the UI thread.
     */
    private fun drawBackgroundImage(voucherData: VoucherData, heightCouponImage: Int) {
        if (!voucherData.mobileBackgroundImageUrl.isNullOrBlank()) {

            doAsync {

                if (!voucherData.mobileBackgroundImageUrl.isNullOrBlank()) {
                    // On a cache miss the bitmap is decoded straight from the URL's input stream
                    // and stored under the URL; on a hit, Bitmap.createBitmap is called on the
                    // cached bitmap.
                    var couponBackgroundImageBitmap: Bitmap = if (CommonGlobalContext.instance.voucherImageCache[voucherData.mobileBackgroundImageUrl!!] == null)
                        BitmapFactory.decodeStream(java.net.URL(voucherData.mobileBackgroundImageUrl).openConnection().getInputStream()).also {
                            CommonGlobalContext.instance.voucherImageCache[voucherData.mobileBackgroundImageUrl!!] = it
                        }
                    else {
                        val bmp: Bitmap = CommonGlobalContext.instance.voucherImageCache[voucherData.mobileBackgroundImageUrl!!]!!
                        Bitmap.createBitmap(bmp)
                    }

                    CommonGlobalContext.instance.context?.runOnUiThread {
                        // Drops the result if the holder was rebound to another voucher while the
                        // image loaded, so a recycled row does not show a stale image.
                        if (boundVoucher !== voucherData) return@runOnUiThread
                        // Equal maximum and minimum heights pin the image view to
                        // heightCouponImage.
                        itemView.findViewById<RoundedImageView>(R.id.voucher_image_view)?.maxHeight = heightCouponImage
                        itemView.findViewById<RoundedImageView>(R.id.voucher_image_view)?.minimumHeight = heightCouponImage
                        CommonGlobalContext.instance.currentActivity?.runOnUiThread {
                            itemView.findViewById<RoundedImageView>(R.id.voucher_image_view).setImageBitmap(couponBackgroundImageBitmap)
                        }

                        // The row becomes visible only here, after the image has been handed to
                        // the view.
                        itemView.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

}
