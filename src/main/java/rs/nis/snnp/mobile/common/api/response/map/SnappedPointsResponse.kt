/*
 * One snapped point: the on-road location as a LatLng, the index of the input point it matches,
 * and a place id.
 */
package rs.nis.snnp.mobile.common.api.response.map

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

open class SnappedPointsResponse constructor(
    @SerializedName("location")
    val location : LatLng,
    @SerializedName("originalIndex")
    val originalIndex : Long,
    @SerializedName("placeId")
    val placeId : String
)
