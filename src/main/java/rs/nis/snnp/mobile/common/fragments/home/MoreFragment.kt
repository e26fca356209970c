/*
 * Builds the profile tab of the home screen. It shows the customer's name, phone and e-mail,
 * offers customer support, terms of use, sign-out and profile deletion, and has three yes/no radio
 * pairs for promo news, personal offers and invoices by e-mail. _refreshData runs two independent
 * background requests: one reloads customer data into GlobalContext and redraws the profile rows,
 * the other loads the three subscription flags into fields, enables the radios and redraws them. A
 * radio click disables its pair, sends the new value in the background, stores it only on success,
 * and redraws from the stored field. Pending e-mail verification state lives in
 * ConfirmEmailVerifiedHelper, is saved as JSON and is replayed on the next refresh.
 */
package rs.nis.snnp.mobile.common.fragments.home

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import com.google.gson.Gson
import kotlin.jvm.internal.Ref
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.runOnUiThread
import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.api.MembersApi
import rs.nis.snnp.mobile.common.api.request.ChangeReceiveInvoiceByEmailRequestData
import rs.nis.snnp.mobile.common.api.request.ForgetUserRequestData
import rs.nis.snnp.mobile.common.api.request.InitHomeData
import rs.nis.snnp.mobile.common.api.request.PersonalOfferSubscribeRequestData
import rs.nis.snnp.mobile.common.api.request.PromoSubscribeRequestData
import rs.nis.snnp.mobile.common.api.request.UserSubscriptionRequestData
import rs.nis.snnp.mobile.common.data.ConfirmEmailVerifiedHelperData
import rs.nis.snnp.mobile.common.data.FragmentMoreShowData
import rs.nis.snnp.mobile.common.databinding.FragmentMoreBinding
import rs.nis.snnp.mobile.common.fragments.BaseFragment
import rs.nis.snnp.mobile.common.general.GlobalContext
import rs.nis.snnp.mobile.common.general.GlobalContextPreferences
import rs.nis.snnp.mobile.common.general.PreferencesHelper

/**
 * The generic argument is the show-data type that BaseFragment hands between fragment switches;
 * here it only carries the pending e-mail verification data.
 */
class MoreFragment : BaseFragment<FragmentMoreShowData> {

    constructor() : super()

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    private val ConfirmEmailVerifiedHelperSavedKey = "ConfirmEmailVerifiedHelper.Saved"
    /**
     * Pending verification step, taken from saved JSON or from fragmentShowData; _refreshData
     * replays it once and then sets it back to null.
     */
    private var confirmEmailVerifiedHelperData: ConfirmEmailVerifiedHelperData? = null
    /**
     * Created in onCreateView, so the `!!` uses in updateReceiveInvoiceByEmail need the view to
     * have been created first.
     */
    private var confirmEmailVerifiedHelper: ConfirmEmailVerifiedHelper? = null
    /**
     * Set in onCreateView; the title, name and phone rows are written through it, the other views
     * through findViewById.
     */
    private var fragmentMoreBinding: FragmentMoreBinding? = null
    internal var promoSubscriptionRadioButtonYes: RadioButton? = null
    internal var promoSubscriptionRadioButtonNo: RadioButton? = null
    var personalSubscriptionRadioButtonYes: RadioButton? = null
    var personalSubscriptionRadioButtonNo: RadioButton? = null
    var receiveInvoiceByEmailRadioButtonYes: RadioButton? = null
    var receiveInvoiceByEmailRadioButtonNo: RadioButton? = null
    var profileEdit: LinearLayout? = null
    var moreActions: LinearLayout? = null
    var promoSubscriptionNewsTextView: TextView? = null
    var personalSubscriptionTextView: TextView? = null
    var receiveInvoiceByEmailTextView: TextView? = null
    /**
     * Last value the server confirmed; updatePromoSubscriptionGUI redraws the radios from it, so a
     * failed update puts them back to this value.
     */
    var promoSubscription: Boolean = false
    /**
     * Same role as promoSubscription, for the personal offers radio pair.
     */
    var personalSubscription: Boolean = false
    /**
     * Nullable on purpose: null comes from the subscription response and makes
     * updateInvoiceOnEmailGUI show the error label with both radios unchecked.
     */
    var invoiceOnEmail: Boolean? = false
    var profilePromoSubscriptionLinearLayout: LinearLayout? = null
    var profilePersonalSubscriptionLinearLayout: LinearLayout? = null
    var receiveInvoiceByEmailLinearLayout: LinearLayout? = null
    var receiveInvoiceByEmailErrorLinearLayout: LinearLayout? = null
    var customerSupport: LinearLayout? = null
    var deleteProfileButton: FrameLayout? = null
    var signOutButton: FrameLayout? = null
    var emailLayout: LinearLayout? = null
    private var emailTextView: TextView? = null
    /**
     * Guard for forgetUserDataSendRequest: true while a forget-user request is in flight.
     */
    var alreadySendForgetUserData = false

