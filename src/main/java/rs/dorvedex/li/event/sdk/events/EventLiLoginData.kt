/*
 * LOGIN event carrying an optional username as its only property.
 */
package rs.dorvedex.li.event.sdk.events

import rs.dorvedex.li.event.sdk.events.base.EventDataAbstract

class EventLiLoginData public constructor(
        val username: String? = null
) : EventDataAbstract(EventType.LOGIN.name) {
    override fun convertObjectPropertyToMomentProperty(): HashMap<String, String> {
        val properties = HashMap<String, String>()

        // Null or whitespace-only usernames are left out, giving an empty map.
        username?.let {
            if (!it.isBlank()) {
                properties.put("username", it)
            }
        }

        return properties
    }
}
