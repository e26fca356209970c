/*
 * Generic paging envelope holding data of type T plus paging and sorting metadata, all nullable
 * and null by default.
 */
package rs.nis.snnp.mobile.common.api.response

import com.google.gson.annotations.SerializedName

open class PagedDataResponseBase<T> (
    @SerializedName("data")
    val data: T? = null,
    @SerializedName("page")
    val id: Int? = null,
    @SerializedName("pageSize")
    val pageSize: Int? = null,
    @SerializedName("sortedBy")
    val sortedBy: String? = null,
    @SerializedName("sortedDirection")
    val sortedDirection: String? = null,
    @SerializedName("totalResults")
    val totalResults: Int? = null
)
