/*
 * Submits a newly typed email for receiving invoices and routes the server's reply to the next
 * dialog. A flag on the helper makes a second invocation return at once until ResetSendFlagTask
 * clears it. The finally block schedules that reset on every exit. Success confirms the change and
 * updates MoreFragment. Each known error code either reopens the new-email dialog with a message
 * or moves on to activation-code entry.
 */
package rs.nis.snnp.mobile.common.fragments.home

import android.widget.ProgressBar
import com.google.android.material.textfield.TextInputEditText
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.runOnUiThread
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.api.request.ChangeReceiveInvoiceByEmailRequestData
import rs.nis.snnp.mobile.common.fragments.BaseFragment
import rs.nis.snnp.mobile.common.fragments.home.ConfirmEmailVerifiedHelper.ConfirmEmailVerifyStep.ENTER_ACTIVATION_CODE_BY_SET_RECEIVE_INVOICE
import rs.nis.snnp.mobile.common.fragments.home.ConfirmEmailVerifiedHelper.ConfirmEmailVerifyStep.ENTER_NEW_EMAIL
import rs.nis.snnp.mobile.common.fragments.home.ConfirmEmailVerifiedHelper.ConfirmEmailVerifyStep.ENTER_NEW_EMAIL_INVALID
import rs.nis.snnp.mobile.common.fragments.home.ConfirmEmailVerifiedHelper.ConfirmEmailVerifyStep.VERIFICATION_SUCCESSFULLY
import rs.nis.snnp.mobile.common.general.GlobalContextPreferences

class EnterNewEmailTask(
    private val helper: ConfirmEmailVerifiedHelper,
    private val changeReceiveInvoiceByEmailRequestData: ChangeReceiveInvoiceByEmailRequestData,
    private val enterNewEmailText: TextInputEditText?,
    private val startedFromFragment: BaseFragment<*>,
    private val confirmNewEmailProgress: ProgressBar?
) : (AnkoAsyncContext<ConfirmEmailVerifiedHelper>) -> Unit {

    override fun invoke(it: AnkoAsyncContext<ConfirmEmailVerifiedHelper>) {
        // Guards against duplicate submissions such as a double tap: the second call sees true and
        // returns without showing progress or calling the server.
        if (helper.alreadySendConfirmVerificationCardRequest) {
            // drugi put je vec poslato
            return
        }
        // The flag is set before any work, so a call that arrives during the request is dropped.
        helper.alreadySendConfirmVerificationCardRequest = true
        helper.context.runOnUiThread(ShowNewEmailProgressAction(confirmNewEmailProgress))
        try {
            changeReceiveInvoiceByEmailRequestData.email = enterNewEmailText?.text.toString()
            // The API is called on this thread, and its reply decides which dialog opens next.
            val replayResponse = MoreFragmentHelper(helper.homePageActivity)
                .changeReceiveByEmailFlagCallApi(changeReceiveInvoiceByEmailRequestData)
            if (replayResponse != null && replayResponse.success) {
                // On success the fragment must be a MoreFragment, because it is cast to update its
                // receive-by-email state with the new address (an empty string if email is null).
                helper.handleOpenDialog(
                    startedFromFragment,
                    VERIFICATION_SUCCESSFULLY
                )
                (startedFromFragment as MoreFragment).setReceiveInvoiceByEmail(
                    true, changeReceiveInvoiceByEmailRequestData.email
                    ?: ""
                )
            } else {
                // Every failure drops the stored code, so the request is resent without one.
                changeReceiveInvoiceByEmailRequestData.activationCode = null
                // A null reply gives a null error and falls through to the unknown-error case.
                when (replayResponse?.error) {
                    "MMB160007" -> {
                        // Address already in use: the message includes the call-centre number, and
                        // the last argument returns the dialog to new-email entry.
                        helper.handleOpenDialog(
                            startedFromFragment,
                            ENTER_NEW_EMAIL_INVALID,
                            errorMessage = helper.homePageActivity.getString(
                                R.string.already_exists_email_address_error,
                                GlobalContextPreferences.getInstance().callNumberNisCenter
                            ),
                            changeReceiveInvoiceByEmailRequestData,
                            ENTER_NEW_EMAIL
                        )
                    }

                    "MMB160008" -> {
                        helper.handleOpenDialog(
                            startedFromFragment,
                            ENTER_NEW_EMAIL_INVALID,
                            errorMessage = helper.homePageActivity.getString(R.string.invalid_email_address_error),
                            changeReceiveInvoiceByEmailRequestData,
                            ENTER_NEW_EMAIL
                        )
                    }

                    "MMB160009" -> {
                        // replayResponse is non-null here, because its error matched a string.
                        val data = replayResponse.data
                        changeReceiveInvoiceByEmailRequestData.emailVerificationRequestId =
                            data?.emailActivationRequestId
                        // The server wants the address verified first: the returned request id is
                        // stored, and the code-entry dialog opens with the same request object.
                        helper.handleOpenDialog(
                            startedFromFragment,
                            ENTER_ACTIVATION_CODE_BY_SET_RECEIVE_INVOICE,
                            null,
                            changeReceiveInvoiceByEmailRequestData
                        )
                    }

                    else -> {
                        helper.handleOpenDialog(
                            startedFromFragment,
                            ENTER_NEW_EMAIL_INVALID,
                            errorMessage = helper.homePageActivity.getString(R.string.verify_email_unknown_error),
                            changeReceiveInvoiceByEmailRequestData,
                            ENTER_NEW_EMAIL
                        )
                    }
                }
            }

        } finally {
            // Runs on success, on an error reply and on an exception, so the progress is always
            // hidden and the guard flag is released after its delay.
            it.doAsync(task = ResetSendFlagTask(helper, confirmNewEmailProgress))
        }

    }

}
