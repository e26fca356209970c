/*
 * Holds one petrol station's details for filtering: its name, brand, address, services and
 * products, plus its position and route-check lines in radians; every field is nullable and
 * defaults to null.
 */
package rs.nis.snnp.mobile.common.fragments.home.map

import rs.nis.snnp.mobile.common.api.response.station.StationAdditionalServiceData
import rs.nis.snnp.mobile.common.api.response.station.StationProductData
import rs.nis.snnp.mobile.common.data.map.direction.LatLngRadianData
import rs.nis.snnp.mobile.common.data.map.direction.LineRadianData

open class PetrolStationDetailFilterData(
    var petrolStationId: String? = null,
    var petrolStationName: String? = null,
    var petrolStationBrand: String? = null,
    var petrolStationAddress: String? = null,
    var petrolStationTown: String? = null,
    var additionalServices: ArrayList<StationAdditionalServiceData>? = null,
    var productsForPetrolStation: ArrayList<StationProductData>? = null,

    var locationLatLngRadian: LatLngRadianData? = null,
    var routeCheckCoordLinesRadian: List<LineRadianData>? = null
)
