/*
 * Success response that wraps one page of loyalty card transactions under the JSON key pagedData,
 * null when the server omits it.
 */
package rs.nis.snnp.mobile.common.api.response.loyalty

import com.google.gson.annotations.SerializedName

import rs.nis.snnp.common.data.api.response.SuccessResponse

class LoyaltyCardTransactionsResponseData: SuccessResponse {
    @SerializedName("pagedData")
    var loyaltyCardTransactionsPageData: LoyaltyCardTransactionsPageData? = null

    constructor(): super()
}
