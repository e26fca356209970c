/*
 * Returns the activation request id and portal URL after virtual card validation; each is null
 * when its key is absent.
 */
package rs.nis.snnp.mobile.common.api.response

import com.google.gson.annotations.SerializedName

import rs.nis.snnp.common.data.api.response.SuccessResponse

open class VirtualCardValidateResponse(
        @SerializedName("activationRequestId")
        val activationRequestId: String? = null,
        @SerializedName("portalUrl")
        val portalUrl: String? = null
) : SuccessResponse() {
}
