/*
 * Screen where the user enters a phone number to recover a card number; every answer sends the
 * user back to StartMobileActivationActivity with a dialog type in the intent extras. create marks
 * this screen as the first activity in the account data and loads two prefixes from global
 * preferences. It also wires the phone field so the shown prefix appears on focus and is restored
 * when the text gets shorter than it. sendCardNumberByPhone cleans the number, prepends the number
 * prefix and passes the request to RequestProcessingGUIHandler. startProcessingRequest and
 * finishProcessingRequest disable and re-enable the confirm button around each request.
 */
package rs.nis.snnp.mobile.common.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.app.NavUtils
import org.jetbrains.anko.doAsync
import rs.nis.snnp.common.activity.BaseActivity
import rs.nis.snnp.common.handler.request.ProcessingGUI
import rs.nis.snnp.common.handler.request.RequestProcessingGUIHandler
import rs.nis.snnp.common.handler.request.SendRequest
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.api.PublicApi
import rs.nis.snnp.mobile.common.api.request.ForgottenCardRequestData
import rs.nis.snnp.mobile.common.api.response.ForgottenCardResponseData
import rs.nis.snnp.mobile.common.data.AccountData
import rs.nis.snnp.mobile.common.general.GlobalContextPreferences
import rs.nis.snnp.mobile.common.general.PreferencesHelper

class GetCardNumberByPhoneActivity : BaseActivity {

    constructor(): super()

    constructor(contentLayoutId: Int): super(contentLayoutId)

    /**
     * Prefix shown in the phone field; create replaces the placeholder with the value from global
     * preferences.
     */
    private var defaultPhoneTextForShow: String = "Unknown"
    /**
     * Prefix put in front of the cleaned number before it is sent; also loaded from global
     * preferences in create.
     */
    private var defaultPhoneNumberStart: String = "Unknown"

    /**
     * Disabled while a request is processed and re-enabled when processing finishes.
     */
    private var confirmButton: FrameLayout? = null

    private var phoneNumberEditText: EditText? = null

    override fun create(savedInstanceState: Bundle?) {

        // Records this screen as the start activity in the account data; the log line below prints
        // the stored value.
        PreferencesHelper.getInstance().accountData.startFirstActivity = AccountData.StartFirstActivity.GET_CARD_NUMBER_BY_PHONE

        setContentView(R.layout.activity_get_card_number_by_phone)

        defaultPhoneTextForShow = GlobalContextPreferences.getInstance().startMobileDefaultPhoneTextForShow
        defaultPhoneNumberStart = GlobalContextPreferences.getInstance().startMobileDefaultPhoneNumberStart

        confirmButton = findViewById(R.id.get_card_number_by_phone_confirm_button)

        phoneNumberEditText = findViewById(R.id.get_card_number_by_phone_phone_edit_text)

        Log.i("DEBUG_RESTART", "firstActivity: ${PreferencesHelper.getInstance().accountData.startFirstActivity}")

        findViewById<TextView>(R.id.get_card_number_by_phone_back_button)?.apply {
            setOnClickListener {
                onBackPressed()
            }
        }

        phoneNumberEditText?.apply {
            addTextChangedListener(object : TextWatcher {
                // Calling setText here runs this watcher again, but the text then has the prefix's
                // exact length, so there is no loop. Empty text is left alone, which lets the
                // focus-loss branch clear the field.
                override fun afterTextChanged(s: Editable?) {
                    // keep the default phone prefix from being deleted
                    if (phoneNumberEditText?.text.toString().isNotEmpty()) {
                        // Example: a 5-character prefix with only 3 characters left in the field
                        // triggers the reset to the full prefix.
                        if (phoneNumberEditText?.text.toString().length < defaultPhoneTextForShow.length) {
                            phoneNumberEditText?.setText(SpannableStringBuilder(defaultPhoneTextForShow))
                            // An IndexOutOfBoundsException from moving the cursor to the end is
                            // swallowed, so the field keeps the restored text.
                            try {
                                phoneNumberEditText?.setSelection(phoneNumberEditText?.text.toString().length,
                                        phoneNumberEditText?.text.toString().length)
                            } catch (e: IndexOutOfBoundsException) {
                            }
                        }
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

            })
        }

        phoneNumberEditText?.apply {
            // On focus an empty field gets the prefix. On loss of focus a field holding only the
            // prefix is cleared, so an untouched field stays empty.
            setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    Log.i("FOCCUS_TEST", "Phone number hasFocus")
                    if (phoneNumberEditText?.text.toString().isEmpty()) {
                        phoneNumberEditText?.setText(SpannableStringBuilder(defaultPhoneTextForShow))
                    }
                    doAsync {
                        // wait briefly so the cursor can be moved to the end after focus settles
                        Thread.sleep(100)
                        // The cursor move is posted back to the UI thread because the delayed step
                        // runs on a background thread.
                        runOnUiThread {
                            try {
                                phoneNumberEditText?.apply {
                                    setSelection(phoneNumberEditText?.text.toString().length,
                                            phoneNumberEditText?.text.toString().length)
                                }
                            } catch (e: IndexOutOfBoundsException) {
                            }
                        }
                    }
                } else {
                    Log.i("FOCCUS_TEST", "Phone number not hasFocus")
                    // Clearing here means a field left holding only the prefix reads as blank in
                    // sendCardNumberByPhone, which then shows the error message.
                    if (phoneNumberEditText?.text.toString() == defaultPhoneTextForShow) {
                        phoneNumberEditText?.setText(SpannableStringBuilder(""))
                    }
                }
            }
        }
    }

