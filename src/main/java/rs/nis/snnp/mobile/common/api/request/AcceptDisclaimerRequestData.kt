/*
 * Request body carrying one nullable disclaimer id, which Gson writes under the JSON key
 * "disclaimerId".
 */
package rs.nis.snnp.mobile.common.api.request

import com.google.gson.annotations.SerializedName
import rs.nis.snnp.common.handler.request.data.SendRequestData

open class AcceptDisclaimerRequestData(
    // String
    @SerializedName("disclaimerId")
    val disclaimerId: String?
) : SendRequestData {
}
