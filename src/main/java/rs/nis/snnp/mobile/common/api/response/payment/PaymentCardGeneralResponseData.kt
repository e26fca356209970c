/*
 * Success response carrying one PaymentCardData under the JSON key paymentCardData, null when the
 * server omits it.
 */
package rs.nis.snnp.mobile.common.api.response.payment

import com.google.gson.annotations.SerializedName

import rs.nis.snnp.common.data.api.response.SuccessResponse

class PaymentCardGeneralResponseData: SuccessResponse {
    @SerializedName("paymentCardData")
    var paymentCardData: PaymentCardData? = null

    constructor(): super()
}
