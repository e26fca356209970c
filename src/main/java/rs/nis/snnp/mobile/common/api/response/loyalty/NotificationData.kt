/*
 * Gson-mapped unread notification count, which is null rather than zero when the key is missing.
 */
package rs.nis.snnp.mobile.common.api.response.loyalty

import com.google.gson.annotations.SerializedName

class NotificationData {
    @SerializedName("unread")
    var unread: Int? = null

    constructor()
}
