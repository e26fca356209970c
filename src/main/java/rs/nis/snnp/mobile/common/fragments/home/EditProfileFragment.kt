/*
 * Shows the signed-in customer's profile and lets them edit it and save it through a server
 * update, with an email-confirmation dialog flow. onCreateView binds the views and wires the
 * listeners, and initializeValue fills the fields from GlobalContext customer data. One button
 * switches between view mode and edit mode. In edit mode it sends a UserRequestData on a
 * background thread and routes each server error to ConfirmEmailVerifiedHelper. The `editing` and
 * `alreadySendRequest` flags coordinate the UI thread with that background work. Pending dialog
 * state survives fragment changes through the show-data and saved-JSON hooks, and _refreshData
 * replays it once.
 */
package rs.nis.snnp.mobile.common.fragments.home

import android.app.DatePickerDialog
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSpinner

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import org.jetbrains.anko.doAsync

import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.common.utils.FormatUtil
import rs.nis.snnp.mobile.common.Constants
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.api.MembersApi
import rs.nis.snnp.mobile.common.api.request.InitHomeData
import rs.nis.snnp.mobile.common.api.request.UserRequestData
import rs.nis.snnp.mobile.common.data.ConfirmEmailVerifiedHelperData
import rs.nis.snnp.mobile.common.data.FragmentEditProfileShowData
import rs.nis.snnp.mobile.common.fragments.BaseFragment
import rs.nis.snnp.mobile.common.general.GlobalContext
import rs.nis.snnp.mobile.common.general.GlobalContextPreferences
import rs.nis.snnp.mobile.common.general.PreferencesHelper

class EditProfileFragment : BaseFragment<FragmentEditProfileShowData> {
    private var changeDataButton: FrameLayout? = null
    private var changeDataButtonText: TextView? = null
    private var chooseGenderButton: LinearLayout? = null
    private var profileFirstAndLastName: TextInputEditText? = null
    var profileFirstName: TextInputEditText? = null
    var profileLastName: TextInputEditText? = null
    var profileCity: TextInputEditText? = null
    private var profileFirstAndLastNameLayout: TextInputLayout? = null
    private var profileFirstNameLayout: TextInputLayout? = null
    private var profileLastNameLayout: TextInputLayout? = null
    private var profileStreet: TextInputEditText? = null
    private var profileGender: TextView? = null
    private var profileGenderMale: TextView? = null
    private var profileGenderFemale: TextView? = null
    private var profileGenderImageDown: ImageView? = null
    private var profileGenderImageRight: ImageView? = null
    private var profileDateOfBirth: TextInputEditText? = null
    private var profileDateOfBirthLabel: TextInputLayout? = null
    private var profilePhoneNumberLayout: TextInputLayout? = null
    var profilePhone: TextInputEditText? = null
    var profileEmail: TextInputEditText? = null
    private var profileEmailLayout: TextInputLayout? = null
    var changeDataProgress: ProgressBar? = null
    private var profileGenderSpinner: AppCompatSpinner? = null

    /**
     * Working date for the birth-date picker. It is seeded from the field text on each click, so
     * it keeps the last parsed or picked value when the text can't be parsed.
     */
    private val myCalendar: Calendar = Calendar.getInstance()
    /**
     * Pattern "dd.MM.yyyy", used both to show and to send the birth date. For example, 5 March
     * 1990 becomes "05.03.1990". Birth-date strings from customer data must match it, or the parse
     * in initializeValue throws.
     */
    val sdfForSend = SimpleDateFormat("dd.MM.yyyy")

    /**
     * Birth date put into the update request. initializeValue sets it, falling back to a fixed
     * parsed date when customer data has none, and the picker replaces it.
     */
    var dateToSend: Date? = null

