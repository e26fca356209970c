/*
 * Shows a popup grid of station products that the user toggles to filter the map's stations. The
 * popup is built on the UI thread, with its close, confirm and clear buttons wired up, and it
 * holds a grid RecyclerView. A tap on a cell flips that product's selected flag and adds or
 * removes its allProductSapCodes in the fragment's shared filter list under a lock, then tells the
 * fragment that the filters changed. The grid's data arrives later: a background task waits for
 * the activity's price list and hands it to setNewDataSource, which orders it and posts it to the
 * adapter on the UI thread.
 */
package rs.nis.snnp.mobile.common.fragments.home.map.popup

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.runOnUiThread
import rs.nis.snnp.common.activity.BaseActivity
import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.api.response.station.StationProductPriceData
import rs.nis.snnp.mobile.common.fragments.home.MapsFragment
import rs.nis.snnp.mobile.common.fragments.home.filters.FilterStationProductAdapter
import rs.nis.snnp.mobile.common.general.GlobalContextPreferences

class FilterStationProductsPopup(
    override val mapsFragment: MapsFragment
) : FilterPopupSquareItem(
    mapsFragment
) {
    /**
     * A new adapter is created each time the popup is shown. The click and clear listeners read
     * this field when they fire, so they always use the most recently created adapter.
     */
    private var adapter: FilterStationProductAdapter? = null

    /**
     * If showFromStationSearch is true, dismissing the popup reopens the station search popup
     * after the close-map button is restored.
     */
    fun showFilterStationProduct(showFromStationSearch: Boolean) {
        mapsFragment.context?.runOnUiThread {
            val numColumns: Int = calculateNumberOfColumns(itemMarginDp = 12F,
                itemWidthDp = 104F)
            val baseActivity: BaseActivity? = CommonGlobalContext.instance.currentActivity
            val popupWindow: PopupWindow? =
                baseActivity?.createPopupWindow(R.layout.popup_station_products_filter)
            val closeFilterPopupBtn: ImageView? =
                popupWindow?.contentView?.findViewById(R.id.close_products_filter_popup)
            closeFilterPopupBtn?.setOnClickListener {
                popupWindow?.dismiss()
            }
            // Close, confirm and any other dismissal all end here, so the buttons only need to
            // call dismiss.
            popupWindow?.setOnDismissListener {
                mapsFragment.showCloseMapButton(true)
                if (showFromStationSearch) {
                    mapsFragment.showSearchStationsPopup()
                }
            }
            val confirmBtn: LinearLayout? =
                popupWindow?.contentView?.findViewById(R.id.confirm_product_filters)
            confirmBtn?.setOnClickListener {
                popupWindow?.dismiss()
            }
            val clearBtn: FrameLayout? =
                popupWindow?.contentView?.findViewById(R.id.cancel_product_filters)
            clearBtn?.setOnClickListener {
                // The fragment clears its filter first; then every cell is redrawn so the grid
                // reflects what was cleared.
                mapsFragment.emptyStationProductsFilter()
                adapter?.notifyDataSetChanged()
            }

            val recyclerView: RecyclerView? =
                popupWindow?.contentView?.findViewById(R.id.all_station_products_filters_recycler_view)
            recyclerView?.setHasFixedSize(true)
            recyclerView?.layoutManager =
                GridLayoutManager(mapsFragment.context, numColumns, GridLayoutManager.VERTICAL, false)
            adapter = FilterStationProductAdapter()

            recyclerView?.let {
                it.addOnItemClickListener(object : OnItemClickListener {
                    override fun onItemClicked(position: Int, view: View) {
                        // A negative position means the tap hit no item, so it is ignored.
                        if (position < 0) return
                        val stationPrice: StationProductPriceData? = adapter?.dataSource?.get(position)
                        // Locks the fragment's shared code list so that the membership check and
                        // the add or remove happen as one step against other code that locks the
                        // same list.
                        synchronized(mapsFragment.fragmentShowDataFun?.filterSelectedProductCodeSapList!!) {
                            // Example: tapping a selected product sets selected to false and
                            // removes its code string only if present. Tapping an unselected
                            // product adds the string only if it is absent, so the list holds no
                            // duplicates, and then marks the product selected.
                            if (stationPrice != null && stationPrice.selected) {
                                stationPrice.selected = false
                                if (mapsFragment.fragmentShowDataFun?.filterSelectedProductCodeSapList!!.contains(stationPrice.allProductSapCodes)) {
                                    mapsFragment.fragmentShowDataFun?.filterSelectedProductCodeSapList!!.remove(
                                        stationPrice.allProductSapCodes!!)
                                }
                            }
                            else {
                                if (!mapsFragment.fragmentShowDataFun?.filterSelectedProductCodeSapList!!
                                        .contains(stationPrice?.allProductSapCodes)
                                ) {
                                    mapsFragment.fragmentShowDataFun?.filterSelectedProductCodeSapList!!.add(
                                        stationPrice?.allProductSapCodes!!)
                                }
                                stationPrice?.selected = true
                            }
                        }

                        // The fragment is notified only after the list is updated, and then only
                        // the tapped cell is rebound.
                        mapsFragment.changedFiltersEvent()
                        adapter?.notifyItemChanged(position)
                    }
                })
            }
            recyclerView?.adapter = adapter
            baseActivity?.showPopupWindow(popupWindow)

            // Polls every 100 ms off the UI thread and keeps looping for as long as the activity's
            // price list is empty.
            doAsync {
                // Wait until the station product prices have been loaded
                while (mapsFragment.homePageActivity.allStationProductPriceList.isEmpty()) {
                    Thread.sleep(100)
                }
                setNewDataSource(mapsFragment.homePageActivity.allStationProductPriceList)
            }
        }
    }

    /**
     * Builds the display order from the stored filter map, sorted by each entry's ordinal. Each
     * key is split on "_" into SAP codes, and every product whose productCodeSap is among them is
     * appended in the input order. Example: keys "A_B" (ordinal 0) and "C" (ordinal 1) with input
     * [C, B, A] give [B, A, C]. Products that match no key are left out.
     */
    private fun setNewDataSource(newDataSource: List<StationProductPriceData>?) {
        val sortedListOfStationProductPrice= mutableListOf<StationProductPriceData>()

        // A null input leaves the list empty, and the empty list is still posted to the adapter.
        if (newDataSource != null) {
            // Order the products by the ordinal of the stored filter product entries
            val sortedFilterStationProductsMap =
                GlobalContextPreferences.instance.getFilterStationProductMap().toList().sortedBy { (_, value_) ->
                    value_.ordinal }.toMap()
            sortedFilterStationProductsMap.forEach { sortedFilterProduct ->
                val filterSapCodes = sortedFilterProduct.key.split("_")
                newDataSource.forEach { productPriceData ->
                    if (productPriceData.productCodeSap != null && filterSapCodes.contains(productPriceData.productCodeSap)) {
                        sortedListOfStationProductPrice.add(productPriceData)
                    }
                }
            }
        }

        // Posted to the UI thread because this runs from the doAsync task.
        mapsFragment.context?.runOnUiThread {
            adapter?.dataSource = sortedListOfStationProductPrice
            adapter?.notifyDataSetChanged()
        }
    }
}
