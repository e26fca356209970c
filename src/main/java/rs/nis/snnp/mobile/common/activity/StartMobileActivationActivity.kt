/*
 * Runs the screen where a user enters a phone number and a card number to start mobile activation.
 * Each field is kept behind a prefix from GlobalContextPreferences, and the card digits are
 * regrouped into blocks of four as the user types. sendMobileActivation strips both fields and
 * passes a StartMobileActivationRequest to StartMobileActivationHandlerRequest. The card watcher
 * keeps state between calls in previousCardNumber, lastCardNumberChar, beforeChangePosition and
 * the cardNumberDynamicChange flag. A dialog type may arrive in the launching intent; create
 * stores it, and refreshData opens it once the content view is shown.
 */
package rs.nis.snnp.mobile.common.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import org.jetbrains.anko.doAsync
import rs.nis.snnp.common.activity.BaseActivity
import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.common.utils.FormatUtil
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.api.request.StartMobileActivationRequest
import rs.nis.snnp.mobile.common.general.GlobalContextPreferences
import rs.nis.snnp.mobile.common.general.PreferencesHelper
import rs.nis.snnp.mobile.common.request.StartMobileActivationHandlerRequest

/**
 * The screen's state lives in fields, and create must run before the listeners can use them,
 * because it loads the prefixes that the watchers and focus handlers compare against.
 */
class StartMobileActivationActivity : BaseActivity {

    private var button: LinearLayout? = null
    var cardNumber: EditText? = null
    /**
     * Set to true just before code in this class calls setText on cardNumber. The afterTextChanged
     * call that this setText triggers then clears the flag and returns, so the program's own edit
     * is not regrouped a second time.
     */
    private var cardNumberDynamicChange: Boolean = false

    /**
     * Dialog to open once the content is shown, taken from the starting intent
     */
    private var dialogTypeForOpen: StartMobileDialogType? = null

    /**
     * Values are parsed from the intent extra with valueOf, so the extra must match a constant
     * name exactly. handleOpenDialog maps each of the nine constants to one dialog.
     */
    enum class StartMobileDialogType {
        GET_CARD_NUMBER_NOT_EXISTS_PHONE, GET_CARD_NUMBER_BLOCKED_CARD,
        GET_CARD_NUMBER_NOT_EXIST_CARD_FOR_PHONE, GET_CARD_NUMBER_EXISTS_MORE_PROFILES,
        GET_CARD_NUMBER_DEPERSONALIZE_PROFILE, GET_CARD_NUMBER_NOT_PERSONALIZED,
        GET_CARD_NUMBER_TO_MANY_TRIES, GET_CARD_NUMBER_UNKNOWN_ERROR,
        GET_CARD_NUMBER_SUCCESSFULLY
    }

    constructor() : super()

    /**
     * Whatever layout id is passed here, create still calls setContentView with
     * activity_start_mobile_activation.
     */
    constructor(contentLayoutId: Int) : super(contentLayoutId)

    private var forgetCardNumberButton: LinearLayout? = null

