/*
 * Asks the server to resend the email activation code, choosing the request by the dialog step the
 * task was built with. It shows the resend progress on the UI thread and clears the code and
 * request id from the shared request held in a Ref. It then resends that request through
 * MoreFragmentHelper or EditProfileFragmentHelper. On the reply that carries a new activation id,
 * it stores that id and opens the "code sent again" dialog. Errors are reported to the user and
 * rethrown.
 */
package rs.nis.snnp.mobile.common.fragments.home

import android.widget.ProgressBar
import kotlin.jvm.internal.Ref
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.runOnUiThread
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.api.request.ChangeReceiveInvoiceByEmailRequestData
import rs.nis.snnp.mobile.common.api.request.UserRequestData
import rs.nis.snnp.mobile.common.fragments.BaseFragment
import rs.nis.snnp.mobile.common.fragments.home.ConfirmEmailVerifiedHelper.ConfirmEmailVerifyStep
import rs.nis.snnp.mobile.common.fragments.home.ConfirmEmailVerifiedHelper.ConfirmEmailVerifyStep.ACTIVATION_CODE_AGAIN_SEND_SUCCESSFULLY
import rs.nis.snnp.mobile.common.fragments.home.ConfirmEmailVerifiedHelper.ConfirmEmailVerifyStep.ENTER_ACTIVATION_CODE_BY_EDIT_PROFILE
import rs.nis.snnp.mobile.common.fragments.home.ConfirmEmailVerifiedHelper.ConfirmEmailVerifyStep.ENTER_ACTIVATION_CODE_BY_SET_RECEIVE_INVOICE
import rs.nis.snnp.mobile.common.general.GlobalContextPreferences

/**
 * Ponovno slanje aktivacionog koda za potvrdu email adrese, u zavisnosti od koraka.
 */
class EnterConfirmEmailCodeTask(
    private val helper: ConfirmEmailVerifiedHelper,
    private val step: ConfirmEmailVerifyStep,
    private val changeReceiveInvoiceByEmailRequestData: Ref.ObjectRef<ChangeReceiveInvoiceByEmailRequestData?>,
    private val startedFromFragment: BaseFragment<*>,
    private val updateUserRequestData: Ref.ObjectRef<UserRequestData?>,
    private val againSendEmailProgress: ProgressBar?
) : (AnkoAsyncContext<ConfirmEmailVerifiedHelper>) -> Unit {

    /**
     * The Anko context argument is not used; all UI work goes through helper.context and
     * helper.homePageActivity.
     */
    override fun invoke(asyncContext: AnkoAsyncContext<ConfirmEmailVerifiedHelper>) {
        helper.context.runOnUiThread(ShowAgainSendEmailProgress(againSendEmailProgress))
        when (step) {
            // Receive-invoice-by-email flow: the request object stays in the Ref, so the id
            // written below is visible to every holder of the same Ref.
            ENTER_ACTIVATION_CODE_BY_SET_RECEIVE_INVOICE -> try {
                changeReceiveInvoiceByEmailRequestData.element!!.let {
                    it.activationCode =
                        null // NEMA potrebe da se prosledjuje kod, treba dobiti novi email sa novim kodom
                    // Both fields are cleared so the resend carries only the original change data;
                    // the id is filled again from the reply.
                    it.emailVerificationRequestId = null
                    val replayResponse = MoreFragmentHelper(helper.homePageActivity).changeReceiveByEmailFlagCallApi(it)
                    // A success reply, a null reply or any other error code ends the branch with
                    // no dialog; only the final progress hide runs.
                    if (replayResponse != null && !replayResponse.success) {
                        val errorCode = replayResponse.error
                        // MMB160009 is the reply that carries a new activation request id, e.g.
                        // reply data with emailActivationRequestId 42 makes 42 the request's
                        // emailVerificationRequestId for the next code entry.
                        if ("MMB160009" == errorCode) {
                            val data = replayResponse.data
                            it.emailVerificationRequestId = data?.emailActivationRequestId
                            // The last argument tells the "sent again" dialog which step to return
                            // to, here the receive-invoice code entry.
                            helper.handleOpenDialog(
                                startedFromFragment,
                                ACTIVATION_CODE_AGAIN_SEND_SUCCESSFULLY,
                                null,
                                changeReceiveInvoiceByEmailRequestData.element,
                                ENTER_ACTIVATION_CODE_BY_SET_RECEIVE_INVOICE
                            )
                        }
                    }
                }
            } catch (e: Throwable) {
                // Any failure, including a null element, is shown to the user with the call-centre
                // number; the progress is hidden and the exception is rethrown.
                val callInstruction = helper.context.getString(
                    R.string.virtual_card_register_invalid_common_error_message,
                    GlobalContextPreferences.getInstance().callNumberNisCenter
                )
                helper.homePageActivity.showErrorMessage("$callInstruction Error: ${e.message}")
                helper.context.runOnUiThread(HideAgainSendEmailProgress(againSendEmailProgress))
                throw e
            }

            // Edit-profile flow mirrors the branch above, but it resends through updateUser and
            // expects MMB030009 instead.
            ENTER_ACTIVATION_CODE_BY_EDIT_PROFILE -> try {
                updateUserRequestData.element!!.let {
                    it.activationCode =
                        null // NEMA potrebe da se prosledjuje kod, treba dobiti novi email sa novim kodom
                    it.emailVerificationRequestId = null
                    val replayResponse = EditProfileFragmentHelper(helper.homePageActivity).updateUser(it)
                    if (replayResponse != null && !replayResponse.success) {
                        val errorCode = replayResponse.error
                        if ("MMB030009" == errorCode) {
                            val data = replayResponse.data
                            it.emailVerificationRequestId = data?.emailActivationRequestId
                            helper.handleOpenDialog(
                                startedFromFragment,
                                ACTIVATION_CODE_AGAIN_SEND_SUCCESSFULLY,
                                null,
                                updateUserRequestData.element,
                                ENTER_ACTIVATION_CODE_BY_EDIT_PROFILE
                            )
                        }
                    }
                }
            } catch (e: Throwable) {
                // Same handling as the receive-invoice branch: a message with the call-centre
                // number, the progress hidden, then a rethrow, so the final hide below is not
                // reached.
                val callInstruction = helper.context.getString(
                    R.string.virtual_card_register_invalid_common_error_message,
                    GlobalContextPreferences.getInstance().callNumberNisCenter
                )
                helper.homePageActivity.showErrorMessage("$callInstruction Error: ${e.message}")
                helper.context.runOnUiThread(HideAgainSendEmailProgress(againSendEmailProgress))
                throw e
            }

            else -> {
                // Only the two code-entry steps can resend a code; any other step throws.
                throw Exception("Unknown processing step for open dialog: '${step}'")
            }
        }
        // Reached only when a branch finishes without throwing.
        helper.context.runOnUiThread(HideAgainSendEmailProgress(againSendEmailProgress))
    }
}
