/*
 * Log request body with two nullable Doubles, locationFrom and locationTo, plus a nullable flag
 * string. All three default to null, so a no-argument constructor exists and callers set only the
 * values they record.
 */
package rs.nis.snnp.mobile.common.api.request

import com.google.gson.annotations.SerializedName
import rs.nis.snnp.common.handler.request.data.SendRequestData

open class SaveMobileAppCacheLogData(
        // Double
        @SerializedName("locationFrom")
        var locationFrom: Double? = null,
        // Double
        @SerializedName("locationTo")
        var locationTo: Double? = null,
        // String
        @SerializedName("flag")
        var flag: String? = null
) : SendRequestData {
}
