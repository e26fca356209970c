/*
 * Gates the payment section behind the PIN that was set during activation. Pressing the enter
 * button stores the typed PIN in GlobalContext and then asks the payment preferences for the
 * decrypted username; a null result is treated as a wrong PIN. On success, the keyboard is hidden
 * and the current time is saved as the last payment view. "Forgot PIN" clears isEnterPin and
 * resets that time to zero.
 */
package rs.nis.snnp.mobile.common.fragments.home.payment

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import rs.nis.snnp.common.data.FragmentShowDataBase
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.fragments.BaseFragment
import rs.nis.snnp.mobile.common.general.GlobalContext
import rs.nis.snnp.mobile.common.general.PreferencesHelper

class PaymentEnterPinFragment : BasePaymentFragment<FragmentShowDataBase> {
    var pinCode : EditText? = null

    constructor() {
        paymentFragmentType = BaseFragment.HomePageFragmentType.ENTER_PIN
    }

    constructor(contentLayoutId: Int) : super(contentLayoutId) {
        paymentFragmentType = BaseFragment.HomePageFragmentType.ENTER_PIN
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i(TAG, "onCreate " + tag)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val fragmentLayout: View = inflater.inflate(R.layout.fragment_payment_enter_pin, container, false)

        Log.i(TAG, "onCreateView " + tag)
        var entryPinButton = fragmentLayout.findViewById<FrameLayout>(R.id.entryPinButton)
        var forgotPinButton = fragmentLayout.findViewById<FrameLayout>(R.id.forgotPinButton)
        var payment_enter_pin_info = fragmentLayout.findViewById<TextView>(R.id.payment_enter_pin_info)
        pinCode = fragmentLayout.findViewById(R.id.pinCode)
        entryPinButton.setOnClickListener { _ ->
            homePageActivity.runOnUiThread {
                // The PIN is stored globally before the decryption call, and it stays stored even
                // when the call then reports it as invalid.
                GlobalContext.getInstance().enteredPIN = pinCode?.text.toString()
                val decryptedUsername = PreferencesHelper.getInstance()?.paymentData?.getDecryptedUsername()
                if(decryptedUsername == null) {
                    homePageActivity.showErrorMessage(homePageActivity.getString(R.string.invalid_pin))
                } else {
                    hideKeyboard()
                    // The time is saved in epoch milliseconds from System.currentTimeMillis().
                    PreferencesHelper.getInstance()!!.paymentData.setLastViewPaymentTimeInMills(System.currentTimeMillis())
                }
            }
        }
        forgotPinButton.setOnClickListener {
            // Clearing isEnterPin and setting the last-view time to 0 together mark the PIN as no
            // longer entered.
            PreferencesHelper.getInstance().paymentData.isEnterPin = false
            PreferencesHelper.getInstance()!!.paymentData.setLastViewPaymentTimeInMills(0)

        }
        return fragmentLayout
    }

    /**
     * Clears focus and hides the soft keyboard using the window token of the fragment's root view.
     * Nothing happens before the view is created.
     */
    private fun hideKeyboard() {
        val view = view
        view?.clearFocus()

        if (view != null) {
            val inputManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(view!!.windowToken,
                    0)
        }
    }

    /**
     * Empties the PIN field on the UI thread, so a previously typed PIN is not shown again.
     */
    override fun _refreshData() {
        val owner = this
        homePageActivity.runOnUiThread {
            if(owner.pinCode != null) {
                owner.pinCode!!.setText("")
            }
        }
    }
}
