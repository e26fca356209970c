/*
 * Common activity base that writes itself and its base context into the shared CommonGlobalContext
 * on construction, creation and first resume, so other code can reach the current screen. Subclass
 * setup runs through create(), posted to the UI thread after onCreate returns;
 * completedCreatedView then lets a background waiter call refreshData() when this activity is
 * still current. Info dialogs and full-screen popups are built on the UI thread, and popups are
 * opened by a polling thread that waits until the content view is shown. A saved language is
 * restored into the global context before lang is read.
 */
package rs.nis.snnp.common.activity

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import java.net.InetAddress

import rs.nis.snnp.common.R
import rs.nis.snnp.common.general.CommonGlobalContext

abstract class BaseActivity : AppCompatActivity {

    /**
     * Last dialog shown by showInfoDialog; showMessageForNotConnectException checks it before
     * showing the connection error.
     */
    var alertDialog : AlertDialog? = null

    /**
     * Set to localClassName in onCreate; empty until then.
     */
    var TAG = ""
        protected set
    private var dialogBuilder: AlertDialog.Builder? = null
    /**
     * Current popup opener; a new request stops the previous one by clearing its working flag.
     */
    private var openDialogThread: OpenDialogThread? = null
    /**
     * Becomes true only after create() has run on the UI thread; the onPostResume waiter polls it.
     */
    var completedCreatedView = false
    var alreadyResumed = false
    var lang: String? = null
    var alreadyExecuteFirstBreak = false
    /**
     * Assigned by the opener thread just before showAtLocation, so it is null while an opener is
     * still waiting.
     */
    var popupWindow: PopupWindow? = null
    var hasSendRequestAndGuiProcessing = false

    /**
     * The base context is not attached before onCreate, so onCreate repeats this registration.
     */
    constructor() : super() {
        setsCurrentActivityToCommonContext()
    }

    constructor(contentLayoutId: Int) : super(contentLayoutId) {
        setsCurrentActivityToCommonContext()
    }

    abstract fun create(savedInstanceState: Bundle?)

    abstract fun refreshData()

    /**
     * Overwrites the global current activity and context, so whichever BaseActivity ran one of
     * these steps last is current; the !! throws if getInstance returns null.
     */
    protected fun setsCurrentActivityToCommonContext() {
        CommonGlobalContext.getInstance()!!.currentActivity = this
        CommonGlobalContext.getInstance()!!.context = baseContext
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TAG = localClassName
        setsCurrentActivityToCommonContext()
        // Restores the language saved by onSaveInstanceState into the global default before lang
        // reads it back, so a recreated activity keeps its language.
        if (savedInstanceState != null && savedInstanceState.getString("baseActivity_lang", null) != null) {
            savedInstanceState.getString("baseActivity_lang", null)?.let {
                CommonGlobalContext.getInstance()!!.setDefaultLanguage(it)
            }
            Log.e("LAG_DEBUG", "Lang onCreate from saved instance:" + lang)
        }

        lang= CommonGlobalContext.getInstance()!!.getDefaultLanguage()

        val activity = this
        // Posting from a new thread makes create() run in a later UI message, after onCreate and
        // the superclass lifecycle have returned; registration is repeated right before it.
        Thread {
            activity.runOnUiThread {
                setsCurrentActivityToCommonContext()
                create(savedInstanceState)
                completedCreatedView = true
            }
        }.start()
    }

    fun showErrorMessage(msg: String) {
        showInfoDialog(getString(R.string.Error), msg, android.R.drawable.ic_dialog_alert)
    }

