/*
 * Pairs a phone number with a card number as one SendRequestData body, with each JSON key taken
 * from SerializedName.
 */
package rs.nis.snnp.mobile.common.api.request.payment

import com.google.gson.annotations.SerializedName

import rs.nis.snnp.common.handler.request.data.SendRequestData

open class PaymentCardActivationCodeRequest(
    @SerializedName("phoneNumber")
    val phoneNumber: String,
    @SerializedName("cardNumber")
    val cardNumber: String
) : SendRequestData
