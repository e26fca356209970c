/*
 * A UI-thread action that makes the optional progress bar visible; a null bar is ignored.
 */
package rs.nis.snnp.mobile.common.fragments.home

import android.content.Context
import android.view.View
import android.widget.ProgressBar

class ShowNewEmailProgressAction(
    private val confirmNewEmailProgress: ProgressBar?
) : (Context) -> Unit {

    override fun invoke(it: Context) {
        confirmNewEmailProgress?.visibility = View.VISIBLE
    }
}
