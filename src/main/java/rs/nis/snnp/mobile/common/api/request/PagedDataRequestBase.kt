/*
 * Open base for paged requests: page and pageSize are nullable Ints that default to null, can be
 * set per call, and are inherited by NotificationsRequest.
 */
package rs.nis.snnp.mobile.common.api.request

import com.google.gson.annotations.SerializedName
import rs.nis.snnp.common.handler.request.data.SendRequestData

open class PagedDataRequestBase(
    // Integer
    @SerializedName("page")
    var page: Int? = null,

    // Integer
    @SerializedName("pageSize")
    var pageSize: Int? = null
) : SendRequestData
