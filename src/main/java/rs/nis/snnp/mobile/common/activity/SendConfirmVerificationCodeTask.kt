/*
 * Sends the typed SMS verification code while ignoring calls made while an earlier send is still
 * pending. The activity flag blocks repeats and the progress bar is shown during the send. The
 * finally block schedules ConfirmProgressResetTask afterwards, even when the send throws, which
 * hides the bar and later reopens the flag.
 */
package rs.nis.snnp.mobile.common.activity

import android.view.View
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView

import com.google.android.material.textfield.TextInputEditText

import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.doAsync

internal class SendConfirmVerificationCodeTask(private val activity: VirtualCardRegisterActivity, private val smsCode: TextInputEditText?, private val popupWindow: PopupWindow, private val view: TextView, private val bar: ProgressBar?) : Function1<AnkoAsyncContext<VirtualCardRegisterActivity>, Unit> {
    override fun invoke(receiver: AnkoAsyncContext<VirtualCardRegisterActivity>) {
        if (activity.alreadySendConfirmVerificationCardRequest) {
            return
        }
        activity.alreadySendConfirmVerificationCardRequest = true
        activity.runOnUiThread {
            bar?.visibility = View.VISIBLE
        }
        try {
            // When the field is null, the safe call yields null, and toString() turns it into the
            // text "null", which is then sent.
            activity.sendConfirmVerificationCode(smsCode?.text.toString(), popupWindow, view)
        } finally {
            receiver.doAsync(task = ConfirmProgressResetTask(activity, bar))
        }
    }
}
