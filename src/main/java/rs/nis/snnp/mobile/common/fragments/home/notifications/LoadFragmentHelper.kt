/*
 * Turns a notification's navigation path into a fragment load on the home activity and the
 * matching bottom-menu selection. The first path segment picks the tab. The second segment can
 * pick a sub-page inside it.
 */
package rs.nis.snnp.mobile.common.fragments.home.notifications

import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.activity.HomePageActivity
import rs.nis.snnp.mobile.common.fragments.BaseFragment

class LoadFragmentHelper(val homePageActivity: HomePageActivity) {
    // openedTab is a path like "OFFERS/COUPONS": first level selects the tab, second level the sub-page
    fun loadFragmentByNotificationNavigationTab(openedTab: String?, finishedLoadFragmentCallback: (() -> Unit)? = null) {
        // A null or blank path does nothing, and the finish callback is then never invoked.
        if (!openedTab.isNullOrBlank()) {
            val splitOpenedTab = openedTab.split("/")
            // Split always returns at least one element, so only the second index can throw. For
            // example, "HOME" gives firstLevel "HOME" and secondLevel "". Segments after the
            // second, as in "OFFERS/COUPONS/X", are ignored.
            val firstLevel = try{ splitOpenedTab[0] } catch (e: IndexOutOfBoundsException) { "" }
            val secondLevel = try { splitOpenedTab[1] } catch (e: IndexOutOfBoundsException) { "" }

            // An unrecognised first segment matches no branch, so nothing loads and the callback
            // is not invoked.
            when (firstLevel) {
                "MORE" -> {
                    // The caller's optional callback is wrapped in a non-null lambda, which
                    // invokes it only if one was given.
                    homePageActivity.loadFragment(R.id.action_profile_more, finishedLoadFragmentCallback = { finishedLoadFragmentCallback?.invoke() })
                    // The fragment is loaded first and the menu item is selected afterwards. If
                    // navigationMenu is null, only the load happens.
                    homePageActivity.navigationMenu?.selectedItemId = R.id.action_profile_more
                }
                "HOME" -> {
                    // "HOME/QR" opens the QR code page. "HOME", or any other second segment, opens
                    // the default home page.
                    when (secondLevel) {
                        "QR" -> {
                            homePageActivity.loadFragment(R.id.action_home, BaseFragment.HomePageFragmentType.QR_CODE, finishedLoadFragmentCallback = { finishedLoadFragmentCallback?.invoke() })
                        }
                        else -> {
                            homePageActivity.loadFragment(R.id.action_home, finishedLoadFragmentCallback = { finishedLoadFragmentCallback?.invoke() })
                        }
                    }
                    homePageActivity.navigationMenu?.selectedItemId = R.id.action_home
                }
                "TRANSACTIONS" -> {
                    homePageActivity.loadFragment(R.id.action_transaction, finishedLoadFragmentCallback = { finishedLoadFragmentCallback?.invoke() })
                    homePageActivity.navigationMenu?.selectedItemId = R.id.action_transaction
                }
                "OFFERS" -> {
                    // "OFFERS/COUPONS" maps to MY_COUPONS and "OFFERS/VOUCHERS" maps to
                    // MY_VOUCHERS. Any other second segment opens the offers tab with no page
                    // type.
                    when (secondLevel) {
                        "COUPONS" -> {
                            homePageActivity.loadFragment(R.id.action_action_notifications_my_offers, BaseFragment.HomePageFragmentType.MY_COUPONS, finishedLoadFragmentCallback = { finishedLoadFragmentCallback?.invoke() })
                        }
                        "VOUCHERS" -> {
                            homePageActivity.loadFragment(R.id.action_action_notifications_my_offers, BaseFragment.HomePageFragmentType.MY_VOUCHERS, finishedLoadFragmentCallback = { finishedLoadFragmentCallback?.invoke() })
                        }
                        else -> {
                            homePageActivity.loadFragment(R.id.action_action_notifications_my_offers, finishedLoadFragmentCallback = { finishedLoadFragmentCallback?.invoke() })
                        }
                    }
                    homePageActivity.navigationMenu?.selectedItemId = R.id.action_action_notifications_my_offers
                }
            }
        }
    }

}
