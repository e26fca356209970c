/*
 * SDK-initialization event whose conversion puts all eight fields into the property map, turning
 * the optional applicationBuild Int into text, so 42 becomes "42".
 */
package rs.dorvedex.li.event.sdk.events

import rs.dorvedex.li.event.sdk.ApplicationStore
import rs.dorvedex.li.event.sdk.events.base.EventDataAbstract

class EventLiInitEventLiSdkData public constructor(
    private val applicationStore: ApplicationStore,
    private val deviceId: String? = null,
    private val deviceName: String? = null,
    private val applicationPackage: String? = null,
    private val androidVersionSdkInt: String? = null,
    private val androidVersionRelease: String? = null,
    private val applicationVersion: String? = null,
    private val applicationBuild: Int? = null
) : EventDataAbstract(EventType.INIT_EVENTS_SDK.name) {
    /**
     * The unchecked cast does nothing at runtime. The returned map is typed with non-null values,
     * yet it keeps every key, and any field left at its default arrives as a null value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun convertObjectPropertyToMomentProperty(): HashMap<String, String> {
        // Missing values are stored as null entries
        return hashMapOf<String, String?>(
                "applicationStore" to applicationStore.name,
                "deviceId" to deviceId,
                "deviceName" to deviceName,
                "applicationPackage" to applicationPackage,
                "androidVersionSdkInt" to androidVersionSdkInt,
                "androidVersionRelease" to androidVersionRelease,
                "applicationVersion" to applicationVersion,
                "applicationBuild" to applicationBuild?.toString(),
        ) as HashMap<String, String>
    }
}
