/*
 * Seven header property keys, declared as plain constants without data.
 */
package rs.dorvedex.li.event.sdk.events.base

enum class EventPropertyHeaderEnum {

    APP_IDENTIFIER,
    DEVICE_ID,
    BUILD_NUMBER,
    APP_STORE,
    APP_NAME,
    APP_VERSION,
    ANDROID_VERSION_RELEASE

}
