/*
 * With a single constant, PLAY_STORE is the only store that can be passed.
 */
package rs.dorvedex.li.event.sdk

/**
 * The store the application was installed from; its name is sent with the init and update events.
 */
enum class ApplicationStore {
    PLAY_STORE
}
