/*
 * Request body with two nullable strings, both fixed at construction. The property named deviceId
 * is written under the JSON key "refreshToken", so the receiving side reads that value as the
 * refresh token.
 */
package rs.nis.snnp.mobile.common.api.request

import com.google.gson.annotations.SerializedName
import rs.nis.snnp.common.handler.request.data.SendRequestData

open class RefreshTokenRequestData(
        // String
        @SerializedName("accessToken")
        val accessToken: String?,
        // String
        @SerializedName("refreshToken")
        val deviceId: String?
) : SendRequestData {
}
