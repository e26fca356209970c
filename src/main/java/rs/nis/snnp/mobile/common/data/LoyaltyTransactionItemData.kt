/*
 * Gson-mapped record of one loyalty transaction, each SerializedName matching its property name.
 * The class has a no-argument constructor and every property is nullable with a null default, so
 * any key absent from the JSON stays null.
 */
package rs.nis.snnp.mobile.common.data

import com.google.gson.annotations.SerializedName

class LoyaltyTransactionItemData{

    @SerializedName("qrCode")
    var qrCode: String? = null

    /**
     * Held as Double, so a whole JSON number such as 2 arrives as 2.0 and needs converting before
     * integer comparison.
     */
    @SerializedName("transactionType")
    var transactionType: Double? = null

    @SerializedName("transactionDate")
    var transactionDate: String? = null

    @SerializedName("transactionDateNotification")
    var transactionDateNotification: String? = null

    @SerializedName("petrolStationName")
    var petrolStationName: String? = null

    /**
     * Point and amount values are also Doubles and are stored without any rounding here.
     */
    @SerializedName("totalPoints")
    var totalPoints: Double? = null

    @SerializedName("transactionPoints")
    var transactionPoints: Double? = null

    @SerializedName("transactionAmount")
    var transactionAmount: Double? = null

    @SerializedName("voucherAmount")
    var voucherAmount: Double? = null

    @SerializedName("cardLevel")
    var cardLevel: String? = null

    @SerializedName("nextLevel")
    var nextLevel: Double? = null

    @SerializedName("nextLevelStatus")
    var nextLevelStatus: String? = null

    @SerializedName("braroTroMessageId")
    var braroTroMessageId: String? = null
}
