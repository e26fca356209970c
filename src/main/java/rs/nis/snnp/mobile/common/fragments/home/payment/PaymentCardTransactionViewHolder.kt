/*
 * Binds one card transaction to a list row with three text views for the date, the description and
 * the amount. bind converts the date text from "yyyy-MM-dd HH:mm:ss" to "dd.MM.yyyy, HH:mm", which
 * drops the seconds and puts the day first.
 */
package rs.nis.snnp.mobile.common.fragments.home.payment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

import rs.nis.snnp.common.utils.FormatUtil
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.api.response.payment.PaymentCardTransaction

class PaymentCardTransactionViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    RecyclerView.ViewHolder(inflater.inflate(R.layout.payment_card_transaction_list_row, parent, false)) {

    private var paymentTransactionDateTextView: TextView? = null
    private var paymentNameTimeTextView: TextView? = null
    private var paymentAmountTextView: TextView? = null
    val sdfForDisplay =
        SimpleDateFormat("dd.MM.yyyy.")

    init {
        // Views of the transaction row layout
        paymentTransactionDateTextView = itemView.findViewById(R.id.transaction_date_text_view)
        paymentNameTimeTextView = itemView.findViewById(R.id.transaction_description_text_view)
        paymentAmountTextView = itemView.findViewById(R.id.transaction_amount_text_view)
    }

    fun bind(paymentCardTransaction: PaymentCardTransaction) {
        // transactionDate is forced non-null with !!, so a transaction without a date throws here.
        paymentTransactionDateTextView?.text = formatDate(paymentCardTransaction.transactionDate!!)
        paymentNameTimeTextView?.text= paymentCardTransaction.description
        // The amount is formatted by FormatUtil from its string form, then the currency code
        // follows after one space.
        paymentAmountTextView?.text = FormatUtil.numberFormat(paymentCardTransaction.amount.toString()) + " " + paymentCardTransaction.currency
    }

    /**
     * Both formats use Locale.US so the digits and parsing do not depend on the device language.
     */
    private fun formatDate(dateStr: String): String{
        val fmtOld = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        val fmtNew = SimpleDateFormat("dd.MM.yyyy, HH:mm", Locale.US)
        // Stays empty if parsing fails, so a badly formatted date shows as a blank date field
        // instead of crashing the list.
        var parsed = ""
        try {
            parsed = fmtNew.format(fmtOld.parse(dateStr));
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return parsed
    }
}
