/*
 * Groups five separately nullable sections of one success response: customer, disclaimer, loyalty
 * card, notification and payment card data, each read from its own JSON key.
 */
package rs.nis.snnp.mobile.common.api.response

import com.google.gson.annotations.SerializedName

import rs.nis.snnp.common.data.api.response.SuccessResponse
import rs.nis.snnp.mobile.common.api.response.loyalty.CustomerData
import rs.nis.snnp.mobile.common.api.response.loyalty.DisclaimerData
import rs.nis.snnp.mobile.common.api.response.loyalty.LoyaltyCardData
import rs.nis.snnp.mobile.common.api.response.loyalty.NotificationData
import rs.nis.snnp.mobile.common.api.response.payment.PaymentCardData

class InitHomeResponseData : SuccessResponse() {
    /**
     * Every section starts null and has a private setter, so a key missing from the JSON leaves
     * only that section null; callers must check each section on its own rather than assume all of
     * them arrive together.
     */
    @SerializedName("customerData")
    var customerData: CustomerData? = null
        private set
    @SerializedName("disclaimerData")
    var disclaimerData: DisclaimerData? = null
        private set
    @SerializedName("loyaltyCardData")
    var loyaltyCardData: LoyaltyCardData? = null
        private set
    @SerializedName("notificationData")
    var notificationData: NotificationData? = null
        private set
    @SerializedName("paymentCardData")
    var paymentCardData: PaymentCardData? = null
        private set
}
