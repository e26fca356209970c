/*
 * Tests the app's event queue, received push messages, version reporting and store update check
 * against the StubBackend. Events are counted in two places: still queued in the SDK's local
 * request database, or already saved by the backend, and flush() sends the queue on demand. Push
 * messages enter through the messaging service the manifest declares, once the push SDK has been
 * built, and are then opened by handing the notifications' saved intents to the home screen. The
 * push SDK's static instance is cleared after each test, so the next test builds it again.
 */
package rs.nis.snnp.mobile

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import org.brarotro.mobile.messaging.MobileMessaging
import org.brarotro.mobile.messaging.NotificationSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rs.dorvedex.li.common.sqlite.DatabaseRequestRecordsHandler
import rs.dorvedex.li.event.sdk.EventLi
import rs.dorvedex.li.event.sdk.listeners.EventSendListener
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.activity.HomePageActivity
import rs.nis.snnp.mobile.common.fragments.home.notifications.OneNotificationFragment
import rs.nis.snnp.mobile.common.fragments.home.MyCouponsFragment
import rs.nis.snnp.mobile.common.general.PreferencesHelper
import rs.nis.snnp.mobile.common.helper.CheckNewVersionFromStore
import rs.nis.snnp.mobile.common.fragments.home.BonusCardFragment
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference

/** Jobs 26-28: the app's events, received push messages, the version report and the store check. */
class EventsPushVersionJobsTest : AppHarness() {

