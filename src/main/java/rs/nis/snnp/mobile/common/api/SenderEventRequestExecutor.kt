/*
 * Uploads batches of analytics events for the event SDK and serializes single events for it.
 * sendRequestExecute posts a batch through MembersApi.saveEvents and blocks until the server
 * answers. It returns false without sending while the stored account is not activated, returns
 * true on a successful reply, and throws InvalidSendEventRequestExecuteException on any failure.
 * The two conversion methods round-trip one EventsRequestData through JSON with Gson defaults.
 */
package rs.nis.snnp.mobile.common.api

import android.content.Context
import android.util.Log

import com.google.gson.Gson

import rs.dorvedex.li.event.sdk.SenderEventRequestsExecutorInterface
import rs.dorvedex.li.event.sdk.data.request.EventsRequestData
import rs.dorvedex.li.event.sdk.exceptions.InvalidSendEventRequestExecuteException
import rs.nis.snnp.mobile.common.api.request.SaveEventsData
import rs.nis.snnp.mobile.common.general.PreferencesHelper

class SenderEventRequestExecutor : SenderEventRequestsExecutorInterface {
    @Throws(InvalidSendEventRequestExecuteException::class)
    override fun sendRequestExecute(
        context: Context,
        requestEventList: List<EventsRequestData?>
    ): Boolean {
        Log.i("SAVE_EVENTS", "Number of events for save: " + requestEventList.size)
        Log.i("SAVE_EVENTS", "Events: $requestEventList")

        if (!PreferencesHelper.getInstance().accountData.isActivation) {
            return false
        }

        return try {
            // execute() blocks the calling thread, so this must run off Android's main thread.
            // body() is null for non-2xx statuses, which ends in the null check below.
            val saveEventsResponse = MembersApi
                .create(context)
                .saveEvents(
                    SaveEventsData(
                        requestEventList as List<EventsRequestData>?
                    )
                )?.execute()?.body()
            if (saveEventsResponse == null) {
                throw InvalidSendEventRequestExecuteException("Invalid send request for events. Response is null.")
            }
            if (!saveEventsResponse.success) {
                throw InvalidSendEventRequestExecuteException(
                    "Invalid send request for events. Success: false, errorCode: '" + saveEventsResponse.error.toString() + "', errorMessage: '" + saveEventsResponse.errorDescription + "''"
                )
            }
            true
        } catch (throwable: Throwable) {
            // The catch also captures the two exceptions thrown above, so callers receive those as
            // the cause of an outer exception with a generic message, just like network and
            // parsing errors.
            throw InvalidSendEventRequestExecuteException(
                "Invalid send request for events.", throwable
            )
        }
    }

    override fun convertRequestDataToJson(requestData: EventsRequestData): String {
        return Gson().toJson(requestData)
    }

    override fun convertJsonToRequestData(requestDataJson: String): EventsRequestData {
        // Default Gson on both sides keeps the pair symmetric, so JSON written by
        // convertRequestDataToJson reads back into an EventsRequestData with the same field
        // values. Malformed input makes fromJson throw JsonSyntaxException.
        return Gson().fromJson(
            requestDataJson,
            EventsRequestData::class.java
        )
    }
}
