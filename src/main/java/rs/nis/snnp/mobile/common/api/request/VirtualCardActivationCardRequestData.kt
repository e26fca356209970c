/*
 * Nests the user and activation objects under userData and activationData, so Gson writes one body
 * with two inner objects.
 */
package rs.nis.snnp.mobile.common.api.request

import com.google.gson.annotations.SerializedName

import rs.nis.snnp.common.handler.request.data.SendRequestData

open class VirtualCardActivationCardRequestData (
    @SerializedName("userData")
    val userData: VirtualCardUserRequestData?,
    @SerializedName("activationData")
    val activationData: VirtualCardActivationRequestData?,
): SendRequestData
