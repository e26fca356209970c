/*
 * A segment between two LatLngShortData points, p1 and p2, both nullable and read from JSON.
 */
package rs.nis.snnp.mobile.common.data.map.direction

import com.google.gson.annotations.SerializedName

import rs.nis.snnp.common.data.LatLngShortData

class LineData (
    @SerializedName("p1") var p1: LatLngShortData? = null,
    @SerializedName("p2") var p2: LatLngShortData? = null,
)
