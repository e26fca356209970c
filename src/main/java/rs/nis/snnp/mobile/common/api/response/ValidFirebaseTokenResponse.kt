/*
 * Reports whether a Firebase token is valid; null means the reply had no valid key.
 */
package rs.nis.snnp.mobile.common.api.response

import com.google.gson.annotations.SerializedName

import rs.nis.snnp.common.data.api.response.SuccessResponse

open class ValidFirebaseTokenResponse(
        @SerializedName("valid")
        val valid: Boolean? = null
) : SuccessResponse() {
}
