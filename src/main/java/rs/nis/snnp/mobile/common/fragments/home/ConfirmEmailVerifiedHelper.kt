/*
 * Runs the popup dialogs that confirm a user's email address, either to turn on receiving invoices
 * by email or to confirm an address entered while editing the profile. handleOpenDialog is the
 * single entry point. It records the requested step, then on the UI thread picks the matching
 * dialog builder, attaches a dismiss listener and saves a JSON snapshot in
 * confirmEmailVerifiedHelperData so handleOpenDialogByConfirmEmailVerifiedHelperData can reopen
 * the same dialog later. The dialog builders call back into handleOpenDialog from their buttons
 * and from background doAsync blocks, which move the user between steps, such as code entry,
 * resend confirmation, new email, success and error. Requests run synchronously through
 * SnnpWebApiFactory on background threads, and every view change is posted back to the UI thread.
 */
package rs.nis.snnp.mobile.common.fragments.home

import android.content.Context
import android.util.Log
import android.util.Patterns
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import kotlin.jvm.internal.Ref

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.runOnUiThread
import org.jetbrains.anko.uiThread

import retrofit2.Response

import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.common.utils.FormatUtil
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.activity.HomePageActivity
import rs.nis.snnp.mobile.common.api.SnnpWebApiFactory
import rs.nis.snnp.mobile.common.api.request.ChangeReceiveInvoiceByEmailRequestData
import rs.nis.snnp.mobile.common.api.request.EmailCodeVerificationRequestData
import rs.nis.snnp.mobile.common.api.request.ReceiveDataBy
import rs.nis.snnp.mobile.common.api.request.UserRequestData
import rs.nis.snnp.mobile.common.api.request.UserSubscribeData
import rs.nis.snnp.mobile.common.api.response.GenericResponse
import rs.nis.snnp.mobile.common.api.response.UserDescriptorResponseData
import rs.nis.snnp.mobile.common.data.ConfirmEmailVerifiedHelperData
import rs.nis.snnp.mobile.common.fragments.BaseFragment

/**
 * Request kind passed as the first argument to resendEmailCode when the code is resent on the
 * edit-profile step.
 */
private const val REQ_EDIT_PROFIL = "00"
/**
 * Request kind passed as the first argument to resendEmailCode when the code is resent on the
 * receive-invoice step.
 */
private const val REQ_SEND_INVOICE_VIA_EMAIL = "00000"


/**
 * The class for manage with verification/activation sent email
 *
 */
class ConfirmEmailVerifiedHelper constructor(val context: Context, val homePageActivity: HomePageActivity) {

    /**
     * Log tag, used when a dialog request is dropped because the user has left the fragment that
     * asked for it.
     */
    val TAG = "ConfirmEmailVerifiedHelper"

    /**
     * Step of the most recently requested dialog. handleOpenDialog sets it on the calling thread
     * before posting to the UI thread, and the posted block reads it to choose the builder. The
     * two input dialogs also set it themselves.
     */
    private var lastOpenedDialogStep: ConfirmEmailVerifyStep? = null

    /**
     * Step of verification of email
     */
    enum class ConfirmEmailVerifyStep {
        /**
         * Step of user enter activation code which sent to him email,
         * code activates for change receive invoice by email
         */
        ENTER_ACTIVATION_CODE_BY_SET_RECEIVE_INVOICE,

        /**
         * Step of user enter activation code which sent to him email,
         * code activates email which is entered from user on profile edit form
         */
        ENTER_ACTIVATION_CODE_BY_EDIT_PROFILE,

        /**
         * Step after confirmation finished successfully
         */
        VERIFICATION_SUCCESSFULLY,

        /**
         * Step after confirmation not finished successfully, both for user, user write invalid code
         */
        VERIFY_EMAIL_ERROR,

        /**
         * Step after confirmation not finished successfully, both for user, user write invalid code and has no more tries
         */
        VERIFY_EMAIL_ERROR_NO_MORE_TRIES,

        /**
         * Step after again send email with activation code was successful
         */
        ACTIVATION_CODE_AGAIN_SEND_SUCCESSFULLY,

        /**
         * Step for entering new email instead of previously entered
         */
        ENTER_NEW_EMAIL,

        /**
         * Step after according to previous step the user enters an invalid email
         */
        ENTER_NEW_EMAIL_INVALID
    }

    fun updateTextViewWithRegularOrErrorText(errorText: Boolean, regularOrErrorText: String?, textView: TextView?) {
        if (textView == null) {
            return
        }
        context.runOnUiThread {
            if (regularOrErrorText != null) {
                textView.text = regularOrErrorText
            }
            // Errors use the platform dark red. Normal text uses paymentCardTitleColor.
            textView.setTextColor(context.resources.getColor(if (errorText) android.R.color.holo_red_dark else R.color.paymentCardTitleColor))
        }
    }

