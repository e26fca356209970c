/*
 * Same shape as Distance: a text string and a Long value.
 */
package rs.nis.snnp.mobile.common.data.map.direction

import com.google.gson.annotations.SerializedName

class Duration(
    @SerializedName("text") var text: String,
    @SerializedName("value") var value: Long
)
