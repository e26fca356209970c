/*
 * Background body that resends the registration SMS. It shows a progress bar while the request
 * runs. It uses runOnUiThread because the body runs off the UI thread.
 */
package rs.nis.snnp.mobile.common.activity

import android.view.View
import android.widget.ProgressBar

import org.jetbrains.anko.AnkoAsyncContext

import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.general.GlobalContextPreferences

internal class AgainSendSmsTask(private val activity: VirtualCardRegisterActivity, private val bar: ProgressBar?) : Function1<AnkoAsyncContext<VirtualCardRegisterActivity>, Unit> {
    override fun invoke(receiver: AnkoAsyncContext<VirtualCardRegisterActivity>) {
        activity.runOnUiThread {
            bar?.visibility = View.VISIBLE
        }
        try {
            activity.sendRequestForStartRegisterVirtualCard()
        } catch (e: Throwable) {
            // On failure it shows the common error message with the NIS center call number and the
            // exception text. It then rethrows the exception to the async caller.
            activity.showErrorMessage(activity.getString(R.string.virtual_card_register_invalid_common_error_message, GlobalContextPreferences.getInstance().callNumberNisCenter) + " Error: " + e.message)
            throw e
        }
        activity.runOnUiThread {
            bar?.visibility = View.GONE
        }
    }
}