    /**
     * Only logs the fragment tag; all view setup happens in onCreateView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        Log.i("TEST","onCreate " + this.tag)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fragmentMoreBinding = FragmentMoreBinding.inflate(inflater, container, false)

        // The root of the binding is the returned view and the place where every findViewById
        // lookup below searches.
        val view = fragmentMoreBinding!!.root;

        Log.i("TEST","onCreateView " + this.tag)

        profileEdit = view.findViewById(R.id.profile_edit)
        profileEdit?.setOnClickListener {
            // The click posts an action to the UI thread instead of opening the editor inline.
            context?.runOnUiThread(OpenMoreEditingAction(this))
        }

        moreActions = view.findViewById(R.id.more_actions)
        moreActions?.setOnClickListener {
            context?.runOnUiThread(OpenMoreActionsAction(this))
        }

        // The default language picks the title text: for "bs" and "bg" the layout title is
        // replaced by tab_home_profile, and any other language keeps the layout's title.
        val defaultLang = CommonGlobalContext.getInstance().getDefaultLanguage()

        // Both branches currently hide the extra actions
        if(defaultLang == "sr") {
            moreActions?.visibility = View.GONE
        }
        else {
            moreActions?.visibility = View.GONE
        }

        if(defaultLang == "bs") {
            fragmentMoreBinding?.titleTextView?.text = getString(R.string.tab_home_profile)
        }
        else if(defaultLang == "bg") {
            fragmentMoreBinding?.titleTextView?.text = getString(R.string.tab_home_profile)
        }

        // Fills name, phone and e-mail from customerData that may already be cached, before the
        // refresh requests finish.
        initializeProfileInfo(view)

        customerSupport = view.findViewById(R.id.customer_support)
        customerSupport?.setOnClickListener {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still has to
            // start the call. The number comes from preferences.
            val intent = Intent(Intent.ACTION_DIAL).apply {
                data = Uri.parse("tel:" + GlobalContextPreferences.getInstance().callNumberNisCenter)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            startActivity(intent)
        }

        var termsOfUse = view.findViewById<View>(R.id.terms_of_use_info)
        termsOfUse?.setOnClickListener {
            // Terms of use open inside the home activity as the MORE_TOS_INFO fragment, not as a
            // separate screen.
            homePageActivity.loadFragment(R.id.action_profile_more, HomePageFragmentType.MORE_TOS_INFO)
        }

        profilePromoSubscriptionLinearLayout = view.findViewById(R.id.profile_promo_subscription)
        promoSubscriptionNewsTextView = view.findViewById(R.id.received_news_text_view)
        promoSubscriptionRadioButtonYes = view.findViewById(R.id.more_fragment_received_news_yes)
        promoSubscriptionRadioButtonNo = view.findViewById(R.id.more_fragment_received_news_no)

        profilePersonalSubscriptionLinearLayout = view.findViewById(R.id.profile_personal_subscription_layout)
        personalSubscriptionTextView = view.findViewById(R.id.proposals_text_view)
        personalSubscriptionRadioButtonYes = view.findViewById(R.id.fragment_more_received_personal_yes)
        personalSubscriptionRadioButtonNo = view.findViewById(R.id.fragment_more_received_personal_no)

        receiveInvoiceByEmailLinearLayout = view.findViewById(R.id.receive_invoice_by_email_layout)
        receiveInvoiceByEmailErrorLinearLayout = view.findViewById(R.id.fragment_more_receive_invoice_by_email_error_label)
        receiveInvoiceByEmailTextView = view.findViewById(R.id.receive_invoice_by_email_text_view)
        receiveInvoiceByEmailRadioButtonYes = view.findViewById(R.id.fragment_more_receive_invoice_by_email_yes)
        receiveInvoiceByEmailRadioButtonNo = view.findViewById(R.id.fragment_more_receive_invoice_by_email_no)

        emailLayout = view.findViewById(R.id.more_email_layout)
        emailTextView = view.findViewById(R.id.profile_email_text_view)

        // Each section is hidden only when its preference flag compares equal to false; in any
        // other case it stays visible.
        if(GlobalContextPreferences.getInstance().profilePromoSubscriptionNewsShow == false)
        {
            profilePromoSubscriptionLinearLayout?.visibility = View.GONE
        }

        if(GlobalContextPreferences.getInstance().profilePersonalSubscription == false)
        {
            profilePersonalSubscriptionLinearLayout?.visibility = View.GONE
        }

        if(GlobalContextPreferences.getInstance().isShowChangeReceivedByEmailFlag == false)
        {
            receiveInvoiceByEmailLinearLayout?.visibility = View.GONE
        }

        deleteProfileButton = view.findViewById(R.id.delete_profile_button)
        deleteProfileButton?.setOnClickListener {
            // Delete profile first posts the forget-me warning action and does not send any
            // request from here.
            context?.runOnUiThread(
                OpenMoreForgetMeWarningAction(
                    this
                )
            )
        }

        signOutButton = view.findViewById(R.id.sign_out_button)
        signOutButton?.setOnClickListener {
            openConfirmDialogForLogout()
        }

        // Yes and No call the same method, and it reads only whether Yes is checked, so the radio
        // state after the click decides the value sent.
        promoSubscriptionRadioButtonYes?.setOnClickListener {
            updatePromoSubscribe()
        }

        promoSubscriptionRadioButtonNo?.setOnClickListener {
            updatePromoSubscribe()
        }

        personalSubscriptionRadioButtonYes?.setOnClickListener {
            updatePersonalOfferSubscribe()
        }

        personalSubscriptionRadioButtonNo?.setOnClickListener {
            updatePersonalOfferSubscribe()
        }

        // Same pattern for invoices by e-mail; the method may open the e-mail dialog instead of
        // calling the server.
        receiveInvoiceByEmailRadioButtonYes?.setOnClickListener {
            updateReceiveInvoiceByEmail()
        }

        receiveInvoiceByEmailRadioButtonNo?.setOnClickListener {
            updateReceiveInvoiceByEmail()
        }

        var baseContext = homePageActivity.baseContext
        // The helper gets the activity's base context and the activity itself; every later
        // verification dialog goes through this one instance.
        confirmEmailVerifiedHelper = ConfirmEmailVerifiedHelper(baseContext, homePageActivity)

        return view
    }

    /**
     * Dropping the helper's data when the user switches away makes fragmentShowDataFun return
     * null, so no verification state travels along.
     */
    override fun changeToOtherFragment() {
        confirmEmailVerifiedHelper?.confirmEmailVerifiedHelperData = null
    }

