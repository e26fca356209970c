/*
 * Handles the screen where the user types the SMS activation code and confirms mobile activation.
 * Entry is guarded by the startFirstActivity marker in the account data: HOME_PAGE redirects to
 * HomePageActivity, and any value other than ENTER_ACTIVATION_CODE is reset to UNKNOWN and causes
 * an exception. sendActivationCode builds a confirm request from the typed code, the device id and
 * the stored activation request id, and hands it to RequestProcessingGUIHandler. On success the
 * marker becomes HOME_PAGE and the access token goes to AccessTokenHandlerHelper. The
 * startProcessingRequest and finishProcessingRequest overrides disable the continue button while a
 * request runs and enable it again afterwards.
 */
package rs.nis.snnp.mobile.common.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.core.app.NavUtils

import rs.dorvedex.li.common.execptions.MissingValueException
import rs.dorvedex.li.event.sdk.EventLi
import rs.dorvedex.li.event.sdk.events.EventLiLoginData
import rs.nis.snnp.common.activity.BaseActivity
import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.common.handler.request.ProcessingGUI
import rs.nis.snnp.common.handler.request.RequestProcessingGUIHandler
import rs.nis.snnp.common.handler.request.SendRequest
import rs.nis.snnp.common.handler.request.data.SendRequestData
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.api.PublicApi
import rs.nis.snnp.mobile.common.api.request.ConfirmActivationRequestData
import rs.nis.snnp.mobile.common.api.request.StartMobileActivationRequest
import rs.nis.snnp.mobile.common.api.response.ConfirmActivationResponse
import rs.nis.snnp.mobile.common.data.AccountData
import rs.nis.snnp.mobile.common.general.GlobalContext
import rs.nis.snnp.mobile.common.general.PreferencesHelper
import rs.nis.snnp.mobile.common.helper.AccessTokenHandlerHelper
import rs.nis.snnp.mobile.common.request.StartMobileActivationHandlerRequest

class EnterActivationCodeActivity : BaseActivity {

    private var continueButton: Button? = null
    private var smsActivationCodeEditText: EditText? = null

    constructor() : super()

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    override fun refreshData() {}

    override fun create(savedInstanceState: Bundle?) {
        // For example, with the marker at CHOOSE_START_MOBILE_ACTIVATION neither branch matches,
        // so the marker is reset to UNKNOWN and create throws before any layout is set.
        if (AccountData.StartFirstActivity.ENTER_ACTIVATION_CODE != PreferencesHelper.instance.accountData.startFirstActivity) {
            if (AccountData.StartFirstActivity.HOME_PAGE == PreferencesHelper.instance.accountData.startFirstActivity) {
                this.runOnUiThread {
                    val i = Intent(this, HomePageActivity::class.java)
                    i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    this.startActivity(i)
                }
                // The return skips setContentView, so this activity never shows its own layout
                // while it redirects.
                return
            } else {
                PreferencesHelper.instance.accountData.startFirstActivity =
                    AccountData.StartFirstActivity.UNKNOWN
                throw Exception("Invalid sets first activity when try start the EnterActivationCodeActivity")
            }
        }

        setContentView(R.layout.activity_enter_activation_code)
        this.continueButton = this.findViewById(R.id.start_activation_card_button)
        this.smsActivationCodeEditText = this.findViewById(R.id.smsActivationCodeEditText)

        Log.i("DEBUG_RESTART", "firstActivity: ${PreferencesHelper.instance.accountData.startFirstActivity}")
        PreferencesHelper.instance.accountData.startFirstActivity =
            AccountData.StartFirstActivity.ENTER_ACTIVATION_CODE

        // The back label goes through onBackPressed, so it also opens
        // StartMobileActivationActivity instead of finishing.
        val backView: TextView? = this.findViewById(R.id.enter_activation_code_back) as TextView?
        backView?.setOnClickListener {
            this.onBackPressed()
        }
    }

    /**
     * super is not called, so this activity is not popped from the stack;
     * StartMobileActivationActivity is started in its place.
     */
    override fun onBackPressed() {
        this.runOnUiThread {
            val i = Intent(this, StartMobileActivationActivity::class.java)
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            this.startActivity(i)
        }
    }

    /**
     * Disabling the continue button while a request is in flight stops it from being tapped again
     * until finishProcessingRequest enables it.
     */
    override fun startProcessingRequest() {
        super.startProcessingRequest()
        this.continueButton?.isEnabled = false
    }

