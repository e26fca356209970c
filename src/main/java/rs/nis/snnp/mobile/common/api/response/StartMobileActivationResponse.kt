/*
 * Carries a mobile activation start reply that Gson fills by the SerializedName keys; every
 * property starts null and stays null if its key is absent.
 */
package rs.nis.snnp.mobile.common.api.response

import com.google.gson.annotations.SerializedName

import rs.nis.snnp.common.data.api.response.SuccessResponse

class StartMobileActivationResponse: SuccessResponse() {
    @SerializedName("activationRequestId")
    var activationRequestId: String? = null

    @SerializedName("phoneNumber")
    var phoneNumber: String? = null

    @SerializedName("cardNumber")
    var cardNumber: String? = null

    /**
     * Nullable Boolean, so an absent key differs from false.
     */
    @SerializedName("unsetDepersonalizeRequest")
    var unsetDepersonalizeRequest: Boolean? = null

    @SerializedName("portalUrl")
    var portalUrl: String? = null

    @SerializedName("portalUrlText")
    var portalUrlText: String? = null
}
