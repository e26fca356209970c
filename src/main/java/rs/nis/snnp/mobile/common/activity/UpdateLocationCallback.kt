/*
 * Handles each device location fix for HomePageActivity. A fix within 200 of the last accepted one
 * is dropped. Otherwise the fix is stored on the activity, saved to preferences, passed to the
 * current fragment and used to recenter the map. A background step then recalculates distances
 * only if the fix is at least DISTANCE_DETECT_CAR_MOVE_METERS from the last recalculation point,
 * and afterwards tells the fragment that a move was detected.
 */
package rs.nis.snnp.mobile.common.activity

import android.util.Log
import org.jetbrains.anko.doAsync
import rs.nis.snnp.common.data.LatLngData
import rs.nis.snnp.mobile.common.general.PreferencesHelper
import rs.nis.snnp.mobile.common.utils.GeoUtils
import rs.nis.snnp.mobile.common.Constants

internal class UpdateLocationCallback(private val activity: HomePageActivity) : Function1<LatLngData, Unit> {
    override fun invoke(locationData: LatLngData) {
        Log.i(activity.TAG, "Latitude:${locationData.latitude}, Longitude:${locationData.longitude}")
        // ignore moves shorter than 200 from the last detected location
        if (activity.currentLocationLatLngByDeviceDetect != null) {
            val distanceMove = GeoUtils.distance(activity.currentLocationLatLngByDeviceDetect, locationData)
            if (distanceMove < 200) {
                return
            }
        }
        activity.currentLocationLatLngByDeviceDetect = locationData
        activity.currentFragment?.updateCurrentLocationByDevice(activity.currentLocationLatLngByDeviceDetect!!)
        PreferencesHelper.getInstance().setLastCurrentLocation(activity.currentLocationLatLngByDeviceDetect!!)
        activity.startCurrentLocationLatLng = activity.currentLocationLatLngByDeviceDetect!!
        activity.currentFragment?.setMapCenterByLocation(activity.currentLocationLatLngByDeviceDetect!!, false)
        activity.doAsync {
            // With no earlier recalculation point, the first accepted fix always triggers a
            // recalculation.
            if (activity.lastLocationWhenRecalculationDistances != null) {
                if (activity.currentLocationLatLngByDeviceDetect == activity.lastLocationWhenRecalculationDistances) {
                    return@doAsync
                }
                val distanceMove = GeoUtils.distance(activity.currentLocationLatLngByDeviceDetect, activity.lastLocationWhenRecalculationDistances)
                if (distanceMove < Constants.DISTANCE_DETECT_CAR_MOVE_METERS) {
                    return@doAsync
                }
            }
            // The point is stored before recalculating, so later fixes are measured against this
            // one.
            activity.lastLocationWhenRecalculationDistances = locationData
            activity.recalculateDistanceFromCurrentLocation()
            activity.currentFragment?.detectedMoveUserWithCar()
        }
    }
}
