/*
 * Static entry point of an Android event SDK. initialize loads settings and device and app info,
 * then on a background thread sends a one-time init event and a build-change event and flushes
 * stored requests. Every event goes through sendEventPrivate, which merges default header values
 * with the event's own headers, builds an EventsRequestData and hands it to SenderRequestsHandler
 * with a delay chosen from the event's send action. Shared state lives in the companion object and
 * is filled by updateContextAndInitialize, which the other event paths call first. flushEvents
 * does not call it and relies on an earlier call having stored the context and executor.
 * Preference flags keep the init and update events from being repeated.
 */
package rs.dorvedex.li.event.sdk

import android.content.Context
import android.util.Log
import java.util.HashMap
import org.jetbrains.anko.doAsync
import rs.dorvedex.li.common.SenderRequestsHandler
import rs.dorvedex.li.common.execptions.MissingValueException
import rs.dorvedex.li.common.execptions.MissingValueRuntimeException
import rs.dorvedex.li.common.listeners.RequestStoreSendListener
import rs.dorvedex.li.common.preferences.PreferencesHelper
import rs.dorvedex.li.event.sdk.data.GeneralInfoData
import rs.dorvedex.li.event.sdk.data.request.EventsRequestData
import rs.dorvedex.li.event.sdk.events.EventLiInitEventLiSdkData
import rs.dorvedex.li.event.sdk.events.EventLiUpdateData
import rs.dorvedex.li.event.sdk.events.base.EventDataAbstract
import rs.dorvedex.li.event.sdk.events.base.EventMethodStored
import rs.dorvedex.li.event.sdk.events.base.EventPropertyHeaderEnum
import rs.dorvedex.li.event.sdk.events.base.EventWaitSendAction
import rs.dorvedex.li.event.sdk.listeners.EventSendListener

class EventLi {

