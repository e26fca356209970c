/*
 * Preference keys the SDK reads and writes, each with an optional default. The init flag defaults
 * to false, while LAST_UPDATED_BUILD_NUMBER has none, so sendUpdateEvent supplies -1 itself.
 */
package rs.dorvedex.li.event.sdk

enum class EventPreferenceProperty(val key: String, val defaultValue: Any? = null) {
    EVENT_SENDER_CLASS("rs.dorvedex.li.event.sdk.event.sender.class"),
    MAX_EVENTS_PER_REQUEST("rs.dorvedex.li.event.sdk.max.events.per.request", 50),
    MAX_EVENTS_STORED("rs.dorvedex.li.event.sdk.max.events.stored", 500),
    SEND_REQUEST_PERIOD_IN_SECONDS("rs.dorvedex.li.event.sdk.send.requests.period.in.seconds", 30),
    APPLICATION_STORE("rs.dorvedex.li.event.sdk.application.store"),
    IS_ALREADY_SEND_INIT_EVENT("rs.dorvedex.li.event.sdk.is.already.send.init", false),
    LAST_UPDATED_BUILD_NUMBER("rs.dorvedex.li.event.sdk.last.updated.build.number")
}
