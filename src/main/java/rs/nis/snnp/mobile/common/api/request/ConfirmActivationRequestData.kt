/*
 * Request body with three required strings (activation code, device id and activation request id),
 * each written under the JSON key of the same name. All are non-null types, so Kotlin code cannot
 * pass null for any of them.
 */
package rs.nis.snnp.mobile.common.api.request

import com.google.gson.annotations.SerializedName
import rs.nis.snnp.common.handler.request.data.SendRequestData

open class ConfirmActivationRequestData(
    // String
    @SerializedName("activationCode")
    val activationCode: String,
    // String
    @SerializedName("deviceId")
    val deviceId: String,
    // String
    @SerializedName("activationRequestId")
    val activationRequestId: String
) : SendRequestData
