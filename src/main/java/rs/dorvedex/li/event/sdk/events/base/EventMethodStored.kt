/*
 * Two storage modes an event can declare; events default to SEQUENTIALLY.
 */
package rs.dorvedex.li.event.sdk.events.base

enum class EventMethodStored {

    SEQUENTIALLY,
    UPDATE

}
