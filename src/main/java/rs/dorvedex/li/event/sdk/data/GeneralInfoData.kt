/*
 * Snapshots device and application details at construction: device fields come from
 * android.os.Build, and app fields come from the PackageManager entry for the context's own
 * package.
 */
package rs.dorvedex.li.event.sdk.data

import android.content.Context
import android.os.Build

import rs.dorvedex.li.event.sdk.ApplicationStore

internal class GeneralInfoData(context: Context, val applicationStore: ApplicationStore) {

    /**
     * Build.ID is the build label of the OS image, not an identifier unique to the device.
     */
    val deviceId: String = Build.ID
    val deviceName: String = Build.DEVICE
    val androidVersionSdkInt: String = Build.VERSION.SDK_INT.toString()
    val androidVersionRelease: String = Build.VERSION.RELEASE.toString()

    val applicationPackage: String = context.packageName
    val applicationBuild: Int
    val applicationName: String
    val applicationVersion: String

    init {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)

        applicationBuild = packageInfo.versionCode
        applicationName = context.packageManager.getApplicationLabel(packageInfo.applicationInfo).toString()
        applicationVersion = packageInfo.versionName
    }

}
