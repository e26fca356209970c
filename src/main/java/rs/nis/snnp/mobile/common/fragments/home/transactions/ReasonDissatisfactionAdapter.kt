/*
 * Lists dissatisfaction reasons in a RecyclerView. Every holder gets the caller's error TextView
 * and every bind gets the caller's list of clicked reason ids. Whatever the holders record in that
 * list or view is therefore shared by all rows and by the caller.
 */
package rs.nis.snnp.mobile.common.fragments.home.transactions

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import rs.nis.snnp.mobile.common.data.ReasonForDissatisfactionData

class ReasonDissatisfactionAdapter(private val context: Context,
                                   private val dataSource: ArrayList<ReasonForDissatisfactionData>,
                                   private val dissatisfactionReasonsClicked: ArrayList<Long>,
                                   private val reviewDissatisfactionReasonsErrorTextView: TextView?)
            : RecyclerView.Adapter<ReasonDissatisfactionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReasonDissatisfactionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Each new holder gets the same error view, which may be null.
        return ReasonDissatisfactionViewHolder(inflater, parent, reviewDissatisfactionReasonsErrorTextView)
    }

    override fun onBindViewHolder(holder: ReasonDissatisfactionViewHolder, position: Int) {
        try {
            // The same list instance goes to every row. Exceptions of the two caught types are
            // dropped, leaving the row as it was.
            holder.bind(dataSource[position], dissatisfactionReasonsClicked)
        } catch (e: ArrayIndexOutOfBoundsException) {
        } catch (e: IllegalStateException) {
        }
    }

    override fun getItemCount(): Int = dataSource.size
}