    /**
     * Returns a new show-data object holding the helper's pending data only when there is some,
     * and null otherwise. As a side effect it also writes fragmentShowData.
     */
    override val fragmentShowDataFun : FragmentMoreShowData? get() {
        fragmentShowData = if(confirmEmailVerifiedHelper?.confirmEmailVerifiedHelperData != null) FragmentMoreShowData() else null
        fragmentShowData?.confirmEmailVerifiedHelperData = confirmEmailVerifiedHelper?.confirmEmailVerifiedHelperData
        return fragmentShowData
    }

    override fun onSaveInstanceState(outState: Bundle) {

        // The JSON goes into the activity's savedFragmentInstanceState, not into outState. Nothing
        // is written when no verification step is pending.
        if(confirmEmailVerifiedHelper?.confirmEmailVerifiedHelperData != null) {
            homePageActivity.savedFragmentInstanceState = Gson().toJson(confirmEmailVerifiedHelper?.confirmEmailVerifiedHelperData)
        }
        super.onSaveInstanceState(outState)
    }

    override fun setSavedJsonInstanceState(json: String) {
        // A null or blank string leaves the restored state untouched. Otherwise the parsed object
        // waits in confirmEmailVerifiedHelperData until _refreshData replays it.
        if(json.isNullOrBlank())
            return

        confirmEmailVerifiedHelperData = Gson().fromJson(json, ConfirmEmailVerifiedHelperData::class.java)
    }

