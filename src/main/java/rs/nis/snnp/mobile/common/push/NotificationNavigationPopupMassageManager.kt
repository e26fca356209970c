package rs.nis.snnp.mobile.common.push

import android.app.NotificationManager
import android.content.Context
import android.util.Log
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import org.brarotro.mobile.messaging.Message

import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.activity.HomePageActivity
import rs.nis.snnp.mobile.common.data.NotificationData
import rs.nis.snnp.mobile.common.fragments.BaseFragment
import rs.nis.snnp.mobile.common.fragments.home.notifications.LoadFragmentHelper
import rs.nis.snnp.mobile.common.general.PreferencesHelper
import rs.nis.snnp.mobile.common.managament.push.BraroTroManager

/**
 * Turns a navigation-popup push into UI: opens a tab (or the bonus card), shows a popup over it
 * after a delay, and cancels the matching system notification.
 */
class NotificationNavigationPopupMassageManager {
    val TAG = "javaClass"

    /**
     * Same as the method below; that method does the hop onto the UI thread itself.
     */
    fun openNotification(
        notificationData: NotificationData,
        homePageActivity: HomePageActivity
    ) {
        // Run this on main UI Thread for safe work with UI
        processingAndOpenWhenHomeIsTransactionSafe(notificationData, homePageActivity)
    }

    fun processingAndOpenWhenHomeIsTransactionSafe(
        notificationData: NotificationData,
        homePageActivity: HomePageActivity
    ) {
        // Everything inside runs on the UI thread, so fragment loads, popup creation and
        // notification cancel all happen there.
        homePageActivity.runOnUiThread {

            // Wait until home Page fragment transaction
            if(!homePageActivity.isTransactionSafe) {
                // Wait 1ms and call processing again
                Thread {
                    // Polls every 1 ms off the UI thread, then posts back through runOnUiThread;
                    // it keeps retrying with no limit until the activity reports a
                    // transaction-safe state.
                    Thread.sleep(1)
                    processingAndOpenWhenHomeIsTransactionSafe(notificationData, homePageActivity)
                }.start()
                // Only the retry continues; this pass must not load fragments while transactions
                // are unsafe.
                return@runOnUiThread
            }

            // A blank tab name falls back to the bonus card on the home tab, so every popup has a
            // host screen.
            if (!notificationData.navigationTabButton.isNullOrBlank()) {
                // Open navigation tab and show popup inside open tab
                LoadFragmentHelper(homePageActivity).loadFragmentByNotificationNavigationTab(notificationData.navigationTabButton) {
                    // Show popup after 1000ms
                    createAndOpenPopup(notificationData, homePageActivity)
                }
            } else {
                // Open bonus card and show popup inside on bonus card
                homePageActivity.loadFragment(
                    R.id.action_home,
                    BaseFragment.HomePageFragmentType.BONUS_CARD,
                    false, null
                ) {
                    // Show popup after 1000ms
                    createAndOpenPopup(notificationData, homePageActivity)
                }
            }

            // Close Android push notification
            if (notificationData.braroTroMessageId != null) {
                val notificationManager = homePageActivity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // The stored mapping links the BraroTro message id to the Android notification id
                // used when it was posted; with no mapping nothing is cancelled.
                val androidNotificationId = PreferencesHelper.getInstance().getAndroidNotificationIdByExternalSystemNotificationId(notificationData.braroTroMessageId!!)
                if (androidNotificationId != null) {
                    notificationManager.cancel(androidNotificationId.toInt())
                }
            }
        }
    }

    /**
     * Shows the popup one second after the fragment load callback, on the UI thread; the sleep
     * runs on a background thread so the UI is not blocked.
     */
    private fun createAndOpenPopup(
        notificationData: NotificationData,
        homePageActivity: HomePageActivity
    ) {
        Log.e("DEBUG_POPUP", "Start create popup")
        Thread {
            Thread.sleep(1000)
            homePageActivity.runOnUiThread {
                // TODO Add support for image

                val popupWindow = homePageActivity.createPopupWindow(R.layout.popup_navitation_notification)

                // Initialize and run navigation callback on close button
                val closeButton = popupWindow?.contentView?.findViewById<ImageView>(R.id.notification_close)
                // Both buttons only close the popup; no navigation happens here.
                closeButton?.setOnClickListener {
                    homePageActivity.closePopupWindow()
                }

                // Initialize and run navigation callback on ok button
                val okButton = popupWindow?.contentView?.findViewById<FrameLayout>(R.id.notification_ok_button)
                okButton?.setOnClickListener {
                    homePageActivity.closePopupWindow()
                }

                // Set data
                val notificationTitle = popupWindow?.contentView?.findViewById<TextView>(R.id.notification_title)
                val notificationText = popupWindow?.contentView?.findViewById<TextView>(R.id.notification_text)
                // Null title or text is shown as an empty string rather than left unset.
                notificationTitle?.text = notificationData.title ?: ""
                notificationText?.text = notificationData.text ?: ""

                // Show pop up
                Log.e("DEBUG_POPUP", "INITIALIZE SHOW POPUP")
                // The seen/delivered report is sent only after showPopupWindow is called.
                homePageActivity.showPopupWindow(popupWindow)

                // Add support for info bip messages
                if (notificationData.braroTroMessageId != null) {
                    // Set "Message seen"
                    BraroTroManager(homePageActivity).setSeenAndDelivered(notificationData.braroTroMessageId!!)
                }
            }
        }.start()
    }

    /**
     * Popup and simple pushes share one conversion, so both get the same fields from the custom
     * payload.
     */
    fun convertBraroTroMessageToNotificationData(message: Message): NotificationData {
        // Convert common data by "NotificationSimpleMassageManager"
        return NotificationSimpleMassageManager().convertBraroTroMessageToNotificationData(message)
    }
}
