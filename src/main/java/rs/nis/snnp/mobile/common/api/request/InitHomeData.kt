/*
 * Request body with a single non-null card number written as "cardNumber"; the value cannot change
 * after construction.
 */
package rs.nis.snnp.mobile.common.api.request

import com.google.gson.annotations.SerializedName
import rs.nis.snnp.common.handler.request.data.SendRequestData

open class InitHomeData(
    // String
    @SerializedName("cardNumber")
    val cardNumber: String
) : SendRequestData {
}