    companion object {

        private const val TAG = "EventLi"
        fun getTAG(): String {
            return TAG
        }

        private var counter: Int = 1

        /**
         * Context last accepted by updateContextAndInitialize. It is the cache key for the state
         * below and the context flushEvents uses, so it stays null until some call passes a
         * non-null context.
         */
        private var context: Context? = null

        /**
         * Read from the context on each re-initialization. While it is null, every caller falls
         * back to the EventSettings default constants.
         */
        private var eventSettings: EventSettings? = null

        /**
         * Seven device and app values, rebuilt on each re-initialization. sendEventPrivate copies
         * them into every event's headers before adding the event's own headers.
         */
        internal var defaultHeaderProperties: HashMap<String, String?>? = null

        private var generalInfoData: GeneralInfoData? = null
        private var applicationStore: ApplicationStore? = null

        internal var senderEventRequestExecutor: SenderEventRequestsExecutorProxy? = null

        /**
         * Does nothing for a null context. The builder is given the store and built before the
         * background work, so the EventSettings(context) read in updateContextAndInitialize runs
         * after it. The four background steps keep this order because the init and update events
         * dereference generalInfoData, which the first step sets.
         */
        fun initialize(context: Context?, applicationStore: ApplicationStore, eventSettingsBuilder: EventSettings.Builder) {
            if (context == null) return
            eventSettingsBuilder.setApplicationStore(applicationStore)
            eventSettingsBuilder.build(context)

            // First run on build 5: the init event saves build 5, so sendUpdateEvent sees an equal
            // build and returns. Only a later start on build 6 sends an update event, with
            // previous build 5.
            doAsync {

                // Update context
                updateContextAndInitialize(context)

                // Send init. event if need to
                sendInitEventsSdkEvent(context)

                // Send update event if need to
                sendUpdateEvent(context)

                // Send all requests stored
                SenderRequestsHandler.sendNowRequestsStored(
                        context,
                        eventSettings?.maxEventsPerRequest ?: EventSettings.DEFAULT_MAX_EVENTS_PER_REQUEST,
                        eventSettings?.maxEventsStored ?: EventSettings.DEFAULT_MAX_EVENTS_STORED,
                        senderEventRequestExecutor,
                        null)
            }
        }

        fun sendEvent(context: Context?, event: EventDataAbstract, eventSendListener: EventSendListener? = null) {
            sendEventPrivate(context, event, eventSendListener)
        }
        
        /**
         * Calls SenderRequestsHandler directly from the calling thread, using the context cached
         * by the last initialization rather than a parameter. The optional listener is adapted to
         * RequestStoreSendListener.
         */
        fun flushEvents(eventSendListener: EventSendListener? = null) {
            val requestStoreSendListener = if (eventSendListener != null) object : RequestStoreSendListener{
                override fun finishSuccessfully() {
                    eventSendListener.finishSuccessfully()
                }

                override fun finishError(e: Throwable) {
                    eventSendListener.finishError(e)
                }
            } else null
            
            SenderRequestsHandler.sendNowRequestsStored(
                    context, 
                    eventSettings?.maxEventsPerRequest ?: EventSettings.DEFAULT_MAX_EVENTS_PER_REQUEST,
                    eventSettings?.maxEventsStored ?: EventSettings.DEFAULT_MAX_EVENTS_STORED,
                    senderEventRequestExecutor,
                    requestStoreSendListener)
            
        }
        
        
        /**
         * State refresh and the event-type check run on the caller's thread, so a blank type
         * throws MissingValueException to the caller. Building and storing the request happen
         * later, inside doAsync.
         */
        private fun sendEventPrivate(context: Context?, eventDataAbstract: EventDataAbstract, eventSendListener: EventSendListener? = null) {

            // Update context
            EventLi.updateContextAndInitialize(context)

            if (eventDataAbstract.eventType.isBlank()) {
                Log.e(TAG, "Missing eventType.")
                throw MissingValueException("Missing eventType.")
            }


            doAsync {
                // Define custom header properties
                val headerProperties = HashMap<String, String?>()
                // Defaults go in first, so a custom header with the same key replaces the default
                // value.
                if (defaultHeaderProperties != null) {
                    headerProperties.putAll(defaultHeaderProperties!!)
                }
                if (eventDataAbstract.getCustomHeaderProperties().isNotEmpty()) {
                    headerProperties.putAll(eventDataAbstract.getCustomHeaderProperties())
                }

                // Define custom event properties
                val properties = HashMap<String, Any?>()
                properties.putAll(eventDataAbstract.convertObjectPropertyToMomentProperty())
                
                // Sending request data
                val eventData = EventsRequestData(
                        eventType = eventDataAbstract.eventType,
                        eventTime = eventDataAbstract.eventTime.time,
                        methodStored = eventDataAbstract.methodStored,
                        headerProperties = headerProperties,
                        properties = properties)



                // Event Send listener
                val requestStoreSendListener = if (eventSendListener != null) object : RequestStoreSendListener{
                    override fun finishSuccessfully() {
                        eventSendListener.finishSuccessfully()
                    }

                    override fun finishError(e: Throwable) {
                        eventSendListener.finishError(e)
                    }
                } else null


                // Update request id
                var updateRequestId: String? = null
                // Only UPDATE events get a request id, and that id is the event type itself. Every
                // other stored method passes null.
                when (eventDataAbstract.methodStored) {
                    EventMethodStored.UPDATE -> updateRequestId = eventDataAbstract.eventType
                    else -> {}
                }


                // Delay send event
                val sendDelayInSeconds = when (eventDataAbstract.waitSendAction) {
                    // REGULAR uses the configured period or its default, and NOW sends with zero
                    // delay. Any other action throws on the background thread, not to the caller
                    // of sendEvent.
                    EventWaitSendAction.REGULAR -> eventSettings?.sendRequestPeriodInSeconds ?: EventSettings.DEFAULT_SEND_REQUEST_PERIOD_IN_SECONDS
                    EventWaitSendAction.NOW -> 0
                    else -> throw RuntimeException("Unknown event send action: '${eventDataAbstract.waitSendAction}'")
                }


                // Uses the context passed to sendEventPrivate, not the cached one.
                SenderRequestsHandler.storeRequestInDbAndSend(
                        context,
                        sendDelayInSeconds,
                        eventSettings?.maxEventsPerRequest ?: EventSettings.DEFAULT_MAX_EVENTS_PER_REQUEST,
                        eventSettings?.maxEventsStored ?: EventSettings.DEFAULT_MAX_EVENTS_STORED,
                        senderEventRequestExecutor,
                        eventData,
                        updateRequestId,
                        requestStoreSendListener)

            }
        }


        /**
         * Synchronized on the companion, so two callers never rebuild the state at the same time.
         * A context equal to the cached one returns early, so settings, executor and headers are
         * rebuilt only when a different context arrives.
         */
        @Synchronized
        internal fun updateContextAndInitialize(context: Context?){
            if (context == null) return

            if(this.context == context){
                return
            }

            // Get settings
            this.eventSettings = EventSettings(context)
            // The executor proxy is built from the fresh settings. If those settings hold no
            // applicationStore, the next step throws MissingValueRuntimeException.
            this.senderEventRequestExecutor = SenderEventRequestsExecutorProxy(eventSettings!!)
            this.applicationStore = this.eventSettings?.applicationStore

            // Init general info data
            this.generalInfoData = GeneralInfoData(context, applicationStore ?: throw MissingValueRuntimeException("Missing applicationStore"))

            // Define default header properties
            this.defaultHeaderProperties = HashMap()
            // Values may be null. The build number and the store are converted to strings.
            defaultHeaderProperties?.put(EventPropertyHeaderEnum.DEVICE_ID.toString(), generalInfoData?.deviceId)
            defaultHeaderProperties?.put(EventPropertyHeaderEnum.BUILD_NUMBER.toString(), generalInfoData?.applicationBuild?.toString())
            defaultHeaderProperties?.put(EventPropertyHeaderEnum.APP_STORE.toString(), generalInfoData?.applicationStore?.toString())
            defaultHeaderProperties?.put(EventPropertyHeaderEnum.ANDROID_VERSION_RELEASE.toString(), generalInfoData?.androidVersionRelease)
            defaultHeaderProperties?.put(EventPropertyHeaderEnum.APP_IDENTIFIER.toString(), generalInfoData?.applicationPackage)
            defaultHeaderProperties?.put(EventPropertyHeaderEnum.APP_VERSION.toString(), generalInfoData?.applicationVersion)
            defaultHeaderProperties?.put(EventPropertyHeaderEnum.APP_NAME.toString(), generalInfoData?.applicationName)

            // Stored last, so if an earlier step throws, the old context stays cached and the next
            // call tries again.
            this.context = context

        }

        /**
         * Must run after updateContextAndInitialize, because it dereferences applicationStore and
         * applicationBuild with !!.
         */
        internal fun sendInitEventsSdkEvent(context: Context?){
            val isAlreadySendInitEvent: Boolean = PreferencesHelper.findBoolean(context, EventPreferenceProperty.IS_ALREADY_SEND_INIT_EVENT.key, EventPreferenceProperty.IS_ALREADY_SEND_INIT_EVENT.defaultValue as Boolean?
                )
            if(isAlreadySendInitEvent) return


            sendEventPrivate(
                    context = context,
                    eventDataAbstract = EventLiInitEventLiSdkData(
                            applicationStore = generalInfoData?.applicationStore!!,
                            deviceId = generalInfoData?.deviceId,
                            deviceName = generalInfoData?.deviceName,
                            applicationPackage = generalInfoData?.applicationPackage,
                            androidVersionSdkInt = generalInfoData?.androidVersionSdkInt,
                            androidVersionRelease = generalInfoData?.androidVersionRelease,
                            applicationVersion = generalInfoData?.applicationVersion,
                            applicationBuild = generalInfoData?.applicationBuild
                    ))

            // Written as soon as sendEventPrivate returns, which is before its async store step
            // finishes. Saving the build here also stops sendUpdateEvent from firing in the same
            // initialize call.
            PreferencesHelper.saveBoolean(context, EventPreferenceProperty.IS_ALREADY_SEND_INIT_EVENT.key, true)
            PreferencesHelper.saveInt(context, EventPreferenceProperty.LAST_UPDATED_BUILD_NUMBER.key, generalInfoData?.applicationBuild!!)
        }

        internal fun sendUpdateEvent(context: Context?){
            // -1 is returned when no build was ever saved.
            val lastUpdatedBuildNumber = PreferencesHelper.findInt(context, EventPreferenceProperty.LAST_UPDATED_BUILD_NUMBER.key, -1)

            // A saved build equal to the current one means nothing changed. A missing value (-1)
            // skips the comparison, so the event is sent with previousApplicationBuild null,
            // because -1 is not above 0.
            if(lastUpdatedBuildNumber == null || lastUpdatedBuildNumber != -1){
                if(lastUpdatedBuildNumber == generalInfoData?.applicationBuild) return
            }

            sendEventPrivate(
                    context = context,
                    eventDataAbstract = EventLiUpdateData(
                            applicationStore = generalInfoData?.applicationStore!!,
                            deviceId = generalInfoData?.deviceId,
                            deviceName = generalInfoData?.deviceName,
                            applicationPackage = generalInfoData?.applicationPackage,
                            androidVersionSdkInt = generalInfoData?.androidVersionSdkInt,
                            androidVersionRelease = generalInfoData?.androidVersionRelease,
                            applicationVersion = generalInfoData?.applicationVersion,
                            previousApplicationBuild = if(lastUpdatedBuildNumber!! > 0) lastUpdatedBuildNumber else null,
                            applicationBuild = generalInfoData?.applicationBuild
                    ))

            // Saving the current build makes the next start on the same build return early.
            PreferencesHelper.saveInt(context, EventPreferenceProperty.LAST_UPDATED_BUILD_NUMBER.key, generalInfoData?.applicationBuild!!)
        }

    }

}
