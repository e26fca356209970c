/*
 * Success response holding a mutable ArrayList of PetrolStationDetailsData read from
 * sourceListPetrolStations; it is null, not empty, when that key is absent.
 */
package rs.nis.snnp.mobile.common.api.response

import com.google.gson.annotations.SerializedName

import rs.nis.snnp.common.data.api.response.SuccessResponse
import rs.nis.snnp.mobile.common.api.response.station.PetrolStationDetailsData

open class PetrolStationsFullDetailsResponseData (
    @SerializedName("sourceListPetrolStations")
    val sourceListPetrolStations: ArrayList<PetrolStationDetailsData>? = null
    ):SuccessResponse()
