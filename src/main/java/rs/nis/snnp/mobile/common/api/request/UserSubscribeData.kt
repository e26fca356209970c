package rs.nis.snnp.mobile.common.api.request

import com.google.gson.annotations.SerializedName
import rs.nis.snnp.common.handler.request.data.SendRequestData

/**
 * Confirms a subscription with the received code; receiveDataBy names the channel (ReceiveDataBy).
 */
open class UserSubscribeData(
    // String
    @SerializedName("code")
    val code: String,
    // String
    @SerializedName("receiveDataBy")
    val receiveDataBy: String
) : SendRequestData
