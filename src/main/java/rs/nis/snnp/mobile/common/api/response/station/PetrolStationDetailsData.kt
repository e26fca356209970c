/*
 * Gson model for one petrol station: identity, brand, address, search strings, coordinates,
 * route-check lines, services, products, working hours and distances. The services, products and
 * working hours come as lists of the sibling station classes. Every constructor parameter is
 * nullable with a default, so Kotlin also emits a no-arg constructor. The var properties can be
 * replaced after parsing, while the val ones stay fixed once built.
 */
package rs.nis.snnp.mobile.common.api.response.station

import com.google.gson.annotations.SerializedName
import rs.nis.snnp.common.data.LatLngData
import rs.nis.snnp.mobile.common.data.map.direction.LatLngRadianData
import rs.nis.snnp.mobile.common.data.map.direction.LineData
import rs.nis.snnp.mobile.common.data.map.direction.LineRadianData

/**
 * Two properties differ from their JSON keys: petrolStationsCode reads "petrolStationCode" and
 * petrolStationAddressForSearch reads "petrolStationAddressSearch". Renaming either property keeps
 * the wire format, but editing its annotation changes it. Position is held three ways (plain
 * latitude and longitude, latLng, latLngRadian) with nothing here keeping them in step. Only
 * routeCheckCoordLinesRadian defaults to an empty list rather than null. distanceFromOtherStation
 * has no annotation, so Gson matches it by its field name.
 */
open class PetrolStationDetailsData constructor(
    @SerializedName("petrolStationId")
    val petrolStationId: String? = null,
    @SerializedName("petrolStationName")
    val petrolStationName: String? = null,
    @SerializedName("petrolStationCode")
    val petrolStationsCode: String? = null,
    @SerializedName("companyCodeId")
    val companyCodeId: String? = null,
    @SerializedName("petrolStationBrand")
    var petrolStationBrand: String? = null,
    @SerializedName("petrolStationAddress")
    val petrolStationAddress: String? = null,
    @SerializedName("petrolStationTown")
    val petrolStationTown: String? = null,
    @SerializedName("petrolStationTownForSearch")
    var petrolStationTownForSearch: String? = null,
    @SerializedName("petrolStationNameForSearch")
    var petrolStationNameForSearch: String? = null,
    @SerializedName("petrolStationAddressSearch")
    var petrolStationAddressForSearch: String? = null,
    @SerializedName("longitude")
    var longitude: Double? = null,
    @SerializedName("latitude")
    var latitude: Double? = null,
    @SerializedName("latLng")
    var latLng: LatLngData? = null,
    @SerializedName("latLngRadian")
    var latLngRadian: LatLngRadianData? = null,
    @SerializedName("routeCheckCoordLine")
    var routeCheckCoordLines: List<LineData>? = null,
    @SerializedName("routeCheckCoordLineRadian")
    var routeCheckCoordLinesRadian: ArrayList<LineRadianData>? = arrayListOf(),
    @SerializedName("additionalServices")
    val additionalServices: ArrayList<StationAdditionalServiceData>? = null,
    @SerializedName("productsForPetrolStation")
    val productsForPetrolStation: ArrayList<StationProductData>? = null,
    @SerializedName("workingHoursList")
    val workingHoursList: ArrayList<StationWorkingHoursData>? = null,
    @SerializedName("distanceFromUser")
    var distanceFromUser: Double? = null,
    var distanceFromOtherStation: Double? = null
)
