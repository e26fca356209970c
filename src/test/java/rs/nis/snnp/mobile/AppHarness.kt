/*
 * Runs each Robolectric test against a freshly started StubBackend with the app's singletons
 * rebuilt, and on teardown closes the activities, wakes sleeping event senders and waits for the
 * app's threads before the backend stops. Every activity started through start() is kept as a
 * controller, which closeActivities, restart and deliverTo depend on. Screens the app itself opens
 * are taken from the application's started-intent queue by next(). The view helpers and waits all
 * poll through waitFor, which alternates advancing the paused main looper with real sleeps so
 * background threads can post back.
 */
package rs.nis.snnp.mobile

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.TextView
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import rs.dorvedex.li.common.SenderRequestsHandler
import rs.dorvedex.li.event.sdk.EventLi
import rs.nis.snnp.common.activity.BaseActivity
import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.mobile.bs.LauncherBSActivity
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.general.GlobalContext
import rs.nis.snnp.mobile.common.general.GlobalContextPreferences
import rs.nis.snnp.mobile.common.general.PreferencesHelper
import stubs.backend.StubBackend
import java.time.Duration

/**
 * Runs the app under Robolectric against the stand-in backend: starts activities as the system does, follows the
 * ones the app starts, and lets the main looper and the app's background threads run while a test waits.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppHarness {

    /**
     * Set anew before every test; subclasses read its state to check what the app sent.
     */
    protected lateinit var backend: StubBackend
    /**
     * Every controller start() created, in start order; deliverTo finds an activity's controller
     * here by identity.
     */
    private val controllers = mutableListOf<ActivityController<*>>()

    @Before
    fun startBackend() {
        backend = StubBackend.start()
        backend.pointAppHere()
        freshGlobals()
    }

    @After
    fun stopApp() {
        // Screens close first, so what they post while closing still reaches this test's backend.
        closeActivities()
        // the events SDK's senders may still wait their period out: woken, they send now, while this test's backend runs
        appThreads().filter { (_, stack) -> stack[0].methodName == "sleep" && stack.any { it.className == SenderRequestsHandler::class.java.name } }
            .keys.forEach { it.interrupt() }
        // Gives the woken senders and any other app threads time to finish while the backend still
        // answers.
        settle()
        backend.stop()
    }

    private fun closeActivities() {
        // Reversed so the newest screen is torn down first; runCatching keeps one activity that
        // fails to pause, stop or destroy from leaving the rest running.
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        // Emptied so restart and later deliverTo calls see no controllers of destroyed activities.
        controllers.clear()
        idle(6_000) // what the closed screens posted for later (a delayed refresh, a screen closing itself) runs now
    }

    /** The process ends and the app is started again from its launcher: only what it stored stays. */
    fun restart(): BaseActivity {
        closeActivities()
        settle()
        // Intents the closed screens had started are dropped, so next() after the new launch sees
        // only what the new launcher starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        // Only the in-memory singletons are replaced; nothing here clears the application's stored
        // data, which is what survives the restart.
        freshGlobals()
        return launch()
    }

    /** The app keeps its state in singletons; a new install starts with new ones (the JVM outlives a test). */
    private fun freshGlobals() {
        // The existing CommonGlobalContext.instance is kept, and a newly constructed object's
        // fields are copied onto it, so it ends up holding a fresh object's defaults.
        val fresh = CommonGlobalContext::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        // Static fields belong to the class rather than to an object, so only per-object state is
        // copied.
        CommonGlobalContext::class.java.declaredFields.filter { !java.lang.reflect.Modifier.isStatic(it.modifiers) }.forEach {
            it.isAccessible = true
            it.set(CommonGlobalContext.instance, it.get(fresh))
        }
        // Set after the copy, since the copied fields come from an object that was never given the
        // application.
        CommonGlobalContext.instance.context = RuntimeEnvironment.getApplication()
        PreferencesHelper.instance = newInstance(PreferencesHelper::class.java)
        // made at first use, by then with an activity and its device id: here with the device's id at once
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        // Written only when the setting is absent, so an id already present is kept; deviceId is
        // then read back from the same setting and is never null.
        if (Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID) == null) Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        GlobalContext.instance = newInstance(GlobalContext::class.java).apply { deviceId = Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID) }
        GlobalContextPreferences.instance = newInstance(GlobalContextPreferences::class.java)
        // Clearing the events SDK's static context means it no longer refers to an earlier test's
        // application.
        EventLi::class.java.getDeclaredField("context").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Uses the declared no-argument constructor, made accessible so a non-public one works too.
     */
    private fun <T> newInstance(cls: Class<T>): T = cls.getDeclaredConstructor().apply { isAccessible = true }.newInstance()

    /**
     * Advances the paused main looper by virtual time, running every task due within ms; 10 ms by
     * default.
     */
    fun idle(ms: Long = 10) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Lets the app run until probe answers, or fails. */
    fun <T : Any> waitFor(what: String, timeoutMs: Long = 20_000, probe: () -> T?): T {
        // The deadline is wall-clock time because the app's own threads run in real time, while
        // the looper's clock moves only with idle().
        val deadline = System.currentTimeMillis() + timeoutMs
        while (true) {
            // Idling first lets the main thread run what background threads posted before the
            // probe looks.
            idle()
            // The first non-null answer ends the wait, so a probe that passes at once costs a
            // single 10 ms idle.
            probe()?.let { return it }
            // The probe runs once more before each deadline check, so a result that arrives right
            // at the deadline still counts; fail throws and leaves the loop.
            if (System.currentTimeMillis() > deadline) fail("timed out waiting for $what")
            // A real sleep gives background threads time; each pass moves the looper 10 ms and the
            // wall clock at least 10 ms.
            Thread.sleep(10)
        }
    }

    fun waitUntil(what: String, timeoutMs: Long = 20_000, condition: () -> Boolean) {
        // True becomes a non-null value and false becomes null, so waitFor keeps polling until the
        // condition holds.
        waitFor(what, timeoutMs) { if (condition()) true else null }
    }

    /** Creates, starts and resumes an activity as the system does, and waits for the app's own create(). */
    fun <A : Activity> start(cls: Class<A>, intent: Intent? = null): A {
        // setup() takes the activity through create, start, postCreate, resume and visible, as the
        // system does.
        val controller = Robolectric.buildActivity(cls, intent).setup()
        // Registered before the wait, so teardown still destroys the activity if the wait times
        // out.
        controllers += controller
        val activity = controller.get()
        // Only BaseActivity has completedCreatedView; any other activity returns as soon as setup
        // is done.
        if (activity is BaseActivity) waitUntil("${cls.simpleName} created") { activity.completedCreatedView }
        return activity
    }

    /** Starts the app from its launcher, as a user does, and returns the first screen it opens. */
    fun launch(): BaseActivity {
        // The launcher instance itself is not returned: the screen it opens next is what the app
        // shows.
        start(LauncherBSActivity::class.java)
        return next()
    }

    /** A new user activates the app with a seed member's card and phone, through the app's screens; returns home. */
    fun signIn(card: String = "7825683000000011", phone: String = "+38761111111"): BaseActivity {
        launch().click(R.id.start_activation_card_button)
        val start = next()
        start.type(R.id.cardNumberTextEdit, card)
        // Only the part after +3876 is typed, behind a fixed prefix; for example, +38761111111
        // becomes "+387(0)6 1111111". A phone without that prefix is appended whole.
        start.type(R.id.activationCodeEditText, "+387(0)6 " + phone.removePrefix("+3876"))
        start.click(R.id.start_activation_card_button)
        val enter = next()
        // The code is the one the backend recorded sending to this phone, so it exists only after
        // the previous click made the app request it.
        enter.type(R.id.smsActivationCodeEditText, backend.state().lastCodeSentTo(phone))
        enter.click(R.id.start_activation_card_button)
        return next()
    }

    /** The next activity the app starts, started as the system would. */
    fun next(): BaseActivity {
        // Waits until the app has started something; startedIntent removes it from the queue.
        val intent = waitFor("an activity to be started") { startedIntent() }
        @Suppress("UNCHECKED_CAST")
        val component = intent.component ?: throw AssertionError("the app started $intent, not one of its activities")
        // The intent is handed on, so the new activity sees its extras.
        return start(Class.forName(component.className) as Class<BaseActivity>, intent)
    }

    /** The last intent the app started, if it names no activity of its own (dial, browser, store ...). */
    fun startedIntent(): Intent? = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        .firstOrNull { it.action != PackageManager.ACTION_REQUEST_PERMISSIONS } // the system's permission dialog is no screen of the app

    /**
     * The view with this id in the showing popup, else on the screen; waits while the screen is still loading. A view
     * that is shown must have room, as a user sees it: a width (Robolectric lays no WebView out), and a place inside each
     * of its parents.
     */
    fun <V : View> BaseActivity.view(id: Int): V =
        waitFor("view ${resources.getResourceEntryName(id)} on ${javaClass.simpleName}, with room on the screen if shown") {
            (popupWindow?.takeIf { it.isShowing }?.contentView?.findViewById<V>(id) ?: findViewById<V>(id))?.takeIf { !it.isShown || hasRoom(it) }
        }

    /**
     * Goes through view(), so a missing view fails on timeout instead of yielding empty text.
     */
    fun BaseActivity.text(id: Int) = view<TextView>(id).text.toString()

    /**
     * Checks only this view's own visibility flag, not its parents' as isShown does.
     */
    fun BaseActivity.shown(id: Int) = view<View>(id).visibility == View.VISIBLE

    /**
     * Walks up from the view through each View parent; each child must start left of its parent's
     * right edge, and above its bottom edge unless the parent has zero height. For example, a
     * child at left 400 in a parent 360 wide fails the check.
     */
    private fun hasRoom(v: View): Boolean = (v.width > 0 || v is WebView) && generateSequence(v) { it.parent as? View }.all { child ->
        val parent = child.parent as? View ?: return@all true
        child.left < parent.width && (child.top < parent.height || parent.height == 0) // an empty list may hold no height
    }

    fun BaseActivity.click(id: Int) {
        view<View>(id).performClick()
        // Lets what the click listener posted run before the test looks again.
        idle()
    }

    fun BaseActivity.type(id: Int, text: String) {
        // Sets the text directly, as one step: no key events and no click on the field.
        view<TextView>(id).text = text
    }

    /** Waits until the activity shows the popup with the given view. */
    fun BaseActivity.popupWith(id: Int): View = waitFor("a popup with ${resources.getResourceEntryName(id)}") {
        // Unlike view(), this looks only in a showing popup and does not check for room.
        popupWindow?.takeIf { it.isShowing }?.contentView?.findViewById<View>(id)
    }

    /** The dialog the app shows last (showInfoDialog / showErrorMessage, a confirmation). */
    fun latestDialog(): AlertDialog = waitFor("a dialog") { (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?)?.takeIf { it.isShowing } }

    /**
     * Each probe first waits for a showing dialog through latestDialog, then keeps retrying until
     * that dialog has a message.
     */
    fun dialogMessage(): String = waitFor("a dialog's message") { shadowOf(latestDialog()).message?.toString() }

    /** What a user sees: the visible views with their ids, texts and states, the showing popup last. */
    fun screen(activity: BaseActivity): String {
        val sb = StringBuilder(activity.javaClass.simpleName).append('\n')
        // Starts at android.R.id.content, so the window decor is left out.
        render(activity.window.decorView.findViewById(android.R.id.content), 1, sb)
        // A showing popup is printed after the screen, below a "popup:" line and at the same
        // depth.
        activity.popupWindow?.takeIf { it.isShowing }?.let { sb.append("popup:\n"); render(it.contentView, 1, sb) }
        return sb.toString()
    }

    private fun render(v: View, depth: Int, sb: StringBuilder) {
        // An invisible view hides its whole subtree as well.
        if (v.visibility != View.VISIBLE) return
        // An id the resources cannot name prints as no id.
        val id = if (v.id != View.NO_ID) runCatching { "#" + v.resources.getResourceEntryName(v.id) }.getOrDefault("") else ""
        // A hint is printed only while the field is empty, as a user sees it.
        val text = (v as? TextView)?.let { t ->
            (if (t.text.isNullOrEmpty()) "" else " \"${t.text}\"") + (if (t.text.isNullOrEmpty() && !t.hint.isNullOrEmpty()) " hint=\"${t.hint}\"" else "")
        } ?: ""
        // On/off is shown only for CompoundButtons; a disabled mark can appear on any view.
        val state = (if (v is CompoundButton) (if (v.isChecked) " [on]" else " [off]") else "") + (if (!v.isEnabled) " [disabled]" else "")
        // A view with neither id nor text is not printed, but its children still are, one indent
        // deeper than their unprinted parent.
        if (id.isNotEmpty() || text.isNotEmpty()) sb.append("  ".repeat(depth)).append(v.javaClass.simpleName).append(id).append(text).append(state).append('\n')
        if (v is ViewGroup) for (i in 0 until v.childCount) render(v.getChildAt(i), depth + 1, sb)
    }

    /** An intent for an activity the app runs already (single task), delivered as the system does: onNewIntent. */
    fun deliverTo(activity: Activity, intent: Intent) {
        // Only activities started through start() have a controller; for any other activity,
        // first() throws.
        controllers.first { it.get() === activity }.newIntent(intent)
        idle()
    }

    /**
     * Lets the app's own background work end while this test's backend still answers: threads that wait and then post
     * back (a fragment's delayed refresh, a screen that closes itself) and requests under way. Left running, such work
     * reaches the next test's backend without a session, and the app's 401 handling then signs that test's user out.
     * The home screen's location loop is let be: it ends after its 25 s sleep and asks no backend.
     */
    private fun settle(timeoutMs: Long = 15_000) {
        val deadline = System.currentTimeMillis() + timeoutMs
        // Loops while some app thread has no startUpdateLocationThread frame, so only the location
        // loop is left running. When the timeout passes, teardown goes on regardless.
        while (System.currentTimeMillis() < deadline && appThreads().values.any { stack -> stack.none { it.methodName.startsWith("startUpdateLocationThread") } }) {
            idle()
            Thread.sleep(10)
        }
        // One last idle runs what the finished threads posted.
        idle()
    }

    /** The other threads running the app's code (its SDK's too), with their stacks. */
    private fun appThreads() = Thread.getAllStackTraces().filter { (thread, stack) ->
        thread !== Thread.currentThread() && stack.any { frame -> listOf("rs.nis.snnp.", "rs.dorvedex.").any { frame.className.startsWith(it) } }
    }
}
