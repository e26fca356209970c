/*
 * Shows the payment-activation screen, whose button requests an activation code for the stored
 * phone and card numbers on a background thread and saves the returned request id in preferences
 * on success. Creating the view clears the enter-PIN flag. A flag set on tap and cleared in a
 * finally block blocks repeated taps until the call ends, and the progress bar is hidden on the UI
 * thread from there. _refreshData sets the status text from the global card status for ACTIVE and
 * S5 only.
 */
package rs.nis.snnp.mobile.common.fragments.home.payment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import org.jetbrains.anko.doAsync

import rs.nis.snnp.common.data.FragmentShowDataBase
import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.api.MembersApi
import rs.nis.snnp.mobile.common.api.request.payment.PaymentCardActivationCodeRequest
import rs.nis.snnp.mobile.common.api.response.payment.PaymentCardStatus
import rs.nis.snnp.mobile.common.fragments.BaseFragment
import rs.nis.snnp.mobile.common.general.GlobalContext
import rs.nis.snnp.mobile.common.general.PreferencesHelper

class PaymentStartActivationFragment
: BasePaymentFragment<FragmentShowDataBase> {
    // Set in onCreateView; nullable so a _refreshData call made before the view exists changes
    // nothing.
    var paymentActivationText: TextView? = null

    // Set on the UI thread by a tap and cleared by the background task when it finishes.
    var alreadySendRequest: Boolean = false

    constructor() {
        // Both constructors set the same type, so the fragment reports START_ACTIVATION whichever
        // one is used.
        paymentFragmentType = BaseFragment.HomePageFragmentType.START_ACTIVATION
    }

    constructor(contentLayoutId: Int) : super(contentLayoutId) {
        paymentFragmentType = BaseFragment.HomePageFragmentType.START_ACTIVATION
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i(TAG, "onCreate " + tag)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reset every time the view is created, not only on the first creation.
        PreferencesHelper.instance.paymentData.isEnterPin = false
        val view = inflater.inflate(R.layout.fragment_payment_start_activation, container, false)
        Log.i(TAG, "onCreateView " + tag)

        view.apply {
            val activateButton = findViewById<FrameLayout>(R.id.activatePaymentViewButton)
            val progressBar = findViewById<ProgressBar>(R.id.progressBar)
            paymentActivationText = findViewById(R.id.payment_activation_text)
            activateButton.setOnClickListener {
                // Ignores taps while a request is still running.
                if (alreadySendRequest) return@setOnClickListener
                alreadySendRequest = true
                progressBar.visibility = View.VISIBLE
                // The first lambda handles any exception thrown out of the body after its finally
                // block has run, for example a missing phone or card number, a failed network call
                // or a null response. In each case the user sees the generic unknown-error
                // message.
                this@PaymentStartActivationFragment.doAsync({ e ->
                    Log.e(TAG, "Activation request failed", e)
                    homePageActivity.showErrorMessage(homePageActivity
                        .getString(R.string.payment_activation_reposnose_error_unknown))
                }) {
                    try {
                        // A null stored value throws here and ends up in the handler above, with
                        // no request sent.
                        val phoneNumber = PreferencesHelper.instance.accountData.phoneNumber!!
                        val cardNumber = PreferencesHelper.instance.accountData.cardNumber!!
                        val request = PaymentCardActivationCodeRequest(phoneNumber, cardNumber)

                        // execute() is a blocking call, which is why it runs inside doAsync.
                        // body() is null for an unsuccessful HTTP response, and then the success
                        // check below throws, so the user sees the generic error.
                        val response = MembersApi
                            .create(CommonGlobalContext.instance.currentActivity!!)
                            .paymentCardActivationCode(request)?.execute()?.body()

                        if (!response?.success!!) {
                            // This error code has its own message; any other shows the code itself
                            if (response?.error == "MMB08007") {
                                val errorMsg = homePageActivity
                                    .getString(R.string.payment_activation_reposnose_error_MMB08007)
                                homePageActivity.showErrorMessage(errorMsg)
                            } else {
                                homePageActivity
                                    .showErrorMessage("${homePageActivity
                                        .getString(R.string.payment_activation_reposnose_error_unknown)} ${homePageActivity
                                        .getString(R.string.error_code)}: ${response?.error}")
                            }
                            // On failure no request id is stored.
                            return@doAsync
                        }

                        // Reached only when success is true, so response is non-null here.
                        PreferencesHelper.instance.paymentData.requestIdentifier = response.requestId
                    } finally {
                        // Released on every path, so the next tap can send again.
                        alreadySendRequest = false
                        // finally runs on the background thread, so the view change is posted to
                        // the UI thread.
                        homePageActivity.runOnUiThread { progressBar.visibility = View.GONE }
                    }
                }
            }
        }

        return view
    }

    override fun _refreshData() {
        // Any other status leaves the current text unchanged.
        homePageActivity.runOnUiThread {
            when {
                GlobalContext.instance.paymentCardStatus == PaymentCardStatus.ACTIVE -> {
                    paymentActivationText?.text = homePageActivity
                            .getString(R.string.payment_card_status_ACTIVE)
                }
                GlobalContext.instance.paymentCardStatus == PaymentCardStatus.S5 -> {
                    paymentActivationText?.text = homePageActivity
                            .getString(R.string.payment_card_status_S5)
                }
            }
        }
    }
}
