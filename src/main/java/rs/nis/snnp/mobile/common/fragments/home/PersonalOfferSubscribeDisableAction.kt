/*
 * Disables both personal-offer subscription radio buttons so neither can be changed; a null button
 * is skipped.
 */
package rs.nis.snnp.mobile.common.fragments.home

import android.content.Context

internal class PersonalOfferSubscribeDisableAction
(private val fragment: MoreFragment) : (Context) -> Unit {

    override fun invoke(ctx: Context)
    {
        fragment.personalSubscriptionRadioButtonYes?.isEnabled = false
        fragment.personalSubscriptionRadioButtonNo?.isEnabled = false
    }
}
