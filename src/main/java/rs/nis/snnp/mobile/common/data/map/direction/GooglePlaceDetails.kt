/*
 * Outer place-details response; Gson parses only result and skips the other keys.
 */
package rs.nis.snnp.mobile.common.data.map.direction

import com.google.gson.annotations.SerializedName

class GooglePlaceDetails (
    @SerializedName("result") val result: GooglePlaceDetailsResult? = null
)
