/*
 * Shows the signed-in user's notifications as a list that grows one page at a time. onCreateView
 * looks up the views, gives the adapter the fragment's notificationList and makes the show-more
 * button trigger a refresh. _refreshData fetches the next page on a background thread through
 * MembersApi. On success addNewNotifications appends the page on the UI thread, updates the
 * show-more and empty-list views, and scrolls down for later pages. emptyNotificationsList resets
 * the paging state. currentPage, notificationList and the pending-fetch flag are the state these
 * methods share, and the view updates only take effect once onCreateView has assigned the views.
 */
package rs.nis.snnp.mobile.common.fragments.home.notifications

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import org.jetbrains.anko.doAsync

import rs.nis.snnp.common.data.FragmentShowDataBase
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.api.MembersApi
import rs.nis.snnp.mobile.common.api.request.NotificationsRequest
import rs.nis.snnp.mobile.common.api.response.NotificationResponse
import rs.nis.snnp.mobile.common.api.response.NotificationsResponse
import rs.nis.snnp.mobile.common.databinding.FragmentNotificationsBinding
import rs.nis.snnp.mobile.common.fragments.BaseFragment

class NotificationsFragment : BaseFragment<FragmentShowDataBase> {
    private var fragmentNotificationsBinding: FragmentNotificationsBinding? = null

    private var alreadySendRequestForFetchNotifications = false

    private var notificationsRecyclerView: RecyclerView? = null
    private var adapter: NotificationsAdapter? = null
    /**
     * Handed to the adapter in onCreateView; the fragment only appends to or clears this list and
     * then notifies the adapter.
     */
    private var notificationList = ArrayList<NotificationResponse>()
    /**
     * One-based number of the next page to request; it is advanced when a request is sent, not
     * when its answer arrives.
     */
    private var currentPage: Int = 1
    /**
     * Page size sent with every request, and also the multiplier in the show-more check in
     * addNewNotifications.
     */
    private var perPage: Int = 5
    private var showMoreButton: FrameLayout? = null
    private var loadingNotificationsInfo: TextView? = null
    private var notExistsNotificationsInfo: TextView? = null
    private var notificationsScrollWrapper: NestedScrollView? = null

    constructor() : super()

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);

        Log.i(getTAG(), "onCreate " + tag)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        fragmentNotificationsBinding = FragmentNotificationsBinding.inflate(inflater, container, false)
        val root: View = fragmentNotificationsBinding!!.root

        Log.i(getTAG(), "onCreateView " + tag)

        showMoreButton = root.findViewById(R.id.show_more_button)
        loadingNotificationsInfo = root.findViewById(R.id.loading_notifications_info)
        notExistsNotificationsInfo = root.findViewById(R.id.notifications_not_exists)

        val backButton: ImageView? = root.findViewById(R.id.my_notifications_back_button);
        backButton?.setOnClickListener {
            getHomePageActivity().onBackPressed();
        }

        notificationsScrollWrapper = root.findViewById(R.id.notificationsScrollWrapper)

        notificationsRecyclerView = root.findViewById(R.id.notifications_recycler_view)

        // A new adapter is built each time the view is created, but over the same list, so pages
        // loaded earlier are shown again.
        adapter = NotificationsAdapter(getHomePageActivity(), notificationList)
        notificationsRecyclerView?.adapter = adapter

        showMoreButton?.let {
            it.setOnClickListener {
                // Clicks are ignored while a fetch is still pending, so tapping quickly cannot
                // request the same page twice.
                if (alreadySendRequestForFetchNotifications == false) {
                    refreshData()
                }
            }
        }

        return root
    }

    override fun _refreshData() {
        // The flag blocks a second fetch while one is still running; it is cleared in
        // addNewNotifications, in emptyNotificationsList, or when the request fails, in which
        // case the page counter is also moved back.
        if (alreadySendRequestForFetchNotifications == true) return
        alreadySendRequestForFetchNotifications = true;

        doAsync {
            var api = MembersApi.create(getHomePageActivity())

            var request = NotificationsRequest()
            request.pageSize = perPage;
            // Post-increment: the request carries the current value and the counter then names the
            // following page, e.g. the first call sends page 1 and leaves currentPage at 2.
            request.page = currentPage++;
            val notificationsResponse: NotificationsResponse? = try {
                // execute() is synchronous, which is fine here because this runs inside doAsync; a
                // null call or null body gives a null response.
                api.userNotifications(request)?.execute()?.body()
            } catch (e: Exception) {
                Log.e(getTAG(), "userNotifications", e)
                null
            }
            if (notificationsResponse != null && notificationsResponse.success) {
                addNewNotifications(notificationsResponse)
            } else {
                // Undoes the post-increment, so the next attempt asks for the same page again.
                currentPage--
                alreadySendRequestForFetchNotifications = false
            }
        }
    }

    fun addNewNotifications(notificationsResponse: NotificationsResponse) {
        // Cleared before the UI work is posted, so another fetch may start before this page has
        // been appended.
        alreadySendRequestForFetchNotifications = false

        getHomePageActivity().runOnUiThread {
            // New items go after the existing ones, so earlier pages stay above.
            notificationList.addAll(notificationsResponse.pagedData?.data!!)

            loadingNotificationsInfo?.visibility = View.GONE
            adapter?.notifyDataSetChanged()

            // currentPage was already advanced when the request was sent, so (currentPage - 1) *
            // perPage counts items requested so far. With perPage 5 and totalResults 12: after
            // page 2 it is 10 < 12, so the button shows; after page 3 it is 15, so it hides.
            if (((currentPage - 1) * perPage) < notificationsResponse.pagedData!!.totalResults!!) {
                showMoreButton?.visibility = View.VISIBLE
            } else {
                showMoreButton?.visibility = View.INVISIBLE;
            }

            // The list can only be empty here if the first page came back with no items, and that
            // is when the "no notifications" text is shown.
            if (notificationList.size == 0) {
                notExistsNotificationsInfo?.visibility = View.VISIBLE
            } else {
                notExistsNotificationsInfo?.visibility = View.GONE
            }
        }

        // The counter is one ahead of the last page received, so a value above 2 means page 2 or
        // later just arrived. After a later page, the view scrolls to the bottom following a 600
        // ms pause on a separate thread. The first page never scrolls.
        if (currentPage > 2) {
            Thread(Runnable {
                Thread.sleep(600)

                getHomePageActivity().runOnUiThread {
                    notificationsScrollWrapper?.fullScroll(View.FOCUS_DOWN)
                }
            }).start()
        }
    }

    /**
     * Resets paging to the first page and clears the list; the adapter is notified here.
     */
    fun emptyNotificationsList() {
        // Stays visible until the next successful addNewNotifications hides it.
        loadingNotificationsInfo?.visibility = View.VISIBLE
        currentPage = 1
        alreadySendRequestForFetchNotifications = false
        notificationList.clear()
        adapter?.notifyDataSetChanged()

        // INVISIBLE rather than GONE keeps the button's space in the layout.
        showMoreButton?.visibility = View.INVISIBLE;
        notExistsNotificationsInfo?.visibility = View.GONE
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the page counter in the saved state under this key.
        outState.putInt("NotificationsFragment_currentPage", currentPage)
        super.onSaveInstanceState(outState)
    }
}
