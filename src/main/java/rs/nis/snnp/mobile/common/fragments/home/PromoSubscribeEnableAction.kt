/*
 * Re-enables the yes and no promo subscription radio buttons, skipping any that are null; the
 * context is unused.
 */
package rs.nis.snnp.mobile.common.fragments.home

import android.content.Context

internal class PromoSubscribeEnableAction
(private val fragment: MoreFragment) : (Context) -> Unit {

    override fun invoke(ctx: Context)
    {
        fragment.promoSubscriptionRadioButtonYes?.isEnabled = true
        fragment.promoSubscriptionRadioButtonNo?.isEnabled = true
    }
}
