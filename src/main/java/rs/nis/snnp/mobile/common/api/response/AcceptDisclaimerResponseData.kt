/*
 * Success response exposing a card number and a showModal flag; both start null and have private
 * setters, so Kotlin callers only read them while Gson fills them reflectively.
 */
package rs.nis.snnp.mobile.common.api.response

import com.google.gson.annotations.SerializedName

import rs.nis.snnp.common.data.api.response.SuccessResponse

class AcceptDisclaimerResponseData : SuccessResponse() {
    @SerializedName("cardNumber")
    var cardNumber: String? = null
        private set
    @SerializedName("showModal")
    var showModal: Boolean? = null
        private set
}
