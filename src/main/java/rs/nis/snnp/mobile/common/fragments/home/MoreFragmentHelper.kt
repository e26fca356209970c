/*
 * Wraps one MembersApi call that changes whether invoices are sent by email, creating a fresh API
 * instance from the stored context on each call.
 */
package rs.nis.snnp.mobile.common.fragments.home

import android.content.Context

import rs.nis.snnp.mobile.common.api.MembersApi
import rs.nis.snnp.mobile.common.api.request.ChangeReceiveInvoiceByEmailRequestData
import rs.nis.snnp.mobile.common.api.response.ChangeReceiveInvoiceByEmailResponseData

class MoreFragmentHelper(val context: Context)
{
    fun changeReceiveByEmailFlagCallApi(changeReceiveInvoiceByEmailRequestData: ChangeReceiveInvoiceByEmailRequestData): ChangeReceiveInvoiceByEmailResponseData?
    {
        // Returns null when the request, its execution or the response body is null.
        return MembersApi.create(context).setInvoiceByEmail(changeReceiveInvoiceByEmailRequestData)?.execute()?.body()
    }

}