    override fun refreshData() {

    }

    /**
     * Does not call super. Instead it starts StartMobileActivationActivity with
     * FLAG_ACTIVITY_NEW_TASK, the same target that request results open.
     */
    override fun onBackPressed() {
        var activity:BaseActivity = this
        runOnUiThread {
            startActivity(Intent(activity, StartMobileActivationActivity::class.java).also { it.flags = Intent.FLAG_ACTIVITY_NEW_TASK })
        }
    }

    override fun startProcessingRequest() {
        super.startProcessingRequest()
        confirmButton?.setEnabled(false)
    }

    override fun finishProcessingRequest() {
        super.finishProcessingRequest()
        confirmButton?.setEnabled(true)
    }

    /**
     * Returns at once while an earlier request is still being processed, so repeated taps send
     * only one request.
     */
    fun sendCardNumberByPhone(view: View) {
        if (hasSendRequestAndGuiProcessing) return

        val phone = phoneNumberEditText?.text.toString()

        if (!phone.isNullOrBlank()) {

            // Every copy of the shown prefix is removed, along with spaces, hyphens, slashes, plus
            // signs and parentheses. For example, the prefix followed by "64 123-45/67" becomes
            // "641234567", and defaultPhoneNumberStart is then put in front.
            val fullPhone = defaultPhoneNumberStart + phone.replace(defaultPhoneTextForShow, "")
                    .replace(" ", "")
                    .replace("-", "")
                    .replace("/", "")
                    .replace("+", "")
                    .replace("(", "")
                    .replace(")", "")

            val data = ForgottenCardRequestData(fullPhone)

            val api = PublicApi.create(this)
            // The send step executes the forgottenCard call and returns its body, or null. The GUI
            // step maps that response to a dialog type for StartMobileActivationActivity.
            RequestProcessingGUIHandler<GetCardNumberByPhoneActivity, ForgottenCardRequestData, ForgottenCardResponseData>(
                    SendRequest<GetCardNumberByPhoneActivity, ForgottenCardRequestData, ForgottenCardResponseData> { data, activity -> api.forgottenCard(data!!)?.execute()?.body() },
                    ProcessingGUI { data: ForgottenCardResponseData, activity: GetCardNumberByPhoneActivity ->
                        try {
                            if (data.success) {
                                startStartActivationCodeWithOpenDialog(StartMobileActivationActivity.StartMobileDialogType.GET_CARD_NUMBER_SUCCESSFULLY)
                            } else {
                                // Each listed error code opens its own dialog. Any other code,
                                // including a null error, falls to the unknown-error dialog.
                                when (data.error) {
                                    "FC_06003" -> startStartActivationCodeWithOpenDialog(StartMobileActivationActivity.StartMobileDialogType.GET_CARD_NUMBER_NOT_EXISTS_PHONE)
                                    "FC_06005" -> startStartActivationCodeWithOpenDialog(StartMobileActivationActivity.StartMobileDialogType.GET_CARD_NUMBER_BLOCKED_CARD)
                                    "FC_06006" -> startStartActivationCodeWithOpenDialog(StartMobileActivationActivity.StartMobileDialogType.GET_CARD_NUMBER_NOT_EXIST_CARD_FOR_PHONE)
                                    "FC_06007" -> startStartActivationCodeWithOpenDialog(StartMobileActivationActivity.StartMobileDialogType.GET_CARD_NUMBER_EXISTS_MORE_PROFILES)
                                    "FC_06008" -> startStartActivationCodeWithOpenDialog(StartMobileActivationActivity.StartMobileDialogType.GET_CARD_NUMBER_DEPERSONALIZE_PROFILE)
                                    "FC_06009" -> startStartActivationCodeWithOpenDialog(StartMobileActivationActivity.StartMobileDialogType.GET_CARD_NUMBER_NOT_PERSONALIZED)
                                    "FC_06012" -> startStartActivationCodeWithOpenDialog(StartMobileActivationActivity.StartMobileDialogType.GET_CARD_NUMBER_TO_MANY_TRIES)
                                    else -> startStartActivationCodeWithOpenDialog(StartMobileActivationActivity.StartMobileDialogType.GET_CARD_NUMBER_UNKNOWN_ERROR)
                                }
                            }
                        } catch (e: Throwable) {
                            // Any exception thrown while handling the response is logged and shown
                            // to the user as an unknown error.
                            Log.e(TAG, "Invalid call api forgotten card.", e)
                            startStartActivationCodeWithOpenDialog(StartMobileActivationActivity.StartMobileDialogType.GET_CARD_NUMBER_UNKNOWN_ERROR)
                        }
                    },
                    data,
                    this
            )
        } else {
            // Blank input shows an error message, and no request is built or sent.
            showErrorMessage(getString(R.string.please_enter_phone_number))
        }
    }

    /**
     * Passes the dialog type as its toString() value under a fixed extra key. It runs on the UI
     * thread, so the GUI step can call it from any thread.
     */
    private fun startStartActivationCodeWithOpenDialog(openDialogType: StartMobileActivationActivity.StartMobileDialogType) {
        var activity:BaseActivity = this
        runOnUiThread {
            startActivity(Intent(activity, StartMobileActivationActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra("key:nis.snnp.mobile.activity.start.activation.open.dialog", openDialogType.toString())
            })
        }
    }

    /**
     * Navigates up to the parent activity through NavUtils, apart from the custom onBackPressed
     * route.
     */
    fun clickOnBack(view: View) {
        NavUtils.navigateUpFromSameTask(this)
    }
}
