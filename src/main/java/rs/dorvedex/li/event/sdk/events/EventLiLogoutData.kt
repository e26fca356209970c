/*
 * LOGOUT event with no properties; every conversion returns a fresh empty map.
 */
package rs.dorvedex.li.event.sdk.events

import rs.dorvedex.li.event.sdk.events.base.EventDataAbstract

class EventLiLogoutData public constructor() : EventDataAbstract(EventType.LOGOUT.name) {
    override fun convertObjectPropertyToMomentProperty(): HashMap<String, String> {
        return HashMap()
    }
}
