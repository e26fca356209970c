/*
 * Event with a caller-chosen type string and free-form string properties.
 */
package rs.dorvedex.li.event.sdk.events

import rs.dorvedex.li.event.sdk.events.base.EventDataAbstract

class EventLiCustomData public constructor(
    private val eventTypeCustom: String,
    private val properties: HashMap<String, String> = HashMap()
) : EventDataAbstract(eventTypeCustom) {

    /**
     * Returns the backing map itself, so later addProperty calls also show up in a result returned
     * earlier.
     */
    override fun convertObjectPropertyToMomentProperty(): HashMap<String, String> {
        return properties
    }

    fun addProperty(propertyKey: String, propertyValue: String) {
        properties[propertyKey] = propertyValue;
    }
}
