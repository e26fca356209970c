/*
 * Hides the progress bar, then waits one second on its background thread before clearing the flag
 * that SendConfirmVerificationCodeTask sets, so repeat confirmations are ignored during that
 * second.
 */
package rs.nis.snnp.mobile.common.activity

import android.view.View
import android.widget.ProgressBar

import org.jetbrains.anko.AnkoAsyncContext

internal class ConfirmProgressResetTask(private val activity: VirtualCardRegisterActivity, private val bar: ProgressBar?) : Function1<AnkoAsyncContext<AnkoAsyncContext<VirtualCardRegisterActivity>>, Unit> {
    override fun invoke(receiver: AnkoAsyncContext<AnkoAsyncContext<VirtualCardRegisterActivity>>) {
        activity.runOnUiThread {
            bar?.visibility = View.GONE
        }
        Thread.sleep(1000L)
        activity.alreadySendConfirmVerificationCardRequest = false
    }
}
