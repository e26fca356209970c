/*
 * Fetches one high-accuracy current location from the fused location provider and reports it
 * through two callbacks.
 */
package rs.nis.snnp.mobile.common.maps

import android.content.Context
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import rs.nis.snnp.common.data.LatLngData

class RequestLocationHelper (private val context: Context) {
    private val fusedLocationClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)

    fun getCurrentLocation(successCallback: (location: LatLngData) -> (Unit), completeCallback: () -> (Unit)){
        // Passing null as the cancellation token means this request cannot be cancelled from here.
        val task = fusedLocationClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null)

        task.addOnSuccessListener { location ->
            if (location == null) return@addOnSuccessListener
            successCallback.invoke(LatLngData(location.latitude, location.longitude))
        }.addOnCompleteListener {
            // Runs after success, failure or a null location alike, so callers can do their
            // cleanup here in every case.
            completeCallback.invoke()
        }
    }
}
