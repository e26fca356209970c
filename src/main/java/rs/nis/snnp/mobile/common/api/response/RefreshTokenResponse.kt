/*
 * Success response carrying AccessTokenData under accessTokenData, the same key and type that
 * ConfirmActivationResponse uses.
 */
package rs.nis.snnp.mobile.common.api.response

import com.google.gson.annotations.SerializedName

import rs.nis.snnp.common.data.api.response.SuccessResponse

class RefreshTokenResponse : SuccessResponse() {
    @SerializedName("accessTokenData")
    var accessTokenData: AccessTokenData? = null
}
