/*
 * Supplies the transaction list to a RecyclerView. Each row gets its own
 * PaymentCardTransactionViewHolder, and the transaction at the same position in dataSource is
 * passed to its bind method.
 */
package rs.nis.snnp.mobile.common.fragments.home.payment

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import rs.nis.snnp.mobile.common.api.response.payment.PaymentCardTransaction

/**
 * dataSource is kept as the given list, so changes made to it later show only after the adapter is
 * notified.
 */
class PaymentCardTransactionsAdapter(private val context: Context, private val dataSource: ArrayList<PaymentCardTransaction>) :
    RecyclerView.Adapter<PaymentCardTransactionViewHolder>() {

    /**
     * Every row uses the same layout, so viewType is not read.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentCardTransactionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return PaymentCardTransactionViewHolder(inflater, parent)
    }
    override fun onBindViewHolder(holder: PaymentCardTransactionViewHolder, position: Int) {
        val paymentCardTransaction: PaymentCardTransaction = dataSource[position]
        holder.bind(paymentCardTransaction)
    }

    /**
     * An empty list gives a count of zero and no rows.
     */
    override fun getItemCount(): Int = this.dataSource.size
}
