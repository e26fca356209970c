/*
 * Success response for the last transaction to review: a loyalty profile id, an approval code and
 * the dissatisfaction reasons to choose from.
 */
package rs.nis.snnp.mobile.common.api.response.loyalty

import com.google.gson.annotations.SerializedName

import rs.nis.snnp.common.data.api.response.SuccessResponse
import rs.nis.snnp.mobile.common.data.ReasonForDissatisfactionData

class LastTransactionForReviewResponseData: SuccessResponse {
    @SerializedName("loyaltyProfileUniqueId")
    var loyaltyProfileUniqueId: Long? = null

    @SerializedName("approvalCode")
    var approvalCode: Long? = null

    /**
     * Read from the JSON key reasonForDissatisfactionList, not from the property name.
     */
    @SerializedName("reasonForDissatisfactionList")
    var possibleReasonForDissatisfactionList: List<ReasonForDissatisfactionData>? = null

    constructor(): super()
}
