/*
 * SuccessResponse plus one Gson-filled data field of type T, left null when the JSON has no data
 * key.
 */
package rs.nis.snnp.common.data.api.response

import com.google.gson.annotations.SerializedName

class SingleObjectDataResponse<T> : SuccessResponse() {

    @SerializedName("data")
    val data: T? = null

}