    /**
     * True while the form is in edit mode. The change button flips it, and initializeValue resets
     * it to false. The gender menu, the phone info popup and the phone text watcher only react
     * while it is true.
     */
    private var editing: Boolean = false
    /**
     * Stops a second save while one is in flight. It is set on the UI thread and cleared in the
     * background request's finally block.
     */
    var alreadySendRequest: Boolean = false

    /**
     * Inputs that are enabled and disabled together and get the cursor-to-end focus behaviour. The
     * phone and email fields are among them, so both become enabled in edit mode.
     */
    private val editableInputs = ArrayList<TextInputEditText?>()

    /**
     * Selected gender code: "M", "F" or null. It is sent as "" when null, and it is rewritten by
     * setGender and by the gender option clicks.
     */
    private var gender: String? = null

    private var notChangeGender = false

    /**
     * Guard so only one phone/email info popup is open at a time. The popup's dismiss listener
     * clears it.
     */
    private var alreadyShowedDisabelPhoneAndEmail = false

    var items: ArrayList<String> = Constants.getGenderList()

    /**
     * Created at the end of onCreateView. Save handling dereferences it with !!, so saves assume
     * the view has been created.
     */
    var confirmEmailVerifiedHelper: ConfirmEmailVerifiedHelper? = null

    /**
     * Whether the male/female options are currently expanded in place of the gender text.
     */
    private var showedGenderMenu = false

    /**
     * Dialog state waiting to be replayed. It is filled from saved JSON or from show data, and
     * _refreshData consumes it once.
     */
    private var confirmEmailVerifiedHelperData: ConfirmEmailVerifiedHelperData? = null

