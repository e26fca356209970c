/*
 * Defines the callback that receives the list of petrol stations to show.
 */
package rs.nis.snnp.mobile.common.fragments.home.map.station.listeners

import rs.nis.snnp.mobile.common.api.response.station.PetrolStationDetailsData

interface ChangeStationsForShowListener {
    fun handle(petrolStationsForShow: List<PetrolStationDetailsData>)
}
