/*
 * Resolves start and end coordinates for the along-route search and, when both are known, fetches
 * directions and passes the route to the fragment to draw. The run method waits briefly, then
 * works on a background task. The start comes from the device location when the start field is
 * blank, otherwise from the selected start prediction; the end always comes from the selected end
 * prediction. Place coordinates come from the fragment's place-id cache or a place details request
 * that fills it. The stopWorking method clears a flag that run checks between steps, so a stopped
 * run skips its later steps, though a request already under way still finishes.
 */
package rs.nis.snnp.mobile.common.fragments.home.map

import org.jetbrains.anko.doAsync
import retrofit2.Call
import rs.nis.snnp.common.data.LatLngData
import rs.nis.snnp.common.data.LatLngShortData
import rs.nis.snnp.common.handler.request.exception.handlers.HandleExecuteCallExceptions
import rs.nis.snnp.mobile.common.api.GoogleMapsApi
import rs.nis.snnp.mobile.common.data.map.direction.GooglePlaceDetails
import rs.nis.snnp.mobile.common.data.map.direction.LineData
import rs.nis.snnp.mobile.common.fragments.home.MapsFragment
import rs.nis.snnp.mobile.common.managament.GoogleDirectionsManager
import rs.nis.snnp.mobile.common.utils.GeoUtils

class StartEndLocationThread(val mapsFragment: MapsFragment,private val mapApiKey: String) : Thread() {

    /**
     * Read by run before each main step; once false, the remaining steps are skipped.
     */
    private var working: Boolean = true

    override fun run() {
        // If stopWorking is called within these 200 ms, run returns before any request is made.
        sleep(200)

        if (!working) return

        doAsync {

            val googleMapsApi: GoogleMapsApi = GoogleMapsApi.create(mapsFragment.homePageActivity);

            var startLocationLatLngData: LatLngData? = null;
            var endLocationLatLngData: LatLngData? = null;

            // Case-sensitive match: the prediction is used only if the field still shows exactly
            // its description. Any other state leaves the start null, so no route is drawn.
            if (mapsFragment.alongRouteStartLocation?.text.isNullOrBlank() && mapsFragment.homePageActivity.currentLocationLatLngByDeviceDetect != null) {
                startLocationLatLngData = mapsFragment.homePageActivity.currentLocationLatLngByDeviceDetect
            } else if (!mapsFragment.alongRouteStartLocation?.text.isNullOrBlank() && mapsFragment.alongRouteStartLocation?.text?.toString().equals(mapsFragment.lastSelectStartLocationPredictions?.description,false)) {
                val latLng =  getPlaceDetailsByParcelId(googleMapsApi,mapsFragment.lastSelectStartLocationPredictions?.placeId!!)

                if (latLng != null) {
                    startLocationLatLngData = LatLngData(latLng.latitude!!,latLng.longitude!!)
                }
            }
            // Stored even when null, and before the working check, so the fragment can hold a
            // start without an end.
            mapsFragment.lastStartLocationLatLng = startLocationLatLngData

            if (!working) return@doAsync;

            if (mapsFragment.alongRouteEndDestination?.text?.toString().equals(mapsFragment.lastSelectEndLocationPredictions?.description,false)) {
                val latLng =  getPlaceDetailsByParcelId(googleMapsApi,mapsFragment.lastSelectEndLocationPredictions?.placeId!!)

                if (latLng != null) {
                    endLocationLatLngData = LatLngData(latLng.latitude!!,latLng.longitude!!)
                }
            }

            if (!working) return@doAsync;

            if (startLocationLatLngData != null && endLocationLatLngData != null)  {
                if (!working) return@doAsync;

                val googleDirectionsManager = GoogleDirectionsManager(mapsFragment.homePageActivity);
                // A null result from the directions manager ends the task without drawing.
                val routeDirectionData = googleDirectionsManager.getRouteDirectionsByGoogleDirection(startLocationLatLngData, endLocationLatLngData, mapApiKey) ?: return@doAsync

                doAsync {

                    if (routeDirectionData.allRoutePoints.isEmpty()) return@doAsync;

                    // Seeding with the first point makes the first line zero-length: points A, B,
                    // C give lines A-A, A-B, B-C, so lines and radian points each match the point
                    // count.
                    var lastRoutePoint: LatLngShortData? = LatLngShortData(routeDirectionData.allRoutePoints[0].latitude, routeDirectionData.allRoutePoints[0].longitude)

                    for (aroute in routeDirectionData.allRoutePoints) {
                        val aroutePointRad =  GeoUtils.latLngToLatLngRad(aroute)
                        val newRoutePoint = LatLngShortData(aroute.latitude,aroute.longitude)
                        routeDirectionData.allRoutePointsRadian.add(aroutePointRad)
                        routeDirectionData.allRouteLines.add(LineData(lastRoutePoint!!,newRoutePoint))
                        lastRoutePoint = newRoutePoint
                    }

                    if (!working) return@doAsync;

                    // The end coordinate is stored only here, once a route is ready to draw.
                    mapsFragment.let {
                        it.lastEndLocationLatLng = endLocationLatLngData
                        it.drawStartEndNewRoute(routeDirectionData)
                    }
                }
            }
        }
    }

    fun stopWorking(){
        working = false;
    }

    // Resolves place coordinates from the fragment's cache, falling back to the place details request
    private fun getPlaceDetailsByParcelId(googleMapsApi: GoogleMapsApi,plarcelId: String): LatLngData? {
        // A cache hit returns at once with no request.
        if (mapsFragment.googlePlaceIdLatLngCache.get(plarcelId) != null) {
            val latitude = mapsFragment.googlePlaceIdLatLngCache.get(plarcelId)?.latitude
            val longitude = mapsFragment.googlePlaceIdLatLngCache.get(plarcelId)?.longitude
            return LatLngData(latitude,longitude)
        }

        val placeDetailsByPlaceIdJson: Call<GooglePlaceDetails> = googleMapsApi.getPlaceDetailsByPlaceIdJson(plarcelId, mapApiKey)
        try {
            val placeDetailsResponse = placeDetailsByPlaceIdJson.execute();
            // A missing body, result, geometry or location returns null and caches nothing.
            val latLng = placeDetailsResponse.body()?.result?.geometry?.location ?: return null

            (mapsFragment.googlePlaceIdLatLngCache as MutableMap<String,LatLngShortData?>)[plarcelId] = latLng

            return LatLngData(latLng.latitude,latLng.longitude);
        } catch (t: Throwable) {
            // Any request or parsing failure goes to the shared handler; the null result leaves
            // that location unresolved.
            HandleExecuteCallExceptions(t)
            return null
        }
    }
}