    /**
     * Callable from background threads because the work is posted to the UI thread; finishing is
     * checked both before and after posting, and without iconResId the standard info icon is used.
     */
    fun showInfoDialog(title: String?, msg: String, iconResId: Int? = null) {
        if (isFinishing) {
            return
        }
        val activity = this
        activity.runOnUiThread {
            if (activity.isFinishing) {
                return@runOnUiThread
            }
            val s = SpannableString(msg)
            Linkify.addLinks(s, Linkify.ALL)
            if (activity.dialogBuilder != null)
                activity.dialogBuilder!!.setMessage(s)
            // A fresh builder replaces any previous one; the OK button dismisses the dialog and
            // clears it.
            activity.dialogBuilder = AlertDialog.Builder(ContextThemeWrapper(activity, R.style.AlertDialogStyle))
            activity.dialogBuilder!!
                    .setMessage(s)
                    .setNegativeButton(R.string.Ok) { dialog, _ ->
                        dialog.dismiss()
                        activity.dialogBuilder = null
                    }
            if (title != null) {
                if (activity.dialogBuilder != null)
                    activity.dialogBuilder!!.setTitle(title)
            }
            if (iconResId != null) {
                if (activity.dialogBuilder != null)
                    activity.dialogBuilder!!.setIcon(iconResId)
            } else {
                if (activity.dialogBuilder != null)
                    activity.dialogBuilder!!.setIcon(android.R.drawable.ic_dialog_info)
            }
            if (!activity.isFinishing) {
                if (activity.dialogBuilder != null)
                    activity.dialogBuilder!!.create()
                alertDialog = activity.dialogBuilder?.show()
            } else {
                alertDialog = null
            }
            // Linkify only marks the links; setting the link movement method on the message view
            // is what makes them tappable.
            if (alertDialog != null) {
                val dialogMessage = alertDialog!!.findViewById(android.R.id.message) as TextView?
                if (dialogMessage != null) {
                    dialogMessage.movementMethod = LinkMovementMethod.getInstance()
                }
            }
        }
    }

    /**
     * Inflates the layout without a parent and wraps it in a focusable popup filling the window;
     * nothing is shown until it is passed to showPopupWindow.
     */
    fun createPopupWindow(resource: Int): PopupWindow { // init popupwindow
        val layoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val customContentView = layoutInflater.inflate(resource, null)
        return PopupWindow(customContentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true)
    }

    /**
     * A null popup is logged and ignored; by default a showing popup is dismissed first, and any
     * pending opener is stopped so only the newest request can appear.
     */
    fun showPopupWindow(popupWindow: PopupWindow? = null, forceCloseIfAlreadyExists: Boolean = true) {
        if (popupWindow == null) {
            Log.e("DEBUG_POPUP", "Popup window is null")
            return
        }
        runOnUiThread {
            if (forceCloseIfAlreadyExists && isShowingPopupWindow()) {
                Log.e("DEBUG_POPUP", "popup window dismiss")
                this.popupWindow?.dismiss()
                this.popupWindow = null
            }
            if (openDialogThread != null) {
                openDialogThread!!.working = false
            }
            openDialogThread = OpenDialogThread(this, popupWindow)
            openDialogThread!!.start()
        }
    }

    fun openAndShowPopupWindow(resource: Int) {
        showPopupWindow(createPopupWindow(resource))
    }

    /**
     * Each opener owns one popup; clearing working, from the UI thread or from outside, ends the
     * loop after the current sleep.
     */
    private class OpenDialogThread(private val baseActivity: BaseActivity, private val popupWindow: PopupWindow) : Thread() {

        /**
         * Volatile because it is written on the UI thread and by other callers while the polling
         * loop reads it.
         */
        @Volatile
        var working = true

        /**
         * Retries every 30 ms until the content view is laid out and shown; a finishing activity
         * stops the retries and a hidden view just tries again later.
         */
        override fun run() {
            while (working) {
                baseActivity.runOnUiThread {
                    // Attempts queued before a stop still run, so each one re-checks the flag
                    // first.
                    if (!working) {
                        return@runOnUiThread
                    }
                    if (baseActivity.isFinishing || baseActivity.isDestroyed) {
                        Log.e("DEBUG_POPUP", "baseActivity.isFinishing")
                        working = false
                        return@runOnUiThread
                    }
                    val contentView = baseActivity.findViewById<View>(android.R.id.content) as? ViewGroup
                    // The popup needs an anchor that is attached and visible; the first child of
                    // the content frame is the activity's layout root.
                    if (contentView?.getChildAt(0) == null || !contentView.getChildAt(0).isShown) {
                        Log.e("DEBUG_POPUP", "baseActivity.contentView?.isShown")
                        return@runOnUiThread
                    }
                    // Recorded before showing so isShowingPopupWindow and closePopupWindow can
                    // find it; after a bad token it stays assigned but not showing.
                    baseActivity.popupWindow = popupWindow
                    try {
                        val contentView2 = baseActivity.findViewById<View>(android.R.id.content) as? ViewGroup
                        popupWindow.showAtLocation(contentView2?.getChildAt(0), Gravity.TOP, 0, 0)
                        working = false
                        Log.e("DEBUG_POPUP", "OPENED")
                    } catch (e: WindowManager.BadTokenException) {
                        Log.e("DEBUG_POPUP", "WindowManager.BadTokenException", e)
                        working = false
                    }
                }
                // The sleep does not wait for the posted attempt to run, so several attempts can
                // be queued at once and the flag check discards the extras.
                sleep(30)
            }
        }
    }

