/*
 * Same coordinate pair as LatLngData, but Gson reads the shorter JSON keys lat and lng.
 */
package rs.nis.snnp.common.data

import com.google.gson.annotations.SerializedName

class LatLngShortData(
    @SerializedName("lat")
    var latitude: Double? = null,

    @SerializedName("lng")
    var longitude: Double? = null
)
