/*
 * Review request body: approval code and loyalty profile unique id as Longs, an Int rating, a
 * free-text description and a list of Long ids under reasonForDissatisfactionIdList. All five are
 * nullable and default to null, so a review can be built empty and filled field by field. The
 * class checks no range for rating.
 */
package rs.nis.snnp.mobile.common.api.request

import com.google.gson.annotations.SerializedName
import rs.nis.snnp.common.handler.request.data.SendRequestData

open class SaveTransactionReviewRequestData(

    // Long
    @SerializedName("approvalCode")
    var approvalCode: Long? = null,

    // Long
    @SerializedName("loyaltyProfileUniqueId")
    var loyaltyProfileUniqueId: Long? = null,

    // Integer
    @SerializedName("rating")
    var rating: Int? = null,

    // String
    @SerializedName("description")
    var description: String? = null,

    // List<Long>
    @SerializedName("reasonForDissatisfactionIdList")
    var reasonForDissatisfactionIdList: List<Long>? = null
) : SendRequestData