    private var alreadyStartRegistrationVerificationCardRequest: Boolean = false

    /**
     * Reassigned each time the code-entry dialog is built, so it always refers to the resend
     * button of the newest such popup.
     */
    private var verificationAgainSendEmailButton: FrameLayout? = null

    var alreadySendConfirmVerificationCardRequest: Boolean = false

    /**
     * Serializable snapshot of the dialog last opened through handleOpenDialog. It holds the step,
     * the error, the previous step and the request object as type tag plus JSON. The snapshot is
     * written at the end of handleOpenDialog and set to null by the popup's dismiss listener.
     */
    var confirmEmailVerifiedHelperData: ConfirmEmailVerifiedHelperData? = null

    /**
     * The request object given to the last handleOpenDialog call, stored as is, next to the
     * serialized copy in the snapshot.
     */
    private var dataInLastOpenedDialog: Any? = null

    /**
     * Error message of the last handleOpenDialog call. It is the empty string when that call had
     * no error.
     */
    var errorInLastOpenedDialog = ""

    /**
     * Rebuilds a dialog from a snapshot made by updateConfirmEmailVerifiedHelperData. The type tag
     * picks the Gson target class. For example, tag UserRequestData with non-blank JSON yields a
     * UserRequestData, which the edit-profile code-entry step casts to. Blank JSON gives a null
     * data object, and an unknown tag throws before any dialog opens.
     */
    fun handleOpenDialogByConfirmEmailVerifiedHelperData(startedFromFragment: BaseFragment<*>, confirmEmailVerifiedHelperData: ConfirmEmailVerifiedHelperData) {
        var dataObject: Any? = null
        if (!confirmEmailVerifiedHelperData.dataObjectJson.isNullOrBlank()) {
            dataObject = when (confirmEmailVerifiedHelperData.dataObjectInstance) {
                ConfirmEmailVerifiedHelperData.DataObjectInstance.ChangeReceiveInvoiceByEmailRequestData -> {
                    Gson().fromJson(confirmEmailVerifiedHelperData.dataObjectJson, ChangeReceiveInvoiceByEmailRequestData::class.java)
                }
                ConfirmEmailVerifiedHelperData.DataObjectInstance.UserRequestData -> {
                    Gson().fromJson(confirmEmailVerifiedHelperData.dataObjectJson, UserRequestData::class.java)
                }
                else -> {
                    throw Exception("Unknown data object instance: ${confirmEmailVerifiedHelperData.dataObjectInstance}")
                }
            }

        }
        // The snapshot must carry a step; the !! throws a NullPointerException otherwise. The
        // previous step is passed on so the resend-confirmation and invalid-email dialogs keep
        // their back target.
        handleOpenDialog(startedFromFragment, confirmEmailVerifiedHelperData.confirmEmailVerifyStep!!, confirmEmailVerifiedHelperData.errorMessage, dataObject, confirmEmailVerifiedHelperData.previousEmailVerifyStep)
    }

    /**
     * Always replaces the snapshot with a fresh instance. With no data object, the tag and JSON
     * keep the defaults of ConfirmEmailVerifiedHelperData. Any type other than the two request
     * classes throws, which keeps the tag readable by
     * handleOpenDialogByConfirmEmailVerifiedHelperData.
     */
    @Throws(Exception::class)
    private fun updateConfirmEmailVerifiedHelperData(confirmEmailVerifyStep: ConfirmEmailVerifyStep, errorMessage: String? = null, dataObject: Any? = null, previousEmailVerifyStep: ConfirmEmailVerifyStep? = null) {
        confirmEmailVerifiedHelperData = ConfirmEmailVerifiedHelperData()
        confirmEmailVerifiedHelperData?.confirmEmailVerifyStep = confirmEmailVerifyStep
        confirmEmailVerifiedHelperData?.errorMessage = errorMessage
        confirmEmailVerifiedHelperData?.previousEmailVerifyStep = previousEmailVerifyStep
        if (dataObject != null) {
            when (dataObject) {
                is ChangeReceiveInvoiceByEmailRequestData -> {
                    confirmEmailVerifiedHelperData?.dataObjectInstance = ConfirmEmailVerifiedHelperData.DataObjectInstance.ChangeReceiveInvoiceByEmailRequestData
                }
                is UserRequestData -> {
                    confirmEmailVerifiedHelperData?.dataObjectInstance = ConfirmEmailVerifiedHelperData.DataObjectInstance.UserRequestData
                }
                else -> {
                    throw Exception("Unknown instance of data object")
                }
            }
            confirmEmailVerifiedHelperData?.dataObjectJson = Gson().toJson(dataObject)
        }
    }

