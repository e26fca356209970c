package rs.nis.snnp.mobile.common.api.request

import com.google.gson.annotations.SerializedName
import rs.nis.snnp.common.handler.request.data.SendRequestData

/**
 * The code the user received by e-mail, filled in after construction.
 */
open class EmailCodeVerificationRequestData(
    // String
    @SerializedName("code")
    var code: String? = null
) : SendRequestData
