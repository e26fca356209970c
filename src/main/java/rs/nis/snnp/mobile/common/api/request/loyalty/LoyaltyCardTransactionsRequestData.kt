/*
 * Carries the parameters of a paged loyalty card transaction query: a card number, a date range
 * given as strings, a page size and a page number, each written under its annotated JSON key.
 */
package rs.nis.snnp.mobile.common.api.request.loyalty

import com.google.gson.annotations.SerializedName

import rs.nis.snnp.common.handler.request.data.SendRequestData

open class LoyaltyCardTransactionsRequestData (
    @SerializedName("cardNumber")
    val cardNumber: String,
    @SerializedName("dateFrom")
    val dateFrom: String,
    @SerializedName("dateTo")
    val dateTo: String,
    @SerializedName("pageSize")
    val pageSize: Int,
    @SerializedName("page")
    val page: Int
) : SendRequestData
