/*
 * Holds the location coordinates of a place as LatLngShortData, which is null when the key is
 * absent.
 */
package rs.nis.snnp.mobile.common.data.map.direction

import com.google.gson.annotations.SerializedName

import rs.nis.snnp.common.data.LatLngShortData

class GooglePlaceDetailsResultGeometry (
    @SerializedName("location") val location: LatLngShortData? = null
)
