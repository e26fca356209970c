/*
 * Re-enables both receive-invoice-by-email radio buttons; a null button is skipped, and the
 * context is unused.
 */
package rs.nis.snnp.mobile.common.fragments.home

import android.content.Context

internal class ReceiveInvoiceByEmailEnableAction
(private val fragment: MoreFragment) : (Context) -> Unit {

    override fun invoke(ctx: Context)
    {
        fragment.receiveInvoiceByEmailRadioButtonYes?.isEnabled = true
        fragment.receiveInvoiceByEmailRadioButtonNo?.isEnabled = true
    }

}
