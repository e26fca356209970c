/*
 * Describes one notification as a success response: identifiers, title, text, image URL, date
 * string, read flag, a link with its label, and a navigation tab button with its text.
 */
package rs.nis.snnp.mobile.common.api.response

import com.google.gson.annotations.SerializedName

import rs.nis.snnp.common.data.api.response.SuccessResponse

open class NotificationResponse (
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
    @SerializedName("navigationTabButton")
    var navigationTabButton: String? = null,
    @SerializedName("navigationTabButtonText")
    var navigationTabButtonText: String? = null
):SuccessResponse()
