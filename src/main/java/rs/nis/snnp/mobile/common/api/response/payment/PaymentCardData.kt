/*
 * Payment card details read by Gson: card identity, status and progress, and credit figures such
 * as limit, available funds, spent amount, due obligations and minimum payment.
 */
package rs.nis.snnp.mobile.common.api.response.payment

import com.google.gson.annotations.SerializedName

class PaymentCardData {
    @SerializedName("pan")
    var pan: String? = null

    @SerializedName("nameOnCard")
    val nameOnCard: String? = null

    @SerializedName("percentCompleted")
    val percentCompleted: Int? = null

    /**
     * Gson matches the JSON string to a PaymentCardStatus constant by name; an unknown value gives
     * null.
     */
    @SerializedName("status")
    val status: PaymentCardStatus? = null

    /**
     * Raw status string kept beside the enum status; nothing here ties the two together.
     */
    @SerializedName("cardStatus")
    val cardStatus: String? = null

    @SerializedName("validTo")
    val validTo: String? = null

    @SerializedName("refreshInterval")
    var refreshInterval: Int? = null

    @SerializedName("limit")
    val limit: Double? = null

    @SerializedName("availableFunds")
    val availableFunds: Double? = null

    @SerializedName("spent")
    val spent: Double? = null

    @SerializedName("dueObligations")
    val dueObligations: Double? = null

    @SerializedName("reserved")
    val reserved: Double? = null

    @SerializedName("paymentDueDate")
    val paymentDueDate: String? = null

    @SerializedName("minPaymentAmount")
    val minPaymentAmount: Double? = null

    constructor()
}
