/*
 * Shows one dissatisfaction reason as a toggleable row in a RecyclerView. bind looks up the
 * reason's translated label, hides the row when no label exists, and sets a click listener that
 * adds or removes the reason id in the list the caller passed in. Each bind and each click
 * restyles the row from that list. Once the list holds any id, the error text view passed to the
 * constructor is hidden.
 */
package rs.nis.snnp.mobile.common.fragments.home.transactions

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import org.jetbrains.anko.runOnUiThread

import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.data.ReasonForDissatisfactionData

/**
 * The error view belongs to the surrounding screen. Every holder given it can hide it.
 */
class ReasonDissatisfactionViewHolder constructor(
    inflater: LayoutInflater,
    parent: ViewGroup,
    private var reviewDissatisfactionReasonsErrorTextView: TextView?
) : RecyclerView.ViewHolder(
    inflater
        .inflate(R.layout.reason_dissatisfaction_list_row, parent, false)
) {

    private var reasonDissatisfactionTextView: TextView?
    private var dissatisfactionReasonsClicked: ArrayList<Long>? = null
    val TAG = "javaClass"

    init {
        reasonDissatisfactionTextView = itemView.findViewById(R.id.reason_dissatisfaction_text_view)
    }

    fun bind(
        possibleReasonForDissatisfactionData: ReasonForDissatisfactionData,
        dissatisfactionReasonsClicked: ArrayList<Long>
    ) {

        // Stored so the click listener and setActiveInActiveItem read the list from the latest
        // bind after the holder is recycled.
        this.dissatisfactionReasonsClicked = dissatisfactionReasonsClicked

        // The translation is a string resource named after the reason code
        val dissatisfactionReasonString = if (possibleReasonForDissatisfactionData.code.isNullOrBlank()) {
            ""
        } else {
            // A code such as "A1" is looked up as dissatisfaction_reason_A1. getIdentifier returns
            // 0 when no such string resource exists.
            val identifier = itemView.resources.getIdentifier(
                "dissatisfaction_reason_" + possibleReasonForDissatisfactionData.code,
                "string",
                itemView.context.packageName
            )

            if (identifier != 0) {
                // A failed lookup is logged and treated the same as a missing translation.
                try {
                    itemView.resources.getString(identifier)
                } catch (e: Throwable) {
                    Log.e(TAG, "Invalid get translation.", e)
                    ""
                }
            } else {
                ""
            }
        }

        // An empty string covers all three misses: a blank code, an unknown identifier and a
        // failed lookup.
        if (dissatisfactionReasonString == "") {
            Log.w(
                TAG, "Not exist translate for dissatisfaction reason code: '" +
                        possibleReasonForDissatisfactionData.code + "'"
            )
            // The row is hidden but keeps its click listener and selection styling. A recycled
            // holder is made visible again when it is bound to a reason with a translation.
            itemView.visibility = View.GONE;
        } else {
            itemView.visibility = View.VISIBLE
        }

        reasonDissatisfactionTextView?.text = dissatisfactionReasonString
        // The listener is replaced on every bind, so a recycled row toggles the id of its current
        // reason. A null id throws here.
        itemView.setOnClickListener {
            if (this.dissatisfactionReasonsClicked?.contains(possibleReasonForDissatisfactionData.id!!) == true) {
                this.dissatisfactionReasonsClicked?.remove(possibleReasonForDissatisfactionData.id!!)
                setActiveInActiveItem(possibleReasonForDissatisfactionData.id!!)
            } else {
                this.dissatisfactionReasonsClicked?.add(possibleReasonForDissatisfactionData.id!!)
                setActiveInActiveItem(possibleReasonForDissatisfactionData.id!!)
            }
        }

        // Applies the style for the current selection so a recycled row does not keep the colours
        // of its previous reason.
        setActiveInActiveItem(possibleReasonForDissatisfactionData.id!!)
    }

    /**
     * The style depends only on whether the id is in the stored list.
     */
    private fun setActiveInActiveItem(dissatisfactionReasonId: Long) = itemView.context.runOnUiThread {
        if (dissatisfactionReasonsClicked?.contains(dissatisfactionReasonId) == true) {
            reasonDissatisfactionTextView?.background =
                itemView.resources.getDrawable(R.drawable.review_reason_dissatisfaction_active)
            reasonDissatisfactionTextView?.setTextColor(
                itemView.resources.getColor(R.color.reviewReasonDissatisfactionTextActive)
            )
        } else {
            reasonDissatisfactionTextView?.background =
                itemView.resources.getDrawable(R.drawable.review_reason_dissatisfaction_inactive)
            reasonDissatisfactionTextView?.setTextColor(
                itemView.resources.getColor(R.color.reviewReasonDissatisfactionTextInactive)
            )
        }
        // The error view is only ever hidden here. Emptying the list again does not show it.
        if (dissatisfactionReasonsClicked != null && dissatisfactionReasonsClicked?.size!! > 0) {
            reviewDissatisfactionReasonsErrorTextView?.visibility = View.GONE
        }
    }

}
