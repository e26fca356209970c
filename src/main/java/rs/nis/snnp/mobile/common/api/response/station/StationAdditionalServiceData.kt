/*
 * One additional service offered at a station, as a nullable code and name pair read by Gson.
 */
package rs.nis.snnp.mobile.common.api.response.station

import com.google.gson.annotations.SerializedName

open class StationAdditionalServiceData constructor(
    @SerializedName("additionalServiceCode")
    val additionalServiceCode: String? = null,
    @SerializedName("additionalServiceName")
    val additionalServiceName: String? = null
)
