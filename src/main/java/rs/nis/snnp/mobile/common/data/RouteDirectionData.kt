/*
 * Holds a computed route: total duration as float seconds and as day/hour/minute/second parts,
 * total distance in meters and kilometers, a bounding box, and the route's points and lines.
 */
package rs.nis.snnp.mobile.common.data

import rs.nis.snnp.common.data.LatLngBoundsData
import rs.nis.snnp.common.data.LatLngData
import rs.nis.snnp.mobile.common.data.map.direction.LatLngRadianData
import rs.nis.snnp.mobile.common.data.map.direction.LineData

/**
 * The point and line lists are val and start empty, so callers fill them in place rather than
 * replacing them.
 */
class RouteDirectionData(
    var totalDurationInSeconds: Float = 0.0f,//[s]
    var totalDurationDays: Long = 0,
    var totalDurationHours: Long = 0,
    var totalDurationMinutes: Long = 0,
    var totalDurationSeconds: Long = 0,//[s]
    var totalDistanceInMeters: Float = 0.0f,//[m]
    var totalDistanceInKm: Float = 0.0f,//[km]
    var bounds : LatLngBoundsData? = null,
    val allRoutePoints: ArrayList<LatLngData> = ArrayList(),
    val allRoutePointsRadian: ArrayList<LatLngRadianData> = ArrayList(),
    val allRouteLines: ArrayList<LineData> = ArrayList()
) {

}
