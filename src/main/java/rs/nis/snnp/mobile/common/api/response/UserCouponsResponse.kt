/*
 * Wraps a user's coupon list from the couponData key; null when absent, unlike an empty list.
 */
package rs.nis.snnp.mobile.common.api.response

import com.google.gson.annotations.SerializedName

import rs.nis.snnp.common.data.api.response.SuccessResponse
import rs.nis.snnp.mobile.common.data.CouponData

open class UserCouponsResponse(
        @SerializedName("couponData")
        val couponData: List<CouponData>? = null
) : SuccessResponse() {
}
