/*
 * Gson model of a bounding box that maps the JSON keys southwest and northeast onto the southWest
 * and northEast corners.
 */
package rs.nis.snnp.mobile.common.data.map.direction

import com.google.gson.annotations.SerializedName

import rs.nis.snnp.common.data.LatLngShortData

class Bound {
    @SerializedName("southwest")
    var southWest: LatLngShortData? = null

    @SerializedName("northeast")
    var northEast: LatLngShortData? = null

}