    /**
     * Attached as the dismiss listener of every popup opened through handleOpenDialog.
     */
    fun removeConfirmEmailVerifiedHelperDataAfterCloseDialog() {
        confirmEmailVerifiedHelperData = null
    }

    fun handleOpenDialog(startedFromFragment: BaseFragment<*>, confirmEmailVerifyStep: ConfirmEmailVerifyStep, errorMessage: String? = null, dataObject: Any? = null, previousEmailVerifyStep: ConfirmEmailVerifyStep? = null) {
        lastOpenedDialogStep = confirmEmailVerifyStep
        errorInLastOpenedDialog = errorMessage ?: ""
        dataInLastOpenedDialog = dataObject
        homePageActivity.runOnUiThread {

            val currentFragment = CommonGlobalContext.instance.currentFragment
            // When the user has moved to another fragment in the meantime, the dialog is not
            // shown. The fields set above still hold the new step, error and data.
            if (currentFragment != startedFromFragment) {
                Log.w(TAG, "The current activity isn`t equal which activity from which started opened this dialog")
                return@runOnUiThread
            }

            // Each step has its own builder. Steps that end the flow clear the saved snapshot
            // before building. Every branch returns the popup it showed, and any other step throws
            // on the UI thread.
            val popupDialog = when (lastOpenedDialogStep) {

                ConfirmEmailVerifyStep.ENTER_ACTIVATION_CODE_BY_SET_RECEIVE_INVOICE,
                ConfirmEmailVerifyStep.ENTER_ACTIVATION_CODE_BY_EDIT_PROFILE -> {
                    dialogEnterConfirmVerifiedEmailCode(startedFromFragment, confirmEmailVerifyStep, errorMessage, dataObject)
                }
                ConfirmEmailVerifyStep.VERIFICATION_SUCCESSFULLY -> {
                    confirmEmailVerifiedHelperData = null
                    dialogVerificationSuccessfully(startedFromFragment)
                }
                ConfirmEmailVerifyStep.VERIFY_EMAIL_ERROR -> {
                    // The error popup only shows the message it is given, so a null or blank
                    // message throws instead of opening an empty dialog.
                    if (errorMessage.isNullOrBlank()) {
                        throw Exception("Missing error message for show dialog with verification email error.")
                    }
                    confirmEmailVerifiedHelperData = null
                    dialogVerificationEmailError(errorMessage)
                }
                ConfirmEmailVerifyStep.VERIFY_EMAIL_ERROR_NO_MORE_TRIES -> {
                    confirmEmailVerifiedHelperData = null
                    dialogVerificationEmailErrorNoMoreTries()
                }
                ConfirmEmailVerifyStep.ACTIVATION_CODE_AGAIN_SEND_SUCCESSFULLY -> {
                    dialogActivationCodeAgainSendSuccessfully(startedFromFragment, confirmEmailVerifyStep, errorMessage, dataObject, previousEmailVerifyStep)
                }
                ConfirmEmailVerifyStep.ENTER_NEW_EMAIL -> {
                    dialogEnterNewEmail(startedFromFragment, confirmEmailVerifyStep, errorMessage, dataObject)
                }
                ConfirmEmailVerifyStep.ENTER_NEW_EMAIL_INVALID -> {
                    confirmEmailVerifiedHelperData = null
                    dialogEnterNewEmailError(startedFromFragment, errorMessage, dataObject, previousEmailVerifyStep)
                }
                else -> {
                    throw Exception("Unknown type")
                }
            } ?: throw Exception("Missing opened popup window")

            // Closing the popup by any route clears the snapshot, so a dismissed flow is not
            // restored later.
            popupDialog.setOnDismissListener {
                removeConfirmEmailVerifiedHelperDataAfterCloseDialog()
            }

            // Runs after the popup is built and the listener is attached, so the snapshot always
            // describes the dialog just opened. This includes the branches above that set it to
            // null before building.
            updateConfirmEmailVerifiedHelperData(confirmEmailVerifyStep, errorMessage, dataObject, previousEmailVerifyStep)

        }
    }

