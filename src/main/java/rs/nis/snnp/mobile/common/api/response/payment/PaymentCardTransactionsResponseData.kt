/*
 * Success response that wraps one page of payment card transactions under the JSON key pagedData,
 * null when the server omits it.
 */
package rs.nis.snnp.mobile.common.api.response.payment

import com.google.gson.annotations.SerializedName

import rs.nis.snnp.common.data.api.response.SuccessResponse

class PaymentCardTransactionsResponseData: SuccessResponse {
    @SerializedName("pagedData")
    var paymentCardTransactionsPageData: PaymentCardTransactionsPageData? = null

    constructor(): super()
}
