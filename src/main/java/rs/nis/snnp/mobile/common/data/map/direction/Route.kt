package rs.nis.snnp.mobile.common.data.map.direction

import com.google.gson.annotations.SerializedName

/**
 * Because all parameters have defaults, Gson gets a no-arg constructor, so a route with no legs
 * key keeps an empty list.
 */
class Route(
    @SerializedName("bounds") var bounds: Bound? = null,
    @SerializedName("copyrights") var copyrights: String? = null,
    @SerializedName("legs") var legs: java.util.ArrayList<Leg>? = java.util.ArrayList(),
    @SerializedName("overview_polyline") var overviewPolyLine: PolylineData? = null,
    @SerializedName("summary") var summary: String? = null
)
