/*
 * One navigation step as Gson reads it: travel mode, start and end LatLngData, polyline, duration,
 * distance and instruction text.
 */
package rs.nis.snnp.mobile.common.data.map.direction

import com.google.gson.annotations.SerializedName

import rs.nis.snnp.common.data.LatLngData

class Step {
    @SerializedName("travel_mode")
    var travelMode: String? = null

    @SerializedName("start_location")
    var startLocation: LatLngData? = null

    @SerializedName("end_location")
    var endLocation: LatLngData? = null

    @SerializedName("polyline")
    var polyline: PolylineData? = null

    @SerializedName("duration")
    var duration: Duration? = null

    /**
     * The html_instructions text is kept as received; nothing here strips or renders it.
     */
    @SerializedName("html_instructions")
    var htmlInstructions: String? = null

    @SerializedName("distance")
    var distance: Distance? = null
}
