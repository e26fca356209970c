/*
 * Menu screen that opens the offers actions, notifications, coupons and vouchers screens through
 * the host activity's loadFragment. The default language decides whether the notifications entry
 * or the actions entry is visible. A badge shows the host activity's notification count. The count
 * is set once in onViewCreated and again whenever _refreshData runs, both through
 * updateNotificationNumber.
 */
package rs.nis.snnp.mobile.common.fragments.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import org.jetbrains.anko.runOnUiThread
import rs.nis.snnp.common.data.FragmentShowDataBase
import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.fragments.BaseFragment

class MyOffersFragment: BaseFragment<FragmentShowDataBase> {

    var actionsButton: LinearLayout? = null
    var myNotificationsButton: LinearLayout? = null
    var myNotificationsBadgeText: TextView? = null
    var myCouponsButton: LinearLayout? = null
    var myVouchersButton: LinearLayout? = null
    var myOfferBackButton: ImageView? = null

    constructor() : super()

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.my_offers, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.actionsButton = view.findViewById(R.id.my_actions)
        this.myNotificationsButton = view.findViewById(R.id.my_notifications)
        this.myNotificationsBadgeText = view.findViewById(R.id.my_notifications_badge_text)
        this.myCouponsButton = view.findViewById(R.id.my_coupons)
        this.myVouchersButton = view.findViewById(R.id.my_vouchers)

        val language = CommonGlobalContext.instance.getDefaultLanguage()

        // Only "bs" shows actions and hides notifications. "sr" and every other language do the
        // reverse.
        if (language == "sr") {
            this.myNotificationsButton?.visibility = View.VISIBLE
            this.actionsButton?.visibility = View.GONE
        } else if (language == "bs") {
            this.myNotificationsButton?.visibility = View.GONE
            this.actionsButton?.visibility = View.VISIBLE
        } else {
            this.myNotificationsButton?.visibility = View.VISIBLE
            this.actionsButton?.visibility = View.GONE
        }

        // Sets the badge from the host activity's current count as soon as the views are bound.
        updateNotificationNumber(homePageActivity.notificationNumber)

        this.actionsButton?.setOnClickListener {
            // All four entries use the same navigation action id and differ only in the
            // HomePageFragmentType they pass.
            homePageActivity.loadFragment(R.id.action_action_notifications_my_offers, BaseFragment.HomePageFragmentType.OFFERS_ACTIONS)
        }

        this.myNotificationsButton?.setOnClickListener {
            homePageActivity.loadFragment(R.id.action_action_notifications_my_offers, BaseFragment.HomePageFragmentType.MY_OFFERS_NOTIFICATIONS)
        }

        this.myCouponsButton?.setOnClickListener {
            homePageActivity.loadFragment(R.id.action_action_notifications_my_offers, BaseFragment.HomePageFragmentType.MY_COUPONS)
        }

        this.myVouchersButton?.setOnClickListener {
            homePageActivity.loadFragment(R.id.action_action_notifications_my_offers, BaseFragment.HomePageFragmentType.MY_VOUCHERS)
        }

        this.myOfferBackButton?.setOnClickListener {
            homePageActivity.onBackPressed()
        }
    }

    /**
     * Reads the count again from the host activity, so the badge follows any change to it there.
     */
    override fun _refreshData() {
        updateNotificationNumber(homePageActivity.notificationNumber)
    }

    /**
     * The update is posted through the global context onto the UI thread. If that context is null,
     * nothing is updated.
     */
    fun updateNotificationNumber(notificationNumber: Int) {
        CommonGlobalContext.instance.context?.runOnUiThread {
            // The update is skipped when the fragment has no view or its view is not visible.
            if (this@MyOffersFragment.view != null && this@MyOffersFragment.view!!.visibility == View.VISIBLE) {
                // A count of 0 or less clears and hides the badge. A count of 3 shows the text
                // "3".
                if (notificationNumber < 1) {
                    this@MyOffersFragment.myNotificationsBadgeText?.text = ""
                    this@MyOffersFragment.myNotificationsBadgeText?.visibility = View.GONE
                } else {
                    this@MyOffersFragment.myNotificationsBadgeText?.text = notificationNumber.toString()
                    this@MyOffersFragment.myNotificationsBadgeText?.visibility = View.VISIBLE
                }
            }
        }
    }
}
