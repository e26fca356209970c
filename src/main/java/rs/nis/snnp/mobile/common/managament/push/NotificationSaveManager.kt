/*
 * Wraps the two server calls for a received notification: saving it once to get a server id, then
 * sending the read flag with that id. Both calls build a fresh MembersApi client and execute
 * synchronously, and both use PreferencesHelper, one for the id mapping and the other for the
 * unread count.
 */
package rs.nis.snnp.mobile.common.managament.push

import android.content.Context
import rs.nis.snnp.mobile.common.api.MembersApi
import rs.nis.snnp.mobile.common.api.request.NotificationRequest
import rs.nis.snnp.mobile.common.api.request.ReadNotificationRequest
import rs.nis.snnp.mobile.common.general.PreferencesHelper

/**
 * Keeps received notifications on the server (OPC). Both calls block, so they run on a
 * background thread.
 */
class NotificationSaveManager {

    /**
     * A notification that already has a server id is not saved again and keeps that id. Otherwise
     * it is saved and the server id is stored under its braroTro message id. Null when the save
     * fails.
     */
    fun saveNotificationToOPC(context: Context, notificationId: String?, notificationRequest: NotificationRequest): String? {
        if (notificationId != null) {
            return notificationId
        }
        // body() is null for a non-2xx reply, and the method then returns null; a network failure
        // in execute() throws instead of returning null.
        val response = MembersApi.create(context).saveNotification(notificationRequest)?.execute()?.body()
        val savedNotificationId = response?.id
        if (response?.success != true || savedNotificationId == null) {
            return null
        }
        // Without a braroTro message id the save still counts as done, but no mapping is stored.
        notificationRequest.braroTroMessageId?.let {
            PreferencesHelper.instance.saveOpcNotificationIdByExternalSystemNotificationId(it, savedNotificationId)
        }
        return savedNotificationId
    }

    /**
     * Marks the notification read on the server and lowers the unread count. Returns whether the
     * server took the read flag; without a server id nothing is sent.
     */
    fun sendReadFlagToOpcAndUpdateNumberOfNotifications(context: Context, notificationId: String?, notificationRequest: NotificationRequest): Boolean {
        if (notificationId == null) {
            return false
        }
        val response = MembersApi.create(context).readNotification(ReadNotificationRequest(notificationId))?.execute()?.body()
        if (response?.success != true) {
            return false
        }
        // The count drops only after the server has confirmed, and each confirmed call lowers it
        // by one.
        PreferencesHelper.instance.decrementNotifications()
        return true
    }
}
