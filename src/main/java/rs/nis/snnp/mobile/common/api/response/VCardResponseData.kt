/*
 * Wraps virtual card details sent under the virtualCardResponse key; the property stays null when
 * the reply lacks that key.
 */
package rs.nis.snnp.mobile.common.api.response

import com.google.gson.annotations.SerializedName

import rs.nis.snnp.common.data.api.response.SuccessResponse
import rs.nis.snnp.mobile.common.api.response.vcard.VirtualCardData

open class VCardResponseData(
        @SerializedName("virtualCardResponse")
        val virtualCardResponse: VirtualCardData? = null
) : SuccessResponse() {
}
