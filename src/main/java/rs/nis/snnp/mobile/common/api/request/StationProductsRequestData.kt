/*
 * Request body whose cardNumber property is written under the JSON key "pan"; the value may be
 * null.
 */
package rs.nis.snnp.mobile.common.api.request

import com.google.gson.annotations.SerializedName
import rs.nis.snnp.common.handler.request.data.SendRequestData

open class StationProductsRequestData(
    // String
    @SerializedName("pan")
    val cardNumber: String?
) : SendRequestData
