/*
 * Handles the result of a start-mobile-activation request. On success it saves card number, phone
 * number, activation request id and depersonalize flag into the stored account data, marks the
 * activation-code screen as the first screen and opens it unless it is already the current
 * activity. On failure it picks the user's message by error code: most codes show a plain error
 * message. One code shows an HTML info dialog with a portal link and the call-center number.
 * Another offers a confirmation dialog that, when accepted, sends the request again with the third
 * argument set to true. Dialogs use the activity given to the constructor; error messages use the
 * nullable activity passed to processingGUI.
 */
package rs.nis.snnp.mobile.common.request.gui.processing

import android.app.AlertDialog
import android.content.Intent
import android.text.Html
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.ContextThemeWrapper
import android.widget.TextView
import rs.nis.snnp.common.activity.BaseActivity
import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.common.handler.request.ProcessingGUI
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.activity.EnterActivationCodeActivity
import rs.nis.snnp.mobile.common.api.request.StartMobileActivationRequest
import rs.nis.snnp.mobile.common.api.response.StartMobileActivationResponse
import rs.nis.snnp.mobile.common.data.AccountData
import rs.nis.snnp.mobile.common.general.GlobalContextPreferences
import rs.nis.snnp.mobile.common.general.PreferencesHelper
import rs.nis.snnp.mobile.common.request.StartMobileActivationHandlerRequest

