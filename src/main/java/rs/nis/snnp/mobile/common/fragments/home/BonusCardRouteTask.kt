/*
 * Serves as a function object for nested Anko doAsync contexts and draws a route from the device
 * to one petrol station on a BonusCardFragment. On the background thread it asks
 * GoogleDirectionsManager for the route from the device location to the station. On the UI thread
 * it stores the route bounds on the activity, refits the map, draws the polyline and fills the
 * station info with the route data.
 */
package rs.nis.snnp.mobile.common.fragments.home

import android.view.View

import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

import rs.nis.snnp.mobile.common.api.response.station.PetrolStationDetailsData
import rs.nis.snnp.mobile.common.managament.GoogleDirectionsManager

internal class BonusCardRouteTask(private val fragment: BonusCardFragment, private val petrolStationData: PetrolStationDetailsData) : (AnkoAsyncContext<AnkoAsyncContext<BonusCardFragment>>) -> Unit {

    override fun invoke(ankoAsyncContextWithTwoContexts: AnkoAsyncContext<AnkoAsyncContext<BonusCardFragment>>) {
        val googleDirectionsManager = GoogleDirectionsManager(fragment.homePageActivity)

        val routeDirectionData = googleDirectionsManager.getRouteDirectionsByGoogleDirection(
            fragment.homePageActivity.currentLocationLatLngByDeviceDetect!!,
            petrolStationData.latLng!!,
            fragment.mapApiKey!!
        ) ?: return

        ankoAsyncContextWithTwoContexts.uiThread {
        // Checked on the UI thread because the user may have left the fragment or hidden the map
        // while the request was running.
        if (fragment.mapView != null && fragment.mapView?.visibility == View.VISIBLE && fragment.homePageActivity.currentFragment == fragment) {
            if (routeDirectionData.bounds != null) {
                fragment.homePageActivity.lastLatLngBoundsBonusCard = routeDirectionData.bounds

                fragment.changeBoundsOnMapToLastLatLngBounds()
            }

            fragment.mapView?.drawPolyline(fragment.homePageActivity, routeDirectionData.allRoutePoints)

            fragment.fillBaseStationInfo(petrolStationData, routeDirectionData)
        }
        }
    }
}
