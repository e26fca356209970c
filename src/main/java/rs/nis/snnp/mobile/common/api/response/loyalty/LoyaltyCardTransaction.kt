/*
 * One loyalty card transaction as read by Gson; every field is nullable and stays null when its
 * JSON key is missing.
 */
package rs.nis.snnp.mobile.common.api.response.loyalty

import com.google.gson.annotations.SerializedName

class LoyaltyCardTransaction {
    /**
     * Kept as the raw JSON string; no date parsing happens here.
     */
    @SerializedName("transactionDate")
    val transactionDate: String? = null

    @SerializedName("amount")
    var amount: Double? = null

    @SerializedName("points")
    var points: Double? = null

    @SerializedName("petrolStationName")
    val petrolStationName: String? = null

    @SerializedName("product")
    val product: String? = null

    @SerializedName("quantity")
    val quantity: Double? = null

    @SerializedName("unitOfMeasureCode")
    val unitOfMeasureCode: String? = null

    @SerializedName("unitOfMeasureName")
    val unitOfMeasureName: String? = null

    @SerializedName("currency")
    val currency: String? = null

    @SerializedName("voucherAmount")
    var voucherAmount: Double? = null

    /**
     * Nullable, so null means the key was absent, which differs from false.
     */
    @SerializedName("gasPump")
    val gasPump: Boolean? = null

    constructor()
}
