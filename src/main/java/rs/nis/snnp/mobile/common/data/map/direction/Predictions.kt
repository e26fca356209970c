/*
 * One autocomplete suggestion with its description and place_id.
 */
package rs.nis.snnp.mobile.common.data.map.direction

import com.google.gson.annotations.SerializedName

class Predictions (
    @SerializedName("description") var description: String? = null,
    @SerializedName("place_id") var placeId: String? = null
) {
    /**
     * Rendering through toString shows the description, or an empty string when it is null.
     */
    override fun toString(): String {
        return description ?: ""
    }
}
