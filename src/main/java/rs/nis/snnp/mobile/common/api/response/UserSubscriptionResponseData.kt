/*
 * Holds a user's subscription settings from a JSON reply.
 */
package rs.nis.snnp.mobile.common.api.response

import com.google.gson.annotations.SerializedName

import rs.nis.snnp.common.data.api.response.SuccessResponse

open class UserSubscriptionResponseData(
        @SerializedName("promoSubscription")
        val promoSubscription: Boolean = false,
        @SerializedName("personalSubscription")
        val personalSubscription: Boolean = false,
        @SerializedName("invoiceOnEmail")
        val invoiceOnEmail: Boolean? = null
) : SuccessResponse() {
}
