/*
 * Parsed snap-to-roads reply holding the list of snapped points.
 */
package rs.nis.snnp.mobile.common.api.response.map

import com.google.gson.annotations.SerializedName

open class SnapToRoadsResponse constructor(
    @SerializedName("snappedPoints")
    val snappedPoints: List<SnappedPointsResponse>
)
