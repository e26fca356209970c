/*
 * Runs the card activation step of the payment section. The user enters an SMS activation code and
 * a new PIN twice, and the input is checked on the device first. The SMS code is then sent on a
 * background thread, together with the request identifier stored in the payment preferences. If
 * the server reports success, the returned username and password are encrypted with the new PIN
 * and saved in the payment preferences, the PIN is kept in GlobalContext, and isEnterPin is set.
 * Known error codes get their own messages, and every other failure gets a generic one.
 */
package rs.nis.snnp.mobile.common.fragments.home.payment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import com.google.android.material.textfield.TextInputEditText

import org.jetbrains.anko.doAsync

import rs.nis.snnp.common.data.FragmentShowDataBase
import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.common.utils.EncryptDecryptUtil
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.api.MembersApi
import rs.nis.snnp.mobile.common.api.request.payment.PaymentConfirmCardActivationRequest
import rs.nis.snnp.mobile.common.fragments.BaseFragment
import rs.nis.snnp.mobile.common.general.GlobalContext
import rs.nis.snnp.mobile.common.general.PreferencesHelper

class PaymentConfirmActivationFragment : BasePaymentFragment<FragmentShowDataBase> {
    /**
     * These views are nullable because they are only assigned in onCreateView, while _refreshData
     * may run before any view exists.
     */
    var smsActivationCodeEditText: TextInputEditText? = null
    var pinCodeEditText: EditText? = null
    var confirmPinCodeEditText: EditText? = null

    /**
     * Both constructors tag the fragment as START_ACTIVATION; Android uses the no-argument one
     * when it recreates a fragment.
     */
    constructor() {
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
        val fragmentLayout: View = inflater.inflate(R.layout.fragment_payment_activation, container, false)

        Log.i(TAG, "onCreateView " + tag)
        val confirmEntryPinCode = fragmentLayout.findViewById<FrameLayout>(R.id.confirmEntryPinCode)
        smsActivationCodeEditText = fragmentLayout.findViewById<TextInputEditText>(R.id.smsActivationCodeEditText)
        pinCodeEditText = fragmentLayout.findViewById<EditText>(R.id.pinCode)
        confirmPinCodeEditText = fragmentLayout.findViewById<EditText>(R.id.confirmPinCode)
        val payment_activation_info = fragmentLayout.findViewById<TextView>(R.id.payment_activation_info)
        val payment_activation_back_button = fragmentLayout.findViewById<TextView>(R.id.payment_activation_back_button)
        payment_activation_back_button.setOnClickListener {
            homePageActivity.onBackPressed()
        }

        // The checks run in order and only the first failure is shown. For example, PIN "123" with
        // confirmation "123" gets the length error, and "1234" against "1243" gets the mismatch
        // error.
        confirmEntryPinCode.setOnClickListener { _ ->
            var smsActivationCode : String = smsActivationCodeEditText?.text.toString().trim()
            var pinCode : String = this.pinCodeEditText?.text.toString().trim()
            var confirmPinCode : String = this.confirmPinCodeEditText?.text.toString().trim()

            // The inputs are trimmed before this test, so a field that holds only spaces counts as
            // empty.
            if ("" == smsActivationCode || "" == pinCode || "" == confirmPinCode) {
                homePageActivity.showErrorMessage(homePageActivity.getString(R.string.not_entry_all_fields))
            } else if(pinCode.length != 4) {
                homePageActivity.showErrorMessage(homePageActivity.getString(R.string.pin_code_invalid_length))
            } else if(pinCode != confirmPinCode) {
                homePageActivity.showErrorMessage(homePageActivity.getString(R.string.pin_and_confirm_pin_not_match))
            } else {
                // The network call blocks, so it runs on an Anko background thread. Only the SMS
                // code is sent to the server; the PIN never leaves the device here.
                doAsync {
                    val paymentConfirmCardActivationRequest = PaymentConfirmCardActivationRequest(PreferencesHelper?.getInstance()?.paymentData?.requestIdentifier, smsActivationCode, true)
                    // execute() is a synchronous Retrofit call. body() is null for a non-2xx
                    // response, and that null leads to the else branch below.
                    val paymentCardActivationResponse = MembersApi.create(CommonGlobalContext.getInstance().currentActivity!!).paymentCardActivation(paymentConfirmCardActivationRequest)?.execute()?.body()
                    if (paymentCardActivationResponse != null && paymentCardActivationResponse.success == true) {
                        // The same PIN is the key for both stored credentials, so it must be the
                        // PIN that is later typed in to read them back.
                        GlobalContext.getInstance().enteredPIN = pinCode
                        PreferencesHelper.getInstance().paymentData.isEnterPin = true
                        PreferencesHelper.getInstance().paymentData.encryptedUsername = EncryptDecryptUtil.encryptMsg(paymentCardActivationResponse.username, pinCode)
                        PreferencesHelper.getInstance().paymentData.encryptedPassword = EncryptDecryptUtil.encryptMsg(paymentCardActivationResponse.password, pinCode)
                    } else {
                        // A null response has a null error, so it falls through to the
                        // unknown-error message.
                        when(paymentCardActivationResponse?.error) {
                            "MMB09002" -> {
                                homePageActivity.showErrorMessage(homePageActivity.getString(R.string.payment_confirm_activation_reposnose_error_MMB09002))
                            }
                            "MMB09005" -> {
                                homePageActivity.showErrorMessage(homePageActivity.getString(R.string.payment_confirm_activation_reposnose_error_MMB09005))
                            }
                            else -> {
                                homePageActivity.showErrorMessage(homePageActivity.getString(R.string.payment_activation_reposnose_error_unknown))
                            }
                        }
                    }
                }
            }
        }
        return fragmentLayout
    }

    /**
     * Clears all three inputs so that an old code or PIN is not shown again. The work runs on the
     * UI thread because setText must run there even when the refresh is triggered from elsewhere.
     */
    override fun _refreshData() {
        val owner = this
        homePageActivity.runOnUiThread {
            if(owner.smsActivationCodeEditText != null) {
                owner.smsActivationCodeEditText!!.setText("")
            }
            if(owner.pinCodeEditText != null) {
                owner.pinCodeEditText!!.setText("")
            }
            if(owner.confirmPinCodeEditText != null) {
                owner.confirmPinCodeEditText!!.setText("")
            }
        }
    }

}
