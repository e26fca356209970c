/*
 * Request body naming one notification by id; the id is a var that defaults to null, so it can be
 * set after construction.
 */
package rs.nis.snnp.mobile.common.api.request

import com.google.gson.annotations.SerializedName
import rs.nis.snnp.common.handler.request.data.SendRequestData

open class ReadNotificationRequest(
    // String
    @SerializedName("notificationId")
    var notificationId: String? = null
) : SendRequestData
