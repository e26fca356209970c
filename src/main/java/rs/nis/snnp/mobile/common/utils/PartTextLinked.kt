/*
 * Turns one substring of a message into a tappable link inside a TextView and runs the given
 * callback when that link is tapped. The span, the movement method and the link colour are all
 * applied in one call, which replaces any earlier text.
 */
package rs.nis.snnp.mobile.common.utils

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

class PartTextLinked {

    fun setMessageWithClickableLink(
        textView: TextView,
        contentText: String,
        linkedText: String,
        linkedTextColor: Int,
        onClickCallback: () -> Unit ) {

        val spannableString = SpannableString(contentText)
        // If linkedText is absent, indexOf returns -1 and no span is set; only the
        // first occurrence is linked.
        val linkedTextIndexBegin = contentText.indexOf(linkedText)
        // The end index is exclusive; for example, "Read terms" with "terms" gives the range 5 to
        // 10.
        val linkedTextIndexEnd = linkedTextIndexBegin + linkedText.length

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClickCallback()
            }
        }

        if (linkedTextIndexBegin >= 0) {
            spannableString.setSpan(clickableSpan, linkedTextIndexBegin, linkedTextIndexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.text = spannableString
        // Without LinkMovementMethod, the ClickableSpan would not receive taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.setLinkTextColor(linkedTextColor)
    }
}
