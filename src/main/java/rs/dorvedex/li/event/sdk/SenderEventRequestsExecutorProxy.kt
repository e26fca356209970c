/*
 * Adapts a sender class named in EventSettings to RequestSenderExecutorInterface for
 * EventsRequestData. The constructor instantiates that class by reflection, and each
 * underscore-prefixed override passes its call straight to that instance. Construction throws
 * MissingValueException when the class is unset or cannot be created, so no proxy exists without a
 * delegate.
 */
package rs.dorvedex.li.event.sdk

import android.content.Context
import android.util.Log

import rs.dorvedex.li.common.RequestSenderExecutorInterface
import rs.dorvedex.li.common.execptions.MissingValueException
import rs.dorvedex.li.event.sdk.data.request.EventsRequestData
import rs.dorvedex.li.event.sdk.exceptions.InvalidSendEventRequestExecuteException

internal class SenderEventRequestsExecutorProxy(private val eventSettings: EventSettings) :
    RequestSenderExecutorInterface<EventsRequestData> {

    /**
     * Assigned only in init, which otherwise throws, so the forwarding methods never find it
     * uninitialized.
     */
    private lateinit var senderEventRequestExecutor: SenderEventRequestsExecutorInterface

    init {
        if (eventSettings.senderEventRequestsExecutorClass == null) {
            Log.e(EventLi.getTAG(), "Not exists senderEventRequestsExecutorClass in settings. Check define EventSettings.Builder when initialize EventLi.")
            throw MissingValueException("Not exists senderEventRequestsExecutorClass in settings. Check define EventSettings.Builder when initialize EventLi.")
        }

        // Needs a no-argument constructor. Any failure here, including a class that does not
        // implement SenderEventRequestsExecutorInterface, is caught as Throwable, logged with its
        // cause, and rethrown as MissingValueException without that cause.
        try {
            senderEventRequestExecutor =
                Class.forName(eventSettings.senderEventRequestsExecutorClass.name)
                    .newInstance() as SenderEventRequestsExecutorInterface
        } catch (t: Throwable) {
            Log.e(EventLi.getTAG(), "Invalid create moment sender object by class: '${eventSettings.senderEventRequestsExecutorClass?.name}'.", t)
            throw MissingValueException("Not exists senderEventRequestsExecutorClass in settings. Check define EventSettings.Builder when initialize EventLi.")
        }
    }


    /**
     * Exceptions thrown by the delegate propagate unchanged.
     */
    @Throws(InvalidSendEventRequestExecuteException::class)
    override fun _sendRequestExecute(context: Context, request: List<EventsRequestData>): Boolean {
        return senderEventRequestExecutor.sendRequestExecute(context, request)
    }

    override fun _convertRequestDataToJson(requestData: EventsRequestData): String {
        return senderEventRequestExecutor.convertRequestDataToJson(requestData)
    }

    override fun _convertJsonToRequestData(requestDataJson: String): EventsRequestData {
        return senderEventRequestExecutor.convertJsonToRequestData(requestDataJson)
    }

}
