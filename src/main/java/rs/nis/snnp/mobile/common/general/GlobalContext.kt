/*
 * Holds app-wide mutable state in one shared instance: the entered PIN, a device identifier, the
 * initial map zoom and the customer, payment-card and disclaimer data. Callers read and write the
 * fields directly, and nothing here persists or synchronizes them.
 */
package rs.nis.snnp.mobile.common.general

import android.provider.Settings
import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.mobile.common.api.response.loyalty.CustomerData
import rs.nis.snnp.mobile.common.api.response.loyalty.DisclaimerData
import rs.nis.snnp.mobile.common.api.response.payment.PaymentCardStatus

class GlobalContext private constructor() {
    companion object {
        @JvmField var instance = GlobalContext()
        fun getInstance() = instance
    }

    var enteredPIN: String? = null
    /**
     * Read once, when the instance is first built, through the content resolver of whatever
     * activity is current at that moment.
     */
    var deviceId: String? = Settings.Secure.getString(CommonGlobalContext.instance.currentActivity?.baseContext?.contentResolver, Settings.Secure.ANDROID_ID)

    val mapInitialZoom = 11.0f

    var customerData: CustomerData? = null
    var paymentCardStatus: PaymentCardStatus? = null
    var disclaimerData: DisclaimerData? = null
}
