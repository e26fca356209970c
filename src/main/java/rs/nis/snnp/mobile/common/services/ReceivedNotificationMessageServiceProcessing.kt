/*
 * Handles an incoming push notification off the main thread, and decides by notification type
 * whether to pass it straight to the caller's default handling or to store it first. For other
 * types, the data is converted to a request and saved, and the returned id is written back onto
 * the same NotificationData. Only when the account's activation flag is set does the stored path
 * go on to call the callback, increase the notification counter and refresh the home screen's
 * badge and list.
 */
package rs.nis.snnp.mobile.common.services

import android.content.Context
import org.jetbrains.anko.doAsync
import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.activity.HomePageActivity
import rs.nis.snnp.mobile.common.data.NotificationData
import rs.nis.snnp.mobile.common.fragments.home.notifications.NotificationsFragment
import rs.nis.snnp.mobile.common.general.PreferencesHelper
import rs.nis.snnp.mobile.common.managament.push.NotificationSaveManager
import rs.nis.snnp.mobile.common.push.NotificationSimpleMassageManager
import rs.nis.snnp.mobile.common.push.NotificationTypeHandler

/**
 * Creating an instance is the whole trigger: the work starts from init, and nothing is returned to
 * the caller.
 */
class ReceivedNotificationMessageServiceProcessing(context: Context,
                                                   notificationData: NotificationData,
                                                   superOnMessageReceivedCall: () -> Unit) {

    init {
        doAsync {

            val notificationType = notificationData.notificationType

            // These two types skip saving and counting entirely, so the callback is their only
            // handling.
            if (notificationType == NotificationTypeHandler.NotificationType.TRANSACTION ||
                notificationType == NotificationTypeHandler.NotificationType.NAVIGATION_POPUP) {
                superOnMessageReceivedCall()
            } else {

                val notificationSimpleMessageManager = NotificationSimpleMassageManager()
                val notification = notificationSimpleMessageManager.convertNotificationDataToNotificationRequest(notificationData)

                CommonGlobalContext.getInstance().setContext(context);

                val notificationId = NotificationSaveManager()
                    .saveNotificationToOPC(context, null, notification)

                // The id is assigned before the callback below runs.
                notificationData.notificationId = notificationId
                // When the flag is false, the notification stays saved, but the callback, the
                // counter increment and the UI refresh are all skipped.
                if (PreferencesHelper.getInstance().accountData.isActivation) {

                    superOnMessageReceivedCall()

                    PreferencesHelper.getInstance().incrementNotifications()

                    // Runs on the background thread started by doAsync, so the UI calls below are
                    // posted to the main thread.
                    if (CommonGlobalContext.getInstance().currentActivity is HomePageActivity) {

                        val homePageActivity = CommonGlobalContext.getInstance().currentActivity as HomePageActivity
                        homePageActivity.runOnUiThread {
                            homePageActivity.updateNotificationsNumber()
                            // Reload the notifications list if it is currently shown
                            if (homePageActivity.currentFragment is NotificationsFragment) {
                                homePageActivity.loadFragment(R.id.action_action_notifications_my_offers)
                            }
                        }
                    }
                }

            }

        }
    }
}
