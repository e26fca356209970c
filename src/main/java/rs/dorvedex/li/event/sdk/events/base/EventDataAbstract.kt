/*
 * Base for event payloads: a subclass supplies its properties as a string map, and every event
 * also carries a type, a time defaulting to construction, send and storage modes, and extra header
 * entries set by key.
 */
package rs.dorvedex.li.event.sdk.events.base

import java.util.Date

abstract class EventDataAbstract (val eventType : String, open var eventTime : Date = Date()) {

    var waitSendAction = EventWaitSendAction.REGULAR
    open var methodStored = EventMethodStored.SEQUENTIALLY

    abstract fun convertObjectPropertyToMomentProperty(): HashMap<String, String>

    private val customHeaderProperties = HashMap<String,String>()

    fun getCustomHeaderProperties(): HashMap<String,String> {
        return customHeaderProperties
    }

    fun addCustomHeaderProperty(headerPropertyKey: String, headerPropertyValue: String) {
        customHeaderProperties[headerPropertyKey] = headerPropertyValue
    }



}
