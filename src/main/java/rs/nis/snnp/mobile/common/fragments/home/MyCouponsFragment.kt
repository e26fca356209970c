/*
 * Fetches coupons from the members API on a background thread and shows them in a list, or shows
 * an empty-state layout when none arrive. onViewCreated binds the views, attaches an adapter over
 * the userCoupons list and then calls drawCoupons. drawCoupons refills that list on the UI thread,
 * so the adapter only needs a change notification to show the new rows.
 */
package rs.nis.snnp.mobile.common.fragments.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.runOnUiThread
import java.io.IOException
import rs.nis.snnp.common.data.FragmentShowDataBase
import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.api.MembersApi
import rs.nis.snnp.mobile.common.data.CouponData
import rs.nis.snnp.mobile.common.fragments.BaseFragment
import rs.nis.snnp.mobile.common.fragments.home.coupons.MyCouponsAdapter

class MyCouponsFragment: BaseFragment<FragmentShowDataBase> {

    private var myCouponsRecyclerView: RecyclerView? = null
    private var contentScrollView: ScrollView? = null
    var backButton: ImageView? = null
    private var loadingLayout: LinearLayout? = null
    private var notHaveCouponsLayout: LinearLayout? = null
    private var adapter: MyCouponsAdapter? = null
    /**
     * The list given to MyCouponsAdapter. drawCoupons replaces its contents in place and then
     * notifies the adapter.
     */
    private val userCoupons = ArrayList<CouponData>()

    constructor(): super()

    constructor(contentLayoutId: Int): super(contentLayoutId)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.my_coupons, container, false)
    }

    /**
     * Does nothing here: coupons are loaded once, each time the view is created.
     */
    override fun _refreshData() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.backButton = view.findViewById(R.id.my_coupons_back_button)
        this.myCouponsRecyclerView = view.findViewById(R.id.my_coupons_recycler_view)
        this.loadingLayout = view.findViewById(R.id.my_coupons_loading_layout)
        this.contentScrollView = view.findViewById(R.id.my_coupons_content_scroll_view)
        this.notHaveCouponsLayout = view.findViewById(R.id.my_coupons_not_have_coupons_layout)
        // The empty-state layout starts hidden. drawCoupons shows it only when no usable coupons
        // come back.
        this.notHaveCouponsLayout?.visibility = View.GONE
        this.backButton?.setOnClickListener {
            homePageActivity.onBackPressed()
        }
        this.adapter = MyCouponsAdapter(userCoupons)
        this.myCouponsRecyclerView?.adapter = adapter

        // The adapter is attached first, so the later notifyDataSetChanged reaches a bound list.
        drawCoupons(view)
    }

    /**
     * Runs the request inside doAsync and switches back to the UI thread for every view change.
     */
    private fun drawCoupons(view: View) {
        homePageActivity.runOnUiThread {
            doAsync {
                val apiService = MembersApi.create(homePageActivity)
                val call = apiService.fetchUserCoupons()
                // An IOException, a null call and a null body all give null, so each of them ends
                // in the empty-state branch.
                val response = try { call?.execute()?.body() } catch (e: IOException) { null }
                CommonGlobalContext.instance.context?.runOnUiThread {
                    // The loading layout is hidden on every outcome, before the response is
                    // checked.
                    this@MyCouponsFragment.loadingLayout?.visibility = View.GONE
                }

                // For example, success=false, null couponData or an empty list all fall through to
                // the empty-state block below.
                if (response != null && response.success) {
                    val coupons = response.couponData

                    if (coupons != null && coupons.isNotEmpty()) {
                        homePageActivity.runOnUiThread {
                            // Clearing first means a repeated load replaces the rows instead of
                            // appending to them.
                            userCoupons.clear()
                            this@MyCouponsFragment.userCoupons.addAll(coupons)
                            adapter?.notifyDataSetChanged()
                        }
                        // Returning here keeps the empty-state layout hidden.
                        return@doAsync
                    }
                }

                CommonGlobalContext.instance.context?.runOnUiThread {
                    this@MyCouponsFragment.notHaveCouponsLayout?.visibility = View.VISIBLE
                }
            }
        }
    }
}
