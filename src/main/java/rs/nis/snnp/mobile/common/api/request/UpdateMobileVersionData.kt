/*
 * Sends the mobile OS, the store version string and the integer build version as a Gson request
 * body, and each JSON key is the same as its property name.
 */
package rs.nis.snnp.mobile.common.api.request

import com.google.gson.annotations.SerializedName

import rs.nis.snnp.common.handler.request.data.SendRequestData

open class UpdateMobileVersionData(
    @SerializedName("mobileOs")
    var mobileOs: String? = null,
    @SerializedName("mobileAppStoreVersion")
    var mobileAppStoreVersion: String? = null,
    @SerializedName("mobileAppBuildVersion")
    var mobileAppBuildVersion: Int? = null
): SendRequestData
