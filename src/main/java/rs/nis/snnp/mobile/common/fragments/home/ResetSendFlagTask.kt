/*
 * Hides the new-email progress bar on the UI thread. Then, after a one-second pause on its own
 * background thread, it clears the helper's send flag so that EnterNewEmailTask accepts another
 * submission.
 */
package rs.nis.snnp.mobile.common.fragments.home

import android.view.View
import android.widget.ProgressBar
import org.jetbrains.anko.AnkoAsyncContext

class ResetSendFlagTask(
    private val helper: ConfirmEmailVerifiedHelper,
    private val confirmNewEmailProgress: ProgressBar?
) : (AnkoAsyncContext<AnkoAsyncContext<ConfirmEmailVerifiedHelper>>) -> Unit {

    override fun invoke(it: AnkoAsyncContext<AnkoAsyncContext<ConfirmEmailVerifiedHelper>>) {
        helper.homePageActivity.runOnUiThread {
            confirmNewEmailProgress?.visibility = View.GONE
        }
        Thread.sleep(1000)
        helper.alreadySendConfirmVerificationCardRequest = false
    }
}
