/*
 * Contract for the executor that converts event requests to JSON and back and sends a batch, which
 * may hold null entries, reporting a Boolean result.
 */
package rs.dorvedex.li.event.sdk

import android.content.Context
import rs.dorvedex.li.event.sdk.data.request.EventsRequestData
import rs.dorvedex.li.event.sdk.exceptions.InvalidSendEventRequestExecuteException

interface SenderEventRequestsExecutorInterface{

    fun convertRequestDataToJson(requestData: EventsRequestData) : String
    fun convertJsonToRequestData(requestDataJson: String) : EventsRequestData

    @Throws(InvalidSendEventRequestExecuteException::class)
    fun sendRequestExecute(context: Context, request: List<EventsRequestData?>) : Boolean

}
