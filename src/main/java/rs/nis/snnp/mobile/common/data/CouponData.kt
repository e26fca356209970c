/*
 * Gson-mapped model of a coupon promotion, holding coupon counts and limits, display texts,
 * colours, image and icon URLs and a more-info link. Each property is bound by @SerializedName to
 * the JSON key of the same name, so renaming a Kotlin property does not change the key it reads.
 * Any key missing from the JSON leaves its property null.
 */
package rs.nis.snnp.mobile.common.data

import com.google.gson.annotations.SerializedName

class CouponData {

    /**
     * collectedCouponsBackgroundTextColor
     */
    @SerializedName("collectedCouponsBackgroundTextColor")
    var collectedCouponsBackgroundTextColor: String? = null

    /**
     * couponsToCollect
     */
    @SerializedName("couponsToCollect")
    var couponsToCollect: Long? = null

    /**
     * maxNumberOfCouponsToCollect
     */
    @SerializedName("maxNumberOfCouponsToCollect")
    var maxNumberOfCouponsToCollect: Long? = null

    /**
     * memberCouponCount
     */
    @SerializedName("memberCouponCount")
    var memberCouponCount: Long? = null

    /**
     * mobileBackgroundImageUrl
     */
    @SerializedName("mobileBackgroundImageUrl")
    var mobileBackgroundImageUrl: String? = null

    /**
     * mobileIconInactiveUrl
     */
    @SerializedName("mobileIconInactiveUrl")
    var mobileIconInactiveUrl: String? = null

    /**
     * mobileIconUrl
     */
    @SerializedName("mobileIconUrl")
    var mobileIconUrl: String? = null

    /**
     * moreInfoButtonColor
     */
    @SerializedName("moreInfoButtonColor")
    var moreInfoButtonColor: String? = null

    /**
     * moreInfoText
     */
    @SerializedName("moreInfoText")
    var moreInfoText: String? = null

    /**
     * moreInfoTextButtonColor
     */
    @SerializedName("moreInfoTextButtonColor")
    var moreInfoTextButtonColor: String? = null

    /**
     * moreInfoUrl
     */
    @SerializedName("moreInfoUrl")
    var moreInfoUrl: String? = null

    /**
     * promotion id
     */
    @SerializedName("promotionId")
    var promotionId: Long? = null

    /**
     * promotion name
     */
    @SerializedName("promotionName")
    var promotionName: String? = null
        /**
         * Only this class can assign promotionName in Kotlin code, but Gson still fills it during
         * deserialization because Gson sets fields directly.
         */
        private set

}
