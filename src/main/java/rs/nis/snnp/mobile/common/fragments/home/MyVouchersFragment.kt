/*
 * Shows the user's vouchers. The layout is inflated, its parts are looked up, and a RecyclerView
 * adapter is bound to a shared voucher list before a background fetch fills that list. When the
 * fetch ends, with a response or a failure, the loading layout is hidden. The fetch then either
 * replaces the list contents and notifies the adapter, or shows the no-coupons layout when the
 * response is missing, unsuccessful or empty. The list is changed only on the UI thread, after the
 * adapter already holds it.
 */
package rs.nis.snnp.mobile.common.fragments.home

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView

import androidx.recyclerview.widget.RecyclerView

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.runOnUiThread

import rs.nis.snnp.common.data.FragmentShowDataBase
import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.api.MembersApi
import rs.nis.snnp.mobile.common.data.VoucherData
import rs.nis.snnp.mobile.common.fragments.BaseFragment
import rs.nis.snnp.mobile.common.fragments.home.vouchers.MyVouchersAdapter

class MyVouchersFragment : BaseFragment<FragmentShowDataBase> {

    /**
     * The adapter keeps this same list, so new contents appear through notifyDataSetChanged rather
     * than through a new adapter.
     */
    private val userVouchers = ArrayList<VoucherData>()
    private var myCouponsRecyclerView: RecyclerView? = null
    var backButton: ImageView? = null
    internal var adapter: MyVouchersAdapter? = null
    private var contentScrollView: ScrollView? = null
    internal var loadingLayout: LinearLayout? = null
    internal var notHaveCouponsLayout: LinearLayout? = null

    constructor()

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.my_vouchers, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        backButton = view.findViewById(R.id.my_vouchers_back_button)
        loadingLayout = view.findViewById(R.id.my_vouchers_loading_layout)
        contentScrollView = view.findViewById(R.id.my_vouchers_content_scroll_view)
        notHaveCouponsLayout = view.findViewById(R.id.my_vouchers_not_have_coupons_layout)
        // Stays hidden unless a fetch ends without vouchers.
        notHaveCouponsLayout?.visibility = View.GONE
        myCouponsRecyclerView = view.findViewById(R.id.my_vouchers_recycler_view)
        backButton?.setOnClickListener {
            this@MyVouchersFragment.homePageActivity.onBackPressed()
        }
        val displaymetrics = DisplayMetrics()
        CommonGlobalContext.instance.currentActivity?.windowManager?.defaultDisplay?.getMetrics(displaymetrics)
        // Item width is the screen width divided by 1.88, so a 1080-pixel screen gives 574 pixels.
        // If no current activity is set, the metrics keep their default zero width and the result
        // is 0.
        val w = (displaymetrics.widthPixels / 1.88).toInt()
        adapter = MyVouchersAdapter(userVouchers, w)
        myCouponsRecyclerView?.adapter = adapter
        drawVouchers(view)
    }

    private fun drawVouchers(view: View) {
        homePageActivity.runOnUiThread {
            val couponsVouchers = ArrayList<VoucherData>()
            doAsync {
                // Any exception from creating the API or from the blocking call becomes null,
                // which the check below treats the same as having no vouchers.
                val membersServiceResponse = try { MembersApi.create(homePageActivity).fetchUserVouchers()?.execute()?.body() } catch (e: Exception) { null }
                CommonGlobalContext.instance.context?.runOnUiThread {
                    loadingLayout?.visibility = View.GONE
                }
                // All four conditions must hold. A failed call, success false, or null or empty
                // voucher data all lead to the empty-state layout.
                if (membersServiceResponse != null && membersServiceResponse.success && membersServiceResponse.voucherData != null && !membersServiceResponse.voucherData.isEmpty()) {
                    homePageActivity.runOnUiThread {
                        userVouchers.clear()
                        userVouchers.addAll(membersServiceResponse.voucherData)
                        adapter?.notifyDataSetChanged()
                    }
                } else {
                    CommonGlobalContext.instance.context?.runOnUiThread {
                        notHaveCouponsLayout?.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Has no body, so a refresh does not fetch the vouchers again.
     */
    override fun _refreshData() {
    }
}
