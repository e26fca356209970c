package rs.nis.snnp.mobile.common.request

import rs.nis.snnp.common.handler.request.ProcessingGUI
import rs.nis.snnp.common.handler.request.RequestProcessingGUIHandler
import rs.nis.snnp.mobile.common.activity.HomePageActivity
import rs.nis.snnp.mobile.common.api.request.payment.PaymentCardTransactionsRequestData
import rs.nis.snnp.mobile.common.api.response.payment.PaymentCardTransactionsResponseData
import rs.nis.snnp.mobile.common.fragments.home.payment.PaymentCardAllTransactionsFragment
import rs.nis.snnp.mobile.common.request.send.PaymentAllTransactionSendRequest

/**
 * Results are appended to the current fragment, so the request is only valid while the home page
 * shows the all-transactions fragment; with any other fragment the results are dropped.
 */
class PaymentAllTransactionsRequestProcessingGUIHandler(paymentCardTransactionsRequestData: PaymentCardTransactionsRequestData, homePageActivity : HomePageActivity) :
    RequestProcessingGUIHandler<HomePageActivity, PaymentCardTransactionsRequestData, PaymentCardTransactionsResponseData>(
        PaymentAllTransactionSendRequest(),
        ProcessingGUI(fun(paymentCardTransactionsResponseData: PaymentCardTransactionsResponseData?, _: HomePageActivity?) {
            /**
             * A null response means nothing to append, so the fragment is left unchanged.
             */
            if (paymentCardTransactionsResponseData == null) return
            ((homePageActivity.currentFragment) as? PaymentCardAllTransactionsFragment)?.addNewTransactions(paymentCardTransactionsResponseData, paymentCardTransactionsRequestData)
        }),
        paymentCardTransactionsRequestData,
        homePageActivity)

{

}