    /**
     * Code-entry dialog for both flows. The step decides the expected request type:
     * receive-invoice needs a ChangeReceiveInvoiceByEmailRequestData, edit-profile needs a
     * UserRequestData. The casts throw ClassCastException for the wrong type. The confirm and
     * resend buttons each run their request on a background thread.
     */
    @Throws(Exception::class)
    fun dialogEnterConfirmVerifiedEmailCode(startedFromFragment: BaseFragment<*>, confirmEmailVerifyStep: ConfirmEmailVerifyStep, errorMessage: String?, dataForRequestObject: Any?): PopupWindow {
        lastOpenedDialogStep = confirmEmailVerifyStep
        // Both buttons need the request object, for the resend address and for the data carried
        // into later steps, so a null one throws before any view is created.
        if (dataForRequestObject == null) {
            throw Exception("Missing dataForRequestObject for show dialog for activation email")
        }
        var changeReceiveInvoiceByEmailRequestData: ChangeReceiveInvoiceByEmailRequestData? = null
        var updateUserRequestData: UserRequestData? = null
        when (confirmEmailVerifyStep) {
            ConfirmEmailVerifyStep.ENTER_ACTIVATION_CODE_BY_SET_RECEIVE_INVOICE -> {
                changeReceiveInvoiceByEmailRequestData = dataForRequestObject as ChangeReceiveInvoiceByEmailRequestData
            }
            ConfirmEmailVerifyStep.ENTER_ACTIVATION_CODE_BY_EDIT_PROFILE -> {
                updateUserRequestData = dataForRequestObject as UserRequestData
            }
            else -> {
                throw Exception("Unknown step: '${confirmEmailVerifyStep}' for genereate request data object")
            }
        }

        val enterConfirmationCodePopup = this.homePageActivity.createPopupWindow(R.layout.popup_verification_email_enter_activation_code)

        //Popup start
        val validationEmailVerificationCodeLayout = enterConfirmationCodePopup?.contentView?.findViewById<TextInputLayout>(R.id.verified_email_verification_activation_code_layout)
        val enterEmailCodeTextView = enterConfirmationCodePopup?.contentView?.findViewById<TextInputEditText>(R.id.verified_email_verification_email_code)
        val confirmVerificationEmailCodeButton = enterConfirmationCodePopup?.contentView?.findViewById<FrameLayout>(R.id.verification_email_confirm_verification_button)

        val errorMessageTextView = enterConfirmationCodePopup?.contentView?.findViewById<TextView>(R.id.verified_email_enter_code_text_view)
        FormatUtil.formatTextViewForLinkAll(errorMessageTextView)

        val confirmVerificationEmailCodeProgressBar = enterConfirmationCodePopup?.contentView?.findViewById<ProgressBar>(R.id.validation_email_confirm_verification_progress)
        val verificationAgainSendEmailProgressBar = enterConfirmationCodePopup?.contentView?.findViewById<ProgressBar>(R.id.validation_email_verification_again_send_email_progress)
        val verificationEmailActivationCodeCloseButton = enterConfirmationCodePopup?.contentView?.findViewById<LinearLayout>(R.id.verified_email_enter_code_close_button)

        // The close button goes through the activity's closePopupWindow.
        verificationEmailActivationCodeCloseButton?.setOnClickListener {
            homePageActivity.closePopupWindow()
        }

        //Show error message or normal if error message is null
        var errorMessagePrototypeText = errorMessageTextView?.text
        // A non-blank error replaces the layout's default text in red. Otherwise the default text
        // stays and gets the normal color.
        if (!errorMessage.isNullOrBlank()) {
            updateTextViewWithRegularOrErrorText(true, errorMessage, errorMessageTextView)
        } else {
            //Set default normal text color when error message is null
            errorMessageTextView?.setTextColor(context.resources.getColor(R.color.paymentCardTitleColor))
        }

        // The code must be non-empty before anything is sent. An empty field shows the
        // required-field error on its layout and returns.
        confirmVerificationEmailCodeButton?.setOnClickListener {

            //Validation confirm verification code
            if (enterEmailCodeTextView?.text.isNullOrEmpty()) {
                validationEmailVerificationCodeLayout?.error = context.getString(R.string.please_enter_required_field)
                return@setOnClickListener
            } else {
                // Clears an error left over from an earlier empty submit.
                validationEmailVerificationCodeLayout?.error = ""
            }

            //Doing confirm verification code
            doAsync({ it.printStackTrace() }) {

                // Resets the message color to normal while keeping its text before the new
                // attempt.
                updateTextViewWithRegularOrErrorText(false, null, errorMessageTextView)

                uiThread {
                    confirmVerificationEmailCodeProgressBar?.visibility = View.VISIBLE
                }

                // Only the edit-profile endpoint takes EmailCodeVerificationRequestData. For the
                // receive-invoice step this is null and unused.
                val sendData: EmailCodeVerificationRequestData? = if (confirmEmailVerifyStep == ConfirmEmailVerifyStep.ENTER_ACTIVATION_CODE_BY_EDIT_PROFILE) {
                    EmailCodeVerificationRequestData().apply {
                        this.code = enterEmailCodeTextView?.text.toString()
                    }
                } else {
                    null
                }

                val sendUserSubscribeData = UserSubscribeData(
                        code = enterEmailCodeTextView?.text.toString(),
                        receiveDataBy = ReceiveDataBy.email.toString()
                )

                // Synchronous Retrofit call on the background thread. The step chooses the
                // endpoint.
                val confirmVerificationEmailCodeResponse: Response<GenericResponse<UserDescriptorResponseData?>> = when (confirmEmailVerifyStep) {
                    ConfirmEmailVerifyStep.ENTER_ACTIVATION_CODE_BY_SET_RECEIVE_INVOICE -> {
                        SnnpWebApiFactory.instance.changeReceiveInvoiceByEmailCode(sendUserSubscribeData).execute()
                    }
                    ConfirmEmailVerifyStep.ENTER_ACTIVATION_CODE_BY_EDIT_PROFILE -> {
                        SnnpWebApiFactory.instance.verificationEmailCode(sendData!!).execute()
                    }
                    else -> {
                        throw Exception("Unknown step: '${confirmEmailVerifyStep}' for genereate request data object")
                    }
                }!!

                uiThread {
                    confirmVerificationEmailCodeProgressBar?.visibility = View.GONE
                    // For a failed HTTP status the message starts as undefined_exception. If the
                    // error body parses as a GenericResponse with errors, their text replaces it.
                    // A body that is not JSON, such as an HTML page, raises JsonSyntaxException
                    // and yields out_server_error_500.
                    if (!confirmVerificationEmailCodeResponse.isSuccessful) {
                        updateTextViewWithRegularOrErrorText(false, null, errorMessageTextView)
                        var errorText = context.getString(R.string.undefined_exception)
                        try {
                            val err: GenericResponse<*>? = Gson().fromJson(confirmVerificationEmailCodeResponse.errorBody()!!.string(), GenericResponse::class.java)
                            if (err?.hasErrors() == true) {
                                errorText = "${err.getErrors()}"
                            }
                        } catch (e: JsonSyntaxException) {
                            errorText = context.getString(R.string.out_server_error_500)
                        }
                        // A receive-invoice failure replaces the popup with the VERIFY_EMAIL_ERROR
                        // dialog. An edit-profile failure stays in the same popup with the message
                        // in red, so the user can type another code.
                        if (confirmEmailVerifyStep == ConfirmEmailVerifyStep.ENTER_ACTIVATION_CODE_BY_SET_RECEIVE_INVOICE) {
                            handleOpenDialog(startedFromFragment, ConfirmEmailVerifyStep.VERIFY_EMAIL_ERROR, errorText, changeReceiveInvoiceByEmailRequestData)
                        } else {
                            updateTextViewWithRegularOrErrorText(true, errorText, errorMessageTextView)
                        }
                    } else {
                        // Either step moves to the success dialog when the call succeeds.
                        if (confirmEmailVerifyStep == ConfirmEmailVerifyStep.ENTER_ACTIVATION_CODE_BY_SET_RECEIVE_INVOICE) {
                            handleOpenDialog(startedFromFragment, ConfirmEmailVerifyStep.VERIFICATION_SUCCESSFULLY)
                        } else {
                            handleOpenDialog(startedFromFragment, ConfirmEmailVerifyStep.VERIFICATION_SUCCESSFULLY)
                        }
                    }
                }

            }

        }

        // Resend button. It asks the server to send a new code for the current step.
        verificationAgainSendEmailButton = enterConfirmationCodePopup?.contentView?.findViewById<FrameLayout>(R.id.validation_email_verification_again_send_email)
        verificationAgainSendEmailButton?.setOnClickListener {
            doAsync {
                uiThread {
                    verificationAgainSendEmailProgressBar?.visibility = View.VISIBLE
                }

                // body() is null for a non-2xx response, which leads to the error branch below.
                // The receive-invoice step needs the request's email; both !! throw into doAsync
                // if it is missing.
                val resendActivationDate: GenericResponse<UserDescriptorResponseData?>? = when (confirmEmailVerifyStep) {
                    ConfirmEmailVerifyStep.ENTER_ACTIVATION_CODE_BY_SET_RECEIVE_INVOICE -> SnnpWebApiFactory.instance.resendEmailCode(REQ_SEND_INVOICE_VIA_EMAIL, changeReceiveInvoiceByEmailRequestData!!.email!!).execute().body()
                    ConfirmEmailVerifyStep.ENTER_ACTIVATION_CODE_BY_EDIT_PROFILE -> SnnpWebApiFactory.instance.resendEmailCode(REQ_EDIT_PROFIL, "").execute().body()
                    else -> {
                        throw Exception("Unknown step: '${confirmEmailVerifyStep}' for genereate request data object")
                    }
                }

                uiThread {
                    verificationAgainSendEmailProgressBar?.visibility = View.GONE
                }

                // Only one of the two is non-null for a given step, so this carries the step's own
                // request object into the next dialog.
                val requestDataObject: Any? = changeReceiveInvoiceByEmailRequestData ?: updateUserRequestData

                // A null body or a body with errors reopens the same code-entry step with the
                // server errors as the red message. handleOpenDialog posts to the UI thread
                // itself.
                if (resendActivationDate == null || resendActivationDate.hasErrors()) {
                    handleOpenDialog(startedFromFragment, confirmEmailVerifyStep, resendActivationDate?.getErrors(), requestDataObject)
                    return@doAsync
                }

                // On success, the confirmation dialog receives the current step as its previous
                // step, so its continue button returns to this code entry with the same request
                // object.
                uiThread {
                    handleOpenDialog(startedFromFragment, ConfirmEmailVerifyStep.ACTIVATION_CODE_AGAIN_SEND_SUCCESSFULLY, null, requestDataObject, confirmEmailVerifyStep)
                }
            }
        }

        // Returned after showing so handleOpenDialog can attach the dismiss listener and save the
        // snapshot. The !! throws if the activity created no popup.
        homePageActivity.showPopupWindow(enterConfirmationCodePopup)
        return enterConfirmationCodePopup!!
    }

