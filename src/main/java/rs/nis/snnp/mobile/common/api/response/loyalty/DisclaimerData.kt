/*
 * Gson-mapped disclaimer flag that stays true when the JSON omits "accepted".
 */
package rs.nis.snnp.mobile.common.api.response.loyalty

import com.google.gson.annotations.SerializedName

class DisclaimerData {
    @SerializedName("accepted")
    var accepted: Boolean = true
    constructor()
}
