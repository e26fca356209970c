/*
 * Fetches a member's payment card transactions with a blocking call through MembersApi and returns
 * the body only when one arrived and its success flag is true. Every failure path shows a message
 * on the passed activity, when one is given, and returns null, so callers only need a null check.
 */
package rs.nis.snnp.mobile.common.request.send

import android.util.Log

import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.common.handler.request.RequestProcessingGUIHandler
import rs.nis.snnp.common.handler.request.SendRequest
import rs.nis.snnp.mobile.common.activity.HomePageActivity
import rs.nis.snnp.mobile.common.api.MembersApi
import rs.nis.snnp.mobile.common.api.request.payment.PaymentCardTransactionsRequestData
import rs.nis.snnp.mobile.common.api.response.payment.PaymentCardTransactionsResponseData

class PaymentAllTransactionSendRequest: SendRequest<HomePageActivity, PaymentCardTransactionsRequestData, PaymentCardTransactionsResponseData> {
    override fun sendRequest(sendRequestData: PaymentCardTransactionsRequestData, baseActivity: HomePageActivity?): PaymentCardTransactionsResponseData? {

        // The API is built from the global current activity, not from baseActivity, and the `!!`
        // sits outside the try, so a missing current activity throws to the caller instead of
        // being reported.
        val paymentCardTransactions = MembersApi.create(CommonGlobalContext.getInstance().currentActivity!!).getPaymentCardTransactions(sendRequestData)
        var paymentCardTransactionsResponseData: PaymentCardTransactionsResponseData? = null
        try {
            // The safe calls turn a null call object or an empty body into null, which the check
            // below reports.
            paymentCardTransactionsResponseData = paymentCardTransactions?.execute()?.body()
        } catch (e: NullPointerException) {
            Log.e(RequestProcessingGUIHandler.TAG, "Execute send request throw NullPointerException exception", e)
            baseActivity?.showErrorMessage("Send request: NullPointerException")
        } catch (e: Throwable) {
            // Other failures are only shown, not logged, and then reach the null branch below, so
            // two messages appear.
            baseActivity?.showErrorMessage("Send request: Throwable")
        }

        if(paymentCardTransactionsResponseData == null) {
            baseActivity?.showErrorMessage("Send request paymentCardTransactionsResponseData == null")
            return null
        }

        // A body whose success flag is false is treated like no body at all.
        if(!paymentCardTransactionsResponseData.success) {
            baseActivity?.showErrorMessage( "Send request !paymentCardTransactionsResponseData.success")
            return null
        }

        return paymentCardTransactionsResponseData
    }
}
