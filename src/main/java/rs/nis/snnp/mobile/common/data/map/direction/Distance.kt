/*
 * Gson model pairing a text string with a Long value.
 */
package rs.nis.snnp.mobile.common.data.map.direction

import com.google.gson.annotations.SerializedName

class Distance(
    @SerializedName("text") var text: String,
    @SerializedName("value") var value: Long
)
