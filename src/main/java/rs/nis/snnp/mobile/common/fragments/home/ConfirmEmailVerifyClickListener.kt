/*
 * Forwards a click on the confirm button to ConfirmEmailVerifiedHelper.handleEmailVerifyClick,
 * passing every view, request holder and step captured at construction together with the clicked
 * view.
 */
package rs.nis.snnp.mobile.common.fragments.home

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import kotlin.jvm.internal.Ref

import rs.nis.snnp.mobile.common.api.request.ChangeReceiveInvoiceByEmailRequestData
import rs.nis.snnp.mobile.common.api.request.UserRequestData
import rs.nis.snnp.mobile.common.fragments.BaseFragment

/**
 * Because the Ref holders themselves are passed on, the helper sees whatever request each slot
 * holds when the click happens, not when the listener was built.
 */
internal class ConfirmEmailVerifyClickListener(
        private val activationCodeFromEmail: TextInputEditText?,
        private val activationCodeLayout: TextInputLayout,
        private val helper: ConfirmEmailVerifiedHelper,
        private val step: ConfirmEmailVerifiedHelper.ConfirmEmailVerifyStep,
        private val changeReceiveInvoiceByEmailRequestData: Ref.ObjectRef<ChangeReceiveInvoiceByEmailRequestData>,
        private val startedFromFragment: BaseFragment<*>,
        private val verifiedEmailEnterCodeTextView: TextView,
        private val updateUserRequestData: Ref.ObjectRef<UserRequestData>,
        private val confirmVerificationProgress: ProgressBar?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        ConfirmEmailVerifiedHelper.handleEmailVerifyClick(
                activationCodeFromEmail,
                activationCodeLayout,
                helper,
                step,
                changeReceiveInvoiceByEmailRequestData,
                startedFromFragment,
                verifiedEmailEnterCodeTextView,
                updateUserRequestData,
                confirmVerificationProgress, v
        )
    }
}
