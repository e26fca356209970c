/*
 * Wraps an update-user reply; its details arrive under the data key, or null.
 */
package rs.nis.snnp.mobile.common.api.response

import com.google.gson.annotations.SerializedName

import rs.nis.snnp.common.data.api.response.SuccessResponse

open class UpdateUserResponse(
    @SerializedName("data")
    val data: UpdateUserResponseData?,
) : SuccessResponse() {
}
