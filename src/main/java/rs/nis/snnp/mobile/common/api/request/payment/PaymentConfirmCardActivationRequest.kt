/*
 * Request body pairing a nullable request identifier with a nullable activation code;
 * agreeToTermsAndConditions defaults to true, so a caller that omits it sends agreement.
 */
package rs.nis.snnp.mobile.common.api.request.payment

import com.google.gson.annotations.SerializedName

import rs.nis.snnp.common.handler.request.data.SendRequestData

open class PaymentConfirmCardActivationRequest(
    @SerializedName("requestIdentifier")
    val requestIdentifier: String?,
    @SerializedName("activationCode")
    val activationCode: String?,
    @SerializedName("agreeToTermsAndConditions")
    val agreeToTermsAndConditions: Boolean = true
) : SendRequestData
