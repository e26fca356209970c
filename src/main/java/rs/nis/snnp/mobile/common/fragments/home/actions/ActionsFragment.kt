/*
 * Fills a view pager with one ActionOneItemFragment page per marketing action. After inflation,
 * drawActions sets the page margin on the UI thread. It then builds the item list on a background
 * thread, either from the web promotions call or from the actions class held by
 * GlobalContextPreferences, and swaps the pages into the adapter back on the UI thread. The
 * adapter is built on the activity's fragment manager, so the pages are removed explicitly when
 * this fragment closes, pauses while being removed, or loses its view. isTransactionSafe is true
 * only between onResume and onPause, and it gates page removal on close.
 */
package rs.nis.snnp.mobile.common.fragments.home.actions

import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.ViewPager

import org.jetbrains.anko.doAsync

import rs.nis.snnp.common.data.FragmentShowDataBase
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.api.MembersApi
import rs.nis.snnp.mobile.common.api.response.MarketingActionsResponse
import rs.nis.snnp.mobile.common.data.ActionItemData
import rs.nis.snnp.mobile.common.fragments.BaseFragment
import rs.nis.snnp.mobile.common.fragments.home.actions.item.ActionOneItemFragment
import rs.nis.snnp.mobile.common.fragments.home.payment.ActionsViewPageAdapter
import rs.nis.snnp.mobile.common.general.GlobalContextPreferences

class ActionsFragment: BaseFragment<FragmentShowDataBase> {
    constructor() : super()
    constructor(contentLayoutId: Int) : super(contentLayoutId)

    var actionsViewPager: ViewPager? = null
    private var container: ViewGroup? = null

    /**
     * True only between onResume and onPause; closeFragment skips page removal while it is false.
     */
    private var isTransactionSafe: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i("TEST", "onCreate $tag")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this.container = container
        val view: View
        view = inflater.inflate(
            R.layout.fragment_actions,
            container,
            false
        )
        Log.i("TEST", "onCreateView $tag")
        actionsViewPager = view.findViewById(R.id.actions_view_pager)
        // The adapter uses the activity's support fragment manager, not a child manager, so its
        // pages stay attached to the activity until clearAndRemoveFragments removes them.
        actionsViewPager?.let {
            val supportFragmentManager: FragmentManager = getHomePageActivity().supportFragmentManager
            it.adapter = ActionsViewPageAdapter(supportFragmentManager)
        }
        // drawActions needs the adapter set above, because its UI-thread step casts the pager's
        // adapter to ActionsViewPageAdapter.
        drawActions(view)

        return view
    }

    override fun _refreshData() {
        val view = view
    }

    private fun drawActions(view: View?) {
        this.getHomePageActivity().runOnUiThread{
            val displayMetrics = getHomePageActivity().resources.displayMetrics

            // Converts 10 dp to pixels for the current density; at a density of 2.0 this gives 20
            // px.
            val px = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                10f,
                displayMetrics
            )

            actionsViewPager?.pageMargin = px.toInt()
            val actionFragmentList = mutableListOf<ActionOneItemFragment>()

            // The network call and list building run off the main thread; the result reaches the
            // pager only through the nested runOnUiThread.
            doAsync {

                var arrayList = arrayListOf<ActionItemData>()

                // The web is used only when an actions class is set and it returns true; otherwise
                // that class's own list is used, and with no class set the list stays empty.
                if(GlobalContextPreferences.instance.getActionsClass() != null && GlobalContextPreferences.instance.getActionsClass()?.isUsageFetchFromWebActions() == true) {
                    val api = MembersApi.create(getHomePageActivity())
                    val data = api.userPromotions()?.execute()
                    val body: MarketingActionsResponse? = data?.body()
                    // An unsuccessful or missing response, null promotionData or an empty list
                    // returns early, leaving the pager's current pages as they were.
                    if(body?.success != true) {
                        return@doAsync
                    }
                    val list = body.promotionData ?:  return@doAsync
                    if(list.isEmpty()) return@doAsync
                    list.forEach {
                        val actionItemData = ActionItemData()
                        actionItemData.title = it.title ?: ""
                        actionItemData.imageUrl = it.imageUrl
                        actionItemData.description = it.text ?: ""
                        // The description is built as HTML markup: newlines become <br/>, and a
                        // non-empty textBeforeUrl is appended after a blank line. For example,
                        // text "a\nb" with textBeforeUrl "see" gives "a<br/>b<br/><br/>see".
                        actionItemData.description = actionItemData.description.replace("\n", "<br/>")
                        if(it.textBeforeUrl.isNullOrEmpty() == false) {
                            actionItemData.description += "<br/><br/>${it.textBeforeUrl.toString()}"
                        }
                        actionItemData.url = it.url
                        actionItemData.urlText = it.urlText
                        arrayList.add(actionItemData)
                    }
                } else {
                    GlobalContextPreferences.instance.getActionsClass()?.getActionsList()?.forEach {
                        arrayList.add(it)
                    }
                }

                // Page fragments are created on the background thread; only the adapter changes
                // happen on the UI thread.
                arrayList.forEach {
                    actionFragmentList.add(ActionOneItemFragment(it))
                }

                getHomePageActivity().runOnUiThread {
                    val actionsViewPageAdapter: ActionsViewPageAdapter =
                        actionsViewPager?.adapter as ActionsViewPageAdapter
                    // Old pages are cleared before the new ones are added, so repeated draws do
                    // not duplicate pages.
                    actionsViewPageAdapter.clear()

                    actionsViewPager?.removeAllViews()
                    actionFragmentList.forEach {
                        actionsViewPageAdapter.addFragment(it)
                    }
                    actionsViewPager?.adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    override fun closeFragment() {
        super.closeFragment()
        // No fragment transaction is started while this fragment is not resumed.
        if(isTransactionSafe == false) return
        getHomePageActivity().runOnUiThread {
            clearAndRemoveFragments()
        }
    }

    override fun onResume() {
        super.onResume()
        isTransactionSafe = true
    }

    override fun onPause() {
        // Pages are removed only when this fragment is being removed; isTransactionSafe is reset
        // only after super.onPause.
        if (isRemoving) {
            getHomePageActivity().runOnUiThread {
                clearAndRemoveFragments()
            }
        }
        super.onPause()
        isTransactionSafe = false
    }

    override fun onDestroyView() {
        // Runs on every view destruction, so pages are removed even when closeFragment skipped
        // them.
        clearAndRemoveFragments()
        super.onDestroyView()
    }

    private fun clearAndRemoveFragments() {
        // runOnUiThread runs the block at once when already on the UI thread and posts it
        // otherwise, so callers that wrap this call again only nest.
        getHomePageActivity().runOnUiThread {
            try {
                val fragmentTransaction: FragmentTransaction? =
                    getHomePageActivity().supportFragmentManager.beginTransaction()
                val actionsViewPageAdapter: ActionsViewPageAdapter =
                    actionsViewPager?.adapter as ActionsViewPageAdapter
                // Every page in the adapter's mList is removed in one transaction;
                // commitAllowingStateLoss lets the transaction commit even after the activity's
                // state was saved.
                for (fragment in actionsViewPageAdapter.mList) {
                    fragmentTransaction?.remove(fragment)
                }
                fragmentTransaction?.commitAllowingStateLoss()
            }
            catch (e:IllegalStateException) {
                // Any IllegalStateException is rethrown wrapped, with this fragment named in the
                // message.
                throw IllegalStateException("IllegalStateException manager fragment on ActionsFragment closeFragment", e)
            }
        }
    }
}
