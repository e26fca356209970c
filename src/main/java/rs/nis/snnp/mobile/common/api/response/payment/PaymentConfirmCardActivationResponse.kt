package rs.nis.snnp.mobile.common.api.response.payment

import com.google.gson.annotations.SerializedName

import rs.nis.snnp.common.data.api.response.SuccessResponse

/**
 * On success carries the payment card credentials, which the caller encrypts with the PIN.
 */
open class PaymentConfirmCardActivationResponse constructor(
    @SerializedName("username")
    val username: String?,
    @SerializedName("password")
    val password: String?
) : SuccessResponse()
