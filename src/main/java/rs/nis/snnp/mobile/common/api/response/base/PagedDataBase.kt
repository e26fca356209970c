/*
 * totalResults stays null when the response has no such field, so readers must allow for null.
 */
package rs.nis.snnp.mobile.common.api.response.base

import com.google.gson.annotations.SerializedName

/**
 * Paging fields shared by the page data classes; each subclass maps its own "data" list.
 */
open class PagedDataBase {
    @SerializedName("totalResults")
    var totalResults: Long? = null
}
