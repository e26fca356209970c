/*
 * Nullable latitude and longitude pair that Gson maps from JSON keys named latitude and longitude.
 */
package rs.nis.snnp.common.data

import com.google.gson.annotations.SerializedName

class LatLngData(
    @SerializedName("latitude")
    var latitude: Double? = null,
    @SerializedName("longitude")
    var longitude: Double? = null
)
