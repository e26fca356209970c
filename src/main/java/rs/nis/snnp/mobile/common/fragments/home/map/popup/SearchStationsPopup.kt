/*
 * Shows a station search popup over the map, wires its close, filter and search controls, and
 * fills a list with a growing number of stations. showSearchStationsProduct registers a listener
 * on the fragment's search thread, then builds and shows the popup on the UI thread. It also
 * starts a background wait for the full station details before the first fill.
 * updateDataSourceToStationList cuts the fragment's stations-for-show list down on a new thread,
 * then hands the result to the adapter and sets the show-more button on the UI thread. currentPage
 * is shared by both paths: new search results reset it to 1 and show-more raises it.
 */
package rs.nis.snnp.mobile.common.fragments.home.map.popup

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.runOnUiThread
import rs.nis.snnp.common.activity.BaseActivity
import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.api.response.station.PetrolStationDetailsData
import rs.nis.snnp.mobile.common.fragments.home.MapsFragment
import rs.nis.snnp.mobile.common.fragments.home.map.station.listeners.ChangeStationsForShowListener

class SearchStationsPopup(override val mapsFragment: MapsFragment) : FilterPopupSquareItem(mapsFragment) {

    private var adapter: SearchStationsAdapter? = null

    private var showMoreButton: FrameLayout? = null

    /**
     * Number of pages shown, at 10 stations per page.
     */
    private var currentPage = 1

    fun showSearchStationsProduct() {

        mapsFragment.addressSearchThread?.addChangeStationsForShowListener(object :
            ChangeStationsForShowListener {
            // The posted list is ignored. The fragment's petrolStationsForShowList is read again,
            // and paging restarts at the first 10 stations.
            override fun handle(petrolStationsForShow: List<PetrolStationDetailsData>) {
                mapsFragment.context?.runOnUiThread {
                    currentPage = 1
                    updateDataSourceToStationList()
                }
            }

        })

        mapsFragment.context?.runOnUiThread {
            val currentActivity = CommonGlobalContext.instance.getCurrentActivity()
            val searchStationsPopup: PopupWindow? =
                currentActivity?.createPopupWindow(R.layout.popup_station_search)

            val closeFilterStationsButton =
                searchStationsPopup?.contentView?.findViewById<ImageView>(R.id.close_search_stations_popup_button)
            closeFilterStationsButton?.setOnClickListener {

                searchStationsPopup?.dismiss()
            }

            // Runs however the popup is closed, so the close-map button always comes back.
            searchStationsPopup?.setOnDismissListener {
                mapsFragment.showCloseMapButton(true)
            }

            val servicesButton =
                searchStationsPopup?.contentView?.findViewById<RelativeLayout>(R.id.station_additional_services_filter_button)
            servicesButton?.setOnClickListener {
                // The services button closes the current popup before opening its filter, while
                // the products button opens its filter without closing anything.
                currentActivity?.closePopupWindow()
                mapsFragment.showAdditionalServiceFilterPopup(true)
            }
            val productsButton =
                searchStationsPopup?.contentView?.findViewById<RelativeLayout>(R.id.station_products_filter_button)
            productsButton?.setOnClickListener {
                mapsFragment.showProductStationFilterPopup(true)
            }

            val mapFindAddressInput =
                searchStationsPopup?.contentView?.findViewById<EditText>(R.id.map_find_address)
            mapsFragment.mapFindAddressEditText = mapFindAddressInput

            // The `!!` throws if fragmentShowDataFun is null. A non-blank earlier query is
            // restored before the text watcher is attached, so restoring it starts no new search.
            if (!(mapsFragment.fragmentShowDataFun?.filterStationSearchQuery)?.isBlank()!!) {
                mapsFragment.mapFindAddressEditText?.setText(mapsFragment.fragmentShowDataFun?.filterStationSearchQuery)
            }
            // Each edit stores the query and restarts the search thread, whose results come back
            // through the listener registered above.
            mapFindAddressInput?.doAfterTextChanged {
                mapsFragment.fragmentShowDataFun?.filterStationSearchQuery = it.toString()
                mapsFragment.addressSearchThread?.research()
            }
            val stationsRecyclerView =
                searchStationsPopup?.contentView?.findViewById<RecyclerView>(R.id.search_stations_recycler_view)
            adapter = SearchStationsAdapter(mapsFragment)
            stationsRecyclerView?.adapter = adapter

            currentActivity?.showPopupWindow(searchStationsPopup)

            // Polls every 100 ms off the UI thread and keeps looping for as long as the details
            // list stays empty.
            doAsync {
                // Wait until the full station details have been loaded
                while (mapsFragment.petrolStationFullDetailsList.isEmpty()) {
                    Thread.sleep(100)
                }

                updateDataSourceToStationList()
            }

            showMoreButton =
                searchStationsPopup?.contentView?.findViewById<FrameLayout>(R.id.search_stations_show_more_button)

            showMoreButton?.setOnClickListener {
                currentPage++
                updateDataSourceToStationList()
            }

            val servicesActive =
                searchStationsPopup?.contentView?.findViewById<LinearLayout>(R.id.station_additional_services_filter_button_active)
            val productsActive =
                searchStationsPopup?.contentView?.findViewById<LinearLayout>(R.id.station_products_filter_button_active)

            // Both `!!` calls throw if the popup layout lacks these views.
            mapsFragment.setsLayoutAdditionalServiceFilter(servicesActive!!)
            mapsFragment.setsLayoutProductsFilterButton(productsActive!!)

        }


    }

    private fun updateDataSourceToStationList() {
        Thread {
            // Builds a separate list on this thread rather than iterating the fragment's list in
            // place.
            val copyList = ArrayList<PetrolStationDetailsData>()
            copyList.addAll(mapsFragment.petrolStationsForShowList)
            val filteredList = ArrayList<PetrolStationDetailsData>()

            // For example, page 2 allows 20 stations.
            val showStationQuantity = currentPage * 10
            var counter = 0
            // Keeps the first showStationQuantity stations. counter ends at the list size or the
            // quota, whichever is smaller.
            copyList.forEach {
                if (counter < showStationQuantity) {
                    filteredList.add(it)
                    counter++
                }
            }

            mapsFragment.context?.runOnUiThread {
                adapter?.dataSource = filteredList

                adapter?.notifyDataSetChanged()

                // Take 25 stations. Page 2 fills its quota with counter at 20, so the button stays
                // visible, while page 3 stops at 25, below 30, so the button is hidden. If the
                // list size equals the quota exactly, the button stays visible.
                if (counter < showStationQuantity) {
                    showMoreButton?.visibility = View.GONE
                } else {
                    showMoreButton?.visibility = View.VISIBLE
                }
            }

        }.start()

    }
}
