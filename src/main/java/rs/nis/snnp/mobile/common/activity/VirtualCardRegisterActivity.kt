/*
 * Collects a virtual-card registration form, checks it locally, submits it to the validate
 * endpoint, then leads the user through a chain of popups: registration success, SMS-code entry,
 * activation, and the success or error outcomes. Network calls run synchronously through
 * PublicApi, and the calls made here start them inside doAsync background blocks; view changes go
 * back through runOnUiThread. The activation request id returned by validation is kept in the
 * shared account preferences and read back when the SMS code is confirmed. Form values and the
 * open dialog, with its error text and data, are saved to the instance-state bundle under keys
 * prefixed by the class name and restored in create.
 */
package rs.nis.snnp.mobile.common.activity

import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import android.widget.ToggleButton

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import org.jetbrains.anko.doAsync

import rs.dorvedex.li.event.sdk.EventLi
import rs.dorvedex.li.event.sdk.events.EventLiLoginData
import rs.nis.snnp.common.activity.BaseActivity
import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.common.utils.FormatUtil
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.api.PublicApi
import rs.nis.snnp.mobile.common.api.request.VirtualCardActivationCardRequestData
import rs.nis.snnp.mobile.common.api.request.VirtualCardActivationRequestData
import rs.nis.snnp.mobile.common.api.request.VirtualCardUserRequestData
import rs.nis.snnp.mobile.common.api.request.VirtualCardValidateRequestData
import rs.nis.snnp.mobile.common.api.response.VirtualCardActivateAccessTokenResponseData
import rs.nis.snnp.mobile.common.api.response.VirtualCardValidateResponse
import rs.nis.snnp.mobile.common.data.AccountData
import rs.nis.snnp.mobile.common.general.GlobalContextPreferences
import rs.nis.snnp.mobile.common.general.PreferencesHelper
import rs.nis.snnp.mobile.common.Constants

/**
 * Each view reference is looked up once in create and stays null if the layout lacks that id,
 * which is why most accesses use safe calls. The second constructor passes a content layout id to
 * BaseActivity, but create still sets its own layout.
 */
class VirtualCardRegisterActivity : BaseActivity {

    private var firstName: TextInputEditText? = null
    private var lastName: TextInputEditText? = null
    /**
     * The text is meant to always begin with the configured startMobileDefaultPhoneNumberStart
     * prefix; the listeners in create write that prefix back whenever the text gets shorter than
     * it.
     */
    var phoneNumber: TextInputEditText? = null
    var personalSubscriptionRadioGroup: RadioGroup? = null

    constructor() : super()
    constructor(contentLayoutId: Int) : super(contentLayoutId)

    private var finishRegisterButton: FrameLayout? = null
    private var finishRegisterButtonProgress: ProgressBar? = null

    private var genderLayout: LinearLayout? = null
    private var genderRadioGroup: RadioGroup? = null
    private var genderMale: RadioButton? = null
    private var genderFemale: RadioButton? = null
    var profilePromoSubscriptionLinearLayout: LinearLayout? = null
    var promoSubscriptionRadioGroup: RadioGroup? = null
    var promoSubscriptionNewsTextView: TextView? = null
    var promoSubscriptionRadioButtonYes: RadioButton? = null
    var promoSubscriptionRadioButtonNo: RadioButton? = null
    var personalSubscriptionLinearLayout: LinearLayout? = null
    var personalSubscriptionTextView: TextView? = null
    var personalSubscriptionRadioButtonYes: RadioButton? = null
    var personalSubscriptionRadioButtonNo: RadioButton? = null
    var promoSubscriptionErrorLabel: LinearLayout? = null
    var personalSubscriptionErrorLabel: LinearLayout? = null
    var acceptProgramRulesLinearLayout: LinearLayout? = null
    var acceptProgramRulesToggleButton: ToggleButton? = null
    var acceptProgramRulesTextView: TextView? = null
    var acceptProgramRulesInfoTextView: TextView? = null
    private var acceptProgramRulesToggleErrorTextBefore: TextView? = null
    private var acceptProgramRulesToggleErrorTextAfter: TextView? = null

    private var firstNameLayout: TextInputLayout? = null
    private var lastNameLayout: TextInputLayout? = null
    private var emailLayout: TextInputLayout? = null
    private var phoneNumberLayout: TextInputLayout? = null
    private var dateBirthLayout: TextInputLayout? = null
    private var cityLayout: TextInputLayout? = null
    private var streetLayout: TextInputLayout? = null
    private var streetNumberLayout: TextInputLayout? = null
    private var postalCodeLayout: TextInputLayout? = null

    private var dateOfBirth: TextInputEditText? = null
    private var city: TextInputEditText? = null
    private var street: TextInputEditText? = null
    private var streetNumber: TextInputEditText? = null
    private var postalCode: TextInputEditText? = null
    private var email: TextInputEditText? = null

    private var virtualCardScrollView: ScrollView? = null

    var continueButton: FrameLayout? = null
    var verificationAgainSendSmsButton: FrameLayout? = null

    /**
     * sdfForShow is the dd.MM.yyyy form shown in the date field and sdfForSend the dd/MM/yyyy form
     * sent to the server; getUserData converts one into the other.
     */
    private val sdfForSend = SimpleDateFormat("dd/MM/yyyy")
    private val sdfForShow = SimpleDateFormat("dd.MM.yyyy")
    private var dateToSend: Date? = null

    var alreadySendConfirmVerificationCardRequest = false
    /**
     * Set while a validate request runs and cleared one second after it ends, so taps on the
     * finish or resend buttons in that window make sendRequestForStartRegisterVirtualCard return
     * null at once.
     */
    var alreadyStartRegistrationVerificationCardRequest = false

    /**
     * The dialog last opened through handleOpenDialog, with its error text and payload;
     * onSaveInstanceState stores all three so create can reopen the same dialog, and
     * closePopupWindow and removeInputFieldsFields reset them.
     */
    var lastOpenedDialog: DialogVirtualCardRegister? = null
    var errorInLastOpenedDialog = ""
    var dataInLastOpenedDialog: Any? = null

    /**
     * Accessors for the scroll view that scrollToErrorInput moves; create also assigns the field
     * directly.
     */
    fun getVirtualCardScrollView(): ScrollView? {
        return virtualCardScrollView
    }

    fun setVirtualCardScrollView(virtualCardScrollView: ScrollView?) {
        this.virtualCardScrollView = virtualCardScrollView
    }

