/*
 * Drives the signed-in home screen through the loyalty transactions list and the review of the
 * latest transaction, then checks both what the views show and what the backend recorded. Every
 * test starts at openTransactions, which signs in, taps the transactions action and waits for a
 * full first page. The private extension helpers then open a date picker or the review screen and
 * return the view the test drives next. Rating tests end by reading back the review stored under
 * approval code 700101 and comparing its fields.
 */
package rs.nis.snnp.mobile

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.activity.HomePageActivity
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/** Jobs 14-15: loyalty transactions by date range, and rating the last transaction. */
class TransactionsJobsTest : AppHarness() {

    /**
     * The rating tests look up stored reviews under this number; an unknown card gives an empty
     * map, and the !! on the lookup then fails the test.
     */
    private val card = "7825683000000011"

    /**
     * Counts adapter items rather than laid-out children, so a loaded page counts even where some
     * rows are off screen.
     */
    private fun HomePageActivity.rows() = findViewById<RecyclerView>(R.id.loyalty_card_transactions_recycler_view).adapter!!.itemCount
    /**
     * DatePicker bounds are epoch milliseconds; this takes their calendar day in the default zone,
     * so the checks ignore the time of day.
     */
    private fun day(ms: Long) = Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).toLocalDate()

    private fun openTransactions(): HomePageActivity {
        val home = signIn() as HomePageActivity
        home.click(R.id.action_transaction)
        waitUntil("the first page of transactions") { home.rows() == 10 }
        return home
    }

    private fun HomePageActivity.openPicker(id: Int): DatePickerDialog {
        click(id)
        // ShadowDialog's list can still hold pickers shown earlier, so only the last one that is
        // still showing counts; the lambda gives null until one is open.
        return waitFor("the date picker") { ShadowDialog.getShownDialogs().lastOrNull { it is DatePickerDialog && it.isShowing } as DatePickerDialog? }
    }

    /** Taps a smiley of the last transaction; the review screen's reason list, once it shows the five reasons. */
    private fun HomePageActivity.openReview(smiley: Int): RecyclerView {
        waitUntil("the smileys of the last transaction") { shown(R.id.loyalty_card_transactions_review_layout) }
        click(smiley)
        return waitFor("the review screen's reasons") {
            // Five bound rows means the reason list is complete; fewer rows, or no list yet, gives
            // null.
            findViewById<RecyclerView>(R.id.reason_dissatisfaction_recycler_view)?.takeIf { it.childCount == 5 }
        }
    }

    @Test
    fun transactionsPageThroughAndAnEmptyRangeSaysSo() {
        val home = openTransactions()
        // Child 0 is the newest transaction, since the backend sorts a range newest first.
        val first = home.findViewById<RecyclerView>(R.id.loyalty_card_transactions_recycler_view).getChildAt(0)
        // Built from today's date, so the check holds on any day the tests run.
        assertEquals(LocalDate.now().minusDays(1).format(DateTimeFormatter.ofPattern("dd.MM.yyyy")) + ", 08:15",
            first.findViewById<TextView>(R.id.loyalty_card_transaction_date_text_view).text.toString())
        assertEquals("Sarajevo Centar", first.findViewById<TextView>(R.id.loyalty_card_transaction_petrol_station).text.toString())
        assertEquals("40 l", first.findViewById<TextView>(R.id.transaction_item_quantity_text_view).text.toString())

        // 12 transactions in the default range (the 1st of the month three months back until today): "show more" once
        assertTrue(home.shown(R.id.show_more_button))
        home.click(R.id.show_more_button)
        waitUntil("the second page") { home.rows() == 12 }
        // Twelve rows at ten a page make (12 + 10 - 1) / 10 = 2 pages, so the button leaves once
        // page index 1 is shown.
        waitUntil("show more gone on the last page") { !home.shown(R.id.show_more_button) }
        assertTrue(!home.shown(R.id.for_period_not_exists_transactions_info))

        // From today until today: nothing bought today
        home.openPicker(R.id.loyalty_card_transactions_date_from).apply {
            val today = LocalDate.now()
            // DatePicker months are zero-based, hence the minus one.
            updateDate(today.year, today.monthValue - 1, today.dayOfMonth)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // An empty range gives no data and (0 + 10 - 1) / 10 = 0 pages, so neither rows nor show
        // more may appear.
        waitUntil("the no-transactions text") { home.shown(R.id.for_period_not_exists_transactions_info) }
        assertEquals(0, home.rows())
        assertTrue(!home.shown(R.id.show_more_button))
        // The From label ends in a dot, unlike the row dates.
        assertEquals("From " + LocalDate.now().format(DateTimeFormatter.ofPattern("dd.MM.yyyy.")), home.text(R.id.loyalty_card_transactions_date_from_text))
    }

    @Test
    fun datePickersKeepFromBeforeToAndToNotAfterToday() {
        val home = openTransactions()
        val to = home.openPicker(R.id.loyalty_card_transactions_date_to)
        assertEquals(LocalDate.now().minusMonths(3).withDayOfMonth(1), day(to.datePicker.minDate))
        // Compared in milliseconds: To may not reach past the present moment.
        assertTrue(to.datePicker.maxDate <= System.currentTimeMillis())
        // the end moves back to yesterday; From may then go no later than that
        val yesterday = LocalDate.now().minusDays(1)
        to.updateDate(yesterday.year, yesterday.monthValue - 1, yesterday.dayOfMonth)
        to.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Lets the app apply the new To before From's picker is reopened and its bound read.
        idle()
        assertEquals(yesterday, day(home.openPicker(R.id.loyalty_card_transactions_date_from).datePicker.maxDate))
    }

    @Test
    fun ratingTheLastTransactionChecksReasonAndLengthThenStoresIt() {
        val home = openTransactions()
        val reasons = home.openReview(R.id.transaction_review_rating_1)
        assertEquals("Sorry to hear that. What went wrong?", home.text(R.id.transaction_review_top_text_view))

        // a bad rating without a reason
        home.click(R.id.transaction_review_send_button)
        waitUntil("the reasons message") { home.shown(R.id.transaction_review_error_dissatisfaction_reasons_text_view) }
        (0 until 5).map { reasons.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.reason_dissatisfaction_text_view).text == "Waiting time" }.performClick()
        // The reason is found by its label rather than its position, and its id, 2, is checked
        // once the review is stored; idle lets the click's handler hide the message first.
        idle()
        assertTrue(!home.shown(R.id.transaction_review_error_dissatisfaction_reasons_text_view))

        // a description over 350 characters
        home.type(R.id.transaction_review_rating_description, "x".repeat(351))
        home.click(R.id.transaction_review_send_button)
        waitUntil("the description message") { home.shown(R.id.transaction_review_error_description_text_view) }
        // Both rejected sends left nothing stored for the card.
        assertTrue(backend.state().reviews(card).isEmpty())

        home.type(R.id.transaction_review_rating_description, "Slow service")
        home.click(R.id.transaction_review_send_button)
        waitUntil("the thanks screen") { home.findViewById<TextView>(R.id.transaction_review_thanks_text_view)?.text == "Thank you. We will do better." }
        // The backend keeps the app's request body under its approvalCode and accepts only one
        // review per approval code.
        val review = backend.state().reviews(card)[700101L]!!
        assertEquals(1, review.get("rating").asInt)
        assertEquals("Slow service", review.get("description").asString)
        assertEquals(listOf(2L), review.getAsJsonArray("reasonForDissatisfactionIdList").map { it.asLong })
    }

    @Test
    fun switchingToTheBestRatingDropsTheReasonsAndThanksForPraise() {
        val home = openTransactions()
        val reasons = home.openReview(R.id.transaction_review_rating_2)
        reasons.getChildAt(0).performClick()
        home.click(R.id.transaction_review_rating_3)
        waitUntil("the praise form") { home.text(R.id.transaction_review_send_button_text_view) == "Send praise" }
        assertTrue(!home.shown(R.id.transaction_review_rating_less_than_3))
        home.click(R.id.transaction_review_send_button)
        waitUntil("the thanks screen") { home.findViewById<TextView>(R.id.transaction_review_thanks_text_view)?.text == "Thank you for your praise!" }
        val review = backend.state().reviews(card)[700101L]!!
        assertEquals(3, review.get("rating").asInt)
        // Rating 3 goes out with an empty reason list, not with the reason picked under rating 2.
        assertEquals(0, review.getAsJsonArray("reasonForDissatisfactionIdList").size())
    }
}
