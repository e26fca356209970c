/*
 * Request body holding one non-null card number, written under the JSON key "cardNumber".
 */
package rs.nis.snnp.mobile.common.api.request

import com.google.gson.annotations.SerializedName
import rs.nis.snnp.common.handler.request.data.SendRequestData

open class ForgetUserRequestData(
    // String
    @SerializedName("cardNumber")
    val cardNumber: String
) : SendRequestData {
}
