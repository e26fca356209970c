/*
 * Adds remaining activation code tries and a card number to the AccessTokenData it extends.
 */
package rs.nis.snnp.mobile.common.api.response

import com.google.gson.annotations.SerializedName

open class VirtualCardActivateAccessTokenResponseData(
    @SerializedName("activateCodeTriesLeft")
    val activateCodeTriesLeft: Int? = null,
    @SerializedName("cardNumber")
    val cardNumber: String? = null
) : AccessTokenData() {
}
