/*
 * Gson model of one route leg: distance, duration, both endpoints with addresses and the ordered
 * steps.
 */
package rs.nis.snnp.mobile.common.data.map.direction

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

import rs.nis.snnp.common.data.LatLngData

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor that Gson uses. A missing
 * steps key therefore stays an empty list, while an explicit null becomes null.
 */
class Leg(
    @SerializedName("distance") var distance: Distance? = null,
    @SerializedName("duration") var duration: Duration? = null,
    @SerializedName("end_address") var endAddress: String? = null,
    @SerializedName("end_location") var endLocation: LatLngData? = null,
    @SerializedName("start_address") var startAddress: String? = null,
    @SerializedName("start_location") var startLocation: LatLngData? = null,
    @SerializedName("steps") var steps: ArrayList<Step>? = java.util.ArrayList()
)
