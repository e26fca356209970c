/*
 * Loyalty card summary read by Gson: spend total, points, level and the amounts left to reach gold
 * and platinum, each null when its key is absent.
 */
package rs.nis.snnp.mobile.common.api.response.loyalty

import com.google.gson.annotations.SerializedName

class LoyaltyCardData {
    @SerializedName("totalPurchaseAmount")
    var totalPurchaseAmount: Double? = null

    @SerializedName("availablePoints")
    var availablePoints: Double? = null

    /**
     * Declared val, yet Gson still fills it by writing the field directly.
     */
    @SerializedName("level")
    val level: String? = null

    @SerializedName("amountUntilGold")
    val amountUntilGold: Double? = null

    @SerializedName("amountUntilPlatinum")
    val amountUntilPlatinum: Double? = null

    constructor()
}
