/*
 * Wraps a page of NotificationResponse items in PagedDataResponseBase under the pagedData key,
 * which stays null when the key is missing.
 */
package rs.nis.snnp.mobile.common.api.response

import com.google.gson.annotations.SerializedName

import rs.nis.snnp.common.data.api.response.SuccessResponse

open class NotificationsResponse (
    @SerializedName("pagedData")
    val pagedData: PagedDataResponseBase<List<NotificationResponse>>? = null
):SuccessResponse()
