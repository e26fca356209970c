/*
 * Shows a loyalty transaction summary popup over HomePageActivity, filled from
 * LoyaltyTransactionItemData parsed from a push payload. openTransactionInfoPopup does all its
 * view work on the UI thread. It inflates the popup layout through the activity and fills each
 * text view whose source field is present. It then styles the card level and the next-level hint
 * and shows the popup. Last, it reports the BraroTro message as seen and delivered when an id is
 * present.
 */
package rs.nis.snnp.mobile.common.push

import android.text.SpannableStringBuilder
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import rs.nis.snnp.common.utils.FormatUtil
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.activity.HomePageActivity
import rs.nis.snnp.mobile.common.data.LoyaltyTransactionItemData
import rs.nis.snnp.mobile.common.general.GlobalContextPreferences
import rs.nis.snnp.mobile.common.managament.push.BraroTroManager

/**
 * Loyalty notification concept
 *
 * Handle popUp message for Loyalty transaction with data from push notification
 */
class LoyaltyTransactionNotification(val homePageActivity: HomePageActivity) {
    val TAG = "javaClass"

    /**
     * Open transaction info popUp and set data accordingly
     */
    fun openTransactionInfoPopup(
            loyaltyTransactionItemData: LoyaltyTransactionItemData
    ) {
        // Nothing here assumes the caller's thread, because all the work is posted through
        // runOnUiThread, so the method returns before the popup is built.
        homePageActivity.runOnUiThread {
            // createPopupWindow can yield null, and every lookup below uses safe calls on it, so a
            // missing popup or view turns each write into a no-op.
            val transactionInfoItem = homePageActivity.createPopupWindow(
                    R.layout.popup_loyalty_transaction_info
            )
            val closeTransactionInfoItem = transactionInfoItem?.contentView?.findViewById<FrameLayout>(
                    R.id.close_transaction_info_item
            )
            // The click listener captures this same popup instance, so the close button dismisses
            // exactly the popup created here.
            closeTransactionInfoItem?.setOnClickListener { transactionInfoItem?.dismiss() }

            // One currency suffix is read from global preferences and appended to the amount,
            // voucher and next-level figures.
            val currency =
                    GlobalContextPreferences.getInstance()
                            .defaultCurrency

            // Station name, points and amount are written only when non-null; otherwise the view
            // keeps whatever text the layout defines.
            if (loyaltyTransactionItemData.petrolStationName != null) {
                val stationNameTv = transactionInfoItem?.contentView?.findViewById<TextView>(
                        R.id.transaction_info_station_name
                )
                stationNameTv?.text = loyaltyTransactionItemData.petrolStationName
            }

            val dateTimeTv = transactionInfoItem?.contentView?.findViewById<TextView>(R.id.transaction_info_date_time)
            // Unlike the other fields, a missing date is explicitly cleared to an empty string.
            if (loyaltyTransactionItemData.transactionDateNotification == null) {
                dateTimeTv?.text = ""
            } else {
                dateTimeTv?.text = loyaltyTransactionItemData.transactionDateNotification
            }

            if (loyaltyTransactionItemData.transactionPoints != null) {
                val bonusPointsTv = transactionInfoItem?.contentView?.findViewById<TextView>(R.id.transaction_bonus_points)
                bonusPointsTv?.text = FormatUtil.numberFormat(loyaltyTransactionItemData.transactionPoints)
            }

            if (loyaltyTransactionItemData.totalPoints != null) {
                val totalPointsTv = transactionInfoItem?.contentView?.findViewById<TextView>(R.id.total_bonus_points)
                totalPointsTv?.text = FormatUtil.numberFormat(loyaltyTransactionItemData.totalPoints)
            }

            if (loyaltyTransactionItemData.transactionAmount != null) {
                val transactionAmountTv = transactionInfoItem?.contentView?.findViewById<TextView>(R.id.transaction_amount)
                // The text is the formatted number, one space, then the currency, e.g. a formatted
                // value 1,250 with currency X shows as "1,250 X".
                transactionAmountTv?.text = "${FormatUtil.numberFormat(loyaltyTransactionItemData.transactionAmount)} $currency"
            }

            val voiucherAmountTv = transactionInfoItem?.contentView?.findViewById<TextView>(R.id.transaction_voucher_amount)
            val transactionVoucherAmountLayout = transactionInfoItem?.contentView?.findViewById<LinearLayout>(R.id.transaction_voucher_amount_layout)

            // A missing voucher hides its whole row with GONE, so the layout collapses instead of
            // showing an empty label.
            if (loyaltyTransactionItemData.voucherAmount != null) {
                voiucherAmountTv?.text = "${FormatUtil.numberFormat(loyaltyTransactionItemData.voucherAmount)} $currency"
            } else {
                transactionVoucherAmountLayout?.visibility = View.GONE
            }


            // When cardLevel is null, this whole block is skipped and the badge and next-level
            // texts stay as laid out.
            if (loyaltyTransactionItemData.cardLevel != null) {
                val cardLevelTv = transactionInfoItem?.contentView?.findViewById<TextView>(R.id.card_level)
                val toNextLevelInfo = transactionInfoItem?.contentView?.findViewById<TextView>(R.id.to_next_level_info)
                val toNExtLevelPoints = transactionInfoItem?.contentView?.findViewById<TextView>(R.id.to_next_level_points)

                // Upper-casing makes the level match case-insensitive, e.g. "gold" picks the gold
                // drawable. Any other level keeps the default background but still shows its text.
                val cardLevel = loyaltyTransactionItemData.cardLevel?.toUpperCase()
                cardLevelTv?.text = cardLevel
                when (cardLevel) {
                    "SILVER" -> {
                        cardLevelTv?.setBackgroundResource(R.drawable.rounded_gradient_colour_silver)
                    }
                    "PLATINUM" -> {
                        cardLevelTv?.setBackgroundResource(R.drawable.rounded_gradient_color_platinum)
                    }
                    "GOLD" -> {
                        cardLevelTv?.setBackgroundResource(R.drawable.rounded_gradient_colour_gold)
                    }
                }

                // A null nextLevelStatus shows the platinum-won message and sets no points. A
                // status other than GOLD or PLATINUM leaves both next-level views untouched.
                if (loyaltyTransactionItemData.nextLevelStatus == null) {
                    toNextLevelInfo?.text = SpannableStringBuilder(homePageActivity.getString(R.string.platinum_level_won_next_month).toUpperCase())
                } else when (loyaltyTransactionItemData.nextLevelStatus?.toUpperCase()) {
                    "GOLD" -> {
                        // The amount left to reach the next level is shown in the same
                        // number-plus-currency form as the transaction amount.
                        toNExtLevelPoints?.text = "${FormatUtil.numberFormat(loyaltyTransactionItemData.nextLevel)} $currency"
                        toNextLevelInfo?.text = SpannableStringBuilder(homePageActivity.getString(R.string.home_to_gold_label).toUpperCase())
                    }
                    "PLATINUM" -> {
                        toNExtLevelPoints?.text = "${FormatUtil.numberFormat(loyaltyTransactionItemData.nextLevel)} $currency"
                        toNextLevelInfo?.text = SpannableStringBuilder(homePageActivity.getString(R.string.home_to_platinum_label).toUpperCase())
                    }
                }

            }

            // The popup is shown only after every field has been set, so it never appears half
            // filled.
            homePageActivity.showPopupWindow(transactionInfoItem)
            // Marking runs after showing and only when BraroTroNotificationHandler copied a
            // message id into the data. A null id skips it.
            loyaltyTransactionItemData.braroTroMessageId?.let {
                BraroTroManager(homePageActivity).setSeenAndDelivered(it)
            }
        }
    }

}
