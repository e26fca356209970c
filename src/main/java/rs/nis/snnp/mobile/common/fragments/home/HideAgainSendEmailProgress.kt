/*
 * Context callback that hides againSendEmailProgress; the Context is unused and a null bar is
 * skipped.
 */
package rs.nis.snnp.mobile.common.fragments.home

import android.content.Context
import android.view.View
import android.widget.ProgressBar

internal class HideAgainSendEmailProgress(private val againSendEmailProgress: ProgressBar?): Function1<Context, Unit> {
    override fun invoke(p1: Context) {
        againSendEmailProgress?.visibility = View.GONE
    }
}
