/*
 * PERSONALIZE event with no properties, so conversion always returns a new empty map.
 */
package rs.dorvedex.li.event.sdk.events

import rs.dorvedex.li.event.sdk.events.base.EventDataAbstract

class EventLiPersonalizeData public constructor() : EventDataAbstract(EventType.PERSONALIZE.name) {
    override fun convertObjectPropertyToMomentProperty(): HashMap<String, String> {
        return HashMap()
    }
}