    /**
     * The card signIn() uses by default, so backend lookups by card match the signed-in user.
     */
    private val card = "7825683000000011"
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun forgetPushSdk() {
        // the push SDK keeps its instance in a static field, which outlives this test's application
        MobileMessaging::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    // ---- job 26: events ----

    private fun queuedEvents() =
        DatabaseRequestRecordsHandler(app).use { it.getCountBySenderClass("rs.dorvedex.li.event.sdk.SenderEventRequestsExecutorProxy") }

    /**
     * Fetched anew on every call, so waits see events as they arrive.
     */
    private fun savedEvents() = backend.state().savedEvents(card).map { it.asJsonObject }

    /** Sends what is stored now, as the home screen does when it closes; the error if the send was refused. */
    private fun flush(): Throwable? {
        // The listener may be called on another thread; the latch and the reference carry its
        // answer back to the test thread.
        val done = CountDownLatch(1)
        val error = AtomicReference<Throwable>()
        EventLi.flushEvents(object : EventSendListener {
            override fun finishSuccessfully() = done.countDown()
            // Success and error both release the latch, so only the stored error tells them apart.
            override fun finishError(e: Throwable) { error.set(e); done.countDown() }
        })
        // Polls instead of blocking on the latch, so the main looper keeps running while the flush
        // works.
        waitUntil("the stored events handled") { done.count == 0L }
        // Null means the flush succeeded.
        return error.get()
    }

    @Test
    fun eventsWaitQueuedUntilActivationThenGoToTheBackend() {
        launch()
        // Launching alone queues exactly one event, the SDK's init event.
        waitUntil("the init event queued") { queuedEvents() == 1 }
        // Before activation the flush is refused and the event stays in the queue.
        assertNotNull("refused before activation", flush())
        assertEquals(1, queuedEvents())

        signIn()
        // Queued and saved events are counted together, since the app may already have sent the
        // login event.
        waitUntil("the login event queued") { queuedEvents() + savedEvents().size == 2 }
        // Once the user is activated, the flush goes through and the events arrive in the order
        // they were queued.
        assertNull(flush())
        assertEquals(listOf("INIT_EVENTS_SDK", "LOGIN"), savedEvents().map { it["eventType"].asString })
        val headers = savedEvents()[1]["headerProperties"].asJsonObject
        assertEquals(app.packageName, headers["APP_IDENTIFIER"].asString)
        // "1" is the package's build number at this point; the version test below raises it to 2.
        assertEquals("1", headers["BUILD_NUMBER"].asString)
        assertEquals(0, queuedEvents())
    }

    // ---- job 28: version report (and job 26's update event) ----

    @Test
    fun versionIsReportedOncePerBuildAndANewBuildSendsAnUpdateEvent() {
        signIn()
        // The app sends the report on its own after sign-in, so the test waits for it.
        waitUntil("version reported") { backend.state().mobileVersions(card).isNotEmpty() }
        val first = backend.state().mobileVersions(card)[0]
        assertEquals(listOf("Android", "1.0.0", "1"), listOf("mobileOs", "mobileAppStoreVersion", "mobileAppBuildVersion").map { first[it].asString })

        homeLoaded(restart()) // the same build is not reported again
        // Changes Robolectric's package info in place, so the next launch sees versionCode 2 and
        // versionName 1.1.0, as after installing a new build.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).apply { versionCode = 2; versionName = "1.1.0" }
        homeLoaded(restart())
        waitUntil("the new build reported") { backend.state().mobileVersions(card).size >= 2 }
        // Exactly two reports, one per build, show that the restart on the same build sent none.
        assertEquals(listOf(1, 2), backend.state().mobileVersions(card).map { it["mobileAppBuildVersion"].asInt })

        // By now the update event may still be queued or may already be saved.
        waitUntil("the update event queued") { queuedEvents() > 0 || savedEvents().any { it["eventType"].asString == "UPDATE" } }
        // Restarting closes the home screen, which sends the stored events, as flush() notes.
        restart()
        // Waits until exactly one UPDATE event is saved; two would keep it waiting until the
        // timeout.
        val update = waitFor("the update event saved") { savedEvents().singleOrNull { it["eventType"].asString == "UPDATE" } }
        val properties = update["properties"].asJsonObject
        assertEquals(listOf("1", "2"), listOf("previousApplicationBuild", "applicationBuild").map { properties[it].asString })
    }

    // ---- job 28: store check ----

    /** The store as Play Core's own fake answers; counts how often the app asks it. */
    class Store(context: Context) : FakeAppUpdateManager(context) {
        var asked = 0
        /**
         * Counts each call, whether or not the caller goes on to use the answer.
         */
        override fun getAppUpdateInfo() = super.getAppUpdateInfo().also { asked++ }
    }

    @Test
    fun storeIsAskedAtMostOnceADayAndItsNewerVersionOpensTheStorePage() {
        val home = homeLoaded(signIn())
        // Play Core's fake reports an update to version code 2, above the installed build.
        val store = Store(app).apply { setUpdateAvailable(2) }
        // The app's checker is given the fake in place of the real update manager.
        CheckNewVersionFromStore(store).isAvailableNewVersion(home)
        home.popupWith(R.id.popup_update_app_upgrade_button)
        home.click(R.id.popup_update_app_upgrade_button)
        // The upgrade button starts a view intent with no component, which startedIntent returns
        // as is.
        val storePage = waitFor("the store page") { startedIntent() }
        assertEquals(Intent.ACTION_VIEW, storePage.action)
        assertEquals(Uri.parse("market://details?id=" + app.packageName), storePage.data)

        // Runs the check again on the same day; the store must not be asked a second time, and no
        // popup may appear.
        CheckNewVersionFromStore(store).isAvailableNewVersion(home)
        // Gives a second check time to post a popup, if it were going to.
        idle(100)
        assertEquals(1, store.asked)
        assertTrue(home.popupWindow?.isShowing != true)
    }

    // ---- job 27: received push messages ----

    /** The push SDK shows messages as HomePageActivity sets it up where push is on (this variant leaves it off). */
    private fun pushSdkShowsMessages() {
        // Building the SDK sets its static instance, which forgetPushSdk clears after the test.
        MobileMessaging.Builder(app).withoutMessageStore().withDisplayNotification(NotificationSettings.Builder(app)
            .withCallbackActivity(HomePageActivity::class.java).withMultipleNotifications().build()).build()
    }

    /** Firebase hands a message to the service the manifest names for MESSAGING_EVENT, its data as string extras. */
    private fun deliver(id: String, title: String, body: String, customPayload: String? = null) {
        // Limited to the app's package, so the lookup finds only the app's own handler; single()
        // fails the test unless there is exactly one.
        val intent = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
        val service = app.packageManager.queryIntentServices(intent, 0).single().serviceInfo.name
        intent.putExtras(Bundle().apply {
            // The same id is set both as the Firebase message id and as the push SDK's messageId.
            putString("google.message_id", "0:$id")
            putString("messageId", id)
            putString("title", title)
            putString("body", body)
            // The custom payload is JSON text and is left out when null.
            customPayload?.let { putString("customPayload", it) }
        })
        // Creates the service and starts it once, with flags 0 and start id 1, as the system
        // would.
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildService(Class.forName(service) as Class<Service>, intent).create().startCommand(0, 1)
    }

    /**
     * Every notification Robolectric's NotificationManager shadow holds.
     */
    private fun shown(): List<Notification> =
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    /** The user taps the system notification with this title. */
    private fun tap(home: HomePageActivity, title: String) =
        deliverTo(home, shadowOf(shown().single { it.extras.getString(Notification.EXTRA_TITLE) == title }.contentIntent).savedIntent)

    /**
     * Null while the notifications badge is hidden or absent, so a wait on it also waits for the
     * menu.
     */
    private fun badge(home: HomePageActivity) =
        home.navigationMenu?.getBadge(R.id.action_action_notifications_my_offers)?.takeIf { it.isVisible }?.number

    /**
     * Fails with a cast error if the activity is not home; otherwise waits until the bonus card
     * fragment is showing and the badge is visible.
     */
    private fun homeLoaded(activity: Any) = (activity as HomePageActivity).also { home ->
        waitUntil("home data") { home.currentFragment is BonusCardFragment && badge(home) != null }
    }

    /**
     * Null unless a popup is showing and contains that TextView.
     */
    private fun popupText(home: HomePageActivity, id: Int) =
        home.popupWindow?.takeIf { it.isShowing }?.contentView?.findViewById<TextView>(id)?.text?.toString()

    /**
     * Reads both id sets from the push SDK's preferences; an absent set reads as empty, and
     * sorting makes the comparison ignore set order.
     */
    private fun seenAndDelivered() = app.getSharedPreferences("org.brarotro.mobile.messaging", Context.MODE_PRIVATE).let { p ->
        listOf("seenMessageIds", "deliveredMessageIds").map { p.getStringSet(it, emptySet())!!.sorted() }
    }

    @Test
    fun simpleMessagesAreSavedShownCountedAndOpenTheirNotification() {
        val home = homeLoaded(signIn())
        // The unread count before any push arrives, used as the baseline.
        val unread = badge(home)!!
        pushSdkShowsMessages()
        deliver("m1", "Station news", "A new car wash")
        // This message carries a custom payload with a link and an empty QR code.
        deliver("m2", "Weekend", "Double points", "{\"qrCode\":\"\",\"url\":\"https://example.org/w\",\"urlText\":\"More\"}")
        // Each received message posts a notification and also adds one to the unread badge.
        waitUntil("both shown and counted") { shown().size == 2 && badge(home) == unread + 2 }
        // Each external message id has a stored app notification id, which shows the app saved
        // both messages.
        assertTrue(listOf("m1", "m2").all { PreferencesHelper.getInstance().getOpcNotificationIdByExternalSystemNotificationId(it) != null })

        // Tapping hands the notification's intent to the running home screen through onNewIntent.
        tap(home, "Weekend")
        waitUntil("the notification open") {
            (home.currentFragment as? OneNotificationFragment)?.notificationItemTitle?.text?.toString() == "Weekend"
        }
        // Checked with startsWith, so shown content may go on after the body.
        assertTrue(home.currentFragment!!.view!!.findViewById<TextView>(R.id.notification_content).text.startsWith("Double points"))
        // Opening a message marks it read, so the badge drops by one.
        waitUntil("read on the backend") { badge(home) == unread + 1 }
    }

    @Test
    fun navigationAndTransactionMessagesOpenTheirPopups() {
        val home = homeLoaded(signIn())
        pushSdkShowsMessages()
        // A navigation payload names the tab to open; OFFERS/COUPONS leads to the coupons
        // fragment.
        deliver("n1", "Coupons", "New coupons", "{\"notificationType\":\"NAVIGATION_POPUP\",\"navigationTabButton\":\"OFFERS/COUPONS\"}")
        // A blank tab name falls back to the bonus card, as the check below shows.
        deliver("n2", "Welcome", "Look around", "{\"notificationType\":\"NAVIGATION_POPUP\",\"navigationTabButton\":\" \"}")
        // A payload with a QR code, a station and points opens the transaction popup instead.
        deliver("t1", "Fuel", "Thank you", "{\"qrCode\":\"Q-1\",\"petrolStationName\":\"Station One\",\"totalPoints\":140.0}")
        waitUntil("all shown") { shown().size == 3 }

        tap(home, "Coupons")
        waitUntil("coupons with the popup") { home.currentFragment is MyCouponsFragment && popupText(home, R.id.notification_title) == "Coupons" }
        // The popup is closed before the next tap, so the next wait sees the new popup.
        home.click(R.id.notification_ok_button)
        tap(home, "Welcome") // no tab: the bonus card
        waitUntil("the card with the popup") { home.currentFragment is BonusCardFragment && popupText(home, R.id.notification_text) == "Look around" }
        tap(home, "Fuel")
        waitUntil("the transaction popup") { popupText(home, R.id.transaction_info_station_name) == "Station One" }
        // Both stored id sets must hold all three messages.
        waitUntil("seen and delivered") { seenAndDelivered() == List(2) { listOf("n1", "n2", "t1") } }
    }
}
