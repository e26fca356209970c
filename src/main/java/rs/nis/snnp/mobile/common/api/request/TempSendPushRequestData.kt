/*
 * Carries a push notification's title, body, uid, redirect URL and image as a Gson request body,
 * and every field is nullable with a default of null.
 */
package rs.nis.snnp.mobile.common.api.request

import com.google.gson.annotations.SerializedName

import rs.nis.snnp.common.handler.request.data.SendRequestData

/**
 * Because the class is open, subclasses can add fields, and Gson also writes the inherited fields
 * under these keys.
 */
open class TempSendPushRequestData(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("body")
    var body: String? = null,
    @SerializedName("uid")
    var uid: String? = null,
    @SerializedName("redirect_url")
    var redirectUrl: String? = null,
    @SerializedName("image")
    var image: String? = null
): SendRequestData