    /**
     * Shows the fixed success layout. Its continue button only closes the popup.
     */
    private fun dialogVerificationSuccessfully(startedFromFragment: BaseFragment<*>): PopupWindow {

        val verificationEmailSuccessfully = this.homePageActivity.createPopupWindow(R.layout.popup_verification_email_successfully)

        val verificationEmailSuccessfullyContinueButton = verificationEmailSuccessfully?.contentView?.findViewById<FrameLayout>(R.id.popup_verification_email_successfully_continue_button)

        verificationEmailSuccessfullyContinueButton?.setOnClickListener {
            homePageActivity.closePopupWindow()
        }

        homePageActivity.showPopupWindow(verificationEmailSuccessfully)
        return verificationEmailSuccessfully!!
    }

    /**
     * Its continue button reopens toBackEmailVerifyStep with the same error and data. For example,
     * after a resend from the receive-invoice code entry, the user returns to that entry with the
     * same invoice request. Without a back step the dialog throws before it is built.
     */
    @Throws(Exception::class)
    private fun dialogActivationCodeAgainSendSuccessfully(startedFromFragment: BaseFragment<*>, confirmEmailVerifyStep: ConfirmEmailVerifyStep, errorMessage: String?, dataObject: Any?, toBackEmailVerifyStep: ConfirmEmailVerifyStep?): PopupWindow {
        if (toBackEmailVerifyStep == null) {
            throw Exception("Missing toBackEmailVerifyStep for open dialog after clicked to back button.")
        }

        val activationCodeAgainSendSuccessfully = this.homePageActivity.createPopupWindow(R.layout.popup_verification_email_again_send_code_successfully)

        val activationCodeAgainSendSuccessfullyContinueButton = activationCodeAgainSendSuccessfully?.contentView?.findViewById<FrameLayout>(R.id.popup_verification_email_again_send_successfully_continue_button)

        activationCodeAgainSendSuccessfullyContinueButton?.setOnClickListener {
            handleOpenDialog(startedFromFragment, toBackEmailVerifyStep, errorMessage, dataObject)
        }

        homePageActivity.showPopupWindow(activationCodeAgainSendSuccessfully)
        return activationCodeAgainSendSuccessfully!!
    }

