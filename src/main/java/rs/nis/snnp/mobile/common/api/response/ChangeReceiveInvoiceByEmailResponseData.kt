/*
 * Wraps a ChangeReceiveInvoiceByEmailData under the JSON key data, and both the wrapper and its
 * payload are SuccessResponse subclasses.
 */
package rs.nis.snnp.mobile.common.api.response

import com.google.gson.annotations.SerializedName

import rs.nis.snnp.common.data.api.response.SuccessResponse

open class ChangeReceiveInvoiceByEmailResponseData(
    @SerializedName("data")
    val data: ChangeReceiveInvoiceByEmailData?
) : SuccessResponse()