    override fun create(savedInstanceState: Bundle?) {

        // The layout must be set before the findViewById calls below, or every lookup would return
        // null.
        setContentView(R.layout.activity_register_virtual_card)

        finishRegisterButton = findViewById(R.id.finish_register_button)
        finishRegisterButtonProgress = findViewById(R.id.finish_register_button_progress)

        PreferencesHelper.instance.accountData.startFirstActivity = AccountData.StartFirstActivity.REGISTER_VIRTUAL_CARD

        // The on-screen back control reuses onBackPressed, so it also clears the form before
        // leaving.
        findViewById<LinearLayout>(R.id.enter_activation_code_back)?.let {
            it.setOnClickListener { onBackPressed() }
        }

        virtualCardScrollView = findViewById(R.id.virtual_card_scroll_view)

        genderLayout = findViewById(R.id.virtual_card_gender_layout)

        firstNameLayout = findViewById(R.id.virtual_card_first_name_layout)
        firstName = findViewById(R.id.virtual_card_first_name)
        lastNameLayout = findViewById(R.id.virtual_card_last_name_layout)
        lastName = findViewById(R.id.virtual_card_last_name)

        emailLayout = findViewById(R.id.virtual_card_email_layout)
        email = findViewById(R.id.virtual_card_email)

        phoneNumberLayout = findViewById(R.id.virtual_card_phone_number_layout)
        phoneNumber = findViewById(R.id.virtual_card_phone_number)
        // Pre-fills the number with the configured prefix; the restore block further down sets it
        // again from saved state.
        phoneNumber?.setText(GlobalContextPreferences.instance.startMobileDefaultPhoneNumberStart)

        // When focus leaves the field holding less text than the prefix, the prefix is written
        // back.
        phoneNumber?.setOnFocusChangeListener { _: View, hasFocus: Boolean ->
            if (!hasFocus) {
                phoneNumber?.text?.let {
                    if (it.length < GlobalContextPreferences.instance.startMobileDefaultPhoneNumberStart.length) {
                        phoneNumber?.setText(GlobalContextPreferences.instance.startMobileDefaultPhoneNumberStart)
                    }
                }
            }
        }

        phoneNumber?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Any edit that cuts the text below the prefix length replaces it with the prefix, so
            // the prefix cannot be deleted. Example: with a four-character prefix and a
            // five-character entry, deleting two characters leaves three, and the field is reset
            // to the four characters of the prefix.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    if (it.length < GlobalContextPreferences.instance.startMobileDefaultPhoneNumberStart.length) {
                        phoneNumber?.setText(GlobalContextPreferences.instance.startMobileDefaultPhoneNumberStart)
                        // Moving the cursor is deferred to a separate UI-thread message so it runs
                        // after the current text change has finished, leaving the cursor at the
                        // end of the restored prefix.
                        Thread {
                            runOnUiThread {
                                phoneNumber?.setSelection(phoneNumber?.text?.length ?: 0)
                            }
                        }.start()
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        dateBirthLayout = findViewById(R.id.virtual_card_date_of_birth_label)
        dateOfBirth = findViewById(R.id.virtual_card_date_of_birth)
        cityLayout = findViewById(R.id.virtual_card_city_layout)
        city = findViewById(R.id.virtual_card_city)
        streetLayout = findViewById(R.id.virtual_card_street_layout)
        street = findViewById(R.id.virtual_card_street)
        streetNumberLayout = findViewById(R.id.virtual_card_street_number_layout)
        streetNumber = findViewById(R.id.virtual_card_street_number)
        postalCodeLayout = findViewById(R.id.virtual_card_postal_code_layout)
        postalCode = findViewById(R.id.virtual_card_postal_code)

        genderRadioGroup = findViewById(R.id.virtual_card_gender_radio_group)
        genderMale = findViewById(R.id.virtual_card_gender_male)
        genderFemale = findViewById(R.id.virtual_card_gender_female)
        // Typefaces are refreshed on each click so the checked option shows in bold.
        genderMale?.setOnClickListener { setsGenderStyles() }
        genderFemale?.setOnClickListener { setsGenderStyles() }

        profilePromoSubscriptionLinearLayout = findViewById(R.id.profile_promo_subscription)
        promoSubscriptionNewsTextView = findViewById(R.id.received_news_text_view)
        promoSubscriptionRadioGroup = findViewById(R.id.virtual_card_received_news_radio_group)
        promoSubscriptionRadioButtonYes = findViewById(R.id.virtual_card_received_news_yes)
        promoSubscriptionRadioButtonNo = findViewById(R.id.virtual_card_received_news_no)
        promoSubscriptionErrorLabel = findViewById(R.id.virtual_card_received_news_error_label)

        personalSubscriptionLinearLayout = findViewById(R.id.profile_personal_subscription)
        personalSubscriptionTextView = findViewById(R.id.proposals_text_view)
        personalSubscriptionRadioGroup = findViewById(R.id.virtual_card_received_personal_radio_group)
        personalSubscriptionRadioButtonYes = findViewById(R.id.virtual_card_received_personal_yes)
        personalSubscriptionRadioButtonNo = findViewById(R.id.virtual_card_received_personal_no)
        personalSubscriptionErrorLabel = findViewById(R.id.virtual_card_received_personal_message_error_label)

        acceptProgramRulesLinearLayout = findViewById(R.id.accept_program_rules_linear_layout)
        acceptProgramRulesToggleButton = findViewById(R.id.accept_program_rules_toggle_button)
        acceptProgramRulesTextView = findViewById(R.id.accept_program_rules_text_view)
        acceptProgramRulesInfoTextView= findViewById(R.id.accept_program_rules_info)
        // LinkMovementMethod makes the links inside the rules info text respond to taps.
        acceptProgramRulesInfoTextView?.movementMethod = LinkMovementMethod.getInstance()
        acceptProgramRulesToggleErrorTextBefore = findViewById(R.id.accept_program_rules_toggle_error_text_before)
        acceptProgramRulesToggleErrorTextAfter = findViewById(R.id.accept_program_rules_toggle_error_text_after)

        // Sections hidden here are also skipped by isValidateRequiredInputs, which reads the same
        // two preference flags.
        if (!GlobalContextPreferences.instance.profilePromoSubscriptionNewsShow) {
            profilePromoSubscriptionLinearLayout?.visibility = View.GONE
        }
        if (!GlobalContextPreferences.instance.profilePersonalSubscription) {
            personalSubscriptionLinearLayout?.visibility = View.GONE
        }

        promoSubscriptionRadioButtonYes?.setOnClickListener { setsPromoSubscriptionStyles() }
        promoSubscriptionRadioButtonNo?.setOnClickListener { setsPromoSubscriptionStyles() }
        personalSubscriptionRadioButtonYes?.setOnClickListener { setsPersonalSubscriptionStyles() }
        personalSubscriptionRadioButtonNo?.setOnClickListener { setsPersonalSubscriptionStyles() }

        // The rules label takes the active color while the toggle is on and the inactive color
        // while it is off.
        acceptProgramRulesToggleButton?.setOnClickListener {
            if (acceptProgramRulesToggleButton!!.isChecked) {
                acceptProgramRulesTextView?.setTextColor(resources.getColor(R.color.profileFragmentTextColorActive))
            } else {
                acceptProgramRulesTextView?.setTextColor(resources.getColor(R.color.profileFragmentTextColorInactive))
            }
        }

        // Wires the date-of-birth picker and its starting date.
        defineButtonsFunctionality()

        acceptProgramRulesInfoTextView?.setOnClickListener {

            // With the default language "bs" the rules open outside the app through ACTION_VIEW;
            // any other language opens VirtualCardProgramRulesActivity.
            if (CommonGlobalContext.instance.getDefaultLanguage() == "bs") {
                runOnUiThread {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("https://program.example/pravila-programa")
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)

                }
            } else {
                runOnUiThread {
                    val intent = Intent(this, VirtualCardProgramRulesActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
            }
        }

        finishRegisterButton?.setOnClickListener { clickOnFinishRegisterVirtualCard() }

        // Every saved-state key is this prefix plus a suffix; onSaveInstanceState builds the same
        // keys, so both sides must change together.
        val stateKeyPrefix = this::class.simpleName

        firstName?.let {
            // With no saved state the field becomes empty; with saved state but no stored key, the
            // current text is kept as the default.
            it.setText(savedInstanceState?.getString(stateKeyPrefix + "_firstName", firstName?.text.toString()) ?: "")
        }
        lastName?.setText(savedInstanceState?.getString(stateKeyPrefix + "_lastName"))

        // A missing or blank saved number falls back to the prefix, matching the rule the phone
        // listeners enforce.
        var saveSavedInstanceStatePhoneNumber = savedInstanceState?.getString(stateKeyPrefix + "_phoneNumber")
        saveSavedInstanceStatePhoneNumber =
            if (saveSavedInstanceStatePhoneNumber.isNullOrBlank())
                GlobalContextPreferences.instance.startMobileDefaultPhoneNumberStart
            else
                saveSavedInstanceStatePhoneNumber
        phoneNumber?.setText(saveSavedInstanceStatePhoneNumber)
        email?.setText(savedInstanceState?.getString(stateKeyPrefix + "_email"))
        // Saved values are "M", "F" or an empty string; anything other than the two letters leaves
        // both options unchecked.
        when (savedInstanceState?.getString(stateKeyPrefix + "_gender")) {
            "M" -> {
                genderMale?.isChecked = true
            }
            "F" -> {
                genderFemale?.isChecked = true
            }
        }

        setsGenderStyles()

        // The value is null only when there is no saved state, which clears both options;
        // otherwise true checks Yes and false checks No, and a missing key reads as false.
        savedInstanceState?.getBoolean(stateKeyPrefix + "_promoSubscription", false).let {
            if (it == null) {
                promoSubscriptionRadioButtonYes?.isChecked = false
                promoSubscriptionRadioButtonNo?.isChecked = false
            } else if (it) {
                promoSubscriptionRadioButtonYes?.isChecked = true
                promoSubscriptionRadioButtonNo?.isChecked = false
            } else {
                promoSubscriptionRadioButtonYes?.isChecked = false
                promoSubscriptionRadioButtonNo?.isChecked = true
            }
        }

        // Styles are applied after the checks so the bold text and label color match the restored
        // choice.
        setsPromoSubscriptionStyles()

        savedInstanceState?.getBoolean(stateKeyPrefix + "_personalSubscription", false).let {
            if (it == null) {
                personalSubscriptionRadioButtonNo?.isChecked = false
                personalSubscriptionRadioButtonYes?.isChecked = false
            } else if (it) {
                personalSubscriptionRadioButtonYes?.isChecked = true
                personalSubscriptionRadioButtonNo?.isChecked = false
            } else {
                personalSubscriptionRadioButtonYes?.isChecked = false
                personalSubscriptionRadioButtonNo?.isChecked = true
            }
        }

        setsPersonalSubscriptionStyles()

        city?.setText(savedInstanceState?.getString(stateKeyPrefix + "_city"))
        street?.setText(savedInstanceState?.getString(stateKeyPrefix + "_street"))
        streetNumber?.setText(savedInstanceState?.getString(stateKeyPrefix + "_streetNumber"))
        postalCode?.setText(savedInstanceState?.getString(stateKeyPrefix + "_postalCode"))

        acceptProgramRulesToggleButton?.isChecked = savedInstanceState?.getBoolean(stateKeyPrefix + "_acceptProgramRulesToggleButton") ?: false

        // A saved dialog name is turned back into the enum with valueOf, so it must match a
        // current constant. Only VERIFICATION_SUCCESSFULLY gets its payload back, parsed from JSON
        // into VirtualCardActivateAccessTokenResponseData; every other dialog reopens with just
        // its error text, which an ENTER_SMS_CODE popup shows again in its prompt.
        val lastOpenedDialogString = savedInstanceState?.getString(stateKeyPrefix + "_lastOpenedDialog")
        if (!lastOpenedDialogString.isNullOrBlank()) {
            val lastOpenedDialog = DialogVirtualCardRegister.valueOf(lastOpenedDialogString)

            val errorInLastOpenedDialog = savedInstanceState?.getString(stateKeyPrefix + "_errorInLastOpenedDialog") ?: ""

            val dataFromJSONString = savedInstanceState?.getString(stateKeyPrefix + "_dataInLastOpenedDialog") ?: ""
            var dataInLastOpenedDialog: VirtualCardActivateAccessTokenResponseData? = null

            if (lastOpenedDialog == DialogVirtualCardRegister.VERIFICATION_SUCCESSFULLY) {
                if (!dataFromJSONString.isNullOrBlank()) {
                    dataInLastOpenedDialog = Gson().fromJson(dataFromJSONString, VirtualCardActivateAccessTokenResponseData::class.java)
                }
            }

            // The reopen runs as a posted UI task from a short-lived thread, so the popup is built
            // on the UI thread after the delay.
            Thread(Runnable {
                //wait create to finish
                Thread.sleep(100)

                runOnUiThread {
                    handleOpenDialog(lastOpenedDialog, errorInLastOpenedDialog, dataInLastOpenedDialog)
                }
            }).start()

        }

        // For "bg" the gender, email, date, street, street number and postal code inputs are
        // hidden; getUserData still reads them and sends whatever text they hold.
        when (CommonGlobalContext.instance.getDefaultLanguage()) {
            "bg" -> {
                genderLayout?.visibility = View.GONE
                emailLayout?.visibility = View.GONE
                dateBirthLayout?.visibility = View.GONE
                streetLayout?.visibility = View.GONE
                streetNumberLayout?.visibility = View.GONE
                postalCodeLayout?.visibility = View.GONE
            }
        }

    }

    /**
     * Does not call the superclass; it clears the form and dialog state and then starts
     * ChooseStartMobileActivationActivity with FLAG_ACTIVITY_NEW_TASK.
     */
    override fun onBackPressed() {
        removeInputFieldsFields()

        runOnUiThread {
            val intent = Intent(this, ChooseStartMobileActivationActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
    }

    /**
     * Writes each value under the same prefixed keys that create reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val stateKeyPrefix = this::class.simpleName
        outState.putString(stateKeyPrefix + "_firstName", firstName?.text.toString())
        outState.putString(stateKeyPrefix + "_lastName", lastName?.text.toString())
        outState.putString(stateKeyPrefix + "_phoneNumber", phoneNumber?.text.toString())
        outState.putString(stateKeyPrefix + "_email", email?.text.toString())

        // No gender choice is stored as an empty string, which the restore in create ignores.
        val genderShortString = getGenderShortString()
        outState.putString(stateKeyPrefix + "_gender", genderShortString ?: "")

        // A Boolean is written whenever the Yes button exists: true if Yes is checked, otherwise
        // false.
        if (personalSubscriptionRadioButtonYes?.isChecked == true) {
            outState.putBoolean(stateKeyPrefix + "_personalSubscription", true)
        } else if (personalSubscriptionRadioButtonYes?.isChecked == false) {
            outState.putBoolean(stateKeyPrefix + "_personalSubscription", false)
        }

        if (promoSubscriptionRadioButtonYes?.isChecked == true) {
            outState.putBoolean(stateKeyPrefix + "_promoSubscription", true)
        } else if (promoSubscriptionRadioButtonYes?.isChecked == false) {
            outState.putBoolean(stateKeyPrefix + "_promoSubscription", false)
        }

        outState.putString(stateKeyPrefix + "_city", city?.text.toString())
        outState.putString(stateKeyPrefix + "_street", street?.text.toString())
        outState.putString(stateKeyPrefix + "_streetNumber", streetNumber?.text.toString())
        outState.putString(stateKeyPrefix + "_postalCode", postalCode?.text.toString())
        outState.putBoolean(stateKeyPrefix + "_acceptProgramRulesToggleButton", acceptProgramRulesToggleButton?.isChecked ?: false)

        // The dialog is stored by its enum name, the payload as Gson JSON, and the error text
        // always, even when empty.
        if (lastOpenedDialog != null) {
            outState.putString(stateKeyPrefix + "_lastOpenedDialog", lastOpenedDialog.toString())
        }

        if (dataInLastOpenedDialog != null) {
            outState.putString(stateKeyPrefix + "_dataInLastOpenedDialog", Gson().toJson(dataInLastOpenedDialog))
        }

        outState.putString(stateKeyPrefix + "_errorInLastOpenedDialog", errorInLastOpenedDialog)

        super.onSaveInstanceState(outState)
    }

    /**
     * Posts all resets to the UI thread so it can be called from background code, as
     * sendConfirmVerificationCode does after a successful activation. Emptying the phone field
     * fires the phone TextWatcher, which writes the prefix back whenever the prefix is not empty.
     */
    fun removeInputFieldsFields() {

        runOnUiThread {

            firstName?.setText("")
            lastName?.setText("")
            phoneNumber?.setText("")
            email?.setText("")

            city?.setText("")
            street?.setText("")
            streetNumber?.setText("")
            postalCode?.setText("")

            // Clearing the dialog state here means a later onSaveInstanceState stores no dialog to
            // reopen.
            lastOpenedDialog = null
            dataInLastOpenedDialog = null
            errorInLastOpenedDialog = ""

            genderRadioGroup?.clearCheck()
            setsGenderStyles()

            promoSubscriptionRadioGroup?.clearCheck()
            setsPromoSubscriptionStyles()

            personalSubscriptionRadioGroup?.clearCheck()
            setsPersonalSubscriptionStyles()

            acceptProgramRulesToggleButton?.isChecked = false

            // Clears the validation messages that isValidateRequiredInputs sets for names, city,
            // phone and the two subscription groups.
            firstNameLayout?.error = ""
            lastNameLayout?.error = ""
            cityLayout?.error = ""
            phoneNumberLayout?.error = ""
            promoSubscriptionErrorLabel?.visibility = View.GONE
            personalSubscriptionErrorLabel?.visibility = View.GONE

            acceptProgramRulesToggleErrorTextBefore?.text = ""
            acceptProgramRulesToggleErrorTextBefore?.visibility = View.GONE
            acceptProgramRulesToggleErrorTextAfter?.visibility = View.GONE

            firstName?.requestFocus()

            // The scroll back to the gender layout at the top is posted as a later UI message, so
            // it runs after the text and focus changes above have been applied.
            Thread(Runnable {
                runOnUiThread {
                    scrollToErrorInput(genderLayout, false)
                }
            }).start()
        }
    }

    /**
     * Keeps the finish button disabled while a request runs; finishProcessingRequest turns it back
     * on.
     */
    override fun startProcessingRequest() {
        super.startProcessingRequest()
        runOnUiThread {
            finishRegisterButton?.isEnabled = false
        }
    }

    override fun finishProcessingRequest() {
        super.finishProcessingRequest()
        runOnUiThread {
            finishRegisterButton?.isEnabled = true
        }
    }

    /**
     * Validation runs on the calling thread and stops early with its messages shown; only a valid
     * form starts the background request. A null result or one with success false opens nothing
     * here, because the called method has already shown its own message or dialog.
     */
    fun clickOnFinishRegisterVirtualCard() {

        if (!isValidateRequiredInputs()) {
            return
        }

        // Called on the UI thread before the background block starts, so a second tap finds the
        // button already disabled.
        startProcessingRequest()

        doAsync {
            try {
                runOnUiThread {
                    finishRegisterButtonProgress?.visibility = View.VISIBLE
                }

                val result = sendRequestForStartRegisterVirtualCard()

                // Errors are already shown in sendRequestForStartRegisterVirtualCard
                if (result != null && result.success) {
                    handleOpenDialog(DialogVirtualCardRegister.REGISTER_SUCCESSFULLY)
                }
            } catch (exception: Throwable) {
                // Unexpected failures show the common message with the exception text appended,
                // then are rethrown from the background block.
                showErrorMessage(
                    getString(
                        R.string.virtual_card_register_invalid_common_error_message,
                        GlobalContextPreferences.instance.callNumberNisCenter
                    ) + " Error: " + exception.message
                )
                throw exception
            } finally {
                // Runs after success, failure or exception, so the button and spinner are restored
                // in every case.
                finishProcessingRequest()

                runOnUiThread {
                    finishRegisterButtonProgress?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Makes a blocking HTTP call through execute(), so it must run off the UI thread. Returns the
     * body on success; null when the guard skips the call, when the body is missing, or when a
     * known error code was handled; and the body with success false for unrecognized codes.
     */
    fun sendRequestForStartRegisterVirtualCard(): VirtualCardValidateResponse? {

        if (alreadyStartRegistrationVerificationCardRequest) {
            // This prevents multiple consecutive calls from the View to the function
            return null
        }

        alreadyStartRegistrationVerificationCardRequest = true
        try {

            val requestData = getUserData()

            val service = PublicApi.create(this@VirtualCardRegisterActivity)

            val response = service
                .virtualCardValidateData(VirtualCardValidateRequestData(requestData, if (acceptProgramRulesToggleButton?.isChecked == true) "1" else "0"))
                ?.execute()

            // The stored activation request id is cleared before the response is inspected, so
            // after any failure no id from an earlier attempt is left for
            // sendConfirmVerificationCode.
            PreferencesHelper.instance.accountData.virtualCardActivationRequestId = null
            val responseBody = response?.body()

            if (responseBody == null) {
                showErrorMessage(
                    getString(
                        R.string.virtual_card_register_invalid_common_error_message,
                        GlobalContextPreferences.instance.callNumberNisCenter
                    ) + " response is null"
                )

                return responseBody
            }

            if (!responseBody.success) {
                // Each known code opens REGISTER_ERROR with its own message, most formatted with
                // callNumberNisCenter; for example "REG_VALIDATE_205a" shows the invalid-phone
                // text. Unrecognized codes show the common message and fall through to return the
                // failed body.
                when (responseBody.error) {
                    "REG_VALIDATE_203a" -> {
                        handleOpenDialog(
                            DialogVirtualCardRegister.REGISTER_ERROR,
                            getString(R.string.virtual_card_register_invalid_name, GlobalContextPreferences.instance.callNumberNisCenter)
                        )
                        return null
                    }
                    "REG_VALIDATE_204a" -> {
                        handleOpenDialog(
                            DialogVirtualCardRegister.REGISTER_ERROR,
                            getString(R.string.virtual_card_register_invalid_surname, GlobalContextPreferences.instance.callNumberNisCenter)
                        )
                        return null
                    }
                    "REG_VALIDATE_205a" -> {
                        handleOpenDialog(
                            DialogVirtualCardRegister.REGISTER_ERROR,
                            getString(R.string.virtual_card_register_invalid_phone, GlobalContextPreferences.instance.callNumberNisCenter)
                        )
                        return null
                    }
                    "REG_VALIDATE_206a" -> {
                        handleOpenDialog(
                            DialogVirtualCardRegister.REGISTER_ERROR,
                            getString(R.string.virtual_card_register_invalid_email, GlobalContextPreferences.instance.callNumberNisCenter)
                        )
                        return null
                    }
                    "REG_VALIDATE_210" -> {
                        handleOpenDialog(
                            DialogVirtualCardRegister.REGISTER_ERROR,
                            getString(R.string.virtual_card_register_invalid_city, GlobalContextPreferences.instance.callNumberNisCenter)
                        )
                        return null
                    }
                    "REG_VALIDATE_211" -> {
                        handleOpenDialog(
                            DialogVirtualCardRegister.REGISTER_ERROR,
                            getString(R.string.virtual_card_register_invalid_zip_code, GlobalContextPreferences.instance.callNumberNisCenter)
                        )
                        return null
                    }
                    "REG_VALIDATE_212" -> {
                        handleOpenDialog(
                            DialogVirtualCardRegister.REGISTER_ERROR,
                            getString(R.string.virtual_card_register_invalid_birth_day, GlobalContextPreferences.instance.callNumberNisCenter)
                        )
                        return null
                    }
                    "REG_VALIDATE_215" -> {
                        handleOpenDialog(
                            DialogVirtualCardRegister.REGISTER_ERROR,
                            getString(R.string.virtual_card_register_invalid_web_sms_service, GlobalContextPreferences.instance.callNumberNisCenter)
                        )
                        return null
                    }
                    "REG_VALIDATE_217" -> {
                        handleOpenDialog(
                            DialogVirtualCardRegister.REGISTER_ERROR,
                            getString(R.string.virtual_card_register_error_REG_VALIDATE_217)
                        )
                        return null
                    }
                    else -> {
                        handleOpenDialog(
                            DialogVirtualCardRegister.REGISTER_ERROR,
                            getString(R.string.virtual_card_register_invalid_common_error_message, GlobalContextPreferences.instance.callNumberNisCenter)
                        )
                    }
                }
            } else {

                // Writes the returned activationRequestId into account preferences, repeating
                // until reading it back gives the same value; sendConfirmVerificationCode later
                // sends this id with the SMS code.
                while (PreferencesHelper.instance.accountData.virtualCardActivationRequestId != responseBody.activationRequestId) {
                    PreferencesHelper.instance.accountData.virtualCardActivationRequestId = responseBody.activationRequestId
                }
            }

            return responseBody

        } finally {
            // The guard is released one second after the call ends, on a background thread,
            // whatever the outcome.
            doAsync {
                //prevent multiple clicks
                Thread.sleep(1000)
                alreadyStartRegistrationVerificationCardRequest = false
            }
        }
    }

    /**
     * Any open popup is closed first and only then is the new dialog recorded, because
     * closePopupWindow clears lastOpenedDialog, its error and its data; in the other order the new
     * values would be wiped. VERIFICATION_SUCCESSFULLY casts dataObject to
     * VirtualCardActivateAccessTokenResponseData, so callers must pass that type.
     * HAVE_DEPERSONALIZE_REQUEST_ERROR reuses the register-error popup, and a null dialog opens
     * nothing.
     */
    private fun handleOpenDialog(
        dialogVirtualCardRegister: DialogVirtualCardRegister?,
        errorMessage: String? = null,
        dataObject: Any? = null
    ) {

        if (isShowingPopupWindow()) {
            closePopupWindow()
        }

        lastOpenedDialog = dialogVirtualCardRegister
        errorInLastOpenedDialog = errorMessage ?: ""
        dataInLastOpenedDialog = dataObject

        when (dialogVirtualCardRegister) {

            DialogVirtualCardRegister.ENTER_SMS_CODE -> {
                dialogVirtualCardEnterSMSCode(errorMessage)
            }

            DialogVirtualCardRegister.REGISTER_SUCCESSFULLY -> {
                dialogRegisterSuccessfully()
            }

            DialogVirtualCardRegister.REGISTER_ERROR -> {
                dialogRegisterError(errorMessage)
            }

            DialogVirtualCardRegister.VERIFICATION_ERROR -> {
                dialogVerificationError()
            }

            DialogVirtualCardRegister.VERIFICATION_SUCCESSFULLY -> {
                dialogVerificationSuccessfully(dataObject as VirtualCardActivateAccessTokenResponseData)
            }

            DialogVirtualCardRegister.ALREADY_EXISTS_CARD -> {
                dialogAlreadyExistsCardError()
            }

            DialogVirtualCardRegister.HAVE_DEPERSONALIZE_REQUEST_ERROR -> {
                dialogRegisterError(errorMessage)
            }

            else -> {
            }
        }
    }

    /**
     * Without an error message the prompt keeps its layout text in the normal color; with one, the
     * prompt is replaced by the message in the error color, which is how a restored ENTER_SMS_CODE
     * popup shows its last error.
     */
    private fun dialogVirtualCardEnterSMSCode(errorMessage: String?) {
        val popupWindow = createPopupWindow(R.layout.popup_virtual_card_enter_sms)

        val virtualCardVerificationSMSCodeLayout = popupWindow?.contentView?.findViewById<TextInputLayout>(R.id.virtual_card_verification_sms_code_layout)
        val virtualCardVerificationSMSCode = popupWindow?.contentView?.findViewById<TextInputEditText>(R.id.virtual_card_verification_sms_code)
        val virtualCardConfirmVerification = popupWindow?.contentView?.findViewById<FrameLayout>(R.id.virtual_card_confirm_verification)
        val virtualCardVerificationEnterCodeTextView = popupWindow?.contentView?.findViewById<TextView>(R.id.virtual_card_verification_enter_code_text_view)
        FormatUtil.formatTextViewForLinkAll(virtualCardVerificationEnterCodeTextView)

        val virtualCardConfirmVerificationButtonProgress = popupWindow?.contentView?.findViewById<ProgressBar>(R.id.virtual_card_confirm_verification_progress)
        val verificationAgainSendSmsButtonProgress = popupWindow?.contentView?.findViewById<ProgressBar>(R.id.virtual_card_verification_again_send_sms_progress)
        val virtualCardVerificationEnterCodeCloseButton = popupWindow?.contentView?.findViewById<LinearLayout>(R.id.virtual_card_verification_enter_code_close_button)

        virtualCardVerificationEnterCodeCloseButton?.setOnClickListener {
            closePopupWindow()
        }

        if (errorMessage.isNullOrBlank()) {
            virtualCardVerificationEnterCodeTextView?.setTextColor(resources.getColor(R.color.paymentCardTitleColor))
        } else {
            virtualCardVerificationEnterCodeTextView?.setTextColor(resources.getColor(R.color.register_virtual_card_error))
            virtualCardVerificationEnterCodeTextView?.text = errorMessage
            FormatUtil.formatTextViewForLinkAll(virtualCardVerificationEnterCodeTextView)
        }

        // An empty code only marks the field; otherwise the confirm call runs in the background
        // with its spinner, and any exception it rethrows is printed by the doAsync handler.
        virtualCardConfirmVerification?.setOnClickListener {

            if (virtualCardVerificationSMSCode?.text.isNullOrEmpty()) {
                virtualCardVerificationSMSCodeLayout?.error = getString(R.string.please_enter_required_field)
            } else {
                virtualCardVerificationSMSCodeLayout?.error = ""
                doAsync({ exception -> exception.printStackTrace() }) {
                    runOnUiThread {
                        virtualCardConfirmVerificationButtonProgress?.visibility = View.VISIBLE
                    }
                    try {
                        popupWindow?.let {
                            sendConfirmVerificationCode(
                                virtualCardVerificationSMSCode?.text.toString(),
                                it,
                                virtualCardVerificationEnterCodeTextView
                            )
                        }
                    } finally {
                        runOnUiThread {
                            virtualCardConfirmVerificationButtonProgress?.visibility = View.GONE
                        }
                    }
                }
            }
        }

        // The resend button reruns the whole validation request, which on success stores a fresh
        // activation request id; its result is not inspected here, and the shared guard ignores
        // taps within a second of a previous request.
        verificationAgainSendSmsButton = popupWindow?.contentView?.findViewById(R.id.virtual_card_verification_again_send_sms)
        verificationAgainSendSmsButton?.setOnClickListener {
            doAsync {
                runOnUiThread {
                    verificationAgainSendSmsButtonProgress?.visibility = View.VISIBLE
                }
                try {
                    sendRequestForStartRegisterVirtualCard()
                } finally {
                    runOnUiThread {
                        verificationAgainSendSmsButtonProgress?.visibility = View.GONE
                    }
                }
            }
        }

        showPopupWindow(popupWindow)
    }

    /**
     * Continue opens ENTER_SMS_CODE; handleOpenDialog closes this popup before showing the next
     * one.
     */
    private fun dialogRegisterSuccessfully() {
        val popupWindow = createPopupWindow(R.layout.popup_virtual_card_register_successfully)

        var popupVirtualCardRegisterSuccessfullyContinueButton = popupWindow?.contentView?.findViewById<FrameLayout>(R.id.popup_virtual_card_register_successfully_continue_button)
        popupVirtualCardRegisterSuccessfullyContinueButton?.setOnClickListener {
            handleOpenDialog(DialogVirtualCardRegister.ENTER_SMS_CODE)
        }
        showPopupWindow(popupWindow)
    }

    /**
     * Extends the base close so that a dismissed dialog is no longer recorded and is not reopened
     * when the activity is recreated.
     */
    override fun closePopupWindow() {
        super.closePopupWindow()

        lastOpenedDialog = null
        errorInLastOpenedDialog = ""
        dataInLastOpenedDialog = null
    }

    /**
     * Shows the error text in the normal title color with links formatted by FormatUtil; the back
     * button only closes the popup, leaving the form as it was.
     */
    private fun dialogRegisterError(errorMessage: String?) {
        val popupWindow = createPopupWindow(R.layout.popup_virtual_card_register_invalid)

        val popupVirtualCardInvalidRegisterBackButton =
            popupWindow?.contentView?.findViewById<FrameLayout>(R.id.popup_virtual_card_invalid_register_back_button)
        val popupVirtualCardInvalidRegisterErrorText =
            popupWindow?.contentView?.findViewById<TextView>(R.id.popup_virtual_card_invalid_register_error_text)

        popupVirtualCardInvalidRegisterErrorText?.setTextColor(resources.getColor(R.color.paymentCardTitleColor))
        popupVirtualCardInvalidRegisterErrorText?.text = errorMessage
        FormatUtil.formatTextViewForLinkAll(popupVirtualCardInvalidRegisterErrorText)

        popupVirtualCardInvalidRegisterBackButton?.setOnClickListener {
            closePopupWindow()
        }

        showPopupWindow(popupWindow)
    }

    /**
     * The verification-error popup offers only a back button that closes it.
     */
    private fun dialogVerificationError() {
        val popupWindow = createPopupWindow(R.layout.popup_virtual_card_verification_invalid)

        var popupVirtualCardValidationInvalidBackButton = popupWindow?.contentView?.findViewById<FrameLayout>(R.id.popup_virtual_card_validation_invalid_back_button)

        popupVirtualCardValidationInvalidBackButton?.setOnClickListener {
            closePopupWindow()
        }

        showPopupWindow(popupWindow)
    }

    /**
     * The already-active message is formatted with callNumberNisCenter and its links are formatted
     * before the popup is shown.
     */
    private fun dialogAlreadyExistsCardError() {
        val popupWindow = createPopupWindow(R.layout.popup_virtual_card_register_invalid_already_exists_card)

        val popupVirtualCardRegisterInvalidErrorText = popupWindow?.contentView?.findViewById<TextView>(R.id.popup_virtual_card_already_exists_card_register_error_text)

        popupVirtualCardRegisterInvalidErrorText?.text = getString(
            R.string.virtual_card_register_invalid_already_active,
            GlobalContextPreferences.instance.callNumberNisCenter
        )
        FormatUtil.formatTextViewForLinkAll(popupVirtualCardRegisterInvalidErrorText)

        val popupVirtualCardRegisterInvalidBackButton = popupWindow?.contentView?.findViewById<FrameLayout>(R.id.popup_virtual_card_already_exists_card_register_back_button)

        popupVirtualCardRegisterInvalidBackButton?.setOnClickListener {
            closePopupWindow()
        }

        showPopupWindow(popupWindow)
    }

    /**
     * The payload is captured when the popup is built, so the button hands the same token data to
     * VerificationSuccessAccessTokenHandler even after closePopupWindow has cleared
     * dataInLastOpenedDialog.
     */
    private fun dialogVerificationSuccessfully(virtualCardActivateAccessTokenResponseData: VirtualCardActivateAccessTokenResponseData) {


        val popupWindow = createPopupWindow(R.layout.popup_virtual_card_verification_successfully)

        val popupVirtualCardRegisterSuccessfullyGoToApplicationButton = popupWindow?.contentView?.findViewById<FrameLayout>(R.id.popup_virtual_card_register_successfully_go_to_application_button)

        popupVirtualCardRegisterSuccessfullyGoToApplicationButton?.setOnClickListener {

            runOnUiThread {

                closePopupWindow()

                // Stores the new card's tokens, marks the account activated and opens the home page
                doAsync(task = VerificationSuccessAccessTokenHandler(this@VirtualCardRegisterActivity, virtualCardActivateAccessTokenResponseData))
            }
        }

        showPopupWindow(popupWindow)
    }

    /**
     * Blocking call that must run off the UI thread; its view changes are posted with
     * runOnUiThread. The request re-reads the whole form through getUserData, so the fields must
     * still hold the submitted values, and pairs the SMS code with the activation request id
     * stored by the validate step and the device's ANDROID_ID.
     */
    fun sendConfirmVerificationCode(
        smsCode: String,
        popupWindow: PopupWindow,
        virtualCardVerificationEnterCodeTextView: TextView?
    ) {

        try {

            val requestData = VirtualCardActivationCardRequestData(
                userData = getUserData(),
                activationData = VirtualCardActivationRequestData(
                    activationCode = smsCode,
                    activationRequestId = PreferencesHelper.instance.accountData.virtualCardActivationRequestId,
                    deviceId = Settings.Secure.getString(baseContext.contentResolver, Settings.Secure.ANDROID_ID)
                )
            )

            Log.i(TAG, "Call API 01.00/authentication/virtualCard/activateCard")
            val response = PublicApi.create(this@VirtualCardRegisterActivity)
                .virtualCardActivateCard(requestData)
                ?.execute()
            val responseBody = response?.body()

            // A missing body closes the SMS popup with dismiss and shows the common error.
            if (responseBody == null) {
                runOnUiThread {

                    popupWindow.dismiss()

                    showErrorMessage(
                        getString(
                            R.string.virtual_card_register_invalid_common_error_message,
                            GlobalContextPreferences.instance.callNumberNisCenter
                        ) + " Response is null"
                    )
                }

                return
            }

            // A failed activation keeps the popup open and turns the prompt to the error color
            // before choosing a message by error code.
            if (!responseBody.success) {
                runOnUiThread {

                    virtualCardVerificationEnterCodeTextView?.setTextColor(resources.getColor(R.color.register_virtual_card_error))

                    var errorMessage = ""
                    when (responseBody.error) {
                        "REG_ACTIVATE_308" -> {
                            // The remaining tries go into the message only while at least one is
                            // left: triesLeft 2 formats the string with 2, while 0 or a missing
                            // value leaves the prompt text unchanged, only recolored.
                            var triesLeft = responseBody.accessTokenData?.activateCodeTriesLeft
                            if (triesLeft != null && triesLeft > 0 && virtualCardVerificationEnterCodeTextView != null) {
                                virtualCardVerificationEnterCodeTextView?.setText(getString(R.string.virtual_card_validation_error_REG_ACTIVATE_308, triesLeft))
                            }
                        }

                        "REG_ACTIVATE_309" -> {
                            // REG_ACTIVATE_309 and REG_ACTIVATE_312 replace the SMS popup with
                            // their own dialogs through handleOpenDialog.
                            handleOpenDialog(DialogVirtualCardRegister.VERIFICATION_ERROR)
                        }

                        "REG_ACTIVATE_310" -> {
                            virtualCardVerificationEnterCodeTextView?.setText(getString(R.string.virtual_card_validation_error_REG_ACTIVATE_310))
                        }

                        "REG_ACTIVATE_312" -> {
                            handleOpenDialog(DialogVirtualCardRegister.ALREADY_EXISTS_CARD)
                        }

                        "REG_ACTIVATE_313" -> {
                            // REG_ACTIVATE_313 opens a separate error dialog for every language
                            // except "bg", where the common message is shown in the prompt
                            // instead.
                            if (CommonGlobalContext.instance.getDefaultLanguage() != "bg") {
                                errorMessage = getString(R.string.virtual_card_register_error_HAVE_DEPERSONALIZE_REQUEST)
                                handleOpenDialog(DialogVirtualCardRegister.HAVE_DEPERSONALIZE_REQUEST_ERROR, errorMessage)
                            } else {
                                virtualCardVerificationEnterCodeTextView?.setText(
                                    getString(
                                        R.string.virtual_card_register_invalid_common_error_message,
                                        GlobalContextPreferences.instance.callNumberNisCenter
                                    )
                                )
                            }
                        }

                        else -> {
                            virtualCardVerificationEnterCodeTextView?.setText(
                                getString(
                                    R.string.virtual_card_register_invalid_common_error_message,
                                    GlobalContextPreferences.instance.callNumberNisCenter
                                )
                            )
                        }
                    }

                    // Whatever the prompt now shows is stored as the dialog's error so a recreated
                    // ENTER_SMS_CODE popup displays it again; formatting runs last so links in the
                    // new text respond to taps.
                    errorInLastOpenedDialog = virtualCardVerificationEnterCodeTextView?.text.toString()
                    FormatUtil.formatTextViewForLinkAll(virtualCardVerificationEnterCodeTextView)
                }
            } else if (responseBody.accessTokenData == null) {
                runOnUiThread {

                    popupWindow.dismiss()

                    var errorText = getString(
                        R.string.virtual_card_register_invalid_common_error_message,
                        GlobalContextPreferences.instance.callNumberNisCenter
                    )
                    showErrorMessage(errorText)
                }

                return
            } else {

                // On full success the entered phone number is saved to the account data, or
                // "unknown" if the field is missing, and a login event is sent before the success
                // dialog opens with the token data.
                var accountData = PreferencesHelper.instance.accountData
                accountData.phoneNumber = phoneNumber?.text?.toString() ?: "unknown"

                EventLi.sendEvent(this, EventLiLoginData())

                runOnUiThread {
                    handleOpenDialog(
                        DialogVirtualCardRegister.VERIFICATION_SUCCESSFULLY,
                        dataObject = responseBody.accessTokenData
                    )
                }

                // The form is cleared after the success dialog is posted; both run as UI messages
                // in that order.
                removeInputFieldsFields()
            }
        } catch (e: Throwable) {
            // Any exception is logged, the popup dismissed and the message shown, then rethrown to
            // the caller's doAsync handler.
            Log.e(TAG, "Invalid confirm verification.", e)

            runOnUiThread {

                popupWindow.dismiss()

                showErrorMessage(
                    getString(
                        R.string.virtual_card_register_invalid_common_error_message,
                        GlobalContextPreferences.instance.callNumberNisCenter
                    ) + " Error: " + e.message
                )
            }
            throw e
        }
    }

    /**
     * Checks every rule even after a failure so all messages appear together. hasError is passed
     * as alreadyScroll, so only the first failing input scrolls into view: with both names empty,
     * the scroll goes to the first-name layout and the last-name check only shows its message.
     */
    private fun isValidateRequiredInputs(): Boolean {
        var hasError = false

        if (firstName?.text?.length == 0) {
            firstNameLayout?.error = getString(R.string.please_enter_required_field)
            scrollToErrorInput(firstNameLayout, hasError)
            hasError = true
        } else {
            firstNameLayout?.error = ""
        }

        if (lastName?.text?.length == 0) {
            lastNameLayout?.error = getString(R.string.please_enter_required_field)
            scrollToErrorInput(lastNameLayout, hasError)
            hasError = true
        } else {
            lastNameLayout?.error = ""
        }

        // Extra required fields depend on the default language: email for "bs", city for "bg",
        // none for others.
        when (CommonGlobalContext.instance.getDefaultLanguage()) {

            "bs" -> {
                if (email?.text?.length == 0) {
                    emailLayout?.error = getString(R.string.please_enter_required_field)
                    scrollToErrorInput(emailLayout, hasError)
                    hasError = true
                } else {
                    emailLayout?.error = ""
                }
            }

            "bg" -> {
                if (city?.text?.length == 0) {
                    cityLayout?.error = getString(R.string.please_enter_required_field)
                    scrollToErrorInput(cityLayout, hasError)
                    hasError = true
                } else {
                    cityLayout?.error = ""
                }
            }
        }

        // A number equal to the bare prefix counts as empty; one not starting with the prefix gets
        // a message that names the prefix.
        if (phoneNumber?.text?.length == 0 || phoneNumber?.text.toString() == GlobalContextPreferences.instance.startMobileDefaultPhoneNumberStart) {
            phoneNumberLayout?.error = getString(R.string.please_enter_required_field)
            scrollToErrorInput(phoneNumberLayout, hasError)
            hasError = true
        } else if (phoneNumber?.text?.startsWith(GlobalContextPreferences.instance.startMobileDefaultPhoneNumberStart) != true) {
            phoneNumberLayout?.error = getString(R.string.invalid_start_phone_number, GlobalContextPreferences.instance.startMobileDefaultPhoneNumberStart)
            scrollToErrorInput(phoneNumberLayout, hasError)
            hasError = true
        } else {
            phoneNumberLayout?.error = ""
        }

        // A missing toggle passes this check. For "bg" the before-text is made visible and given
        // the required-rules message; other languages show the after-text as laid out.
        if (acceptProgramRulesToggleButton != null && !acceptProgramRulesToggleButton!!.isChecked) {
            if (CommonGlobalContext.instance.getDefaultLanguage() == "bg") {
                acceptProgramRulesToggleErrorTextBefore?.visibility = View.VISIBLE
                acceptProgramRulesToggleErrorTextBefore?.text = getString(R.string.i_accept_rules_required_error)
            } else {
                acceptProgramRulesToggleErrorTextAfter?.visibility = View.VISIBLE
            }
            scrollToErrorInput(acceptProgramRulesLinearLayout, hasError)
            hasError = true
        } else {
            acceptProgramRulesToggleErrorTextBefore?.visibility = View.GONE
            acceptProgramRulesToggleErrorTextAfter?.visibility = View.GONE
        }

        // Subscription answers are required only when their sections are shown; these errors show
        // a label but do not scroll.
        if (GlobalContextPreferences.instance.profilePromoSubscriptionNewsShow) {
            if (promoSubscriptionRadioButtonYes?.isChecked != true && promoSubscriptionRadioButtonNo?.isChecked != true) {
                promoSubscriptionErrorLabel?.visibility = View.VISIBLE
                hasError = true
            } else {
                promoSubscriptionErrorLabel?.visibility = View.GONE
            }
        }

        if (GlobalContextPreferences.instance.profilePersonalSubscription) {
            if (personalSubscriptionRadioButtonYes?.isChecked != true && personalSubscriptionRadioButtonNo?.isChecked != true) {
                personalSubscriptionErrorLabel?.visibility = View.VISIBLE
                hasError = true
            } else {
                personalSubscriptionErrorLabel?.visibility = View.GONE
            }
        }

        return !hasError
    }

    /**
     * Scrolls only when the view exists and no earlier error has scrolled. View.x and View.y are
     * relative to the view's parent, so the target is right when the layout sits directly in the
     * scroll view's content.
     */
    private fun scrollToErrorInput(inputLayout: View?, alreadyScroll: Boolean) {
        if (inputLayout != null && !alreadyScroll) {
            virtualCardScrollView?.smoothScrollTo(inputLayout.x.toInt(), inputLayout.y.toInt())
        }
    }

    override fun refreshData() {}

    /**
     * One Calendar instance holds the picker's starting date and receives each picked date. It
     * starts 18 years before today for "bs" and Constants.BIRTH_YEAR_OFFSET years before today
     * otherwise.
     */
    private fun defineButtonsFunctionality() {
        val cal = Calendar.getInstance()

        if (CommonGlobalContext.instance.getDefaultLanguage() == "bs") {
            cal.add(Calendar.YEAR, -18)
        } else {
            cal.add(Calendar.YEAR, -Constants.BIRTH_YEAR_OFFSET)
        }

        // monthOfYear is zero-based like Calendar.MONTH, so it is stored as is. Picking 5 March
        // 2000 shows "05.03.2000" and logs "05/03/2000".
        val dateSetListener =
            DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                cal.set(Calendar.YEAR, year)
                cal.set(Calendar.MONTH, monthOfYear)
                cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)

                dateOfBirth?.setText(sdfForShow.format(cal.time))

                dateToSend = cal.time
                Log.i("TEST", "date to send: " + sdfForSend.format(cal.time))
            }

        // The field text is parsed before opening; if parsing throws, the exception is ignored and
        // the picker opens at the calendar's current date.
        dateOfBirth?.setOnClickListener {
            try {
                cal.time = sdfForSend.parse(dateOfBirth?.text.toString())
            } catch (ex: Exception) {
            }

            DatePickerDialog(
                this,
                dateSetListener,
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH)
            ).apply {
                datePicker.maxDate
                show()
            }
        }
    }

    /**
     * Reads the current form into the object shared by the validate and activate calls. The birth
     * date is converted from the shown format to the sent one, so "05.03.2000" becomes
     * "05/03/2000", and is null when the field is empty. Each subscription becomes "1" only when
     * its Yes is checked, so No and no choice both send "0".
     */
    private fun getUserData(): VirtualCardUserRequestData {
        return VirtualCardUserRequestData(
            firstName = firstName?.text.toString(),
            lastName = lastName?.text.toString(),
            phoneNumber = phoneNumber?.text.toString(),
            email = email?.text.toString(),
            gender = getGenderShortString(),
            birthDate = (if ((dateOfBirth?.text?.length ?: 0) > 0) sdfForSend.format(sdfForShow.parse(dateOfBirth?.text.toString())) else null),
            personalSubscription = (if (personalSubscriptionRadioButtonYes?.isChecked == true) "1" else "0"),
            promoSubscription = (if (promoSubscriptionRadioButtonYes?.isChecked == true) "1" else "0"),
            city = city?.text.toString(),
            streetAddress = street?.text.toString(),
            houseAddress = streetNumber?.text.toString(),
            postalCode = postalCode?.text.toString(),
        )
    }

    /**
     * Returns "M", "F" or null; the same codes are used for saved state and for the request.
     */
    private fun getGenderShortString(): String? {
        return if (genderMale?.isChecked == true) {
            "M"
        } else if (genderFemale?.isChecked == true) {
            "F"
        } else {
            null
        }
    }

    /**
     * Bold marks the checked option and normal weight the other.
     */
    private fun setsGenderStyles() {
        if (genderMale!!.isChecked) {
            genderMale?.setTypeface(null, Typeface.BOLD)
        } else {
            genderMale?.setTypeface(null, Typeface.NORMAL)
        }
        if (genderFemale!!.isChecked) {
            genderFemale?.setTypeface(null, Typeface.BOLD)
        } else {
            genderFemale?.setTypeface(null, Typeface.NORMAL)
        }
    }

    /**
     * The question label turns active when Yes is checked and inactive when No is; with neither
     * checked its color stays as it was. The checked option is bold.
     */
    private fun setsPromoSubscriptionStyles() {
        if (promoSubscriptionRadioButtonYes!!.isChecked) {
            promoSubscriptionNewsTextView?.setTextColor(resources.getColor(R.color.profileFragmentTextColorActive))
            promoSubscriptionRadioButtonYes?.setTypeface(null, Typeface.BOLD)
        } else {
            promoSubscriptionRadioButtonYes?.setTypeface(null, Typeface.NORMAL)
        }
        if (promoSubscriptionRadioButtonNo!!.isChecked) {
            promoSubscriptionNewsTextView?.setTextColor(resources.getColor(R.color.profileFragmentTextColorInactive))
            promoSubscriptionRadioButtonNo?.setTypeface(null, Typeface.BOLD)
        } else {
            promoSubscriptionRadioButtonNo?.setTypeface(null, Typeface.NORMAL)
        }
    }

    /**
     * Here the label color follows Yes alone, so both No and no choice give the inactive color.
     */
    private fun setsPersonalSubscriptionStyles() {
        if (personalSubscriptionRadioButtonYes!!.isChecked) {
            personalSubscriptionTextView?.setTextColor(resources.getColor(R.color.profileFragmentTextColorActive))
            personalSubscriptionRadioButtonYes?.setTypeface(null, Typeface.BOLD)
        } else {
            personalSubscriptionTextView?.setTextColor(resources.getColor(R.color.profileFragmentTextColorInactive))
            personalSubscriptionRadioButtonYes?.setTypeface(null, Typeface.NORMAL)
        }
        if (personalSubscriptionRadioButtonNo!!.isChecked) {
            personalSubscriptionRadioButtonNo?.setTypeface(null, Typeface.BOLD)
        } else {
            personalSubscriptionRadioButtonNo?.setTypeface(null, Typeface.NORMAL)
        }
    }

    /**
     * Turns HTML into a Spannable whose HTML links survive Linkify. The URLSpans are collected
     * first because Linkify.addLinks with a nonzero mask removes existing URLSpans from the
     * buffer; each is then put back at its original start and end.
     */
    fun linkifyHtml(html: String?, linkifyMask: Int): Spannable {

        val text = Html.fromHtml(html)
        val currentSpans = text.getSpans(0, text.length, URLSpan::class.java)
        val buffer = SpannableString(text)

        Linkify.addLinks(buffer, linkifyMask)
        for (span in currentSpans) {
            val end = text.getSpanEnd(span)
            val start = text.getSpanStart(span)
            buffer.setSpan(span, start, end, 0)
        }

        return buffer
    }

    /**
     * Identifies which popup is open. The name is saved with toString and restored with valueOf,
     * which throws for a saved name that no longer matches a constant.
     */
    enum class DialogVirtualCardRegister {
        REGISTER_SUCCESSFULLY,
        REGISTER_ERROR,
        ENTER_SMS_CODE,
        VERIFICATION_ERROR,
        VERIFICATION_SUCCESSFULLY,
        ALREADY_EXISTS_CARD,
        HAVE_DEPERSONALIZE_REQUEST_ERROR
    }
}