    constructor() : super()

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i("TEST", "onCreate ${tag}")
    }

    /**
     * Binds every view, registers inputs in editableInputs, loads the values, then attaches
     * listeners. The helper is created last, so nothing that uses it can run before this method
     * returns.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_profile_edit, container, false)

        Log.i("TEST", "onCreateView ${tag}")

        /* NASLOV */
        root.findViewById<LinearLayout>(R.id.edit_profile_title).setOnClickListener {
            // Tapping the title row acts as the system back action of the current activity.
            CommonGlobalContext.instance.currentActivity?.onBackPressed()
        }

        /* CONTENT */
        profileFirstAndLastName = root.findViewById(R.id.edit_profile_first_name_and_surname)
        profileFirstAndLastNameLayout = root.findViewById(R.id.edit_profile_first_name_and_surname_layout)
        profileFirstNameLayout = root.findViewById(R.id.edit_profile_first_name_layout)
        profileFirstName = root.findViewById(R.id.edit_profile_first_name)
        // Each input is added with !!, so the layout must contain every one of these ids or
        // inflation setup throws.
        editableInputs.add(profileFirstName!!)
        profileLastNameLayout = root.findViewById(R.id.edit_profile_last_name_layout)
        profileLastName = root.findViewById(R.id.edit_profile_last_name)
        editableInputs.add(profileLastName!!)
        profileGender = root.findViewById(R.id.edit_profile_gender)
        profileGenderImageDown = root.findViewById(R.id.gender_arrow_image_view_down)
        profileGenderImageRight = root.findViewById(R.id.gender_arrow_image_view_right)
        profileGenderMale = root.findViewById(R.id.edit_profile_gender_male)
        profileGenderFemale = root.findViewById(R.id.edit_profile_gender_female)
        chooseGenderButton = root.findViewById(R.id.choose_gender_button)
        // Only active in edit mode. Each click toggles between the collapsed gender text and the
        // expanded male/female options, and showedGenderMenu records which one is visible.
        chooseGenderButton?.setOnClickListener {
            if(editing) {
                getHomePageActivity().runOnUiThread {
                    // Re-applies the current selection first, so the collapsed text matches
                    // `gender` before the menu opens.
                    setGender(gender)
                    if (!showedGenderMenu) {
                        Log.i("TEST", "chooseGenderButton clicked show geneder menu")
                        profileGender?.visibility = View.GONE
                        profileGenderMale?.visibility = View.VISIBLE
                        profileGenderFemale?.visibility = View.VISIBLE
                        profileGenderImageRight?.visibility = View.GONE
                        profileGenderImageDown?.visibility = View.VISIBLE
                        showedGenderMenu = true
                        getHomePageActivity().runOnUiThread {
                            // Any value other than "M", null included, bolds the female option
                            // when the menu opens.
                            if(gender == "M") {
                                Log.i("TEST", "chooseGenderButton BOLD male")
                                profileGenderMale?.setTypeface(null, Typeface.BOLD)
                            } else {
                                Log.i("TEST", "chooseGenderButton BOLD female")
                                profileGenderFemale?.setTypeface(null, Typeface.BOLD)
                            }
                        }
                    }
                    else {
                        Log.i("TEST", "chooseGenderButton clicked not show geneder menu")
                        profileGender?.visibility = View.VISIBLE
                        profileGenderMale?.visibility = View.GONE
                        profileGenderFemale?.visibility = View.GONE
                        profileGenderImageDown?.visibility = View.GONE
                        profileGenderImageRight?.visibility = View.VISIBLE
                        showedGenderMenu = false
                    }
                }
            }
        }
        // Picking an option stores the code, writes the localized label, collapses the menu and
        // bolds only the chosen option. The female handler below mirrors this with "F".
        profileGenderMale?.setOnClickListener {
            getHomePageActivity().runOnUiThread {
                showedGenderMenu = false
                gender = "M"
                profileGender?.setText(SpannableStringBuilder(getHomePageActivity().resources.getText(R.string.male)))
                profileGender?.visibility = View.VISIBLE
                profileGenderMale?.visibility = View.GONE
                profileGenderFemale?.visibility = View.GONE
                profileGenderImageDown?.visibility = View.GONE
                profileGenderImageRight?.visibility = View.VISIBLE
                profileGenderFemale?.setTypeface(null, Typeface.NORMAL)
                profileGenderMale?.setTypeface(null, Typeface.BOLD)
            }
        }
        profileGenderFemale?.setOnClickListener {
            getHomePageActivity().runOnUiThread {
                showedGenderMenu = false
                gender = "F"
                profileGender?.setText(SpannableStringBuilder(getHomePageActivity().resources.getText(R.string.female)))
                profileGender?.visibility = View.VISIBLE
                profileGenderMale?.visibility = View.GONE
                profileGenderFemale?.visibility = View.GONE
                profileGenderImageDown?.visibility = View.GONE
                profileGenderImageRight?.visibility = View.VISIBLE
                profileGenderMale?.setTypeface(null, Typeface.NORMAL)
                profileGenderFemale?.setTypeface(null, Typeface.BOLD)
            }
        }
        profileDateOfBirth = root.findViewById(R.id.edit_profile_date_of_birth)
        profileDateOfBirthLabel = root.findViewById(R.id.edit_profile_date_of_birth_label)
        editableInputs.add(profileDateOfBirth!!)
        profileCity = root.findViewById(R.id.edit_profile_city)
        editableInputs.add(profileCity!!)
        profileStreet = root.findViewById(R.id.edit_profile_street)
        editableInputs.add(profileStreet!!)
        profilePhoneNumberLayout = root.findViewById(R.id.edit_profile_phone_number_layout)
        profilePhone = root.findViewById(R.id.edit_profile_phone_number)
        editableInputs.add(profilePhone!!)
        profileEmailLayout = root.findViewById(R.id.edit_profile_email_layout)
        profileEmail = root.findViewById(R.id.edit_profile_email)
        editableInputs.add(profileEmail!!)
        /* BUTTON */
        changeDataButton = root.findViewById(R.id.edit_profile_data_button)
        changeDataButtonText = root.findViewById(R.id.edit_profile_data_button_text)
        changeDataProgress = root.findViewById(R.id.edit_profile_data_button_progress)

        // Fills the inputs and locks them before the date and button listeners exist, so the form
        // starts in view mode.
        initializeValue()

        // DatePicker months are zero-based, and Calendar.MONTH uses the same base. Picking year
        // 1990, month 2, day 5 sets the field to "05.03.1990" and dateToSend to that date.
        val dateSetListener = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            myCalendar.set(Calendar.YEAR, year)
            myCalendar.set(Calendar.MONTH, monthOfYear)
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            profileDateOfBirth?.setText(sdfForSend.format(myCalendar.time))
            dateToSend = myCalendar.time
            Log.i("TEST", "date to send: ${sdfForSend.format(dateToSend)}")
        }


        profileDateOfBirth?.setOnClickListener {
            try {
                // Text that can't be parsed, such as an empty field, is ignored, and the picker
                // opens on the calendar's previous value.
                myCalendar.time = sdfForSend.parse(profileDateOfBirth?.text.toString())
            }
            catch (exc: Exception) {
            }
            // Needs a current activity, because the !! throws if CommonGlobalContext has none.
            DatePickerDialog(CommonGlobalContext.instance.currentActivity!!, dateSetListener,
                myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)).show()
        }

        // In view mode the first click unlocks the inputs. In edit mode a click starts the save on
        // a background thread unless one is already running. In both cases `editing` is flipped at
        // the end.
        changeDataButton?.setOnClickListener {
            Thread {
                // The state change is posted to the UI thread after a 10 ms delay instead of
                // running inside the click callback.
                Thread.sleep(10)
                getHomePageActivity().runOnUiThread {
                    if(!editing) {
                        enableDisableEditable(true)
                    }
                    else {
                        // Returning here also skips the `editing` toggle below, so a repeated
                        // click during a save leaves the mode unchanged.
                        if(alreadySendRequest) return@runOnUiThread
                        alreadySendRequest = true

                        // Network work runs off the UI thread, and all view changes inside are
                        // posted back with runOnUiThread.
                        doAsync {
                            try {
                                getHomePageActivity().runOnUiThread {
                                    changeDataProgress?.visibility = View.VISIBLE
                                }
                                // Blank email is allowed. A non-blank email that fails the syntax
                                // check opens the error dialog and stops before any request, and
                                // the finally block still clears the in-flight flag and hides the
                                // progress bar.
                                if (profileEmail?.text?.isNotBlank() == true &&
                                    !FormatUtil.checkEmailSyntax(profileEmail?.text.toString())) {
                                    confirmEmailVerifiedHelper!!.handleOpenDialog(this@EditProfileFragment,
                                        ConfirmEmailVerifiedHelper.ConfirmEmailVerifyStep.VERIFY_EMAIL_ERROR,
                                        getHomePageActivity().getString(R.string.invalid_email_address_error))
                                    return@doAsync
                                }
                                // Card number and phone come from stored account data and must be
                                // non-null. The phone sent is always the stored one, not the field
                                // text, which matches the field being locked to that value.
                                val userRequestData = UserRequestData(
                                    PreferencesHelper.instance.accountData.cardNumber!!,
                                    PreferencesHelper.instance.accountData.phoneNumber!!,
                                    profileEmail?.text.toString(), profileFirstName?.text.toString(),
                                    profileLastName?.text.toString(), gender
                                        ?: "", profileStreet?.text.toString(),
                                    profileCity?.text.toString(),
                                    sdfForSend.format(dateToSend)
                                )

                                // Runs the update synchronously on this background thread. The
                                // helper gets the home activity.
                                val result = EditProfileFragmentHelper(
                                    getHomePageActivity()
                                ).updateUser(userRequestData)
                                // A null result is treated as a failure here, because only an
                                // explicit success == true counts as success. Any error code
                                // not matched below shows the generic unknown-error text.
                                if (result?.success != true) {
                                    when (result?.error) {
                                        "MMB030009" -> {
                                            // Keeps the server's activation request id on the
                                            // request, so the activation-code dialog can finish
                                            // the same update after the user enters the code.
                                            userRequestData.emailVerificationRequestId =
                                                result?.data?.emailActivationRequestId
                                            confirmEmailVerifiedHelper!!.handleOpenDialog(
                                                this@EditProfileFragment,
                                                ConfirmEmailVerifiedHelper.ConfirmEmailVerifyStep.ENTER_ACTIVATION_CODE_BY_EDIT_PROFILE,
                                                null,
                                                userRequestData
                                            )
                                        }
                                        "MMB030008" -> {
                                            confirmEmailVerifiedHelper!!.handleOpenDialog(
                                                this@EditProfileFragment,
                                                ConfirmEmailVerifiedHelper.ConfirmEmailVerifyStep.VERIFY_EMAIL_ERROR,
                                                getHomePageActivity().getString(R.string.invalid_email_address_error)
                                            )
                                        }
                                        "MMB030007" -> {
                                            // The existing-email message is formatted with the
                                            // configured call-centre number.
                                            confirmEmailVerifiedHelper!!.handleOpenDialog(
                                                this@EditProfileFragment,
                                                ConfirmEmailVerifiedHelper.ConfirmEmailVerifyStep.VERIFY_EMAIL_ERROR,
                                                getHomePageActivity().getString(
                                                    R.string.already_exists_email_address_error,
                                                    GlobalContextPreferences.instance.callNumberNisCenter
                                                )
                                            )
                                        }
                                        else -> {
                                            confirmEmailVerifiedHelper!!.handleOpenDialog(this@EditProfileFragment,
                                                ConfirmEmailVerifiedHelper.ConfirmEmailVerifyStep.VERIFY_EMAIL_ERROR,
                                                getHomePageActivity().getString(R.string.verify_email_unknown_error))
                                        }
                                    }
                                } else {
                                    successUpdateUser()
                                }
                            } finally {
                                // Runs on every exit from the try, including the early return for
                                // an invalid email, so the button can be used again and the
                                // spinner is hidden.
                                alreadySendRequest = false
                                getHomePageActivity().runOnUiThread {
                                    changeDataProgress?.visibility = View.GONE
                                }
                            }
                        }
                    }
                    // Reached in both branches. After a save has started the form leaves edit mode
                    // at once, and successUpdateUser or initializeValue later lock the inputs.
                    editing = !editing
                }
            }.start()
        }

        profilePhone?.setOnClickListener {
            if(editing) {
                showInfoMessageForNotUseEmailAndPhone()
            }
        }
        // Returning true consumes every touch, so touches on the phone field never reach its
        // default handling. In edit mode they only show the info popup.
        profilePhone?.setOnTouchListener { v, event ->
            if(editing) {
                showInfoMessageForNotUseEmailAndPhone()
            }
            true
        }
        profilePhoneNumberLayout?.setOnClickListener {
            if(editing) {
                showInfoMessageForNotUseEmailAndPhone()
            }
        }

        // The phone number can't be changed here: restore the stored one and inform the user
        profilePhone?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if(editing) {
                    doAsync {
                        getHomePageActivity().runOnUiThread {
                            // Any edit that differs from the stored phone is reverted and the
                            // popup is shown. The setText triggers this watcher again, but the
                            // text then equals the stored value, so it does not loop.
                            if (profilePhone?.text.toString() != PreferencesHelper.instance.accountData.phoneNumber.toString()) {
                                profilePhone?.setText(
                                    SpannableStringBuilder(
                                        PreferencesHelper.instance.accountData.phoneNumber
                                    )
                                )
                                // Puts the cursor after the restored number. For example, a
                                // 10-character number gives selection 10.
                                profilePhone?.setSelection(profilePhone?.text.toString().length)
                                showInfoMessageForNotUseEmailAndPhone()
                            }
                        }
                   }
                }
            }
        })

        // On focus, each registered input moves its cursor to the end of its text after about 100
        // ms, posted to the UI thread. A field holding "Novi Sad" gets selection (8, 8).
        for(editableInput in editableInputs) {
            editableInput?.setOnFocusChangeListener(object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {
                    if(hasFocus) {
                        doAsync {
                            Thread.sleep(100)
                            getHomePageActivity().runOnUiThread {
                                editableInput.setSelection(editableInput.text.toString().length,
                                    editableInput.text.toString().length)
                            }
                        }
                    }
                }
            })
        }

        // Built from the home activity and its base context. It holds the pending dialog state
        // read by the save-state hooks below.
        confirmEmailVerifiedHelper = ConfirmEmailVerifiedHelper(getHomePageActivity().baseContext,
            getHomePageActivity())

        return root
    }

    /**
     * Shows a popup saying the phone number cannot be changed in the app, with the configured
     * call-centre number, and formats its links.
     */
    fun showInfoMessageForNotUseEmailAndPhone() {
        // At most one popup at a time. The flag stays set until the popup is dismissed.
        if(alreadyShowedDisabelPhoneAndEmail) return
        // Only shown when the default language is "sr", because the message text is in that
        // language. Otherwise nothing happens and the flag stays unset.
        if(CommonGlobalContext.instance.getDefaultLanguage() != "sr") return
        alreadyShowedDisabelPhoneAndEmail = true
        val popupWindow = getHomePageActivity().createPopupWindow(R.layout.popup_profil_edit_dialog_info)
        val profileEditCloseImageView = popupWindow?.contentView?.findViewById<ImageView>(R.id.profile_edit_dialog_close)
        val profileEditCloseDialogTextView = popupWindow?.contentView?.findViewById<TextView>(R.id.profile_edit_dialog_info)
        profileEditCloseDialogTextView?.text = "Izmena broja mobilnog telefona nije moguća u " +
                "okviru mobilne aplikacije.\nUkoliko želite da izmenite navedene podatke, možete " +
                "to učiniti pozivanjem besplatnog broja telefona ${GlobalContextPreferences.instance.callNumberNisCenter}.\n" +
                "Možete nam uputiti i pisani zahtev na adresu info@support.example"
        FormatUtil.formatTextViewForLinkAll(profileEditCloseDialogTextView)
        profileEditCloseImageView?.setOnClickListener {
            popupWindow?.dismiss()
        }
        // Clearing the flag on dismiss, rather than on the close icon, covers every way the popup
        // can close.
        popupWindow?.setOnDismissListener {
            alreadyShowedDisabelPhoneAndEmail = false
        }
        getHomePageActivity().showPopupWindow(popupWindow)
    }

    /**
     * Dropping the helper's pending dialog data when leaving means it is not carried into the show
     * data below.
     */
    override fun changeToOtherFragment() {
        confirmEmailVerifiedHelper?.confirmEmailVerifiedHelperData = null
    }

    /**
     * Produces show data only while the helper holds pending dialog data, copying that data in.
     * Otherwise it clears fragmentShowData and returns null.
     */
    override val fragmentShowDataFun: FragmentEditProfileShowData? get() {
        if(confirmEmailVerifiedHelper?.confirmEmailVerifiedHelperData != null) {
            fragmentShowData = FragmentEditProfileShowData()
            getFragmentShowData()?.confirmEmailVerifiedHelperData =
                confirmEmailVerifiedHelper?.confirmEmailVerifiedHelperData
        } else {
            fragmentShowData = null
        }
        return getFragmentShowData()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the helper state as JSON on the home activity only when something is pending, and
        // leaves any earlier value there untouched otherwise.
        if(confirmEmailVerifiedHelper?.confirmEmailVerifiedHelperData != null) {
            getHomePageActivity().savedFragmentInstanceState =
                Gson().toJson(confirmEmailVerifiedHelper?.confirmEmailVerifiedHelperData)
        }
        super.onSaveInstanceState(outState)
    }

    override fun setSavedJsonInstanceState(json: String) {
        // Blank JSON means nothing was saved. Any other value is parsed and waits in
        // confirmEmailVerifiedHelperData for _refreshData.
        if(json.isBlank()) return
        confirmEmailVerifiedHelperData = Gson().fromJson(json, ConfirmEmailVerifiedHelperData::class.java)
    }

    override fun _refreshData() {
        initializeValue()
        // Show data, when present with dialog data, overrides anything restored from JSON.
        if(getFragmentShowData() != null && getFragmentShowData()?.confirmEmailVerifiedHelperData != null) {
            confirmEmailVerifiedHelperData = getFragmentShowData()?.confirmEmailVerifiedHelperData
        }
        if(confirmEmailVerifiedHelperData != null) {
            confirmEmailVerifiedHelper?.handleOpenDialogByConfirmEmailVerifiedHelperData(this,
                confirmEmailVerifiedHelperData!!)
            // Cleared after opening so a later refresh does not reopen the same dialog.
            confirmEmailVerifiedHelperData = null
        }
    }

    /**
     * Mirrors onSaveInstanceState: null when nothing is pending, otherwise the helper data as
     * JSON.
     */
    override fun getJsonForOnSaveInstanceState(): String? {
        if(confirmEmailVerifiedHelper?.confirmEmailVerifiedHelperData == null) {
            return null
        }
        return Gson().toJson(confirmEmailVerifiedHelper?.confirmEmailVerifiedHelperData)
    }

    /**
     * Reloads every field from current customer and account data and returns the form to view
     * mode. It can be called from any thread, because the view work is posted to the UI thread.
     */
    fun initializeValue() {
        // Set on the calling thread right away, before the posted view updates run.
        editing = false
        getHomePageActivity().runOnUiThread {
            profileFirstAndLastName?.setText(
                SpannableStringBuilder(
                    (GlobalContext.instance.customerData?.firstName
                        ?: " ${GlobalContext.instance.customerData?.lastName}")
                )
            )
            profileFirstName?.setText(
                SpannableStringBuilder(
                    GlobalContext.instance.customerData?.firstName ?: ""
                )
            )
            profileLastName?.setText(
                SpannableStringBuilder(
                    GlobalContext.instance.customerData?.lastName ?: ""
                )
            )
            val gender = GlobalContext.instance.customerData?.gender ?: ""
            setGender(gender)
            profileGender?.visibility = View.VISIBLE
            profileGenderMale?.visibility = View.GONE
            profileGenderFemale?.visibility = View.GONE

            val dateOfBirth = GlobalContext.instance.customerData?.dateOfBirth ?: ""

            profileDateOfBirth?.setText(
                SpannableStringBuilder(dateOfBirth)
            )
            // With an empty birth date this parses a fixed fallback date, so dateToSend is
            // non-null after this runs and the save's format call has a value.
            dateToSend =
                if(dateOfBirth == "")
                    sdfForSend.parse("01.01.1900")
                else
                    sdfForSend.parse(dateOfBirth)
            profileCity?.setText(
                SpannableStringBuilder(
                    GlobalContext.instance.customerData?.city ?: ""
                )
            )
            profileStreet?.setText(
                SpannableStringBuilder(
                    GlobalContext.instance.customerData?.address ?: ""
                )
            )

            // The phone comes from stored account data, not customer data. It is the same source
            // the text watcher restores from.
            profilePhone?.setText(
                SpannableStringBuilder(
                    PreferencesHelper.instance.accountData.phoneNumber ?: ""
                )
            )
            profileEmail?.setText(
                SpannableStringBuilder(
                    GlobalContext.instance.customerData?.email ?: ""
                )
            )
            enableDisableEditable(false)
        }
    }

    /**
     * After the email has been verified, the form is locked at once through successUpdateUser. In
     * parallel, fresh customer data is fetched, and on success GlobalContext is replaced and the
     * fields are reloaded.
     */
    fun successUpdateUserAfterConfirmVerification() {
        doAsync {
            val initialData = InitHomeData(
                PreferencesHelper.instance.accountData.cardNumber!!
            )
            val result = MembersApi.create(CommonGlobalContext.instance.currentActivity!!)
                .initHomePage(initialData)?.execute()?.body()
            if (result?.success == true) {
                GlobalContext.instance.customerData = result.customerData
                getHomePageActivity().runOnUiThread {
                    initializeValue()
                }
            }
        }
        // Called without waiting for the fetch above, so the form locks before the reloaded values
        // arrive.
        successUpdateUser()
    }

    /**
     * Re-applies the chosen gender so its label is current, then locks the inputs and restores the
     * button's edit label.
     */
    fun successUpdateUser() {
        setGender(gender)
        getHomePageActivity().runOnUiThread {
            enableDisableEditable(false)
        }
    }

    /**
     * Toggles edit mode for the inputs and layout. Both blocks are posted to the UI thread in
     * order, so the button label changes after the field changes.
     */
    fun enableDisableEditable(isEnabled: Boolean) {
        getHomePageActivity().runOnUiThread {
            for(editableInput in editableInputs) {
                if(editableInput == null) continue
                editableInput.isEnabled = isEnabled
            }
            if(isEnabled) {
                profileFirstAndLastNameLayout?.visibility = View.GONE
                profileFirstNameLayout?.visibility = View.VISIBLE
                profileLastNameLayout?.visibility = View.VISIBLE
                profileGenderImageRight?.visibility = View.VISIBLE
                // The phone text color differs between edit and view mode, as one of two fixed
                // colors.
                profilePhone?.setTextColor(Color.parseColor("#7b7b7b"))
            } else {
                profileFirstAndLastNameLayout?.visibility = View.VISIBLE
                profileGender?.visibility = View.VISIBLE
                // Rebuilds the combined name from the current field texts, with one space between.
                // Fields holding "Jane" and "Doe" show "Jane Doe".
                profileFirstAndLastName?.setText(
                    SpannableStringBuilder(
                        "${profileFirstName?.text} ${profileLastName?.text}"
                    )
                )
                profileFirstNameLayout?.visibility = View.GONE
                profileLastNameLayout?.visibility = View.GONE
                profilePhone?.setTextColor(Color.parseColor("#1e1e1e"))
            }
            if(!isEnabled) {
                profileGender?.visibility = View.VISIBLE
                profileGenderMale?.visibility = View.GONE
                profileGenderFemale?.visibility = View.GONE
                profileGenderImageDown?.visibility = View.GONE
                profileGenderImageRight?.visibility = View.GONE
            }
        }
        // The button reads the edit label when locked and the save label when editing.
        getHomePageActivity().runOnUiThread {
            if(!isEnabled) {
                changeDataButtonText?.text =
                    getHomePageActivity().resources.getText(R.string.fragment_profile_edit_label)
            }
            else {
                changeDataButtonText?.text =
                    getHomePageActivity().resources.getText(R.string.fragment_profile_save_label)
            }
        }
    }

    /**
     * Maps a code to `gender` and the label. "M" gives male, and any other non-blank value, such
     * as "X", becomes "F". Null or blank clears both.
     */
    fun setGender(genderLoc: String? = null) {
        getHomePageActivity().runOnUiThread {
            notChangeGender = true
            if(!genderLoc.isNullOrBlank()) {
                if(genderLoc == "M") {
                    gender = "M"
                    profileGender?.setText(SpannableStringBuilder(getHomePageActivity().resources.getText(R.string.male)))
                } else {
                    gender = "F"
                    profileGender?.setText(SpannableStringBuilder(getHomePageActivity().resources.getText(R.string.female)))
                }
            }
            else {
                gender = null
                profileGender?.setText("")
            }
            notChangeGender = false
        }
    }
}
