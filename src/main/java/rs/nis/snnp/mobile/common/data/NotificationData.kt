/*
 * Gson model of one notification, each property bound to the JSON key in its SerializedName. Every
 * field is nullable and defaults to null, so a key missing from the JSON leaves that field null.
 */
package rs.nis.snnp.mobile.common.data

import com.google.gson.annotations.SerializedName

import rs.nis.snnp.mobile.common.push.NotificationTypeHandler

/**
 * Because every constructor parameter has a default, Kotlin also generates a no-argument
 * constructor. notificationType is read straight into the NotificationTypeHandler enum, and Gson
 * sets a name it cannot match to null.
 */
open class NotificationData(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("braroTroMessageId")
    var braroTroMessageId: String? = null,
    @SerializedName("notificationId")
    var notificationId: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("text")
    var text: String? = null,
    @SerializedName("imageUrl")
    var imageUrl: String? = null,
    @SerializedName("date")
    var date: String? = null,
    @SerializedName("read")
    var read: Boolean? = null,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("urlText")
    var urlText: String? = null,
    @SerializedName("notificationType")
    var notificationType: NotificationTypeHandler.NotificationType? = null,
    @SerializedName("navigationTabButton")
    var navigationTabButton: String? = null,
    @SerializedName("navigationTabButtonText")
    var navigationTabButtonText: String? = null
) {
}
