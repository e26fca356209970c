/*
 * Runs the activation-code confirmation as the task body that Anko's doAsync takes for a
 * ConfirmEmailVerifiedHelper. The helper's alreadySendConfirmVerificationCardRequest flag stops a
 * second submission, and the progress bar is shown. The step then decides which request receives
 * the typed code: the invoice-by-email request or the user-update request, both held in shared Ref
 * slots. The matching API is called next. Success opens the VERIFICATION_SUCCESSFULLY dialog and
 * notifies the starting fragment, while failure clears the code and maps the server error string
 * to an inline message or an error dialog. The finally block hides the progress and re-enables
 * submission after a one-second pause.
 */
package rs.nis.snnp.mobile.common.fragments.home

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import com.google.android.material.textfield.TextInputEditText

import kotlin.jvm.internal.Ref

import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.runOnUiThread

import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.api.request.ChangeReceiveInvoiceByEmailRequestData
import rs.nis.snnp.mobile.common.api.request.UserRequestData
import rs.nis.snnp.mobile.common.fragments.BaseFragment
import rs.nis.snnp.mobile.common.fragments.home.ConfirmEmailVerifiedHelper.ConfirmEmailVerifyStep
import rs.nis.snnp.mobile.common.general.GlobalContextPreferences

/**
 * The request holders are Ref.ObjectRef slots shared with the caller, so this task reads and
 * changes the element the caller placed there rather than a copy of its own; the nullable views
 * are only touched through safe calls.
 */
