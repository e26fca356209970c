package rs.nis.snnp.mobile.common.api.request

import com.google.gson.annotations.SerializedName
import rs.nis.snnp.common.handler.request.data.SendRequestData

/**
 * Asks for the card number of the given full phone number.
 */
open class ForgottenCardRequestData(
    // String
    @SerializedName("phoneNumber")
    val phoneNumber: String
) : SendRequestData
