/*
 * Token bundle parsed from JSON: an access token, its expiresIn value, a refresh token and a token
 * type, all nullable and publicly mutable.
 */
package rs.nis.snnp.mobile.common.api.response

import com.google.gson.annotations.SerializedName

open class AccessTokenData {
    @SerializedName("accessToken")
    var accessToken: String? = null

    @SerializedName("expiresIn")
    var expiresIn: Long? = null

    @SerializedName("refreshToken")
    var refreshToken: String? = null

    @SerializedName("tokenType")
    var tokenType: String? = null
}
