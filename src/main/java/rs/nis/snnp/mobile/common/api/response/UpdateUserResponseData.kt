/*
 * Holds an update-user reply's data object; every field is nullable, so a missing key gives null,
 * not false or zero.
 */
package rs.nis.snnp.mobile.common.api.response

import com.google.gson.annotations.SerializedName

import rs.nis.snnp.common.data.api.response.SuccessResponse

open class UpdateUserResponseData(
    @SerializedName("emailVerified")
    val emailVerified: Boolean?,
    @SerializedName("triesLeft")
    val triesLeft: Int?,
    @SerializedName("emailActivationRequestId")
    val emailActivationRequestId: String?
) : SuccessResponse() {
}