    override fun create(savedInstanceState: Bundle?) {
        val activity = this@StartMobileActivationActivity
        setContentView(R.layout.activity_start_mobile_activation)

        // The prefixes are loaded before any listener is attached. Until this runs, the fields
        // still hold the placeholder "Unknown".
        defaultPhoneTextForShow = GlobalContextPreferences.instance.startMobileDefaultPhoneTextForShow
        defaultPhoneNumberStart = GlobalContextPreferences.instance.startMobileDefaultPhoneNumberStart
        defaultCardNumber = GlobalContextPreferences.instance.startMobileDefaultCardNumber

        // Remove old data
        PreferencesHelper.instance.removeDataFromPreferences()

        // Any tap on the button calls sendMobileActivation, which returns at once while a request
        // is already being processed.
        findViewById<LinearLayout>(R.id.start_activation_card_button).setOnClickListener {
            sendMobileActivation()
        }

        this.button = findViewById(R.id.start_activation_card_button)
        this.phoneNumber = findViewById(R.id.activationCodeEditText)
        this.cardNumber = findViewById(R.id.cardNumberTextEdit)
        this.forgetCardNumberButton = findViewById(R.id.forget_card_number_button)

        // The forgotten-card-number entry stays visible only when the default language is exactly
        // "sr".
        if (!(CommonGlobalContext.instance.getDefaultLanguage() == "sr")) {
            // Hide the forgotten card number button for languages other than Serbian
            forgetCardNumberButton?.visibility = View.GONE
        }

        // Clear the input fields
        this.phoneNumber?.setText(SpannableStringBuilder(""))
        // Both fields are cleared before the watchers are attached, so these two setText calls
        // trigger no formatting.
        this.cardNumber?.setText(SpannableStringBuilder(""))

        // Keeps the phone prefix in place. If the text is not empty but shorter than
        // defaultPhoneTextForShow, the whole prefix is written back and the cursor moves to the
        // end. For example, with a 5-character prefix, deleting down to 3 characters restores all
        // 5. An empty field is left empty so the focus handler can decide. The setText re-enters
        // this watcher, but the length then equals the prefix length, so it stops there.
        this.phoneNumber?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (phoneNumber?.text.toString().isNotEmpty()) {
                    if (phoneNumber?.text.toString().length < defaultPhoneTextForShow.length) {
                        this@StartMobileActivationActivity.phoneNumber?.setText(
                            SpannableStringBuilder(
                                defaultPhoneTextForShow
                            )
                        )
                        // The cursor move is wrapped in a try, and an out-of-range index is
                        // ignored.
                        try {
                            this@StartMobileActivationActivity.phoneNumber?.setSelection(
                                this@StartMobileActivationActivity.phoneNumber?.text.toString().length,
                                this@StartMobileActivationActivity.phoneNumber?.text.toString().length
                            )
                        } catch (e: IndexOutOfBoundsException) {
                            // Skip this because this position not exist
                        }

                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // Formats the card number as the user types. First it restores the prefix, then it
        // regroups the digits, then it places the cursor. It ends every pass by saving the text
        // and its last character for the next comparison.
        this.cardNumber?.addTextChangedListener(object : TextWatcher {
            // Holds the cursor position recorded in beforeTextChanged. It is used to place the
            // cursor after an edit made inside the text rather than at its end.
            var beforeChangePosition = 0

            override fun afterTextChanged(editable: Editable?) {
                // This pass was triggered by this watcher's own setText, so the flag is cleared
                // and the pass skips both formatting and the state save.
                if (cardNumberDynamicChange) {
                    cardNumberDynamicChange = false
                    return
                }

                // The labeled block lets return@formatting skip only the formatting. The saving of
                // previousCardNumber and lastCardNumberChar below still runs.
                run formatting@{
                    if (cardNumber?.text.toString().isNotEmpty()) {
                        // Works like the phone prefix guard: non-empty text shorter than
                        // defaultCardNumber is reset to it. The flag keeps the resulting pass from
                        // formatting again.
                        if (cardNumber?.text.toString().length < defaultCardNumber.length) {
                            cardNumberDynamicChange = true
                            this@StartMobileActivationActivity.cardNumber?.setText(
                                SpannableStringBuilder(
                                    defaultCardNumber
                                )
                            )
                            try {
                                this@StartMobileActivationActivity.cardNumber?.setSelection(
                                    this@StartMobileActivationActivity.cardNumber?.text.toString().length,
                                    this@StartMobileActivationActivity.cardNumber?.text.toString().length
                                )
                            } catch (e: IndexOutOfBoundsException) {
                                // Skip this because this position not exist
                            }

                            return@formatting
                        }
                    }

                    // Removes all spaces, then adds a space before every fourth character after
                    // the first. For example, "12345 6789" becomes "123456789" and then "1234 5678
                    // 9".
                    var newCardNumber = ""
                    val separateCardNumber = cardNumber?.text.toString().replace(" ", "")
                    var counterBlock = 0
                    for (sign in separateCardNumber) {
                        if (counterBlock % 4 == 0 && counterBlock > 0) {
                            newCardNumber += " "
                        }
                        newCardNumber += sign
                        counterBlock++
                    }

                    // Reformat into blocks of four when a character was added
                    if (previousCardNumber.length < cardNumber?.text.toString().length) {
                        // When the text is already grouped correctly, setText is skipped so the
                        // cursor is not disturbed.
                        if (cardNumber?.text.toString() == newCardNumber)
                            return@formatting
                        // Sets the flag so the pass triggered by this setText returns at once.
                        // previousCardNumber is then saved once, by this outer pass, using the
                        // grouped text.
                        this@StartMobileActivationActivity.cardNumberDynamicChange = true
                        cardNumber?.setText(SpannableStringBuilder(newCardNumber))

                        runOnUiThread {
                            // If the last character differs from the one saved last pass, the
                            // input happened at the end, so the cursor goes to the end. Otherwise
                            // it was inserted inside: the cursor moves one past its old position
                            // and steps back if it lands on a space. For example, typing 9 at
                            // position 2 of "1234 5678" gives "1293 4567 8". The last char is
                            // still 8, so the cursor goes to 3, right after the 9.
                            if (lastCardNumberChar != cardNumber?.text?.get(cardNumber?.text?.length!! - 1)) {
                                try {
                                    cardNumber?.setSelection(newCardNumber.length, newCardNumber.length)
                                } catch (e: IndexOutOfBoundsException) {
                                    // Skip this because this position not exist
                                }

                            } else {
                                beforeChangePosition++
                                try {
                                    if (cardNumber?.text?.get(beforeChangePosition) == ' ')
                                        beforeChangePosition--
                                } catch (e: Throwable) {
                                    Log.w(TAG, "Invalid fetch last char. Ignore this.", e)
                                }

                                try {
                                    cardNumber?.setSelection(beforeChangePosition, beforeChangePosition)
                                } catch (e: IndexOutOfBoundsException) {
                                    // Skip this because this position not exist
                                }
                            }
                        }
                    }
                }

                // Save previous state card for next check
                previousCardNumber = cardNumber!!.text.toString()

                // For empty text, the letter 'a' is stored, so a digit typed as the last character
                // will differ from it and the cursor goes to the end.
                if (cardNumber!!.text.length > 0) {
                    lastCardNumberChar = cardNumber!!.text[cardNumber!!.text.length - 1]
                } else {
                    lastCardNumberChar = 'a'
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Captures the cursor before each change for the inside-edit branch of
                // afterTextChanged.
                beforeChangePosition = cardNumber!!.selectionStart
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

// Handle focus for view change
        this.phoneNumber?.onFocusChangeListener = object : View.OnFocusChangeListener {
            // On gaining focus, an empty field is filled with the prefix. The cursor is then moved
            // to the end from a background thread after a 100 ms sleep, posted back to the UI
            // thread. On losing focus, a field that still holds only the prefix is emptied, so
            // untouched fields end up blank.
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    Log.i("FOCCUS_TEST", "Phone number hasFocus")
                    if (this@StartMobileActivationActivity.phoneNumber?.text.toString().isEmpty()) {
                        this@StartMobileActivationActivity.phoneNumber?.setText(
                            SpannableStringBuilder(
                                defaultPhoneTextForShow
                            )
                        )
                    }

                    doAsync {
                        // Short wait before moving the cursor to the end
                        Thread.sleep(100)
                        runOnUiThread {
                            try {
                                this@StartMobileActivationActivity.phoneNumber?.setSelection(
                                    this@StartMobileActivationActivity.phoneNumber?.text.toString().length,
                                    this@StartMobileActivationActivity.phoneNumber?.text.toString().length
                                )
                            } catch (e: IndexOutOfBoundsException) {
                                // Skip this because this position not exist
                            }

                        }
                    }
                } else {
                    Log.i("FOCCUS_TEST", "Phone number not hasFocus")
                    if (this@StartMobileActivationActivity.phoneNumber?.text.toString() ==
                        defaultPhoneTextForShow) {
                        this@StartMobileActivationActivity.phoneNumber?.setText(
                            SpannableStringBuilder(
                                ""
                            )
                        )
                    }
                }
            }
        }

        // Same handling as the phone field, using defaultCardNumber. Filling or emptying the text
        // here also runs the card watcher. For an emptied field, that watcher stores "" and the
        // 'a' placeholder.
        this.cardNumber?.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    Log.i("FOCCUS_TEST", "Card number hasFocus")
                    if (this@StartMobileActivationActivity.cardNumber?.text.toString().isEmpty()) {
                        this@StartMobileActivationActivity.cardNumber?.setText(
                            SpannableStringBuilder(
                                defaultCardNumber
                            )
                        )
                    }

                    doAsync {
                        // Short wait before moving the cursor to the end
                        Thread.sleep(100)
                        runOnUiThread {
                            try {
                                this@StartMobileActivationActivity.cardNumber?.setSelection(
                                    this@StartMobileActivationActivity.cardNumber?.text.toString().length,
                                    this@StartMobileActivationActivity.cardNumber?.text.toString().length
                                )
                            } catch (e: IndexOutOfBoundsException) {
                                // Skip this because this position not exist
                            }

                        }
                    }
                } else {
                    Log.i("FOCCUS_TEST", "Card number not hasFocus")
                    if (this@StartMobileActivationActivity.cardNumber?.text.toString() ==
                        defaultCardNumber) {
                        this@StartMobileActivationActivity.cardNumber?.setText(
                            SpannableStringBuilder(
                                ""
                            )
                        )
                    }
                }
            }
        }

        // Opens GetCardNumberByPhoneActivity in a new task. This entry is visible only for "sr".
        forgetCardNumberButton?.setOnClickListener {
            runOnUiThread {
                val backToMain = Intent(activity, GetCardNumberByPhoneActivity::class.java)
                backToMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(backToMain)
            }
        }

        // A missing or blank extra leaves dialogTypeForOpen null, so no dialog is opened. An
        // unknown name makes valueOf throw an IllegalArgumentException.
        val extras = intent.extras
        // Check if value with key exist
        if (extras?.getString("key:nis.snnp.mobile.activity.start.activation.open.dialog")
                        != null) {
            // Check if string not empty
            if (extras?.getString("key:nis.snnp.mobile.activity.start.activation.open.dialog")?.isNotBlank()
                            !!) {
                dialogTypeForOpen = StartMobileDialogType.valueOf(extras?.getString("key:nis.snnp.mobile.activity.start.activation.open.dialog")!!)
            }
        }
    }

    /**
     * Prefix shown in the phone field. sendMobileActivation also removes it from the typed text.
     */
    var defaultPhoneTextForShow = "Unknown"
    /**
     * Prepended to the cleaned phone digits when the request is built. It is never shown in the
     * field.
     */
    private var defaultPhoneNumberStart = "Unknown"
    var defaultCardNumber = "Unknown"
    var phoneNumber: EditText? = null

    /**
     * The card text as saved at the end of the last formatting pass. Comparing lengths against it
     * tells insertion from deletion.
     */
    private var previousCardNumber = ""

    /**
     * The last character of the card text after the previous pass. It is used to tell typing at
     * the end from typing inside the text.
     */
    private var lastCardNumberChar = ' '

    /**
     * Only acts when a dialog type came from the intent. A new thread checks every 10 ms whether
     * the first child of the content root is shown. Once it is, the thread waits 50 ms more and
     * then opens the dialog on the UI thread. Clearing dialogTypeForOpen there stops later
     * refreshData calls from opening it again.
     */
    override fun refreshData() {
        Log.i("TEST", "Refresh data")
        if (dialogTypeForOpen != null) {
            Thread {
                // Wait for show content
                while (true) {
                    if ((findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)?.isShown!!) {
                        Thread.sleep(50)

                        runOnUiThread {
                            handleOpenDialog(dialogTypeForOpen!!)
                            dialogTypeForOpen = null
                        }
                        break
                    }

                    // Sleep before check
                    Thread.sleep(10)
                }
            }.start()
        }
    }

    /**
     * Replaces the default back behaviour. With enableVirtualCard, it opens
     * ChooseStartMobileActivationActivity; otherwise it sends the user to the home screen through
     * an ACTION_MAIN/CATEGORY_HOME intent.
     */
    override fun onBackPressed() {
        val activity = this@StartMobileActivationActivity
        runOnUiThread {
            if (GlobalContextPreferences.instance.enableVirtualCard) {
                val backToMain = Intent(activity, ChooseStartMobileActivationActivity::class.java)
                backToMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(backToMain)
            } else {
                val exitMain = Intent(Intent.ACTION_MAIN)
                exitMain.addCategory(Intent.CATEGORY_HOME)
                exitMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(exitMain)
            }
        }
    }

    /**
     * Builds the phone number in steps. It removes spaces, then removes the prefix (itself
     * stripped of spaces), then removes - / + ( ), and finally prepends defaultPhoneNumberStart.
     * For example, with prefix "+1 2" the cleaned prefix is "+12", so "+1 2 34-56" becomes
     * "+123456", then "3456", and then defaultPhoneNumberStart + "3456".
     */
    fun sendMobileActivation() {
        if (hasSendRequestAndGuiProcessing) return

        val startPhoneDefaultClean = defaultPhoneTextForShow.replace(" ", "")

        val phoneNumber: String =
                defaultPhoneNumberStart +
                this.phoneNumber?.text.toString().replace(" ", "")
                        .replace(startPhoneDefaultClean, "")
                        .replace("-", "")
                        .replace("/", "")
                        .replace("+", "")
                        .replace("(", "")
                        .replace(")", "")

        // The card number is sent without the grouping spaces. The request and this activity are
        // then handed to StartMobileActivationHandlerRequest.
        val cardNumber: String = this.cardNumber?.text.toString().replace(" ", "")
        val request = StartMobileActivationRequest(phoneNumber, cardNumber, false)
        StartMobileActivationHandlerRequest(request, this)
    }

    /**
     * GET_CARD_NUMBER_SUCCESSFULLY shows the info dialog with its back button. Six other cases
     * show the info dialog without that button, with callNumberNisCenter formatted into the text.
     * TO_MANY_TRIES and UNKNOWN_ERROR show the error dialog.
     */
    private fun handleOpenDialog(dialogType: StartMobileDialogType) {
        when (dialogType) {
            StartMobileDialogType.GET_CARD_NUMBER_SUCCESSFULLY ->
                openInfoDialog(this@StartMobileActivationActivity.resources.getString(
                        R.string.get_card_number_by_phone_successfully_sent), true)
            StartMobileDialogType.GET_CARD_NUMBER_NOT_EXISTS_PHONE ->
                openInfoDialog(this@StartMobileActivationActivity.resources.getString(
                        R.string.get_card_number_by_phone_not_exists_phone,
                GlobalContextPreferences.instance.callNumberNisCenter), false)
            StartMobileDialogType.GET_CARD_NUMBER_BLOCKED_CARD ->
                openInfoDialog(this@StartMobileActivationActivity.resources.getString(
                        R.string.get_card_number_by_phone_blocked_card,
                                GlobalContextPreferences.instance.callNumberNisCenter), false)
            StartMobileDialogType.GET_CARD_NUMBER_NOT_EXIST_CARD_FOR_PHONE ->
                openInfoDialog(this@StartMobileActivationActivity.resources.getString(
                        R.string.get_card_number_by_phone_not_exists_card,
                                GlobalContextPreferences.instance.callNumberNisCenter), false)
            StartMobileDialogType.GET_CARD_NUMBER_EXISTS_MORE_PROFILES ->
                openInfoDialog(this@StartMobileActivationActivity.resources.getString(
                        R.string.get_card_number_by_phone_exists_more_profiles,
                                GlobalContextPreferences.instance.callNumberNisCenter), false)
            StartMobileDialogType.GET_CARD_NUMBER_DEPERSONALIZE_PROFILE ->
                openInfoDialog(this@StartMobileActivationActivity.resources.getString(
                        R.string.get_card_number_by_phone_depersonalize_profile,
                                GlobalContextPreferences.instance.callNumberNisCenter), false)
            StartMobileDialogType.GET_CARD_NUMBER_NOT_PERSONALIZED ->
                openInfoDialog(this@StartMobileActivationActivity.resources.getString(
                        R.string.get_card_number_by_phone_not_personalized,
                                GlobalContextPreferences.instance.callNumberNisCenter), false)
            StartMobileDialogType.GET_CARD_NUMBER_TO_MANY_TRIES ->
                openErrorDialog(this@StartMobileActivationActivity.resources.getString(
                        R.string.get_card_number_by_phone_to_many_tries))
            StartMobileDialogType.GET_CARD_NUMBER_UNKNOWN_ERROR ->
                openErrorDialog(this@StartMobileActivationActivity.resources.getString(
                        R.string.get_card_number_by_phone_error_unknown))
        }
    }

    /**
     * Both the close button and the back button call closePopupWindow. The back button is hidden
     * when showConfirmButton is false. The text is passed through
     * FormatUtil.formatTextViewForLinkAll before showing. Every step uses safe calls, so a null
     * popup skips them and null reaches showPopupWindow.
     */
    private fun openInfoDialog(infoText: String, showConfirmButton: Boolean) {
        val infoDialog = createPopupWindow(R.layout.popup_get_card_by_phone_info_success)

        infoDialog?.contentView
                ?.findViewById<LinearLayout>(R.id.get_card_by_phone_close_button)
                ?.setOnClickListener {
                    closePopupWindow()
                }

        val getCardByPhoneTextView = infoDialog?.contentView
                ?.findViewById<TextView>(R.id.get_card_by_phone_text_view)
        getCardByPhoneTextView?.text = infoText

        FormatUtil.formatTextViewForLinkAll(getCardByPhoneTextView)

        val getCardByPhoneInfoBackButton = infoDialog?.contentView
                ?.findViewById<FrameLayout>(R.id.get_card_by_phone_back_button)
        if (!showConfirmButton) {
            getCardByPhoneInfoBackButton?.visibility = View.GONE
        }
        getCardByPhoneInfoBackButton
                ?.setOnClickListener { closePopupWindow() }

        showPopupWindow(infoDialog)
    }

    /**
     * Uses the error layout, which has a single back button that closes the popup. Its text goes
     * through the same FormatUtil call as the info dialog.
     */
    private fun openErrorDialog(errorText: String) {
        val errorDialog = createPopupWindow(R.layout.popup_get_card_by_phone_invalid)
        val textView: TextView? = errorDialog?.contentView
                ?.findViewById(R.id.get_card_by_phone_invalid_text)
        textView?.text = errorText

        FormatUtil.formatTextViewForLinkAll(textView)

        errorDialog?.contentView
                ?.findViewById<FrameLayout>(R.id.get_card_by_phone_invalid_back_button)
                ?.setOnClickListener { closePopupWindow() }

        showPopupWindow(errorDialog)
    }
}
