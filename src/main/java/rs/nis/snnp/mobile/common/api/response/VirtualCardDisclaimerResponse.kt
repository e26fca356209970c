/*
 * Carries the virtual card disclaimer text from the reply; null when the disclaimerText key is
 * absent.
 */
package rs.nis.snnp.mobile.common.api.response

import com.google.gson.annotations.SerializedName

import rs.nis.snnp.common.data.api.response.SuccessResponse

open class VirtualCardDisclaimerResponse(
    @SerializedName("disclaimerText")
    val disclaimerText: String? = null
) : SuccessResponse() {
}
