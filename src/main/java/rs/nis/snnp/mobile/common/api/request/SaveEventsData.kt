/*
 * Request body wrapping a nullable list of EventsRequestData under the JSON key "eventDataList".
 * The list defaults to null and is a var, so it can be assigned after the object is built.
 */
package rs.nis.snnp.mobile.common.api.request

import com.google.gson.annotations.SerializedName
import rs.dorvedex.li.event.sdk.data.request.EventsRequestData
import rs.nis.snnp.common.handler.request.data.SendRequestData

open class SaveEventsData(
        // List<EventsRequestData>
        @SerializedName("eventDataList")
        var eventDataList: List<EventsRequestData>? = null
) : SendRequestData
