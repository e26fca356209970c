/*
 * Gson payload with the same url and navigation-tab keys as NotificationData, but notificationType
 * stays a raw String here rather than an enum.
 */
package rs.nis.snnp.mobile.common.data

import com.google.gson.annotations.SerializedName

open class NotificationSimpleCustomPayloadData(
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("urlText")
    var urlText: String? = null,
    @SerializedName("navigationTabButton")
    var navigationTabButton: String? = null,
    @SerializedName("navigationTabButtonText")
    var navigationTabButtonText: String? = null,
    @SerializedName("notificationType")
    var notificationType: String? = null
) {
}
