/*
 * Links and unlinks the current account's push registration with the members backend.
 * personalizeUser runs in the background under a lock on the shared MUTEX. It sends the messaging
 * push id to the server and stores the push id joined with the card number as a marker, so the
 * same pair is not sent twice. depersonalizeUser turns off push registration on the device and,
 * when a marker exists, either calls logout or only clears the marker. logout first sends and
 * flushes a push-disabled event, blocking the calling thread until the flush listener answers.
 */
package rs.nis.snnp.mobile.common.managament

import android.content.Context
import android.util.Log
import org.brarotro.mobile.messaging.Installation
import org.brarotro.mobile.messaging.MobileMessaging
import org.jetbrains.anko.doAsync
import rs.dorvedex.li.event.sdk.EventLi
import rs.dorvedex.li.event.sdk.events.EventLiPushDisabledData
import rs.dorvedex.li.event.sdk.listeners.EventSendListener
import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.mobile.common.api.MembersApi
import rs.nis.snnp.mobile.common.api.request.LogoutRequest
import rs.nis.snnp.mobile.common.api.request.PersonalizeUserRequest
import rs.nis.snnp.mobile.common.general.GlobalContextPreferences
import rs.nis.snnp.mobile.common.general.PreferencesHelper
import java.io.IOException

class UserPersonalized(val context: Context) {
    val TAG = "javaClass"

    init {
        // Each construction assigns the shared companion MUTEX that personalizeUser locks on; the
        // lateinit field has to be set this way before any personalizeUser call, or reading it
        // throws.
        MUTEX = ""
    }

    fun personalizeUser() {
        doAsync {
            // Runs that lock the same MUTEX object go one at a time, so two background tasks
            // cannot both pass the marker check and send the same request.
            synchronized(MUTEX) {
                try {
                    val installation = MobileMessaging.getInstance(context).installation
                    // The marker joins push id and card number: push id A with card 1 gives A1,
                    // and a switch to card 2 gives A2, which differs from the stored marker and
                    // triggers a new request with the same push id.
                    val pushId = installation.pushRegistrationId + PreferencesHelper.getInstance().accountData.cardNumber
                    // Sends only when push is enabled, the id and card pair differs from the last
                    // successful one, and the installation has a push id.
                    if (GlobalContextPreferences.getInstance().enablePushNotification &&
                        pushId != PreferencesHelper.getInstance().accountData.braroTroPushRegIdPersonalize &&
                        installation.pushRegistrationId != null) {
                        // The raw push id is stored before the request, so it stays stored even if
                        // the request fails; logout reads it back for its request.
                        PreferencesHelper.getInstance().setBraroTroPushRegId(installation.pushRegistrationId)
                        // Requires a current activity; the !! throws if none is set.
                        val baseActivity = CommonGlobalContext.getInstance().currentActivity!!
                        val response = MembersApi.create(baseActivity).personalizeUser(
                            PersonalizeUserRequest(
                                pushRegistrationId = installation.pushRegistrationId
                            )
                        )?.execute()?.body()

                        // The marker is saved only on a success response, so a failed or empty
                        // response leaves it unchanged and the next call retries.
                        if (response != null && response.success){
                            PreferencesHelper.getInstance().accountData.braroTroPushRegIdPersonalize = pushId
                        }
                    }
                } finally {
                    (MUTEX as java.lang.Object).notifyAll()
                }
            }
        }
    }

    @Throws(IOException::class, InterruptedException::class)
    fun depersonalizeUser(sendLogoutRequest: Boolean = true) {
        // Nothing happens when push notifications are disabled or the provider is not INFO_BIP.
        if (GlobalContextPreferences.getInstance().enablePushNotification){
            when (GlobalContextPreferences.getInstance().pushNotificationsProvider) {
                GlobalContextPreferences.PushNotificationsProvider.INFO_BIP -> {
                    PreferencesHelper.getInstance().setBraroTroPushRegId(null)
                    if (GlobalContextPreferences.getInstance().enablePushNotification){
                        val installation = Installation()
                        installation.isPushRegistrationEnabled = false
                        // Saves a new installation whose push registration flag is off.
                        MobileMessaging.getInstance(context).saveInstallation(installation)
                    }
                    // An empty or null marker means nothing was personalized, so logout is skipped.
                    if (!PreferencesHelper.getInstance().accountData.braroTroPushRegIdPersonalize.isNullOrEmpty()){
                        // With sendLogoutRequest, logout runs first and any exception it throws
                        // propagates before the marker is cleared; without it, only the local
                        // marker is dropped.
                        if (sendLogoutRequest){
                            logout()
                            PreferencesHelper.getInstance().accountData.braroTroPushRegIdPersonalize = null
                        } else {
                            PreferencesHelper.getInstance().accountData.braroTroPushRegIdPersonalize = null
                        }
                    }
                }
                else -> {}
            }
        }
    }

    @Throws(IOException::class, InterruptedException::class)
    fun logout() {
        // The !! requires a non-null marker; depersonalizeUser calls this only after its
        // null-or-empty check.
        if (PreferencesHelper.getInstance().accountData.braroTroPushRegIdPersonalize!!.isNotBlank()){
            EventLi.sendEvent(context, EventLiPushDisabledData())

            // Busy-wait until the flush listener reports a result
            var finishedSuccessfullySendEvent: Boolean? = null
            var eventError: Throwable? = null

            // Each callback records the outcome: true on success, or false together with the cause
            // on error.
            EventLi.flushEvents(object : EventSendListener {
                override fun finishSuccessfully() {
                    finishedSuccessfullySendEvent = true
                }

                override fun finishError(error: Throwable?) {
                    finishedSuccessfullySendEvent = false
                    eventError = error
                }
            })

            Log.i("LOGOUT_EVENT_DEBUG", "Start wait flush events")
            // There is no timeout, so the calling thread stays blocked until a callback fires;
            // Thread.sleep is why InterruptedException is declared.
            while (finishedSuccessfullySendEvent == null){
                Thread.sleep(100)
                Log.i("LOGOUT_EVENT_DEBUG", "Wait flush events")
            }

            if (finishedSuccessfullySendEvent == true){
                Log.i("LOGOUT_EVENT_DEBUG", "Successfully flush events")
                return
            } else if (finishedSuccessfullySendEvent == false){
                Log.i("LOGOUT_EVENT_DEBUG", "ERRRRROR!")
                // A failed flush ends the method with the listener's error as the cause, before
                // any logout request is made.
                throw Exception("Invalid send event for depersonalize.", eventError)
            }
        }

        // Sends the stored push id, with a default value when none is stored.
        val response = MembersApi.create(context).logout(
            LogoutRequest(
                PreferencesHelper.getInstance().getBraroTroPushRegId() ?: ""
            )
        )?.execute()?.body()

        // A null body or a false success flag throws and leaves the marker in place.
        if (response != null && response.success){
            PreferencesHelper.getInstance().accountData.braroTroPushRegIdPersonalize = null
        } else {
            throw Exception("Invalid logout. Success is false.")
        }
    }

    companion object {
        @JvmStatic
        lateinit var MUTEX: String
    }
}
