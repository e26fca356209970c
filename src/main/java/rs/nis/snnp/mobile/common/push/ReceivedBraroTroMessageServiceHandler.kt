package rs.nis.snnp.mobile.common.push

import com.google.firebase.messaging.RemoteMessage

import org.brarotro.mobile.messaging.Message
import org.brarotro.mobile.messaging.cloud.firebase.MobileMessagingFirebaseService

import rs.nis.snnp.mobile.common.data.NotificationData
import rs.nis.snnp.mobile.common.services.ReceivedNotificationMessageServiceProcessing

class ReceivedBraroTroMessageServiceHandler : MobileMessagingFirebaseService() {
    private val TAG = "ReceivedBraroTroMessageServiceHandler"

    /**
     * Maps the Firebase message to an BraroTro Message, classifies it, builds NotificationData and
     * passes it on for processing with the default BraroTro handling as a callback.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val message: Message = MobileMessagingFirebaseService.getMessageMapper().createMessage(remoteMessage)

        // Detect notification type
        val notificationType = NotificationTypeHandler().checkNotificationTypeByMessage(message)
        val notificationDataBuilder = NotificationSimpleMassageManager()
        var notificationData: NotificationData = NotificationData()

        when (notificationType) {
            // Transaction pushes keep an empty NotificationData; only the type below is set on it.
            NotificationTypeHandler.NotificationType.TRANSACTION -> {
                // Do nothing
            }
            NotificationTypeHandler.NotificationType.SIMPLE_NOTIFICATION -> {
                // Build simple notification
                notificationData = NotificationSimpleMassageManager().convertBraroTroMessageToNotificationData(message)
            }
            NotificationTypeHandler.NotificationType.NAVIGATION_POPUP -> {
                // Build popup with navigation
                notificationData = NotificationNavigationPopupMassageManager().convertBraroTroMessageToNotificationData(message)
            }
            else -> {
                // Cannot be reached while the enum has only these three values, but it would crash
                // the service if a new type were added without a branch here.
                throw Exception("Unknown notification type: '$notificationType'")
            }
        }

        // Set notification type
        notificationData.notificationType = notificationType

        // super.onMessageReceived runs only if the processing calls this callback, so the default
        // BraroTro handling depends on it.
        ReceivedNotificationMessageServiceProcessing(this, notificationData){
            super.onMessageReceived(remoteMessage)
        }
    }

}
