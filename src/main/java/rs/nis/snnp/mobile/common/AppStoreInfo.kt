/*
 * Holds store identifiers, defaulting to "Android" and the PLAY_STORE value.
 */
package rs.nis.snnp.mobile.common

import rs.dorvedex.li.event.sdk.ApplicationStore

class AppStoreInfo {
    var appStore: String = "Android"
    var appStoreEventLi: ApplicationStore = ApplicationStore.PLAY_STORE
}
