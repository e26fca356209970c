/*
 * Holds the points string of a polyline exactly as received; nothing here decodes it.
 */
package rs.nis.snnp.mobile.common.data.map.direction

import com.google.gson.annotations.SerializedName

class PolylineData {
    @SerializedName("points")
    var points: String? = null
}