    override protected fun _refreshData() {
        // With no view, for example before onCreateView, nothing can be filled in, so the refresh
        // is skipped.
        if(view == null)
            return

        val view = requireView()
        refreshProfileData(view)

        val fragment = this@MoreFragment
        // Runs on a plain background thread, not the UI thread. Data from fragmentShowData
        // overrides the restored JSON, and clearing the field afterwards stops a later refresh
        // from opening the same dialog again.
        var thread = Thread {
            if(fragment.fragmentShowData != null) {
                if(fragment.fragmentShowData?.confirmEmailVerifiedHelperData != null) {
                    fragment.confirmEmailVerifiedHelperData = fragment.fragmentShowData?.confirmEmailVerifiedHelperData
                }
            }

            if(confirmEmailVerifiedHelperData != null) {
                confirmEmailVerifiedHelper?.handleOpenDialogByConfirmEmailVerifiedHelperData(fragment, confirmEmailVerifiedHelperData!!)
                confirmEmailVerifiedHelperData = null
            }
        }
        thread.start()

    }

    private fun refreshProfileData(view: View) {
        doAsync {
            // The account's card number must be non-null; the request is keyed by it.
            val initHomeData = InitHomeData(PreferencesHelper.getInstance().accountData.cardNumber!!)

            // execute() blocks, which is fine only because this runs inside doAsync. A failed call
            // or an empty body gives a null response, and then nothing is updated.
            val response = MembersApi.create(CommonGlobalContext.getInstance().currentActivity!!).initHomePage(initHomeData)?.execute()?.body()

            if(response?.success == true) {
                GlobalContext.getInstance().customerData = response.customerData
                // initializeProfileInfo posts its own UI work, so calling it from this background
                // block works.
                initializeProfileInfo(view)
            }
        }

        // Starts right away and does not wait for the profile request above; the two finish in any
        // order.
        refreshAdditionalInfo(view)
    }

    fun initializeProfileInfo(view: View) {
        // Does nothing while customerData is not loaded or the fragment has no context. The name
        // is first and last name joined by a space, for example "A" and "B" give "A B", and
        // neither part may be null.
        if (GlobalContext.getInstance().customerData != null && context != null) {
            context!!.runOnUiThread {
                fragmentMoreBinding?.profileNameTextView?.text =
                    GlobalContext.getInstance().customerData?.firstName!! + " " + GlobalContext.getInstance().customerData?.lastName!!
                fragmentMoreBinding?.profilePhoneNumberTextView?.text = PreferencesHelper.getInstance().accountData.phoneNumber
                updateEmailGUI(GlobalContext.getInstance().customerData?.email)
                view.invalidate()
            }
        }
    }

