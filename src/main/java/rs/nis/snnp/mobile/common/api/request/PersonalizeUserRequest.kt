/*
 * Request body with one non-null push registration id, the same single field and JSON key as
 * LogoutRequest.
 */
package rs.nis.snnp.mobile.common.api.request

import com.google.gson.annotations.SerializedName
import rs.nis.snnp.common.handler.request.data.SendRequestData

open class PersonalizeUserRequest(
    // String
    @SerializedName("pushRegistrationId")
    val pushRegistrationId: String
) : SendRequestData {
}
