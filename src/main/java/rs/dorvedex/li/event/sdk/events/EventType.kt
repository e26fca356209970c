/*
 * Built-in event kinds whose names become the event type strings.
 */
package rs.dorvedex.li.event.sdk.events

enum class EventType {

    INIT_EVENTS_SDK,
    UPDATE,
    REGISTER,
    LOGIN,
    LOGOUT,
    LAST_OPENED,
    PERSONALIZE,
    DEPERSONALIZE,
    PUSH_ENABLED,
    PUSH_DISABLED

}
