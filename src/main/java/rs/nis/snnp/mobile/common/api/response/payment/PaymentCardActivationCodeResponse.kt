/*
 * Success response that carries the request id issued when a payment card activation code is
 * requested.
 */
package rs.nis.snnp.mobile.common.api.response.payment

import com.google.gson.annotations.SerializedName

import rs.nis.snnp.common.data.api.response.SuccessResponse

open class PaymentCardActivationCodeResponse constructor(
    @SerializedName("requestId")
    val requestId: String
) : SuccessResponse()
