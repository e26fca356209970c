/*
 * Switches the home activity to the MORE_EDITING fragment and keeps action_profile_more as the id;
 * the passed context is unused.
 */
package rs.nis.snnp.mobile.common.fragments.home

import android.content.Context

import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.fragments.BaseFragment

internal class OpenMoreEditingAction
(private val fragment: MoreFragment) : (Context) -> Unit {

    override fun invoke(ctx: Context)
    {
        fragment.homePageActivity.loadFragment(R.id.action_profile_more, BaseFragment.HomePageFragmentType.MORE_EDITING)
    }

}
