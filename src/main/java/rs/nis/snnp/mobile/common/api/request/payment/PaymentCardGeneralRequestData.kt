package rs.nis.snnp.mobile.common.api.request.payment

import com.google.gson.annotations.SerializedName

import rs.nis.snnp.common.handler.request.data.SendRequestData

/**
 * Payment card credentials for the card data request.
 */
open class PaymentCardGeneralRequestData (
    @SerializedName("username")
    val username: String?,
    @SerializedName("password")
    val password: String?
) : SendRequestData
