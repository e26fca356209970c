/*
 * Carries a paged payment card transaction query: optional username and password, a date range as
 * strings, a page size and a page number, each written under its annotated key.
 */
package rs.nis.snnp.mobile.common.api.request.payment

import com.google.gson.annotations.SerializedName

import rs.nis.snnp.common.handler.request.data.SendRequestData

open class PaymentCardTransactionsRequestData (
    @SerializedName("username")
    val username: String?,
    @SerializedName("password")
    val password: String?,
    @SerializedName("dateFrom")
    val dateFrom: String,
    @SerializedName("dateTo")
    val dateTo: String,
    @SerializedName("pageSize")
    val pageSize: Int,
    @SerializedName("page")
    val page: Int
) : SendRequestData
