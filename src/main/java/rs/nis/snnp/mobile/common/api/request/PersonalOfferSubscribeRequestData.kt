/*
 * Request body pairing a non-null card number with an agree value. Here agree is an Int, so it
 * goes out as a JSON number, not as the boolean used by ChangeReceiveInvoiceByEmailRequestData.
 */
package rs.nis.snnp.mobile.common.api.request

import com.google.gson.annotations.SerializedName
import rs.nis.snnp.common.handler.request.data.SendRequestData

open class PersonalOfferSubscribeRequestData(
        // String
        @SerializedName("cardNumber")
        val cardNumber: String,
        // Int
        @SerializedName("agree")
        val agree: Int
) : SendRequestData {
}
