/*
 * Saves a mapping from the incoming message's id to the Android notification id carried in the
 * broadcast, in preferences, when both are present.
 */
package rs.nis.snnp.mobile.common.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import org.brarotro.mobile.messaging.Message
import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.mobile.common.general.PreferencesHelper

/**
 * Called when notification is displayed on the status bar.
 */
class NotificationDisplayedReceiver : BroadcastReceiver(){

    override fun onReceive(context: Context, intent: Intent) {
        // The receiver's context is put into the global context before the preferences helper is
        // used below.
        CommonGlobalContext.getInstance().context = context
        val message : Message = Message.createFrom(intent.extras)
        // A missing extra yields -1, which the check below treats as no id; a present id is stored
        // as its decimal string, e.g. 42 becomes "42".
        val notificationId = intent.getIntExtra("org.brarotro.mobile.messaging.notification.id", -1)
        if (message.messageId != null && notificationId != -1) {
            PreferencesHelper.getInstance().saveAndroidNotificationIdByExternalSystemNotificationId(message.messageId, notificationId.toString())
        }
    }

}