    /**
     * Looks only at the popup recorded by the opener thread, not at popups shown elsewhere.
     */
    fun isShowingPopupWindow(): Boolean {
        return if (popupWindow != null && popupWindow!!.isShowing) {
            Log.e("DEBUG_POPUP", "Pop window is showing")
            true
        } else {
            false
        }
    }

    /**
     * Any pending opener is stopped, and a showing popup is dismissed.
     */
    open fun closePopupWindow() {
        if (openDialogThread != null) {
            openDialogThread!!.working = false
        }
        if (isShowingPopupWindow()) {
            runOnUiThread {
                popupWindow?.dismiss()
            }
        }
            popupWindow = null
    }

    /**
     * Only the first post-resume after a reset by onPause registers the activity and starts a
     * refresh; any other call just runs the superclass.
     */
    override fun onPostResume() {
        if (!alreadyResumed) {
            alreadyResumed = true
        } else {
            super.onPostResume()
            return
        }
        super.onPostResume()
        setsCurrentActivityToCommonContext()
        val activity = this
        Thread {
            var totalSleepTime = 0
            // Polls every 10 ms until create() has finished; with the 180000 ms cap this is at
            // most 18000 sleeps before giving up.
            while (!activity.completedCreatedView) {
                Thread.sleep(10)
                if ((totalSleepTime + 10) > (1000 * 60 * 3)) // wait at most 3 minutes, then give up without refreshing
                    return@Thread
                totalSleepTime += 10
            }
            // Refreshes only if no other activity became current during the wait.
            if (activity == CommonGlobalContext.getInstance()!!.currentActivity) {
                activity.refreshData()
            }
        }.start()
    }

    /**
     * The first pause leaves alreadyResumed set, so the second resume skips the refresh; from the
     * second pause on, every pause re-arms it for the next resume.
     */
    override fun onPause() {
        if (alreadyExecuteFirstBreak) {
            alreadyResumed = false
        }
        alreadyExecuteFirstBreak = true
        super.onPause()
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        Log.i("TEST", "HomePageActivity Refresh data")
        return super.onOptionsItemSelected(menuItem)
    }

    /**
     * No-op hooks that subclasses may override around request processing.
     */
    open fun startProcessingRequest() {
    }

    open fun finishProcessingRequest() {
    }

    /**
     * Saves lang so onCreate can restore it when the activity is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("baseActivity_lang", lang)
        super.onSaveInstanceState(outState)
    }

    /**
     * Returns true whenever the DNS lookup does not throw and false on any exception; it blocks on
     * the network, so it runs off the UI thread here.
     */
    open fun isInternetAvailable(): Boolean {
        return try {
            !InetAddress.getByName("google.com").equals("")
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Shows the error on the global current activity when one is set, otherwise on this one, only
     * when the check fails and this activity has no dialog showing; the class-wide lock serialises
     * the check across all BaseActivity instances.
     */
    fun showMessageForNotConnectException() {
        val contextForExecution = if (CommonGlobalContext.getInstance()!!.currentActivity != null)
            CommonGlobalContext.getInstance()!!.currentActivity as BaseActivity
        else
            this
        val baseActivity = this
        Thread {
            synchronized(BaseActivity::class.java) {
                if (!contextForExecution.isInternetAvailable()) {
                    if(alertDialog == null || !alertDialog!!.isShowing) {
                        contextForExecution.showErrorMessage(baseActivity.resources.getString(R.string.error_sending_request)
                                + " " + baseActivity.resources.getString(R.string.please_check_your_internet_connection_and_try_again) + " ")
                    }
                }
            }
        }.start()
    }
}