    /**
     * Asks for a different address for invoice delivery. The data must be a
     * ChangeReceiveInvoiceByEmailRequestData, or the cast throws. A valid address is sent to the
     * server and leads on to code entry for the receive-invoice step.
     */
    fun dialogEnterNewEmail(startedFromFragment: BaseFragment<*>, confirmEmailVerifyStep: ConfirmEmailVerifyStep, errorMessage: String?, dataObject: Any?): PopupWindow {
        lastOpenedDialogStep = confirmEmailVerifyStep

        val dataForRequestObject: ChangeReceiveInvoiceByEmailRequestData = dataObject as ChangeReceiveInvoiceByEmailRequestData

        val enterNewEmailContentView = homePageActivity.createPopupWindow(R.layout.popup_email_enter_new_email)
        val enterNewEmailTextLayout = enterNewEmailContentView?.contentView?.findViewById<TextInputLayout>(R.id.enter_new_email_text_layout)
        val enterNewEmailText: TextInputEditText? = enterNewEmailContentView?.contentView?.findViewById<TextInputEditText>(R.id.enter_new_email_text)
        val enterNewEmailConfirmButton: FrameLayout? = enterNewEmailContentView?.contentView?.findViewById<FrameLayout>(R.id.enter_new_email_confirm_button)
        val enterNewEmailErrorText = enterNewEmailContentView?.contentView?.findViewById<TextView>(R.id.verified_email_enter_code_text_view)
        FormatUtil.formatTextViewForLinkAll(enterNewEmailErrorText)
        val enterNewEmailConfirmProgress = enterNewEmailContentView?.contentView?.findViewById<ProgressBar>(R.id.enter_new_email_confirm_progress)
        val enterNewEmailCloseButton = enterNewEmailContentView?.contentView?.findViewById<LinearLayout>(R.id.enter_new_email_close_button)

        enterNewEmailCloseButton?.setOnClickListener {
            homePageActivity.closePopupWindow()
        }

        //Show error message or normal if error message is null
        var errorMessagePrototypeText = enterNewEmailErrorText?.text
        // Same message handling as the code-entry dialog: red error text when one is given,
        // otherwise the default text in the normal color.
        if (!errorMessage.isNullOrBlank()) {
            updateTextViewWithRegularOrErrorText(true, errorMessage, enterNewEmailErrorText)
        } else {
            //Set default normal text color when error message is null
            enterNewEmailErrorText?.setTextColor(context.resources.getColor(R.color.paymentCardTitleColor))
        }

        // An empty field shows the required-field error and sends nothing.
        enterNewEmailConfirmButton?.setOnClickListener {

            //Validation of entered new email
            if (enterNewEmailText?.text.isNullOrEmpty()) {
                enterNewEmailTextLayout?.error = context.getString(R.string.please_enter_required_field)
                return@setOnClickListener
            } else {
                enterNewEmailTextLayout?.error = ""
            }

            // Writes the typed address into the shared request object itself, then checks its
            // format with Android's Patterns.EMAIL_ADDRESS before any network call. The new
            // address therefore travels into the later dialogs and the saved snapshot.
            doAsync({ it.printStackTrace() }) {

                uiThread {
                    enterNewEmailConfirmProgress?.visibility = View.VISIBLE
                }

                //Set new email
                dataForRequestObject.email = enterNewEmailText!!.text?.toString()

                //Validation format new email
                if (!Patterns.EMAIL_ADDRESS.matcher(dataForRequestObject.email.orEmpty()).matches()) {
                    // A badly formed address, for example "abc", opens the invalid-email dialog
                    // with ENTER_NEW_EMAIL as its back target. No request is sent.
                    handleOpenDialog(startedFromFragment, ConfirmEmailVerifyStep.ENTER_NEW_EMAIL_INVALID, "${context.getString(R.string.toast_email_format_not_valid)}", dataForRequestObject, ConfirmEmailVerifyStep.ENTER_NEW_EMAIL)
                    return@doAsync
                }

                //Send new email
                val activationNewEmailDate = SnnpWebApiFactory.instance.changeReceiveInvoiceByEmail(dataForRequestObject, homePageActivity.getSystemIdHashUrlPart(dataForRequestObject)).execute().body()

                uiThread {
                    enterNewEmailConfirmProgress?.visibility = View.GONE
                }

                // A body that reports errors, or a null body, for example after a failed HTTP
                // call, goes to the invalid dialog.
                if (activationNewEmailDate == null || activationNewEmailDate.hasErrors()) {
                    // Without a body the message falls back to undefined_exception. The back
                    // target is again ENTER_NEW_EMAIL.
                    handleOpenDialog(startedFromFragment, ConfirmEmailVerifyStep.ENTER_NEW_EMAIL_INVALID, "${activationNewEmailDate?.getErrors() ?: context.getString(R.string.undefined_exception)}", dataForRequestObject, ConfirmEmailVerifyStep.ENTER_NEW_EMAIL)
                    return@doAsync
                }

                uiThread {
                    // Moves to code entry with the updated request, so a resend from there uses
                    // the new address.
                    handleOpenDialog(startedFromFragment, ConfirmEmailVerifyStep.ENTER_ACTIVATION_CODE_BY_SET_RECEIVE_INVOICE, null, dataForRequestObject)
                }

            }
        }

        // Shown here and returned to handleOpenDialog, which attaches the dismiss listener. The !!
        // throws if no popup was created.
        homePageActivity.showPopupWindow(enterNewEmailContentView)

        return enterNewEmailContentView!!
    }

