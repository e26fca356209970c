/*
 * App-update event built like the initialization event but with previousApplicationBuild beside
 * applicationBuild. Both are converted from Int to text, so a move from build 41 to 42 yields "41"
 * and "42".
 */
package rs.dorvedex.li.event.sdk.events

import rs.dorvedex.li.event.sdk.ApplicationStore
import rs.dorvedex.li.event.sdk.events.base.EventDataAbstract

class EventLiUpdateData public constructor(
    private val applicationStore: ApplicationStore,
    private val deviceId: String? = null,
    private val deviceName: String? = null,
    private val applicationPackage: String? = null,
    private val androidVersionSdkInt: String? = null,
    private val androidVersionRelease: String? = null,
    private val applicationVersion: String? = null,
    private val previousApplicationBuild: Int? = null,
    private val applicationBuild: Int? = null
) : EventDataAbstract(EventType.UPDATE.name){
    /**
     * The unchecked cast has no runtime effect: all nine keys stay in the map, and any field left
     * at its default is a null value despite the non-null String value type.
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
                    "previousApplicationBuild" to previousApplicationBuild?.toString(),
                    "applicationBuild" to applicationBuild?.toString(),
                    ) as HashMap<String, String>
    }
}
