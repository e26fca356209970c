/*
 * Success response carrying a single nullable qrCode string, which is null by default.
 */
package rs.nis.snnp.mobile.common.api.response

import com.google.gson.annotations.SerializedName

import rs.nis.snnp.common.data.api.response.SuccessResponse

open class QRResponseData (
    @SerializedName("qrCode")
    val qrCode: String? = null
):SuccessResponse()