    /**
     * Shows the message exactly as given. handleOpenDialog only calls this with a non-blank
     * message. The back button closes the popup.
     */
    private fun dialogVerificationEmailError(errorMessage: String?): PopupWindow {
        val verificationEmailInvalid = this.homePageActivity.createPopupWindow(R.layout.popup_verification_email_invalid)

        val verificationEmailInvalidText = verificationEmailInvalid?.contentView?.findViewById<TextView>(R.id.verification_email_invalid_text)
        verificationEmailInvalidText?.text = errorMessage
        FormatUtil.formatTextViewForLinkAll(verificationEmailInvalidText)

        val verificationEmailInvalidBackButton = verificationEmailInvalid?.contentView?.findViewById<FrameLayout>(R.id.popup_verification_email_invalid_back_button)

        verificationEmailInvalidBackButton?.setOnClickListener {
            homePageActivity.closePopupWindow()
        }

        homePageActivity.showPopupWindow(verificationEmailInvalid)
        return verificationEmailInvalid!!
    }

    /**
     * Fixed layout with no variable text. Its back button closes the popup.
     */
    private fun dialogVerificationEmailErrorNoMoreTries(): PopupWindow {
        val verificationEmailInvalidCode = this.homePageActivity.createPopupWindow(R.layout.popup_verification_email_invalid_code)

        val verificationEmailInvalidCodeBackButton = verificationEmailInvalidCode?.contentView?.findViewById<FrameLayout>(R.id.verification_email_invalid_code_back_button)

        verificationEmailInvalidCodeBackButton?.setOnClickListener {
            homePageActivity.closePopupWindow()
        }

        homePageActivity.showPopupWindow(verificationEmailInvalidCode)
        return verificationEmailInvalidCode!!
    }

