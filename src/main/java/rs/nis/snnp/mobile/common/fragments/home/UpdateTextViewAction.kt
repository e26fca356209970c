/*
 * A UI-thread action whose Context argument is ignored. It colours the text view with the error or
 * regular colour from the helper's resources, chosen by errorText. It then sets the given text and
 * passes the view to FormatUtil for link formatting.
 */
package rs.nis.snnp.mobile.common.fragments.home

import android.content.Context
import android.widget.TextView
import rs.nis.snnp.common.utils.FormatUtil
import rs.nis.snnp.mobile.common.R

class UpdateTextViewAction(
    private val errorText: Boolean,
    private val textView: TextView,
    private val helper: ConfirmEmailVerifiedHelper,
    private val regularOrErrorText: String
) : (Context) -> Unit {

    override fun invoke(it: Context) {
        if (errorText) {
            textView.setTextColor(helper.context.resources.getColor(R.color.register_virtual_card_error))
        } else {
            textView.setTextColor(helper.context.resources.getColor(R.color.paymentCardTitleColor))
        }
        textView.text = regularOrErrorText
        FormatUtil.formatTextViewForLinkAll(textView)
    }
}
