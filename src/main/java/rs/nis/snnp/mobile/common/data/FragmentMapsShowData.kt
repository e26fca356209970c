/*
 * Mutable bundle of map screen state on top of FragmentShowDataBase: an optional station id, start
 * and end points with their text and last chosen predictions, plus filter code lists and a search
 * query.
 */
package rs.nis.snnp.mobile.common.data

import java.util.ArrayList

import rs.nis.snnp.common.data.FragmentShowDataBase
import rs.nis.snnp.common.data.LatLngData
import rs.nis.snnp.mobile.common.data.map.direction.Predictions

class FragmentMapsShowData(
    var petrolStationIdForShowDetails: String? = null,
    var startLocation: LatLngData? = null,
    var endLocation: LatLngData? = null,
    var startLocationText: String? = null,
    var endLocationText: String? = null,
    var lastSelectStartLocationPredictions: Predictions? = null,
    var lastSelectEndLocationPredictions: Predictions? = null,
    var filterSelectedCodeAdditionalServiceList: ArrayList<String> = ArrayList(),
    var filterSelectedProductCodeSapList: ArrayList<String> = ArrayList(),
    var filterStationSearchQuery: String = ""
): FragmentShowDataBase()
