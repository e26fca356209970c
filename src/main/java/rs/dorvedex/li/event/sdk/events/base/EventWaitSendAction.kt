/*
 * Two send modes for an event; events default to REGULAR.
 */
package rs.dorvedex.li.event.sdk.events.base

enum class EventWaitSendAction {

    REGULAR,
    NOW

}
