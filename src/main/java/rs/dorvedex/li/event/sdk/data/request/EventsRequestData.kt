/*
 * Event payload carried by the sender executors; the SerializedName keys fix the Gson JSON names,
 * so renaming a property keeps the wire format.
 */
package rs.dorvedex.li.event.sdk.data.request

import com.google.gson.annotations.SerializedName

import rs.dorvedex.li.event.sdk.events.base.EventMethodStored

/**
 * Only methodStored lacks a default; the three maps default to null rather than empty.
 */
open class EventsRequestData(
    @SerializedName("eventType")
    val eventType: String = "",
    @SerializedName("eventTime")
    val eventTime: Long = 0L,
    @SerializedName("methodStored")
    val methodStored: EventMethodStored,
    @SerializedName("headerProperties")
    val headerProperties: HashMap<String, String?>? = null,
    @SerializedName("properties")
    val properties: HashMap<String, Any?>? = null,
    @SerializedName("customProperties")
    val customProperties: HashMap<String, String>? = null
) : SendRequestData
