/*
 * Two nullable doubles read from latitudeRad and longitudeRad, both null when their keys are
 * absent.
 */
package rs.nis.snnp.mobile.common.data.map.direction

import com.google.gson.annotations.SerializedName

class LatLngRadianData (
    @SerializedName("latitudeRad") var latitudeRad: Double? = null,
    @SerializedName("longitudeRad") var longitudeRad: Double? = null
)
