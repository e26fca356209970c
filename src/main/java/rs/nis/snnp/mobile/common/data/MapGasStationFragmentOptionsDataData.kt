/*
 * Open, Gson-annotated pair of a nullable, mutable station id and Google Maps LatLng.
 */
package rs.nis.snnp.mobile.common.data

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

open class MapGasStationFragmentOptionsDataData(
    @SerializedName("petrolStationId")
    var petrolStationId: String? = null,

    @SerializedName("latLng")
    var latLng: LatLng? = null
)