    /**
     * Posts to the UI thread, so callers on any thread may use it. A null or blank e-mail hides
     * the row, for example "" or "  ", and any other value is shown and the row made visible.
     */
    fun updateEmailGUI(email: String?) {
        homePageActivity.runOnUiThread(
            Runnable {

                if (email.isNullOrBlank()) {
                    if (emailLayout != null)
                        emailLayout?.visibility = View.GONE
                } else {
                    if (emailTextView != null)
                        emailTextView?.text = email

                    if (emailLayout != null)
                        emailLayout?.visibility = View.VISIBLE
                }
            }
        )
    }

    /**
     * Loads the three subscription flags for the card number. Only a successful response changes
     * the fields, enables the radios and redraws all three pairs.
     */
    fun refreshAdditionalInfo(view: View) {
        doAsync {
            val additionalInfo = UserSubscriptionRequestData(PreferencesHelper.getInstance().accountData.cardNumber!!)

            val responseInitManage = MembersApi.create(CommonGlobalContext.getInstance().currentActivity!!).userSubscriptionData(additionalInfo)?.execute()?.body()

            if(responseInitManage?.success == true) {
                promoSubscription = responseInitManage.promoSubscription
                personalSubscription = responseInitManage.personalSubscription
                invoiceOnEmail = responseInitManage.invoiceOnEmail

                // The radios become enabled only after a successful load; after a failure they
                // keep whatever enabled state they had before.
                enableToggleButtons()

                updatePromoSubscriptionGUI()
                updatePersonalSubscriptionGUI()
                updateInvoiceOnEmailGUI()
            }
        }
    }

    /**
     * Flow: disable the pair, send 1 if Yes is checked and 0 otherwise, store the value only on
     * success, then always redraw from the field and re-enable. Example: promoSubscription is
     * true, the user taps No and the server fails, so the field stays true and the redraw checks
     * Yes again.
     */
    fun updatePromoSubscribe() {
        doAsync {
            try {
                context?.runOnUiThread(PromoSubscribeDisableAction(this@MoreFragment))

                var inputPromoSubscription = if (promoSubscriptionRadioButtonYes?.isChecked == true) 1 else 0

                val additionalInfo =
                    PromoSubscribeRequestData(PreferencesHelper.getInstance().accountData.cardNumber!!, inputPromoSubscription)

                val promoSubscribeResponse =
                    MembersApi.create(CommonGlobalContext.getInstance().currentActivity!!)
                        .promoSubscribe(additionalInfo).execute().body()

                if (promoSubscribeResponse?.success == true) {
                    // Turns the sent int back into the Boolean field: 1 gives true and 0 gives
                    // false.
                    promoSubscription = inputPromoSubscription == 1
                } else {
                    CommonGlobalContext.getInstance()?.currentActivity?.showErrorMessage(getString(R.string.invalid_update_data))
                }
            } finally {
                updatePromoSubscriptionGUI()
                context?.runOnUiThread(PromoSubscribeEnableAction(this@MoreFragment))
            }
        }
    }

    /**
     * Same disable, send, store and redraw flow as updatePromoSubscribe, applied to the personal
     * offers pair and its field.
     */
    fun updatePersonalOfferSubscribe() {
        doAsync {
            try {
                context?.runOnUiThread(PersonalOfferSubscribeDisableAction(this@MoreFragment))

                var inputPersonalSubscription = if (personalSubscriptionRadioButtonYes?.isChecked == true) 1 else 0

                val additionalInfo =
                    PersonalOfferSubscribeRequestData(PreferencesHelper.getInstance().accountData.cardNumber!!, inputPersonalSubscription)

                val personalOfferSubscribeResponse =
                    MembersApi.create(CommonGlobalContext.getInstance().currentActivity!!)
                        .personalOfferSubscribe(additionalInfo).execute().body()

                if (personalOfferSubscribeResponse?.success == true) {
                    personalSubscription = inputPersonalSubscription == 1
                } else {
                    CommonGlobalContext.getInstance()?.currentActivity?.showErrorMessage(getString(R.string.invalid_update_data))
                }

            } finally {
                updatePersonalSubscriptionGUI()
                context?.runOnUiThread(PersonalOfferSubscribeEnableAction(this@MoreFragment))
            }
        }
    }

