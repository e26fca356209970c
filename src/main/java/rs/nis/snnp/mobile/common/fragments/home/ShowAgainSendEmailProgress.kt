/*
 * Counterpart of HideAgainSendEmailProgress: a Context callback that makes againSendEmailProgress
 * visible, ignoring the Context and skipping a null bar.
 */
package rs.nis.snnp.mobile.common.fragments.home

import android.content.Context
import android.view.View
import android.widget.ProgressBar

internal class ShowAgainSendEmailProgress(private val againSendEmailProgress: ProgressBar?): Function1<Context, Unit> {
    override fun invoke(p1: Context) {
        againSendEmailProgress?.visibility = View.VISIBLE
    }
}
