/*
 * Request body describing one notification as eight nullable strings: braroTroMessageId, title,
 * text, image and link URLs with the link text, and a navigation tab button with its text. Every
 * parameter defaults to null, so Kotlin also emits a no-argument constructor. A caller can build
 * an empty instance and set only the fields it has, since all of them are var.
 */
package rs.nis.snnp.mobile.common.api.request

import com.google.gson.annotations.SerializedName
import rs.nis.snnp.common.handler.request.data.SendRequestData

open class NotificationRequest(

    // String
    @SerializedName("braroTroMessageId")
    var braroTroMessageId: String? = null,

    // String
    @SerializedName("title")
    var title: String? = null,

    // String
    @SerializedName("text")
    var text: String? = null,

    // String
    @SerializedName("imageUrl")
    var imageUrl: String? = null,

    // String
    @SerializedName("url")
    var url: String? = null,

    // String
    @SerializedName("urlText")
    var urlText: String? = null,

    // String
    @SerializedName("navigationTabButton")
    var navigationTabButton: String? = null,

    // String
    @SerializedName("navigationTabButtonText")
    var navigationTabButtonText: String? = null
) : SendRequestData
