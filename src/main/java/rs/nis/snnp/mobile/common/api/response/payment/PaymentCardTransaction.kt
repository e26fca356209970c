/*
 * One payment card transaction as read by Gson: date as a raw string, amount, description and
 * currency, each null when absent.
 */
package rs.nis.snnp.mobile.common.api.response.payment

import com.google.gson.annotations.SerializedName

class PaymentCardTransaction {
    @SerializedName("transactionDate")
    val transactionDate: String? = null

    @SerializedName("amount")
    var amount: Double? = null

    @SerializedName("description")
    val description: String? = null

    @SerializedName("currency")
    val currency: String? = null

    constructor()
}