    /**
     * The back button reopens toBackEmailVerifyStep with the same data but no error message. When
     * no back step is given, it only closes the popup. For example, after an invalid address it
     * returns to ENTER_NEW_EMAIL.
     */
    private fun dialogEnterNewEmailError(startedFromFragment: BaseFragment<*>, errorMessage: String?, dataObject: Any?, toBackEmailVerifyStep: ConfirmEmailVerifyStep?): PopupWindow {
        val enterNewEmailInvalid = this.homePageActivity.createPopupWindow(R.layout.popup_email_enter_new_invalid)

        val enterNewEmailInvalidText = enterNewEmailInvalid?.contentView?.findViewById<TextView>(R.id.email_enter_new_invalid_text)
        enterNewEmailInvalidText?.text = errorMessage
        FormatUtil.formatTextViewForLinkAll(enterNewEmailInvalidText)

        val verificationEmailInvalidBackButton = enterNewEmailInvalid?.contentView?.findViewById<FrameLayout>(R.id.enter_new_email_invalid_back_button)

        verificationEmailInvalidBackButton?.setOnClickListener {
            if (toBackEmailVerifyStep != null) {
                handleOpenDialog(startedFromFragment, toBackEmailVerifyStep, null, dataObject)
            } else {
                homePageActivity.closePopupWindow()
            }
        }

        homePageActivity.showPopupWindow(enterNewEmailInvalid)
        return enterNewEmailInvalid!!
    }

    companion object {
        /**
         * An empty code shows the required-field error on its layout and sends nothing. Otherwise
         * ConfirmEmailVerifyAsyncTask sends it on a background thread. The clicked view is not used.
         */
        internal fun handleEmailVerifyClick(
                activationCodeFromEmail: TextInputEditText?,
                activationCodeLayout: TextInputLayout,
                helper: ConfirmEmailVerifiedHelper,
                step: ConfirmEmailVerifyStep,
                changeReceiveInvoiceByEmailRequestData: Ref.ObjectRef<ChangeReceiveInvoiceByEmailRequestData>,
                startedFromFragment: BaseFragment<*>,
                verifiedEmailEnterCodeTextView: TextView,
                updateUserRequestData: Ref.ObjectRef<UserRequestData>,
                confirmVerificationProgress: ProgressBar?,
                v: View?
        ) {
            if (activationCodeFromEmail?.text.isNullOrEmpty()) {
                activationCodeLayout.error = helper.context.getString(R.string.please_enter_required_field)
                return
            }
            // Clears a required-field error left by an earlier empty click once a code is present,
            // before the task starts.
            activationCodeLayout.error = ""
            helper.doAsync(task = ConfirmEmailVerifyAsyncTask(helper, step, changeReceiveInvoiceByEmailRequestData,
                    activationCodeFromEmail, startedFromFragment, verifiedEmailEnterCodeTextView, updateUserRequestData,
                    confirmVerificationProgress))
        }
    }

}
