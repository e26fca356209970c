package rs.nis.snnp.mobile.common.push

import android.util.Log

import com.google.gson.Gson

import org.brarotro.mobile.messaging.Message

import rs.nis.snnp.mobile.common.data.LoyaltyTransactionItemData

/**
 * Decides which handler a push goes to, from its custom payload only.
 */
class NotificationTypeHandler {
    val TAG = "javaClass"

    fun checkNotificationTypeByMessage(message: Message) : NotificationType {
        val gson = Gson()

        // The checks run in order: a non-empty qrCode wins, then notificationType, and anything
        // else, including no payload, is a simple notification.
        if(message.customPayload != null) {
            try {
                // Is Loyalty Transaction data
                // For reading, qrCode column is needed
                val  loyaltyTransactionItemData = gson.fromJson(message.customPayload.toString(), LoyaltyTransactionItemData::class.java)
                if(loyaltyTransactionItemData.qrCode != null && loyaltyTransactionItemData.qrCode != "") {
                    // If reading is complete, is transaction type notification push
                    return NotificationType.TRANSACTION;
                }
            } catch (t: Throwable) {
                // A payload that is not loyalty transaction JSON is normal here; it is logged and
                // checking goes on.
                Log.w(TAG, "Not is loyaltyTransactionItemData data", t)
            }

            // Is navigation popup
            // For reading, "notificationType:"NAVIGATION_POPUP"" is needed
            val notificationType = if (message.customPayload.has("notificationType")) message.customPayload.get("notificationType").toString() else null
            // The string must match exactly, case included; other values become simple
            // notifications.
            if(notificationType != null && notificationType == "NAVIGATION_POPUP") {
                // If reading is complete, is navigation popup notification push
                return NotificationType.NAVIGATION_POPUP;
            }

            // If is send data, but is other type, convert to simple notification
            return NotificationType.SIMPLE_NOTIFICATION;
        }

        return NotificationType.SIMPLE_NOTIFICATION;
    }

    enum class NotificationType {
        TRANSACTION,
        SIMPLE_NOTIFICATION,
        NAVIGATION_POPUP
    }
}
