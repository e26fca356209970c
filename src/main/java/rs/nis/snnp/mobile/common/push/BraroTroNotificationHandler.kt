/*
 * Routes one incoming push notification to the popup for its
 * NotificationTypeHandler.NotificationType and shows it over the given HomePageActivity. For the
 * simple and navigation types, the matching manager converts the BraroTro Message into
 * NotificationData only when no data was passed in, then opens it. For the transaction type,
 * LoyaltyTransactionItemData is always built from the message's custom payload and handed to
 * LoyaltyTransactionNotification. A missing message or an unmatched type is thrown back to the
 * caller as an exception.
 */
package rs.nis.snnp.mobile.common.push

import com.google.gson.Gson
import org.brarotro.mobile.messaging.Message
import rs.nis.snnp.mobile.common.activity.HomePageActivity
import rs.nis.snnp.mobile.common.data.LoyaltyTransactionItemData
import rs.nis.snnp.mobile.common.data.NotificationData
import rs.nis.snnp.mobile.common.exception.UnknownBraroTroPushNotificationType

/**
 * Handling of push notifications
 *
 * For push handling BraroTro SDK is implemented in the project
 */
class BraroTroNotificationHandler(val homePageActivity: HomePageActivity) {
    val TAG = "javaClass"

    /**
     * Processing notification popup (with notification data) before showing on the screen
     */
    @Throws(Exception::class)
    fun processingAndOpenBraroTroNotificationByType(
            notificationDataInput: NotificationData?, braroTroMessage: Message?, notificationType: NotificationTypeHandler.NotificationType
    ) {
        // A non-null notificationDataInput is used as is, and braroTroMessage is then ignored for
        // the simple and navigation types.
        var notificationData = notificationDataInput
        // Each branch creates its own manager instance, so no state is carried from one call to
        // the next.
        when (notificationType) {
            NotificationTypeHandler.NotificationType.SIMPLE_NOTIFICATION -> {
                val notificationSimpleMassageManager = NotificationSimpleMassageManager()
                // Conversion happens only when no data was supplied, so with neither data nor
                // message the call fails before any popup is attempted.
                if (notificationData == null) {
                    if (braroTroMessage == null) {
                        throw Exception("Missing braroTro message for converting")
                    }
                    notificationData = notificationSimpleMassageManager.convertBraroTroMessageToNotificationData(braroTroMessage)
                }
                notificationSimpleMassageManager.openNotification(notificationData, homePageActivity)
            }
            NotificationTypeHandler.NotificationType.NAVIGATION_POPUP -> {
                val notificationNavigationPopupMassageManager = NotificationNavigationPopupMassageManager()
                if (notificationData == null) {
                    if (braroTroMessage == null) {
                        throw Exception("Missing braroTro message for converting")
                    }
                    notificationData = notificationNavigationPopupMassageManager.convertBraroTroMessageToNotificationData(braroTroMessage)
                }
                notificationNavigationPopupMassageManager.openNotification(notificationData, homePageActivity)
            }
            // Unlike the other two types, this branch ignores notificationDataInput and requires
            // the message even when data was supplied.
            NotificationTypeHandler.NotificationType.TRANSACTION -> {
                if (braroTroMessage == null) {
                    throw Exception("Missing braroTroMessage for converting to LoyaltyTransactionItemData and opened loyaltyTransaction popup.")
                }
                // The payload is turned into a string and parsed by Gson, so its JSON keys must
                // map onto the LoyaltyTransactionItemData fields.
                val loyaltyTransactionItemData = Gson().fromJson(braroTroMessage.customPayload.toString(), LoyaltyTransactionItemData::class.java)
                // The message id is copied onto the parsed data because the popup uses it, after
                // showing, to mark this message as seen and delivered.
                loyaltyTransactionItemData.braroTroMessageId = braroTroMessage.messageId
                val loyaltyTransactionNotification = LoyaltyTransactionNotification(homePageActivity)
                loyaltyTransactionNotification.openTransactionInfoPopup(loyaltyTransactionItemData)
            }
            else -> throw UnknownBraroTroPushNotificationType("Unknown braroTro message type. Received message gson: '${Gson().toJson(braroTroMessage)}'.")
        }
    }
}