internal class ConfirmEmailVerifyAsyncTask(
        val helper: ConfirmEmailVerifiedHelper,
        val confirmEmailVerifyStep: ConfirmEmailVerifiedHelper.ConfirmEmailVerifyStep,
        val changeReceiveInvoiceByEmailRequestData: Ref.ObjectRef<ChangeReceiveInvoiceByEmailRequestData>,
        val activationCodeFromEmail: TextInputEditText?,
        val startedFromFragment: BaseFragment<*>,
        val verifiedEmailEnterCodeTextView: TextView?,
        val updateUserRequestData: Ref.ObjectRef<UserRequestData>,
        private val confirmVerificationProgress: ProgressBar?
) : Function1<AnkoAsyncContext<ConfirmEmailVerifiedHelper>, Unit> {
    override fun invoke(asyncThis: AnkoAsyncContext<ConfirmEmailVerifiedHelper>) {
        /**
         * Ставим защиту от повторного вызова
         */
        if (helper.alreadySendConfirmVerificationCardRequest) return

        // Set before any work, so a second tap arriving during the API call returns at the check
        // above; in this class only the task started from finally clears it again.
        helper.alreadySendConfirmVerificationCardRequest = true

        // Views may only be changed on the main thread, and invoke runs on a worker, so showing
        // the progress is posted there before the blocking call.
        helper.context.runOnUiThread {
            confirmVerificationProgress?.visibility = View.VISIBLE
        }
        // Exceptions thrown below (missing request, unknown step) still pass through finally, so
        // the progress is hidden and the guard reset, and then they propagate out of invoke.
        try {
            // Only the two ENTER_ACTIVATION_CODE steps call an API; any other step throws.
            when (confirmEmailVerifyStep) {
                ConfirmEmailVerifyStep.ENTER_ACTIVATION_CODE_BY_SET_RECEIVE_INVOICE -> {
                    // The request must already have been prepared when the dialog was opened; a
                    // null slot is thrown as an error before any API call.
                    if (changeReceiveInvoiceByEmailRequestData.element == null) {
                        throw Exception("Must exists changeReceiveInvoiceByEmailRequestData for open dialog for enter activation code.")
                    } else {
                        changeReceiveInvoiceByEmailRequestData.element?.activationCode = activationCodeFromEmail?.text.toString()
                    }
                    // Blocking network call on this worker thread; a null result counts as
                    // failure, because null?.success == true is false.
                    val result = MoreFragmentHelper(helper.homePageActivity).changeReceiveByEmailFlagCallApi(
                            changeReceiveInvoiceByEmailRequestData.element
                    )
                    if (result?.success == true) {
                        helper.handleOpenDialog(startedFromFragment, ConfirmEmailVerifyStep.VERIFICATION_SUCCESSFULLY)
                        // This step requires the task to have been started from a MoreFragment;
                        // any other fragment makes this cast throw after the success dialog has
                        // already been opened.
                        val fragment = startedFromFragment as MoreFragment
                        // Marks invoice-by-email as on with the request's email, or with an empty
                        // string when the request has none.
                        fragment.setReceiveInvoiceByEmail(true, changeReceiveInvoiceByEmailRequestData.element!!.email ?: "")
                    } else {
                        // Сбрасываем код активации в запросе
                        changeReceiveInvoiceByEmailRequestData.element!!.activationCode = null
                        // "MMB160010" shows the invalid-code text inline, with the server's
                        // triesLeft or an empty string when none is sent; "MMB160011" opens the
                        // no-more-tries dialog; any other value, including a null result, opens
                        // the generic error dialog.
                        when (result?.error) {
                            "MMB160010" -> helper.updateTextViewWithRegularOrErrorText(
                                    true,
                                    helper.homePageActivity.getString(
                                            R.string.validation_email_invalid_activation_code,
                                            result?.data?.triesLeft ?: ""
                                    ).also {
                                        // also stores the formatted message on the helper while
                                        // passing the same string on to the text view.
                                        helper.errorInLastOpenedDialog = it
                                    },
                                    verifiedEmailEnterCodeTextView
                            )
                            "MMB160011" -> helper.handleOpenDialog(
                                    startedFromFragment,
                                    ConfirmEmailVerifyStep.VERIFY_EMAIL_ERROR_NO_MORE_TRIES
                            )
                            else -> {
                                    /**
                                     * Для других кодов - неизвестная ошибка
                                     */
                                    helper.handleOpenDialog(
                                            startedFromFragment,
                                            ConfirmEmailVerifyStep.VERIFY_EMAIL_ERROR,
                                            helper.homePageActivity.getString(R.string.verify_email_unknown_error)
                                    )
                                }
                        } // switch on error codes
                    } // else
                }
                // Same flow as the invoice branch, but for a profile edit, using the user-update
                // request and the EditProfileFragment callbacks.
                ConfirmEmailVerifyStep.ENTER_ACTIVATION_CODE_BY_EDIT_PROFILE -> {
                    if (updateUserRequestData.element == null) {
                        throw Exception("Must exists updateUserRequestData for open dialog for enter activation code by edit profile.")
                    }
                    updateUserRequestData.element!!.activationCode = activationCodeFromEmail?.text.toString()
                    val result = EditProfileFragmentHelper(helper.homePageActivity).updateUser(updateUserRequestData.element!!)
                    // On success the starting fragment must be an EditProfileFragment, which is
                    // told to finish its update after the success dialog opens.
                    if (result?.success == true) {
                        helper.handleOpenDialog(startedFromFragment, ConfirmEmailVerifyStep.VERIFICATION_SUCCESSFULLY)
                        (startedFromFragment as EditProfileFragment).successUpdateUserAfterConfirmVerification()

                    } else {
                        /**
                         * Сбрасываем код активации в запросе
                         */
                        updateUserRequestData.element!!.activationCode = null
                        // "MMB030007" opens an error dialog whose text includes the call number
                        // from GlobalContextPreferences; "MMB030010" and "MMB030011" behave like
                        // the invoice branch's invalid-code and no-more-tries cases; anything else
                        // is an unknown error.
                        when (result?.error) {
                            "MMB030007" -> helper.handleOpenDialog(
                                    startedFromFragment,
                                    ConfirmEmailVerifyStep.VERIFY_EMAIL_ERROR,
                                    helper.homePageActivity.getString(
                                            R.string.already_exists_email_address_error,
                                            GlobalContextPreferences.getInstance().callNumberNisCenter
                                    )
                            )
                            "MMB030010" -> helper.updateTextViewWithRegularOrErrorText(
                                    true,
                                    helper.homePageActivity.getString(
                                            R.string.validation_email_invalid_activation_code,
                                            result?.data?.triesLeft ?: ""
                                    ).also {
                                        helper.errorInLastOpenedDialog = it
                                    },
                                    verifiedEmailEnterCodeTextView
                            )
                            "MMB030011" -> helper.handleOpenDialog(
                                    startedFromFragment,
                                    ConfirmEmailVerifyStep.VERIFY_EMAIL_ERROR_NO_MORE_TRIES
                            )
                            else -> {
                                /**
                                 * Для других кодов - неизвестная ошибка
                                 */
                                helper.handleOpenDialog(
                                        startedFromFragment,
                                        ConfirmEmailVerifyStep.VERIFY_EMAIL_ERROR,
                                        helper.homePageActivity.getString(R.string.verify_email_unknown_error)
                                )
                            }
                        } // switch on error codes
                    } // else
                }
                else -> throw Exception("Unknown step: '$confirmEmailVerifyStep' for call API")
            }
        } // try
        finally {
            /**
             * Снимаем защиту от повторного вызова через секунду в новом потоке
             */
            asyncThis.doAsync {
                // The progress is hidden at once, while the guard stays set for another second.
                helper.homePageActivity.runOnUiThread {
                    confirmVerificationProgress?.visibility = View.GONE
                }
                // The sleep runs on a new background task so this worker is not held; a tap 0.5 s
                // after the response is ignored at the guard, and one at 1.2 s goes through.
                Thread.sleep(1000)
                helper.alreadySendConfirmVerificationCardRequest = false
            }
        } // finally
    } // fun
}
