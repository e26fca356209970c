/*
 * REGISTER event with no properties; conversion hands back a fresh empty map each call.
 */
package rs.dorvedex.li.event.sdk.events

import rs.dorvedex.li.event.sdk.events.base.EventDataAbstract

class EventLiRegisterData public constructor() : EventDataAbstract(EventType.REGISTER.name) {
    override fun convertObjectPropertyToMomentProperty(): HashMap<String, String> {
        return HashMap()
    }
}
