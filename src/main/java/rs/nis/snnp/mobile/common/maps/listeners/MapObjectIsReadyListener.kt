package rs.nis.snnp.mobile.common.maps.listeners

import com.google.android.gms.maps.GoogleMap

/**
 * Event invoked when the {@link GoogleMap} is ready to be used.
 */
interface MapObjectIsReadyListener {

    /**
     *
     * @param [mapObject]: [GoogleMap] object
     */
    fun mapObjectIsReady(mapObject: GoogleMap)
}
