/*
 * Success response holding a disclaimer id and its text; private setters let outside code read
 * them while Gson fills them reflectively.
 */
package rs.nis.snnp.mobile.common.api.response

import com.google.gson.annotations.SerializedName

import rs.nis.snnp.common.data.api.response.SuccessResponse

class DisclaimerResponseData : SuccessResponse() {
    @SerializedName("disclaimerId")
    var disclaimerId: String? = null
        private set

    @SerializedName("disclaimerText")
    var disclaimerText: String? = null
        private set
}
