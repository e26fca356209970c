/*
 * Request body with a non-null phone number and card number, plus a reactivateProfile Boolean that
 * Gson writes as JSON true or false. All three are fixed at construction.
 */
package rs.nis.snnp.mobile.common.api.request

import com.google.gson.annotations.SerializedName
import rs.nis.snnp.common.handler.request.data.SendRequestData

open class StartMobileActivationRequest(
    // String
    @SerializedName("phoneNumber")
    val phoneNumber: String,
    // String
    @SerializedName("cardNumber")
    val cardNumber: String,
    // Boolean
    @SerializedName("reactivateProfile")
    val reactivateProfile: Boolean
) : SendRequestData {
}
