/*
 * Carries a virtual card response mapped by Gson from the JSON keys named in each annotation,
 * every field nullable.
 */
package rs.nis.snnp.mobile.common.api.response.vcard

import com.google.gson.annotations.SerializedName

class VirtualCardData(
        @SerializedName("points")
        val points: Double? = null,
        @SerializedName("responseMessage")
        val responseMessage: String? = null,
        @SerializedName("responseCode")
        val responseCode: String? = null,
        @SerializedName("approvalCode")
        val approvalCode: String? = null
)
