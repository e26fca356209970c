/*
 * Binds one coupon image into an inflated list row. The constructor inflates the row layout
 * without attaching it to the parent, and bind caps the rounded image view's size according to how
 * many coupons remain before setting the bitmap.
 */
package rs.nis.snnp.mobile.common.fragments.home.coupons

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.internal.ViewUtils
import com.makeramen.roundedimageview.RoundedImageView

import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.mobile.common.R

class MyCouponCollectCouponsViewHolder (inflater: LayoutInflater, parent: ViewGroup):
    RecyclerView.ViewHolder(inflater.inflate(R.layout.my_coupons_collect_coupons_list_row, parent, false)) {

    val TAG = "javaClass"

    /**
     * couponsToCollect only chooses the size cap. The bitmap is set the same way in every case.
     */
    fun bind(image: Bitmap, couponsToCollect: Long) {

        // Without a global context the dp values cannot be converted, so the caps are skipped and
        // a recycled row keeps its earlier limits.
        if(CommonGlobalContext.getInstance().context != null)
        {
            // Fewer coupons to collect get larger images
            if(couponsToCollect < 4)
            {
                // For example, 3 coupons gives a 36 dp cap and 4 or more gives 28 dp. dpToPx
                // scales by screen density and toInt truncates the result.
                itemView.findViewById<RoundedImageView>(R.id.coupon_collected_coupon_image_view).maxWidth = ViewUtils.dpToPx(CommonGlobalContext.getInstance().context!!, 36).toInt()
                itemView.findViewById<RoundedImageView>(R.id.coupon_collected_coupon_image_view).maxHeight = ViewUtils.dpToPx(CommonGlobalContext.getInstance().context!!, 36).toInt()
            }
            else
            {
                itemView.findViewById<RoundedImageView>(R.id.coupon_collected_coupon_image_view).maxWidth = ViewUtils.dpToPx(CommonGlobalContext.getInstance().context!!, 28).toInt()
                itemView.findViewById<RoundedImageView>(R.id.coupon_collected_coupon_image_view).maxHeight = ViewUtils.dpToPx(CommonGlobalContext.getInstance().context!!, 28).toInt()
            }
        }

        // This runs even when the context is null, so the image is always shown.
        itemView.findViewById<RoundedImageView>(R.id.coupon_collected_coupon_image_view).setImageBitmap(image)
    }
}
