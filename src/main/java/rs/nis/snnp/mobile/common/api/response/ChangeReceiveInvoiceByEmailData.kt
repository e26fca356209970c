/*
 * Payload of an email invoice setting change: whether the email is verified, how many tries are
 * left and an activation request id; every field is nullable, so a missing key reads as null.
 */
package rs.nis.snnp.mobile.common.api.response

import com.google.gson.annotations.SerializedName

import rs.nis.snnp.common.data.api.response.SuccessResponse

open class ChangeReceiveInvoiceByEmailData(
    @SerializedName("emailVerified")
    val emailVerified: Boolean?,
    @SerializedName("triesLeft")
    val triesLeft: Int?,
    @SerializedName("emailActivationRequestId")
    val emailActivationRequestId: String?
) : SuccessResponse()
