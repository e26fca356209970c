/*
 * Success response listing MarketingActionData entries read from promotionData; the list defaults
 * to null, so a missing key differs from an empty list.
 */
package rs.nis.snnp.mobile.common.api.response

import com.google.gson.annotations.SerializedName

import rs.nis.snnp.common.data.api.response.SuccessResponse
import rs.nis.snnp.mobile.common.data.MarketingActionData

open class MarketingActionsResponse (
    @SerializedName("promotionData")
    val promotionData: List<MarketingActionData>? = null
    ):SuccessResponse()
