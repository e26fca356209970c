/*
 * Request body sending one non-null push registration id under the JSON key "pushRegistrationId".
 */
package rs.nis.snnp.mobile.common.api.request

import com.google.gson.annotations.SerializedName
import rs.nis.snnp.common.handler.request.data.SendRequestData

open class LogoutRequest(
    // String
    @SerializedName("pushRegistrationId")
    val pushRegistrationId: String
) : SendRequestData {
}
