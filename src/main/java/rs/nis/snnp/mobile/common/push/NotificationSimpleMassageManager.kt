package rs.nis.snnp.mobile.common.push

import android.util.Log

import com.google.gson.Gson

import org.brarotro.mobile.messaging.Message

import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.activity.HomePageActivity
import rs.nis.snnp.mobile.common.api.request.NotificationRequest
import rs.nis.snnp.mobile.common.data.NotificationData
import rs.nis.snnp.mobile.common.data.NotificationSimpleCustomPayloadData
import rs.nis.snnp.mobile.common.fragments.BaseFragment

/**
 * Handles pushes shown as a single notification inside the notifications screen, and maps
 * NotificationData to and from BraroTro messages and API requests.
 */
class NotificationSimpleMassageManager {
    val TAG = "javaClass"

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
        // As in the popup manager, the retry loop polls at 1 ms with no limit until fragment
        // transactions are safe.
        homePageActivity.runOnUiThread {

            // Wait until home Page fragment transaction
            if(!homePageActivity.isTransactionSafe) {
                // Wait 1ms and call processing again
                Thread {
                    Thread.sleep(1)
                    processingAndOpenWhenHomeIsTransactionSafe(notificationData, homePageActivity)
                }.start()
                return@runOnUiThread
            }

            // Open moved popup notifications fragment
            val notificationDataJson = Gson().toJson(notificationData)
            // The whole NotificationData is passed as a JSON string, so the target fragment must
            // deserialize the same shape.
            homePageActivity.loadFragment(R.id.action_action_notifications_my_offers,
                BaseFragment.HomePageFragmentType.ONE_NOTIFICATION,
                false,
                notificationDataJson
            )
        }
    }

    /**
     * Convert info bip custom payload "map" to pre defined format
     */
    fun convertBraroTroMessageToNotificationData (message: Message) : NotificationData {
        // Fields from the BraroTro message itself are set first; payload fields are optional extras
        // on top.
        val notificationData = NotificationData()

        notificationData.title = message.title
        notificationData.text = message.body
        notificationData.imageUrl = message.contentUrl
        notificationData.braroTroMessageId = message.messageId
        notificationData.read =  false
        // Navigation fields are reset to null so that a missing or bad payload leaves no tab to
        // open.
        notificationData.navigationTabButton = null
        notificationData.navigationTabButtonText = null

        // Read/deserialize other data from custom json payload
        if(message.customPayload != null) {
            try {
                // Any parse failure is logged and skipped; the title, text, image and id set above
                // are kept.
                val notificationSimpleCustomPayloadData = Gson().fromJson(message.customPayload.toString(), NotificationSimpleCustomPayloadData::class.java)
                notificationData.url = notificationSimpleCustomPayloadData.url
                notificationData.urlText = notificationSimpleCustomPayloadData.urlText
                notificationData.navigationTabButton = notificationSimpleCustomPayloadData.navigationTabButton
                notificationData.navigationTabButtonText = notificationSimpleCustomPayloadData.navigationTabButtonText
            } catch (t: Throwable) {
                Log.w(TAG, "Invalid parse custom payload form simple notification", t)
            }
        }

        return notificationData
    }

    /**
     * A null input gives an empty request instead of an exception.
     */
    fun convertNotificationDataToNotificationRequest (notificationData: NotificationData?) : NotificationRequest {
        val notificationRequest = NotificationRequest()

        if (notificationData == null) {
            return notificationRequest
        }

        notificationRequest.braroTroMessageId = notificationData.braroTroMessageId
        notificationRequest.title = notificationData.title
        notificationRequest.text = notificationData.text
        notificationRequest.imageUrl = notificationData.imageUrl
        notificationRequest.url = notificationData.url
        notificationRequest.urlText = notificationData.urlText
        notificationRequest.navigationTabButton = notificationData.navigationTabButton
        notificationRequest.navigationTabButtonText = notificationData.navigationTabButtonText

        return notificationRequest
    }
}
