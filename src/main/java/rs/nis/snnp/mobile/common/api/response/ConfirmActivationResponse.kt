/*
 * Success response carrying an AccessTokenData object from the accessTokenData key, which stays
 * null when that key is absent.
 */
package rs.nis.snnp.mobile.common.api.response

import com.google.gson.annotations.SerializedName

import rs.nis.snnp.common.data.api.response.SuccessResponse

class ConfirmActivationResponse : SuccessResponse() {
    @SerializedName("accessTokenData")
    var accessTokenData: AccessTokenData? = null
}
