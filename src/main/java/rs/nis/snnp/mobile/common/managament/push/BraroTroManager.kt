/*
 * Marks one messaging message as seen and then as delivered, making both calls on a background
 * thread so the caller is not blocked.
 */
package rs.nis.snnp.mobile.common.managament.push

import android.content.Context
import org.brarotro.mobile.messaging.MobileMessaging
import org.jetbrains.anko.doAsync

class BraroTroManager (val context: Context){

    val TAG = "javaClass"

    fun setSeenAndDelivered(braroTroMessageId: String) {
        doAsync {
            MobileMessaging.getInstance(context).setMessagesSeen(braroTroMessageId)
            MobileMessaging.getInstance(context).setMessagesDelivered(braroTroMessageId)
        }
    }
}
