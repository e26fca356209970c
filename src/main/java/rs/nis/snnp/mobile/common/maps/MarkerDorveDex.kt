/*
 * Map marker handle with an optional tag and a list of removal listeners; remove does no work
 * itself but asks each registered listener, in the order added, to remove this marker.
 */
package rs.nis.snnp.mobile.common.maps

import android.content.Context
import rs.nis.snnp.mobile.common.maps.listeners.RemoveMarkerListener

class MarkerDorveDex (var tag: String? = null) {
    private val removeMarkerListeners: ArrayList<RemoveMarkerListener> = ArrayList()

    fun addRemoveMarkerListener(removeMarkerListener: RemoveMarkerListener){
        removeMarkerListeners.add(removeMarkerListener)
    }

    fun remove(context: Context){
        for (removeMarkerListener in removeMarkerListeners){
            removeMarkerListener.removeMarker(context, this)
        }
    }
}
