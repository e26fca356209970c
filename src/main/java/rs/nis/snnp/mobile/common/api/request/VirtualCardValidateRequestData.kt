/*
 * Pairs non-null user data with a non-null disclaimer string, which go under the keys userData and
 * disclaimer in the JSON body.
 */
package rs.nis.snnp.mobile.common.api.request

import com.google.gson.annotations.SerializedName

import rs.nis.snnp.common.handler.request.data.SendRequestData

open class VirtualCardValidateRequestData(
    @SerializedName("userData")
    val userData: VirtualCardUserRequestData,
    @SerializedName("disclaimer")
    val disclaimer: String
): SendRequestData
