/*
 * Wraps a virtual card activation reply whose token data, tries left and card number come under
 * accessTokenData.
 */
package rs.nis.snnp.mobile.common.api.response

import com.google.gson.annotations.SerializedName

import rs.nis.snnp.common.data.api.response.SuccessResponse

open class VirtualCardActivateCardResponse(
    @SerializedName("accessTokenData")
    val accessTokenData: VirtualCardActivateAccessTokenResponseData? = null
) : SuccessResponse() {
}
