/*
 * Open generic response adding a Gson-filled data field of type T, so subclasses can extend it
 * further.
 */
package rs.nis.snnp.common.data.api.response

import com.google.gson.annotations.SerializedName

open class SuccessResponseData<T> : SuccessResponse() {

    @SerializedName("data")
    val data: T? = null

}
