/*
 * Carries an activation code, an activation request id and a device id as nullable strings, and
 * all three must be passed to the constructor because none has a default.
 */
package rs.nis.snnp.mobile.common.api.request

import com.google.gson.annotations.SerializedName

import rs.nis.snnp.common.handler.request.data.SendRequestData

open class VirtualCardActivationRequestData(
    @SerializedName("activationCode")
    val activationCode: String?,
    @SerializedName("activationRequestId")
    val activationRequestId: String?,
    @SerializedName("deviceId")
    val deviceId: String?
): SendRequestData
