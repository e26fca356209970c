/*
 * Same segment shape as LineData, but with LatLngRadianData endpoints.
 */
package rs.nis.snnp.mobile.common.data.map.direction

import com.google.gson.annotations.SerializedName

class LineRadianData (
    @SerializedName("p1") var p1: LatLngRadianData? = null,
    @SerializedName("p2") var p2: LatLngRadianData? = null,
)
