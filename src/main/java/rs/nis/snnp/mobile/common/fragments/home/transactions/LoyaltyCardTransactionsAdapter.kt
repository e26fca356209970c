/*
 * Feeds a list of loyalty-card transactions to a RecyclerView, one
 * LoyaltyCardTransactionViewHolder row per element. The item count reads the list size live, so
 * whoever owns the list must notify the adapter after changing it.
 */
package rs.nis.snnp.mobile.common.fragments.home.transactions

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import rs.nis.snnp.mobile.common.api.response.loyalty.LoyaltyCardTransaction

class LoyaltyCardTransactionsAdapter (
    private val dataSource: ArrayList<LoyaltyCardTransaction>): RecyclerView.Adapter<LoyaltyCardTransactionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoyaltyCardTransactionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return LoyaltyCardTransactionViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: LoyaltyCardTransactionViewHolder, position: Int) {
        // Exceptions of the two caught types are dropped, and the row keeps whatever it showed
        // before.
        try {
            holder.bind(dataSource[position])
        } catch (e: ArrayIndexOutOfBoundsException) {}
        catch (e: IllegalStateException) {}
    }

    override fun getItemCount(): Int = dataSource.size
}