class StartMobileActivationProcessingGUI (
        val baseActivity : BaseActivity): ProcessingGUI<StartMobileActivationResponse, BaseActivity> {

    /**
     * Inside this method `baseActivity` is the nullable parameter, which shadows the constructor
     * property; the dialog helpers use the property instead.
     */
    override fun processingGUI(mobileActivationResponse: StartMobileActivationResponse?, baseActivity: BaseActivity?) {
        // A null response shows nothing and changes nothing.
        if (mobileActivationResponse == null)
            return

        if (mobileActivationResponse.success) {
            // A successful response must carry card and phone numbers. A null card number throws
            // before anything is saved; a null phone number throws after the card number is
            // already stored.
            PreferencesHelper.getInstance().accountData.cardNumber = mobileActivationResponse.cardNumber!!
            PreferencesHelper.getInstance().accountData.phoneNumber = mobileActivationResponse.phoneNumber!!
            PreferencesHelper.getInstance().accountData.activationRequestId = mobileActivationResponse.activationRequestId
            // A missing flag is saved as false.
            PreferencesHelper.getInstance().accountData.unsetDepersonalizeRequest = mobileActivationResponse.unsetDepersonalizeRequest?: false
            // When the activation-code screen is already current, only the account data is updated
            // and no second copy of it is opened.
            if (CommonGlobalContext.getInstance().getCurrentActivity() !is EnterActivationCodeActivity) {
                PreferencesHelper.getInstance().accountData.startFirstActivity = AccountData.StartFirstActivity.ENTER_ACTIVATION_CODE
                val intent = Intent(baseActivity, EnterActivationCodeActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // With no current activity the ?. call skips the start, but the first-screen
                // setting above is already saved.
                CommonGlobalContext.getInstance().getCurrentActivity()?.startActivity(intent)
            }
        } else {
            // Any code not listed below falls through to the generic invalid phone and card
            // message.
            when (mobileActivationResponse.error) {
                "AUTH03001", "AUTH03002", "AUTH03004" ->
                    if (baseActivity != null) {
                        val messageToShow : String = baseActivity.getString(R.string.activation_invalid_phone_and_card_combination)
                        baseActivity.showErrorMessage(messageToShow)
                    }
                "AUTH03009" ->
                    if (baseActivity != null) {
                        val messageToShow : String = baseActivity.getString(R.string.activation_invalid_invalid_card_number)
                        baseActivity.showErrorMessage(messageToShow)
                    }
                "AUTH03013" -> {
                    // Any default language other than "bg" gets the confirmation dialog; with "bg"
                    // the generic message is shown instead.
                    if (CommonGlobalContext.getInstance().getDefaultLanguage() != "bg") {
                        confirmDialogForUnsetDepersonalizeRequest(mobileActivationResponse)
                    } else {
                        if (baseActivity != null) {
                            val messageToShow : String = baseActivity.getString(R.string.activation_invalid_phone_and_card_combination)
                            baseActivity.showErrorMessage(messageToShow)
                        }
                    }
                }
                "AUTH03011" ->
                {
                    // The portal part stays empty when the URL is blank. With text it becomes an
                    // anchor, e.g. url "u" and text "t" give <a href="u">t</a>; without text the
                    // raw URL is used.
                    var portalUrlToShow = ""
                    if (!mobileActivationResponse.portalUrl.isNullOrBlank()) {
                        if (!mobileActivationResponse.portalUrlText.isNullOrBlank()) {
                            portalUrlToShow = "<a href=\"${mobileActivationResponse.portalUrl}\">${mobileActivationResponse.portalUrlText}</a>"
                        } else {
                            portalUrlToShow = mobileActivationResponse.portalUrl.toString()
                        }
                    }
                    // The number is wrapped in a tel: link, so it becomes tappable once the dialog
                    // sets LinkMovementMethod on its message view.
                    val numberNisCenterToCallShow = "<a href=\"tel:${GlobalContextPreferences.getInstance().callNumberNisCenter}\">${GlobalContextPreferences.getInstance().callNumberNisCenter}</a>"
                    val title = baseActivity?.getString(rs.nis.snnp.common.R.string.Error)
                    // With a null parameter activity the title is null and the message empty, yet
                    // the dialog is still shown through the constructor's activity.
                    val message = baseActivity?.getString(R.string.activation_invalid_phone_and_card_combination_site_and_phone_info, portalUrlToShow, numberNisCenterToCallShow) ?: ""
                    showInfoDialog(title, message)
                }
                else -> {
                    if (baseActivity != null) {
                        val messageToShow : String = baseActivity.getString(R.string.activation_invalid_phone_and_card_combination)
                        baseActivity.showErrorMessage(messageToShow)
                    }
                }
            }
        }
    }

    private fun showInfoDialog(title : String?, msg: String, iconResId: Int? = null) {
        this.baseActivity.runOnUiThread {
            // The check runs on the UI thread because the activity may start finishing between
            // posting and running this block.
            if (baseActivity.isFinishing) return@runOnUiThread

            // HTML is parsed into spans so the anchors built by the caller keep their URL spans.
            val spannedMsg = SpannableString(Html.fromHtml(msg))
            var alertDialogBuilder: AlertDialog.Builder? = AlertDialog.Builder(
                    ContextThemeWrapper(this.baseActivity, rs.nis.snnp.common.R.style.AlertDialogStyle))
            alertDialogBuilder?.setMessage(spannedMsg)?.setNegativeButton(rs.nis.snnp.common.R.string.Ok
            ) { dialog, _ ->
                dialog.dismiss()
                alertDialogBuilder = null
            }

            if (title != null) {
                alertDialogBuilder?.setTitle(title)
            }
            if (iconResId != null) {
                alertDialogBuilder?.setIcon(iconResId)
            } else {
                alertDialogBuilder?.setIcon(android.R.drawable.ic_dialog_info)
            }

            val alertDialog : AlertDialog? =
                    if (!baseActivity.isFinishing) {
                        alertDialogBuilder?.create()
                        // show() returns the displayed dialog, whose message view exists only from
                        // this point on.
                        alertDialogBuilder?.show()
                    } else {
                        null
                    }
            val tv : TextView? = alertDialog?.findViewById(android.R.id.message)
            // The movement method makes the URL and tel: spans respond to taps.
            tv?.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Runs only for the depersonalize error code. The user can either cancel or resend activation
     * with the same phone and card numbers and the third request argument set to true.
     */
    private fun confirmDialogForUnsetDepersonalizeRequest(mobileActivationResponse: StartMobileActivationResponse) {
        this.baseActivity.runOnUiThread {
            if (baseActivity.isFinishing) return@runOnUiThread

            val message : String = this.baseActivity.resources.getString(R.string.unset_depersonalize_request_info)
            var alertDialogBuilder: AlertDialog.Builder? = AlertDialog.Builder(
                    ContextThemeWrapper(this.baseActivity, rs.nis.snnp.common.R.style.AlertDialogStyle))
            alertDialogBuilder?.setMessage(message)?.setPositiveButton(R.string.unset_depersonalize_request_button
            ) { dialog, _ ->
                StartMobileActivationHandlerRequest(
                        StartMobileActivationRequest(mobileActivationResponse.phoneNumber!!,
                         mobileActivationResponse.cardNumber!!, true), baseActivity)
                dialog.dismiss()
                alertDialogBuilder = null
            }?.setNegativeButton(R.string.Cancel) { dialog, _ ->
                dialog.dismiss()
                alertDialogBuilder = null
            }

            alertDialogBuilder?.setTitle(rs.nis.snnp.common.R.string.Info)
            alertDialogBuilder?.setIcon(android.R.drawable.ic_dialog_info)
            // The finishing state is checked again right before showing, as in showInfoDialog.
            if (!baseActivity.isFinishing) {
               alertDialogBuilder?.create()
               alertDialogBuilder?.show()
            }
        }
    }
}
