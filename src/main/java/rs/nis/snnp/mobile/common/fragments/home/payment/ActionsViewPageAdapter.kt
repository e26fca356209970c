/*
 * Supplies a view pager with fragments kept in mList. getItem and getCount read that list
 * directly, addFragment appends to it, and clear swaps in a new empty list.
 */
package rs.nis.snnp.mobile.common.fragments.home.payment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import rs.nis.snnp.mobile.common.fragments.home.actions.item.ActionOneItemFragment

/**
 * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed lifecycle
 * state, and neighbouring pages stop at started.
 */
class ActionsViewPageAdapter(supportFragmentManager: FragmentManager) : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    var mList: MutableList<Fragment> = ArrayList()

    override fun getItem(position: Int): Fragment {
        return mList[position]
    }

    override fun getCount(): Int {
        return mList.size
    }

    fun addFragment(fragmentOne: ActionOneItemFragment) {
        mList.add(fragmentOne)
    }

    fun clear() {
        mList = ArrayList()
    }
}
