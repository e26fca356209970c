/*
 * One page of payment card transactions, extending PagedDataBase with the list read from the JSON
 * key data, null when missing.
 */
package rs.nis.snnp.mobile.common.api.response.payment

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

import rs.nis.snnp.mobile.common.api.response.base.PagedDataBase

class PaymentCardTransactionsPageData : PagedDataBase {
    @SerializedName("data")
    var paymentCardTransactions: ArrayList<PaymentCardTransaction>? = null

    constructor()
}
