/*
 * Holds one voucher entry as Gson reads it from JSON. Each property is bound by @SerializedName to
 * a key of the same spelling, so a Kotlin property can be renamed safely, but changing a key
 * string stops that value from parsing.
 */
package rs.nis.snnp.mobile.common.data

import com.google.gson.annotations.SerializedName

class VoucherData {
    @SerializedName("mobileBackgroundImageUrl")
    var mobileBackgroundImageUrl: String? = null
    @SerializedName("mobileIconUrl")
    var mobileIconUrl: String? = null
    @SerializedName("mobileIconInactiveUrl")
    var mobileIconInactiveUrl: String? = null
    @SerializedName("promotionVoucherId")
    var promotionVoucherId: Long? = null
    @SerializedName("promotionVoucherName")
    var promotionVoucherName: String? = null
        /**
         * The private setter stops other code from assigning the name, but Gson writes the backing
         * field by reflection, so parsing still fills it.
         */
        private set
    @SerializedName("memberVoucherCount")
    var memberVoucherCount: Long? = null
    /**
     * Both expiration dates stay as raw strings; nothing here parses or compares them.
     */
    @SerializedName("memberVoucherMinExpirationDate")
    var memberVoucherMinExpirationDate: String? = null
    @SerializedName("memberVoucherMaxExpirationDate")
    var memberVoucherMaxExpirationDate: String? = null
    @SerializedName("collectedVouchersTextColor")
    var collectedVouchersTextColor: String? = null
    @SerializedName("collectedVouchersCircleColor")
    var collectedVouchersCircleColor: String? = null
    @SerializedName("validToTextColor")
    var validToTextColor: String? = null
    @SerializedName("moreInfoText")
    var moreInfoText: String? = null
    @SerializedName("moreInfoButtonColor")
    var moreInfoButtonColor: String? = null
    @SerializedName("moreInfoUrl")
    var moreInfoUrl: String? = null
    @SerializedName("moreInfoTextButtonColor")
    var moreInfoTextButtonColor: String? = null
}
