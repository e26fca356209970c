/*
 * One page of loyalty card transactions: it extends PagedDataBase and adds the list read from the
 * JSON key data, which is null rather than empty when missing.
 */
package rs.nis.snnp.mobile.common.api.response.loyalty

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

import rs.nis.snnp.mobile.common.api.response.base.PagedDataBase

class LoyaltyCardTransactionsPageData : PagedDataBase {
    @SerializedName("data")
    var loyaltyCardTransactions: ArrayList<LoyaltyCardTransaction>? = null

    constructor()
}
