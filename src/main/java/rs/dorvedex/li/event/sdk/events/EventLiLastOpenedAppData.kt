/*
 * LAST_OPENED event that overrides methodStored to UPDATE and reports at most one property, the
 * opened activity.
 */
package rs.dorvedex.li.event.sdk.events

import rs.dorvedex.li.event.sdk.events.base.EventDataAbstract
import rs.dorvedex.li.event.sdk.events.base.EventMethodStored

class EventLiLastOpenedAppData public constructor
(
        private val openedActivity: String? = null
) : EventDataAbstract(EventType.LAST_OPENED.name) {
    override var methodStored: EventMethodStored = EventMethodStored.UPDATE;

    override fun convertObjectPropertyToMomentProperty(): HashMap<String, String> {
        val properties = HashMap<String, String>()

        // A null or blank name, such as "  ", yields an empty map instead of an empty entry.
        openedActivity?.let {
            if (!it.isBlank()) {
                properties.put("openedActivity", it)
            }
        }

        return properties
    }
}
