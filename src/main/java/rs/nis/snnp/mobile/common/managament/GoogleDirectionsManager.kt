/*
 * Computes a driving route between two points and keeps a database cache in front of the Google
 * Directions request. A non-blank cached value for the two locations is parsed from JSON and
 * returned. On a miss, the request runs on a background thread while the caller waits. The first
 * route is then reduced to bounds, total distance and duration, decoded points and a day-to-second
 * breakdown, and the result is stored before being returned. Any failure goes to the shared
 * exception handler and yields null.
 */
package rs.nis.snnp.mobile.common.managament

import com.google.gson.Gson
import org.jetbrains.anko.doAsyncResult
import rs.nis.snnp.common.activity.BaseActivity
import rs.nis.snnp.common.data.LatLngBoundsData
import rs.nis.snnp.common.data.LatLngData
import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.common.handler.request.exception.handlers.HandleExecuteCallExceptions
import rs.nis.snnp.common.model.CacheDb
import rs.nis.snnp.common.utils.PolyUtilLocal
import rs.nis.snnp.mobile.common.api.GoogleMapsApi
import rs.nis.snnp.mobile.common.data.RouteDirectionData
import rs.nis.snnp.mobile.common.data.map.direction.GoogleDirection
import rs.nis.snnp.mobile.common.Constants

class GoogleDirectionsManager(private val baseActivity: BaseActivity) {

    fun getRouteDirectionsByGoogleDirection(startLocation: LatLngData, destinationLocation: LatLngData,
                                            mapApiKey: String): RouteDirectionData? {
        // The key joins the string forms of the two locations, so swapping start and destination
        // gives a different entry.
        val destinationCacheId = "" + startLocation + destinationLocation

        // Locking on the class object serializes lookup, fetch and save across all instances and
        // threads.
        synchronized(GoogleDirectionsManager::class.java) {
            val cacheDb = CommonGlobalContext.getInstance().getDatabaseCacheHandler()
                    .getCacheDbByKeyPrefixAndKey("prefix.key.route.directions", destinationCacheId)

            // Only the presence of a value is checked here; cachedTimeInMills is not consulted, so
            // a hit is returned whatever its age.
            if (cacheDb != null && !cacheDb.value.isNullOrBlank()) {
                return Gson().fromJson(cacheDb.value, RouteDirectionData::class.java)
            }

            try {
                // doAsyncResult runs the block on a background executor, and get() blocks this
                // thread until the block returns; an exception thrown in the block comes out of
                // get() and reaches the catch below.
                return doAsyncResult {
                    val googleMapsApi = GoogleMapsApi.create(baseActivity)
                    // execute() is the synchronous Retrofit call, and body() is null for an
                    // unsuccessful response. That leaves the result with no bounds, zero totals
                    // and no points, and this empty result is still cached.
                    var googleDirection: GoogleDirection? =
                            googleMapsApi.getDirectionsJson("${startLocation.latitude},${startLocation.longitude}",
                                    "${destinationLocation.latitude},${destinationLocation.longitude}",
                                    "DRIVING", mapApiKey).execute().body()

                    val routeDirectionData = RouteDirectionData()

                    // Only the first route is used; bounds are set only when both corners carry
                    // both coordinates, and otherwise keep RouteDirectionData's default.
                    if (googleDirection?.routes != null && googleDirection.routes!!.isNotEmpty()) {
                        if (googleDirection.routes!![0].bounds != null) {
                            var latLngDataSouthWest: LatLngData? = null
                            var latLngDataNorthEast: LatLngData? = null

                            if (googleDirection.routes!![0].bounds!!.southWest != null) {
                                val southWestLatitude = googleDirection.routes!![0].bounds!!.southWest?.latitude
                                val southWestLongitude = googleDirection.routes!![0].bounds!!.southWest?.longitude

                                if (southWestLatitude != null && southWestLongitude != null) {
                                    latLngDataSouthWest = LatLngData(southWestLatitude, southWestLongitude)
                                }
                            }

                            if (googleDirection.routes!![0].bounds!!.northEast != null) {
                                val northEastLatitude = googleDirection.routes!![0].bounds!!.northEast?.latitude
                                val northEastLongitude = googleDirection.routes!![0].bounds!!.northEast?.longitude

                                if (northEastLatitude != null && northEastLongitude != null) {
                                    latLngDataNorthEast = LatLngData(northEastLatitude, northEastLongitude)
                                }
                            }

                            if (latLngDataSouthWest != null && latLngDataNorthEast != null) {
                                routeDirectionData.bounds = LatLngBoundsData(latLngDataSouthWest, latLngDataNorthEast)
                            }
                        }
                    }

                    routeDirectionData.totalDistanceInMeters = 0f
                    routeDirectionData.totalDurationInSeconds = 0f

                    // Distance and duration are summed over every step of every leg, with a
                    // missing value counting as 0. Each step's decoded polyline is appended in
                    // order, so allRoutePoints traces the whole route.
                    if (googleDirection?.routes != null && googleDirection.routes!!.isNotEmpty() && googleDirection.routes!![0].legs != null) {
                        for (leg in googleDirection.routes!![0].legs!!) {
                            leg.steps?.forEach {
                                routeDirectionData.totalDistanceInMeters += it.distance?.value ?: 0
                                routeDirectionData.totalDurationInSeconds += it.duration?.value ?: 0
                                routeDirectionData.allRoutePoints.addAll(PolyUtilLocal.decode(it.polyline?.points))
                            }
                        }
                    }

                    // Metres become kilometres rounded to two decimals: 12346 m / 10 = 1234.6,
                    // rint gives 1235, and / 100 gives 12.35.
                    routeDirectionData.totalDistanceInKm = Math.rint((routeDirectionData.totalDistanceInMeters / 10).toDouble()).toFloat() / 100
                    // The seconds total is split by successive division and remainder: 93784 s
                    // gives 1563 minutes and 4 seconds, 1563 minutes give 26 hours and 3 minutes,
                    // and 26 hours give 1 day and 2 hours.
                    var totalMinutes = (routeDirectionData.totalDurationInSeconds / 60).toLong()
                    routeDirectionData.totalDurationSeconds = (routeDirectionData.totalDurationInSeconds % 60).toLong()
                    val totalHours = totalMinutes / 60
                    routeDirectionData.totalDurationMinutes = (totalMinutes % 60).toLong()
                    val totalDays = totalHours / 24
                    routeDirectionData.totalDurationHours = (totalHours % 24).toLong()
                    routeDirectionData.totalDurationDays = totalDays

                    val cacheDbTemp = CacheDb()
                    cacheDbTemp.keyPrefix = "prefix.key.route.directions"
                    cacheDbTemp.key = destinationCacheId
                    cacheDbTemp.value = Gson().toJson(routeDirectionData)
                    cacheDbTemp.cachedTimeInMills = System.currentTimeMillis()

                    // The entry is saved under the same prefix and key read above, together with
                    // the write time and the route row limit constant.
                    CommonGlobalContext.getInstance().getDatabaseCacheHandler().saveCache(cacheDbTemp, Constants.CACHE_ROUTE_DIRECTIONS_MAX_ROW_CACHED)

                    routeDirectionData
                }.get()
            } catch (t: Throwable) {
                // After the handler runs, control falls through to return null.
                HandleExecuteCallExceptions(t)
            }
        }

        return null
    }

}
