/*
 * Drives the offers hub of the signed-in home screen under Robolectric against the harness
 * backend, checking promotions, coupons, vouchers, notifications and the unread badge. openHub
 * signs in, waits until the home card has data, then taps the hub's navigation item. Images arrive
 * after the rows, so rows are read only once every row is visible and holds a bitmap. Coupon icons
 * are told apart by the colour of one pixel. Link buttons are checked through the intent the
 * activity starts. The notification test follows a delivered push into the list and on to the
 * coupons tab.
 */
package rs.nis.snnp.mobile

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.makeramen.roundedimageview.RoundedDrawable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.activity.HomePageActivity
import rs.nis.snnp.mobile.common.fragments.home.MyCouponsFragment
import rs.nis.snnp.mobile.common.fragments.home.notifications.NotificationsAdapter
import rs.nis.snnp.mobile.common.fragments.home.notifications.NotificationsViewHolder
import rs.nis.snnp.mobile.common.fragments.home.payment.ActionsViewPageAdapter
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** Jobs 16-20: the offers hub of the "bs" variant, actions, coupons, vouchers and notifications. */
class OffersJobsTest : AppHarness() {

    /**
     * Looks up a TextView child by id and returns its text as a String.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * The bitmap is read only from a RoundedDrawable. Any other drawable, or none, gives null,
     * which the waits treat as not loaded yet.
     */
    private fun View.bitmap(id: Int): Bitmap? = (findViewById<ImageView>(id).drawable as? RoundedDrawable)?.sourceBitmap
    /**
     * A hidden or missing badge reads as 0, so the count stays 0 until unread notifications are
     * known.
     */
    private fun HomePageActivity.badge() =
        navigationMenu!!.getBadge(R.id.action_action_notifications_my_offers)?.takeIf { it.isVisible }?.number ?: 0

