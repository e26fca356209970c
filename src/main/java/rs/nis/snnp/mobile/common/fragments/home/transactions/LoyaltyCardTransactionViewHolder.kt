/*
 * Fills one loyalty-card transaction row with the date, station, product, amount with currency,
 * points, quantity with unit and icon, and an optional voucher amount. The row's views are looked
 * up once in init and reused on every bind. Each bind sets or hides every view, so a recycled row
 * keeps no values from its previous transaction.
 */
package rs.nis.snnp.mobile.common.fragments.home.transactions

import android.content.res.Resources
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.common.utils.FormatUtil
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.api.response.loyalty.LoyaltyCardTransaction

class LoyaltyCardTransactionViewHolder(
    inflater: LayoutInflater, parent: ViewGroup
    ): RecyclerView.ViewHolder(inflater.inflate(R.layout.loyalty_card_transaction_list_row, parent, false)) {

    val TAG = "javaClass"

    /**
     * Nullable so that a view id missing from the layout is skipped through ?. instead of failing
     * on bind.
     */
    private var loyaltyCardTransactionDateTextView : TextView? = null
    private var loyaltyCardPetrolStationTextView : TextView? = null
    private var loyaltyCardProductDescriptionTextView : TextView? = null
    private var loyaltyCardAmountTextView : TextView? = null
    private var loyaltyCardVoucherAmountLayout : LinearLayout? = null
    private var loyaltyCardVoucherAmount : TextView? = null
    private var loyaltyCardPointsTextView : TextView? = null
    private var transactionItemQuantityIconLiter : ImageView? = null
    private var transactionItemQuantityIconKom : ImageView? = null
    private var transactionItemQuantityTextView : TextView? = null

    init {
        loyaltyCardTransactionDateTextView = itemView.findViewById(R.id.loyalty_card_transaction_date_text_view)
        loyaltyCardPetrolStationTextView = itemView.findViewById(R.id.loyalty_card_transaction_petrol_station)
        loyaltyCardProductDescriptionTextView = itemView.findViewById(R.id.loyalty_card_transaction_product_description_text_view)
        loyaltyCardAmountTextView = itemView.findViewById(R.id.loyalty_card_transaction_amount_text_view)
        loyaltyCardVoucherAmountLayout = itemView.findViewById(R.id.loyalty_card_transaction_voucher_amount_layout)
        loyaltyCardVoucherAmount = itemView.findViewById(R.id.loyalty_card_transaction_voucher_amount)
        loyaltyCardPointsTextView = itemView.findViewById(R.id.loyalty_card_transaction_points_text_view)
        transactionItemQuantityIconLiter = itemView.findViewById(R.id.transaction_item_quantity_icon_liter)
        transactionItemQuantityIconKom = itemView.findViewById(R.id.transaction_item_quantity_icon_kom)
        transactionItemQuantityTextView = itemView.findViewById(R.id.transaction_item_quantity_text_view)
    }

    fun bind(loyaltyCardTransaction: LoyaltyCardTransaction) {

        // A null date throws NullPointerException here, before any view is updated.
        val transactionDate = loyaltyCardTransaction.transactionDate!!

        transactionDate.formatDate()

        // Text in the form yyyy-MM-dd HH:mm:ss is shown as dd.MM.yyyy, HH:mm. Text that cannot be
        // parsed shows as an empty string.
        loyaltyCardTransactionDateTextView?.text = transactionDate.formatDate()

        // Without a name the text is cleared, so a recycled row shows no earlier station.
        if (loyaltyCardTransaction.petrolStationName != null)
            loyaltyCardPetrolStationTextView?.text = loyaltyCardTransaction.petrolStationName
        else
            loyaltyCardPetrolStationTextView?.text = ""
        loyaltyCardProductDescriptionTextView?.text = loyaltyCardTransaction.product
        loyaltyCardAmountTextView?.text = "${FormatUtil.numberFormat(loyaltyCardTransaction.amount.toString())} ${loyaltyCardTransaction.currency}"
        // The points label comes from the current activity, not from the row's own context, so it
        // needs a current activity when bind runs.
        loyaltyCardPointsTextView?.text = "${FormatUtil.numberFormat(loyaltyCardTransaction.points.toString())} " +
                "${CommonGlobalContext.instance.currentActivity!!.getString(R.string.fragment_loyalty_card_transactions_points)}"

        var unitMeasure: String
        try {
            // Builds the resource name "unit_" plus the unit name, so a unit name "x" looks up
            // unit_x. getIdentifier returns 0 when there is no such string, and getString(0) then
            // throws NotFoundException, which leaves the unit empty.
            unitMeasure = itemView.context.getString(
                itemView.context.resources.getIdentifier(
                    "unit_${loyaltyCardTransaction.unitOfMeasureName}", "string", itemView.context.packageName
                )
            )
        } catch (e: Resources.NotFoundException) {

            Log.w(TAG, "Not found string in resources for unitMeasure.", e)
            unitMeasure = ""
        }

        // Only an explicit false takes this branch, where the unit_kom text replaces the looked-up
        // unit. True or null shows the liter icon and keeps the looked-up unit.
        if (loyaltyCardTransaction.gasPump == false) {
            unitMeasure = itemView.context.getString(R.string.unit_kom)
            transactionItemQuantityIconLiter?.visibility = View.GONE
            transactionItemQuantityIconKom?.visibility = View.VISIBLE
        }
        else {
            transactionItemQuantityIconLiter?.visibility = View.VISIBLE
            transactionItemQuantityIconKom?.visibility = View.GONE
        }

        transactionItemQuantityTextView?.text = "${FormatUtil.numberFormatSkipDecimals(loyaltyCardTransaction.quantity)} $unitMeasure"

        // The layout is shown when there is a voucher and hidden when there is none.
        if (loyaltyCardTransaction.voucherAmount != null) {
            loyaltyCardVoucherAmountLayout?.visibility = View.VISIBLE
            // The voucher amount is shown in the same currency as the transaction amount.
            loyaltyCardVoucherAmount?.text = "${FormatUtil.numberFormat(loyaltyCardTransaction.voucherAmount)} " +
                "${loyaltyCardTransaction.currency}"
        } else {
            loyaltyCardVoucherAmountLayout?.visibility = View.GONE
        }
    }

    /**
     * Both formatters are created on each call, so no SimpleDateFormat instance is shared.
     * Locale.US keeps the parsing and the output digits independent of the device locale.
     */
    private fun String.formatDate(): String {
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US )
        val requiredFormatter = SimpleDateFormat("dd.MM.yyyy, HH:mm", Locale.US )
        return try {
            requiredFormatter.format(formatter.parse(this))
        } catch (e: ParseException) {
            e.printStackTrace()
            ""
        }
    }
}
