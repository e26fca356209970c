/*
 * Wraps one non-null card number as the JSON request body under the key cardNumber.
 */
package rs.nis.snnp.mobile.common.api.request

import com.google.gson.annotations.SerializedName

import rs.nis.snnp.common.handler.request.data.SendRequestData

open class UserSubscriptionRequestData(
    @SerializedName("cardNumber")
    val cardNumber: String
): SendRequestData