    /**
     * Sends a Boolean rather than 1/0, along with the customer's current e-mail. Depending on the
     * error code in the response, it either stores the new value or opens a step of the e-mail
     * verification dialog.
     */
    fun updateReceiveInvoiceByEmail() {
        doAsync {
            context?.runOnUiThread(ReceiveInvoiceByEmailDisableAction(this@MoreFragment))

            try {
                // Treated as false when the Yes radio was never found.
                var inputReceivedByEmail = (receiveInvoiceByEmailRadioButtonYes != null && receiveInvoiceByEmailRadioButtonYes!!.isChecked)

                val additionalInfo =
                    ChangeReceiveInvoiceByEmailRequestData(GlobalContext.getInstance().customerData?.email,
                        inputReceivedByEmail,
                        null,
                        null)

                // Receiving invoices by e-mail needs an e-mail address first
                if (inputReceivedByEmail && GlobalContext.getInstance().customerData?.email.isNullOrBlank()) {
                    // return@doAsync still runs the finally block, so the radios are re-enabled.
                    // invoiceOnEmail is left unchanged and nothing is redrawn here, so the radio
                    // keeps the user's choice until a later redraw such as
                    // setReceiveInvoiceByEmail.
                    confirmEmailVerifiedHelper!!.handleOpenDialog(this@MoreFragment,
                        ConfirmEmailVerifiedHelper.ConfirmEmailVerifyStep.ENTER_NEW_EMAIL,
                        dataObject = additionalInfo)
                    return@doAsync
                }

                // The server call goes through MoreFragmentHelper. Only success == true commits
                // the new value and redraws; every other outcome opens a dialog step.
                var responseData = MoreFragmentHelper(homePageActivity).changeReceiveByEmailFlagCallApi(additionalInfo)

                if (responseData?.success == true) {
                    invoiceOnEmail = inputReceivedByEmail
                    updateInvoiceOnEmailGUI()
                } else {
                    // Each specific error code opens its own dialog step. Any other code, or a
                    // null response, falls through to the unknown-error message at the end.
                    if (responseData?.error == "MMB160003") {
                        confirmEmailVerifiedHelper!!.handleOpenDialog(
                            this@MoreFragment,
                            ConfirmEmailVerifiedHelper.ConfirmEmailVerifyStep.ENTER_NEW_EMAIL,
                            dataObject = additionalInfo
                        )
                    } else if (responseData?.error == "MMB160008") {
                        confirmEmailVerifiedHelper!!.handleOpenDialog(
                            this@MoreFragment,
                            ConfirmEmailVerifiedHelper.ConfirmEmailVerifyStep.VERIFY_EMAIL_ERROR,
                            errorMessage = homePageActivity.getString(
                                R.string.invalid_email_address_error
                            )
                        )
                    } else if (responseData?.error == "MMB160007") {
                        // The error text has the support number from preferences inserted into it.
                        confirmEmailVerifiedHelper!!.handleOpenDialog(this@MoreFragment,
                            ConfirmEmailVerifiedHelper.ConfirmEmailVerifyStep.VERIFY_EMAIL_ERROR,
                            errorMessage = homePageActivity.getString(
                                R.string.already_exists_email_address_error,
                                GlobalContextPreferences.getInstance().callNumberNisCenter
                            )
                        )
                    } else if (responseData?.error == "MMB160009") {
                        // Copies the activation request id from the response into the same request
                        // object, which is then handed to the activation-code step.
                        additionalInfo.emailVerificationRequestId = responseData?.data?.emailActivationRequestId

                        confirmEmailVerifiedHelper!!.handleOpenDialog(
                            this@MoreFragment,
                            ConfirmEmailVerifiedHelper.ConfirmEmailVerifyStep.ENTER_ACTIVATION_CODE_BY_SET_RECEIVE_INVOICE,
                            dataObject = additionalInfo
                        )
                    } else {
                        confirmEmailVerifiedHelper!!.handleOpenDialog(this@MoreFragment,
                            ConfirmEmailVerifiedHelper.ConfirmEmailVerifyStep.VERIFY_EMAIL_ERROR,
                            errorMessage = homePageActivity.getString(
                                R.string.verify_email_unknown_error
                            )
                        )
                    }
                }
            }
            finally {
                // Runs for success, error and the early return alike, so the invoice pair never
                // stays disabled.
                context?.runOnUiThread(ReceiveInvoiceByEmailEnableAction(this@MoreFragment))
            }
        }
    }

