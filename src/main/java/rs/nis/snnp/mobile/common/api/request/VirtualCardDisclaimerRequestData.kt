/*
 * Holds one nullable country code, which is written under the JSON key countryCode.
 */
package rs.nis.snnp.mobile.common.api.request

import com.google.gson.annotations.SerializedName

import rs.nis.snnp.common.handler.request.data.SendRequestData

open class VirtualCardDisclaimerRequestData(
    @SerializedName("countryCode")
    val countryCode: String?
): SendRequestData