    /** The rows of a list once each has its image from the backend (rows stay hidden until then). */
    private fun HomePageActivity.rowsWithImages(list: Int, image: Int, count: Int): List<View> = waitFor("$count rows with images") {
        // The RecyclerView's children are its attached rows. The list is returned only when
        // exactly count rows exist and each is visible with a bitmap; otherwise null makes waitFor
        // retry.
        val rows = findViewById<RecyclerView>(list)?.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }
        rows?.takeIf { it.size == count && it.all { row -> row.visibility == View.VISIBLE && row.bitmap(image) != null } }
    }

    private fun openHub(card: String = "7825683000000011", phone: String = "+38761111111"): HomePageActivity {
        val home = signIn(card, phone) as HomePageActivity
        // as a user, who sees the home screen's card first: its data, with the unread count, loads only while it is shown
        waitUntil("the home screen's card") { home.text(R.id.home_bonus_points).isNotEmpty() }
        home.click(R.id.action_action_notifications_my_offers)
        // The coupons entry being shown marks the hub as open.
        waitUntil("the offers hub") { home.shown(R.id.my_coupons) }
        return home
    }

    @Test
    fun hubShowsTheBsEntriesWithTheUnreadBadge() {
        val home = openHub()
        assertTrue(home.shown(R.id.my_actions) && home.shown(R.id.my_coupons) && home.shown(R.id.my_vouchers))
        // In this variant the hub offers actions, coupons and vouchers, but no notifications
        // entry.
        assertTrue(!home.shown(R.id.my_notifications))
        waitUntil("the badge of the two unread notifications") { home.badge() == 2 }
    }

    @Test
    fun actionsPageThroughTheBackendsPromotions() {
        val home = openHub()
        home.click(R.id.my_actions)
        val pages = waitFor("two promotion pages with images") {
            // The pages are read from the adapter's mList, and pages whose view is not built yet
            // are skipped. The wait ends only when both pages exist and each has its image.
            val adapter = home.findViewById<ViewPager>(R.id.actions_view_pager)?.adapter as ActionsViewPageAdapter?
            adapter?.mList?.mapNotNull { it.view }?.takeIf { it.size == 2 && it.all { page -> page.bitmap(R.id.action_item_image) != null } }
        }
        assertEquals(listOf("Dupli bodovi vikendom", "Kafa uz gorivo"), pages.map { it.text(R.id.action_item_title) })
        assertTrue(pages[0].text(R.id.action_item_desc).startsWith("Subotom i nedjeljom za svaki litar goriva dobijate dvostruke bodove."))
        // Trailing whitespace is trimmed, so the description must end with the "Detalji:" label.
        assertTrue(pages[0].text(R.id.action_item_desc).trim().endsWith("Detalji:"))
        assertEquals("Više o akciji", pages[0].text(R.id.action_url_link))
        pages[0].findViewById<View>(R.id.action_url_link).performClick()
        // The link opens through an ACTION_VIEW intent that carries the promotion's address as its
        // data.
        startedIntent()!!.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("https://program.example/akcije", it.dataString)
        }
    }

    @Test
    fun couponsShowCollectedAndToCollectIconsAndMoreInfo() {
        val home = openHub()
        home.click(R.id.my_coupons)
        val rows = home.rowsWithImages(R.id.my_coupons_recycler_view, R.id.coupon_image_view, 2)
        // grid waits, for each row, until the row's slot RecyclerView has an adapter and at least
        // one laid-out child.
        val grid = { row: View -> waitFor("the coupon slots") {
            row.findViewById<RecyclerView>(R.id.coupons_grid_recycler_view).takeIf { it.adapter != null && it.childCount > 0 }
        } }
        // 3 of 5 collected: the collected icon three times, then the to-collect one twice
        val first = grid(rows[0]).let { g -> (0 until g.childCount).map { g.getChildAt(it).bitmap(R.id.coupon_collected_coupon_image_view)!!.getPixel(0, 0) } }
        assertEquals(5, first.size)
        assertEquals(1, first.take(3).toSet().size)
        assertEquals(1, first.drop(3).toSet().size)
        assertNotEquals(first[0], first[3])
        // 1 of 8: two rows of four slots
        val second = grid(rows[1])
        // The adapter holds eight slots even though only one is collected. The first and second
        // slots must show different icons.
        assertEquals(8, second.adapter!!.itemCount)
        assertNotEquals(second.getChildAt(0).bitmap(R.id.coupon_collected_coupon_image_view)!!.getPixel(0, 0),
            second.getChildAt(1).bitmap(R.id.coupon_collected_coupon_image_view)!!.getPixel(0, 0))

        // Each coupon row has a more-info button that opens its own link.
        assertEquals("Više", rows[0].text(R.id.coupon_more_info_button_text))
        rows[0].findViewById<View>(R.id.coupon_more_info_button).performClick()
        assertEquals("https://program.example/kuponi", startedIntent()!!.dataString)
    }

    @Test
    fun vouchersShowCountsAndExpiry() {
        val home = openHub()
        home.click(R.id.my_vouchers)
        val rows = home.rowsWithImages(R.id.my_vouchers_recycler_view, R.id.voucher_image_view, 2)
        // Expiry dates are computed relative to today and formatted "dd.MM.yyyy." with a trailing
        // dot, matching the app's text.
        val day = { days: Long -> LocalDate.now().plusDays(days).format(DateTimeFormatter.ofPattern("dd.MM.yyyy.")) }
        // Rows keep the backend's order: two of the first voucher and one of the second.
        assertEquals(listOf("2", "1"), rows.map { it.text(R.id.voucher_number_of_voucher_text_view) })
        assertEquals(listOf("Valid to: " + day(10), "Valid to: " + day(3)), rows.map { it.text(R.id.voucher_valid_to_text_view) })
        // Voucher rows reuse the coupon layout's more-info button id.
        rows[1].findViewById<View>(R.id.coupon_more_info_button).performClick()
        assertEquals("https://program.example/vauceri-10", startedIntent()!!.dataString)
    }

    @Test
    fun noCouponsOrVouchersShowTheirEmptyViews() {
        // This member has neither coupons nor vouchers.
        val home = openHub("7825683000000052", "+38765555555")
        home.click(R.id.my_coupons)
        waitUntil("the no-coupons view") { home.shown(R.id.my_coupons_not_have_coupons_layout) }
        // Once the empty view shows, the loading view must be hidden.
        assertTrue(!home.shown(R.id.my_coupons_loading_layout))
        // The back button leaves coupons so that the vouchers entry can be tapped.
        home.click(R.id.my_coupons_back_button)
        home.click(R.id.my_vouchers)
        waitUntil("the no-vouchers view") { home.shown(R.id.my_vouchers_not_have_coupons_layout) }
        assertTrue(!home.shown(R.id.my_vouchers_loading_layout))
    }

    @Test
    fun notificationsListMarksUnreadAndOpeningOneReadsItAndNavigates() {
        val home = signIn() as HomePageActivity
        waitUntil("the unread badge") { home.badge() == 2 }
        // "bs" has no notifications entry in the hub: a tapped push opens one, and back leads to the list
        deliverTo(home, Intent().putExtras(Bundle().apply {
            putString("messageId", "push-1"); putString("title", "Dobar dan"); putString("body", "Nova ponuda")
        }))
        waitUntil("the pushed notification") { home.findViewById<TextView>(R.id.notification_item_title)?.text == "Dobar dan" }
        // The pushed notification counts as saved and read once the last JSON the activity
        // serialized holds a read flag set to true.
        waitUntil("it saved and read") { home.lastCustomGsonOptions?.contains("\"read\":true") == true }
        home.click(R.id.one_notification_title)

        val list = waitFor("the first page of notifications") {
            // The first page holds five items, and show more loads the rest.
            home.findViewById<RecyclerView>(R.id.notifications_recycler_view)?.takeIf { it.adapter!!.itemCount == 5 }
        }
        assertTrue(home.shown(R.id.show_more_button))
        home.click(R.id.show_more_button)
        // five from the backend and the pushed one: one more than a page
        waitUntil("all 6 notifications") { list.adapter!!.itemCount == 6 && list.childCount == 6 }
        waitUntil("show more gone") { !home.shown(R.id.show_more_button) }
        // Rows are keyed by title, so the six titles must be unique.
        val rows = (0 until 6).map { list.getChildAt(it) }.associateBy { it.text(R.id.notification_row_title) }
        // Unread rows have a bold title. Exactly two rows are expected to be unread.
        val bold = { title: String -> rows.getValue(title).findViewById<TextView>(R.id.notification_row_title).typeface?.style == Typeface.BOLD }
        assertEquals(listOf("Novi kuponi", "Dupli bodovi"), rows.keys.filter(bold))
        // a holder that showed an unread row, recycled for a read one, shows it as read
        val recycled = list.getChildViewHolder(rows.getValue("Dupli bodovi")) as NotificationsViewHolder
        (list.adapter as NotificationsAdapter).onBindViewHolder(recycled, list.getChildAdapterPosition(rows.getValue(rows.keys.first { !bold(it) })))
        assertNotEquals(Typeface.BOLD, recycled.itemView.findViewById<TextView>(R.id.notification_row_title).typeface?.style)

        // The badge is recorded before the tap so the test can check that it drops by exactly one.
        val unread = home.badge()
        rows.getValue("Novi kuponi").findViewById<View>(R.id.notification_row).performClick()
        waitUntil("the notification's tab button") { home.shown(R.id.notification_open_tab_button) }
        assertEquals("Kuponi", home.findViewById<TextView>(R.id.notification_open_tab_button_text).text.toString())
        waitUntil("the read flag in the backend") {
            // The backend's member state must hold the read flag for that notification.
            backend.state().memberData("7825683000000011")!!.getAsJsonArray("notifications")
                .map { it.asJsonObject }.single { it.get("title").asString == "Novi kuponi" }.get("read").asBoolean
        }
        waitUntil("one unread fewer") { home.badge() == unread - 1 }

        home.click(R.id.notification_open_tab_button)
        waitUntil("the coupons the button names") { home.currentFragment is MyCouponsFragment }
        // The tab button opens the coupons fragment and keeps the offers item selected in the
        // bottom navigation.
        assertEquals(R.id.action_action_notifications_my_offers, home.navigationMenu!!.selectedItemId)
        assertNotNull(home.findViewById(R.id.my_coupons_recycler_view))
    }
}
