/*
 * Request body with the same shape as PersonalOfferSubscribeRequestData: a card number and an Int
 * agree value that Gson writes as a JSON number.
 */
package rs.nis.snnp.mobile.common.api.request

import com.google.gson.annotations.SerializedName
import rs.nis.snnp.common.handler.request.data.SendRequestData

open class PromoSubscribeRequestData(
        // String
        @SerializedName("cardNumber")
        val cardNumber: String,
        // Int
        @SerializedName("agree")
        val agree: Int
) : SendRequestData {
}
