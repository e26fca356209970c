/*
 * Keeps only the geometry object of a place-details result and drops the other keys.
 */
package rs.nis.snnp.mobile.common.data.map.direction

import com.google.gson.annotations.SerializedName

class GooglePlaceDetailsResult (
    @SerializedName("geometry") val geometry: GooglePlaceDetailsResultGeometry? = null
)