    override fun finishProcessingRequest() {
        super.finishProcessingRequest()
        this.continueButton?.isEnabled = true
    }

    @Throws(MissingValueException::class)
    fun sendActivationCode(view: View) {
        // A request that is already being sent or processed makes further taps return at once.
        if (this.hasSendRequestAndGuiProcessing) {
            return
        }

        val smsActivationCode = this.smsActivationCodeEditText?.text.toString()
        val activationRequestId = PreferencesHelper.instance.accountData.activationRequestId
        // An empty code gets a message and stops before the activation request id is checked.
        if ("" == smsActivationCode) {
            this.showErrorMessage(this.getString(R.string.please_enter_activation_code))
            return
        }

        // A null or blank activation request id throws the declared MissingValueException instead
        // of sending a request.
        if (activationRequestId.isNullOrBlank()) {
            throw MissingValueException("Missing activation request id for confirm activation request!")
        }

        // The !! throws if GlobalContext has no device id.
        val deviceId = GlobalContext.instance.deviceId!!
        val data = ConfirmActivationRequestData(smsActivationCode, deviceId, activationRequestId)
        val api = PublicApi.create(this)
        // The request yields the body of the executed confirmMobileActivation call, or null if the
        // API returns no call object.
        val request = SendRequest<EnterActivationCodeActivity, ConfirmActivationRequestData, ConfirmActivationResponse> { d, _ ->
            api.confirmMobileActivation(d!!)?.execute()?.body()
        }

        // A response counts as success only when success is true and accessTokenData is present.
        // With error "AUTH04010" and a default language other than "bg", the unset-depersonalize
        // message is shown. For example, "AUTH04010" with language "bg" shows
        // invalid_activation_code, like any other failure.
        val processing = ProcessingGUI<ConfirmActivationResponse, EnterActivationCodeActivity> { r: ConfirmActivationResponse, a: EnterActivationCodeActivity ->
            try {
                if (true == r?.success && r.accessTokenData != null) {
                    PreferencesHelper.instance.accountData.startFirstActivity =
                        AccountData.StartFirstActivity.HOME_PAGE
                    AccessTokenHandlerHelper().handleAccessTokenResponse(a, r.accessTokenData!!)
                    // The login event is sent only after the token response has been handled
                    // without throwing.
                    EventLi.sendEvent(this, EventLiLoginData())
                } else {
                    if ("AUTH04010" == r?.error) {
                        if (CommonGlobalContext.instance.getDefaultLanguage() != "bg") {
                            this.showErrorMessage(a.getString(R.string.activation_invalid_unset_depersonalize_request))
                        } else {
                            this.showErrorMessage(this.getString(R.string.invalid_activation_code))
                        }
                    } else {
                        this.showErrorMessage(this.getString(R.string.invalid_activation_code))
                    }
                }
            } catch (e: Throwable) {
                Log.e(TAG, "Missing refresh token in response.", e)
                this.showErrorMessage("Greska: " + e.message)
            }
        }
        // The handler is not stored; passing the request, the processing step, the data and this
        // activity to its constructor is all this method does to dispatch the confirmation.
        RequestProcessingGUIHandler<BaseActivity, SendRequestData, ConfirmActivationResponse>(request, processing, data, this)
    }

    /**
     * Resends the start activation request using the phone number, card number and
     * unset-depersonalize flag saved in the account data. The info dialog is shown before sending,
     * and the !! checks throw if the phone or card number is missing.
     */
    fun againSendActivationCode(view: View) {
        if (this.hasSendRequestAndGuiProcessing) {
            return
        }

        this.showInfoDialog(
            this.getString(R.string.Info),
            this.getString(R.string.activation_code_was_again_sent_via_sms)
        )

        val phoneNumber = PreferencesHelper.instance.accountData.phoneNumber!!
        val cardNumber = PreferencesHelper.instance.accountData.cardNumber!!
        val isUnsetDepersonalizeRequest = PreferencesHelper.instance.accountData.unsetDepersonalizeRequest

        val startMobileActivationRequest =
            StartMobileActivationRequest(phoneNumber, cardNumber, isUnsetDepersonalizeRequest)
        StartMobileActivationHandlerRequest(startMobileActivationRequest, this)
    }

    /**
     * Unlike onBackPressed, this navigates up to the parent activity through NavUtils; the view
     * argument is unused.
     */
    fun clickOnBack(@Suppress("UNUSED_PARAMETER") view: View) {
        NavUtils.navigateUpFromSameTask(this)
    }

}
