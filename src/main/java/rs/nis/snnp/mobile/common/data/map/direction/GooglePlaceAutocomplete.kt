/*
 * Wraps the predictions array of an autocomplete response as a nullable list.
 */
package rs.nis.snnp.mobile.common.data.map.direction

import com.google.gson.annotations.SerializedName

class GooglePlaceAutocomplete (
    @SerializedName("predictions") val predictions: List<Predictions>? = null
)