    fun openConfirmForgetUserData() {

        // Needs an attached context; the OK button starts forgetUserDataSendRequest and Cancel
        // only dismisses the dialog.
        val builder = AlertDialog.Builder(context!!)
        builder.setTitle(rs.nis.snnp.common.R.string.Error)
            .setMessage(getString(R.string.profile_forget_me))
            .setPositiveButton(rs.nis.snnp.common.R.string.Ok) { dialog, which -> forgetUserDataSendRequest() }
            .setNegativeButton(R.string.Cancel) { dialog, which -> dialog.dismiss() }
            .setIcon(android.R.drawable.ic_dialog_alert)
            .create();
        builder.show()
    }

    fun forgetUserDataSendRequest() {
        // The flag is set before the background block starts and cleared when it ends or throws,
        // so a repeat tap returns early while a request is pending.
        if(alreadySendForgetUserData) {
            return;
        }
        alreadySendForgetUserData = true
        doAsync({ alreadySendForgetUserData = false }) {
            val data = ForgetUserRequestData(PreferencesHelper.getInstance().accountData.cardNumber!!)

            val response = MembersApi.create(CommonGlobalContext.getInstance().currentActivity!!).forgetUserData(data)?.execute()?.body()

            if (response?.success == true) {
                // Only a successful response posts the follow-up action; any other outcome,
                // including a null body, shows the generic update error.
                context?.runOnUiThread(ForgetUserDataSendRequestAction(this@MoreFragment))
            }
            else {
                CommonGlobalContext.getInstance()?.currentActivity?.showErrorMessage(getString(R.string.invalid_update_data))
            }
            // Clears the guard on the normal path; the handler passed to doAsync clears it when
            // the block throws.
            alreadySendForgetUserData = false
        }
    }

    fun openConfirmDialogForLogout() {
        CommonGlobalContext.getInstance()

        // Needs an attached context. OK starts the logout and Cancel only dismisses the dialog.
        val builder = AlertDialog.Builder(context!!)
        builder.setTitle(rs.nis.snnp.common.R.string.Info)
            .setMessage(getString(R.string.sing_out_confirm_msg))
            .setPositiveButton(rs.nis.snnp.common.R.string.Ok) { dialog, which ->
                var userName: String = ""
                var userPassword: String = ""

                // Logout runs in the background with the open dialog, so the task can dismiss the
                // dialog when it finishes.
                builder.doAsync(task = LogoutAsyncAction(this@MoreFragment, Ref.ObjectRef(), Ref.ObjectRef(), dialog))
            }
            .setNegativeButton(R.string.Cancel) { dialog, which -> dialog.dismiss() }
            .setIcon(android.R.drawable.ic_dialog_alert)
            .create();
        builder.show()
    }

    /**
     * Applies an invoice setting and e-mail from outside the fragment. It stores the flag, writes
     * the e-mail into the global customer data when that data exists, and redraws both rows. The
     * row still shows the e-mail when customerData is null.
     */
    fun setReceiveInvoiceByEmail(receiveInvoiceByEmail: Boolean, email: String) {
        invoiceOnEmail = receiveInvoiceByEmail
        GlobalContext.getInstance().customerData?.email = email
        updateEmailGUI(email)
        updateInvoiceOnEmailGUI()
    }

