/*
 * Runs every registered listener in list order on its own thread, handing each one the same
 * station list. A caller can call stopWorking to skip the listeners that have not been reached
 * yet.
 */
package rs.nis.snnp.mobile.common.fragments.home.map.station.listeners

import rs.nis.snnp.mobile.common.api.response.station.PetrolStationDetailsData

class FireChangeStationsForShowEventThread(
    private val visiblePetrolStationList: List<PetrolStationDetailsData>,
    private val changeStationsForShowListenerList: List<ChangeStationsForShowListener>
) : Thread() {

    private var working = true

    override fun run() {
        super.run()

        for (listener in changeStationsForShowListenerList) {
            // The flag is checked before each listener, so stopping lets a handle call already in
            // progress finish and only skips the calls after it.
            if (!working) {
                break
            }
            listener.handle(visiblePetrolStationList)
        }
    }

    fun stopWorking() {
        working = false
    }

}
