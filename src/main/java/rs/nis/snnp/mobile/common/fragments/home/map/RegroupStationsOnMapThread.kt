/*
 * Regroups the station markers for the current zoom. After a 300 ms pause, run joins the stations
 * of every drawn group into one list, regroups them with GeoUtils and passes them to drawMarkers.
 * The flag cleared by stopWorking is checked before and after the regrouping.
 */
package rs.nis.snnp.mobile.common.fragments.home.map

import rs.nis.snnp.mobile.common.api.response.station.PetrolStationDetailsData
import rs.nis.snnp.mobile.common.fragments.home.MapsFragment
import rs.nis.snnp.mobile.common.utils.GeoUtils

class RegroupStationsOnMapThread(
    val mapsFragment: MapsFragment
) : Thread() {
    private var working = true

    override fun run() {
        Thread.sleep(300)
        if (!working) return

        if (mapsFragment.alreadyDrawGroupPetrolStationList.isEmpty()) { // kad nema podataka nista ne treba da se iscrtava
            return
        }

        val alreadyDrawGroupPetrolStationListCopy = ArrayList(mapsFragment.alreadyDrawGroupPetrolStationList)
        val petrolStationsToRegroup = arrayListOf<PetrolStationDetailsData>()
        for (groupPetrolStationsWithCoordData in alreadyDrawGroupPetrolStationListCopy) {
            petrolStationsToRegroup.addAll(groupPetrolStationsWithCoordData.petrolStations)
        }

        // currentZoom is truncated by toInt, so a zoom of 12.8 groups as level 12.
        val markerStationGroupedByZoom = GeoUtils.getMarkerStationGroupedByZoom(petrolStationsToRegroup, mapsFragment.currentZoom.toInt())

        if (!working) return
        mapsFragment.drawMarkers(markerStationGroupedByZoom!!, ArrayList(), ArrayList())
    }

    fun stopWorking() {
        working = false
    }
}