    /**
     * Gives the same JSON that onSaveInstanceState stores, or null when no verification step is
     * pending.
     */
    override fun getJsonForOnSaveInstanceState(): String? {
        if(confirmEmailVerifiedHelper?.confirmEmailVerifiedHelperData == null)
            return null;

        return Gson().toJson(confirmEmailVerifiedHelper?.confirmEmailVerifiedHelperData)
    }

    /**
     * Skipped while the fragment has no context. Both radios are set explicitly so that the pair
     * always matches promoSubscription.
     */
    private fun updatePromoSubscriptionGUI() {
        if(context != null)
            context?.runOnUiThread {
        if (promoSubscription) {
            promoSubscriptionRadioButtonYes?.isChecked = true
            promoSubscriptionRadioButtonNo?.isChecked = false
        } else {
            promoSubscriptionRadioButtonYes?.isChecked = false
            promoSubscriptionRadioButtonNo?.isChecked = true
        }
    }
    }

    /**
     * Same as updatePromoSubscriptionGUI, but driven by personalSubscription.
     */
    private fun updatePersonalSubscriptionGUI() {
        if(context != null)
            context?.runOnUiThread {
            if (personalSubscription) {
                personalSubscriptionRadioButtonYes?.isChecked = true
                personalSubscriptionRadioButtonNo?.isChecked = false
            } else {
                personalSubscriptionRadioButtonYes?.isChecked = false
                personalSubscriptionRadioButtonNo?.isChecked = true
            }
        }
    }

    /**
     * Three states: null shows the error label and unchecks both radios; true or false hides the
     * label and checks the matching radio.
     */
    fun updateInvoiceOnEmailGUI() {
        homePageActivity.runOnUiThread(
            Runnable {
                if (invoiceOnEmail == null) {
                    if (receiveInvoiceByEmailErrorLinearLayout != null)
                        receiveInvoiceByEmailErrorLinearLayout?.visibility = View.VISIBLE
                    if (receiveInvoiceByEmailRadioButtonYes != null)
                        receiveInvoiceByEmailRadioButtonYes?.isChecked = false
                    if (receiveInvoiceByEmailRadioButtonNo != null)
                        receiveInvoiceByEmailRadioButtonNo?.isChecked = false
                } else {
                    if (receiveInvoiceByEmailErrorLinearLayout != null)
                        receiveInvoiceByEmailErrorLinearLayout?.visibility = View.GONE
                    if (invoiceOnEmail!!) {
                        if (receiveInvoiceByEmailRadioButtonYes != null)
                            receiveInvoiceByEmailRadioButtonYes?.isChecked = true
                        if (receiveInvoiceByEmailRadioButtonNo != null)
                            receiveInvoiceByEmailRadioButtonNo?.isChecked = false
                    } else {
                        if (receiveInvoiceByEmailRadioButtonYes != null)
                            receiveInvoiceByEmailRadioButtonYes?.isChecked = false
                        if (receiveInvoiceByEmailRadioButtonNo != null)
                            receiveInvoiceByEmailRadioButtonNo?.isChecked = true
                    }
                }
            }
        )
    }

    /**
     * Enables all six radios in one UI-thread post; called only after the subscription flags have
     * loaded successfully.
     */
    private fun enableToggleButtons() {
        homePageActivity.runOnUiThread(
            Runnable {
                promoSubscriptionRadioButtonYes?.isEnabled = true
                promoSubscriptionRadioButtonNo?.isEnabled = true

                personalSubscriptionRadioButtonYes?.isEnabled = true
                personalSubscriptionRadioButtonNo?.isEnabled = true

                receiveInvoiceByEmailRadioButtonYes?.isEnabled = true
                receiveInvoiceByEmailRadioButtonNo?.isEnabled = true
            }
        )
    }
}
