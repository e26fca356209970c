/*
 * Wraps a user's voucher list from the voucherData key; null when absent, unlike an empty list.
 */
package rs.nis.snnp.mobile.common.api.response

import com.google.gson.annotations.SerializedName

import rs.nis.snnp.common.data.api.response.SuccessResponse
import rs.nis.snnp.mobile.common.data.VoucherData

open class UserVouchersResponse(
        @SerializedName("voucherData")
        val voucherData: List<VoucherData>? = null
) : SuccessResponse() {
}
