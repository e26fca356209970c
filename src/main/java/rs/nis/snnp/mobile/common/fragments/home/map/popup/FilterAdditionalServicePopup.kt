/*
 * Builds and shows a popup where the user toggles additional-service filters in a grid, keeping
 * each item's selected flag and the fragment's shared list of selected filter codes in step.
 * Everything runs in one UI-thread block. It creates the window, wires its close, confirm and
 * cancel controls, sizes the grid with the base class's column calculation, and fills it from
 * stored preferences before showing it. Closing the popup restores the map's close button and,
 * when it was opened from station search, reopens the search popup. Each tap flips one item,
 * updates the code list under a lock, then tells the fragment and refreshes that cell.
 */
package rs.nis.snnp.mobile.common.fragments.home.map.popup

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.runOnUiThread
import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.data.FilterAdditionalServiceItemInfo
import rs.nis.snnp.mobile.common.fragments.home.MapsFragment
import rs.nis.snnp.mobile.common.fragments.home.filters.FilterServiceAdapter
import rs.nis.snnp.mobile.common.general.GlobalContextPreferences

class FilterAdditionalServicePopup(override val mapsFragment: MapsFragment) : FilterPopupSquareItem(mapsFragment) {

    /**
     * Replaced each time the popup is built. The cancel and item-click handlers read this field
     * when they run, not the value it had when they were attached.
     */
    var adapter: FilterServiceAdapter? = null

    fun showFilterStationProduct(showFromStationSearch: Boolean) {
        mapsFragment.context?.runOnUiThread {
            // Uses a 12dp margin and a 104dp item width, which the base class turns into a column
            // count of at least one.
            val numberOfColumns = calculateNumberOfColumns(12f, 104f)
            val currentActivity = CommonGlobalContext.instance.currentActivity
            val popupWindowStationAdditionalService = currentActivity?.createPopupWindow(rs.nis.snnp.mobile.common.R.layout.popup_station_additional_services_filter)
            val closeFilterAdditionalService = popupWindowStationAdditionalService?.contentView?.findViewById<ImageView>(rs.nis.snnp.mobile.common.R.id.close_services_filter_popup)
            closeFilterAdditionalService?.setOnClickListener {
                popupWindowStationAdditionalService?.dismiss()
            }

            // The close icon and the confirm button both only dismiss, so this listener is the
            // single place where the map state is restored after the popup closes.
            popupWindowStationAdditionalService?.setOnDismissListener {
                mapsFragment.showCloseMapButton(true)

                if (showFromStationSearch)
                    mapsFragment.showSearchStationsPopup()
            }

            val showAdditionalServiceFilter = popupWindowStationAdditionalService?.contentView?.findViewById<LinearLayout>(rs.nis.snnp.mobile.common.R.id.confirm_additional_service_filter)
            showAdditionalServiceFilter?.setOnClickListener {
                popupWindowStationAdditionalService?.dismiss()
            }

            val cancelFilterAdditionalService = popupWindowStationAdditionalService?.contentView?.findViewById<FrameLayout>(R.id.cancel_additional_service_filter)
            cancelFilterAdditionalService?.setOnClickListener {
                // Cancel clears the filter through the fragment and redraws the whole grid, but
                // leaves the popup open.
                mapsFragment.emptyAdditionalServiceFilter()
                adapter?.notifyDataSetChanged()
            }

            val additionalServicesRecyclerView = popupWindowStationAdditionalService?.contentView?.findViewById<RecyclerView>(rs.nis.snnp.mobile.common.R.id.all_filters_recycler_view_popup)
            additionalServicesRecyclerView?.setHasFixedSize(true)
            val servicesLayoutManager = GridLayoutManager(mapsFragment.context, numberOfColumns, GridLayoutManager.VERTICAL, false)
            additionalServicesRecyclerView?.layoutManager = servicesLayoutManager
            val additionalServiceFiltersInfo = arrayListOf<FilterAdditionalServiceItemInfo>()

            // An empty filter list aborts building the popup, so it is never shown.
            if (GlobalContextPreferences.instance.getAdditionalServicesFilterList().isEmpty()) {
                return@runOnUiThread
            } else {
                additionalServiceFiltersInfo.addAll(GlobalContextPreferences.instance.getAdditionalServicesFilterList())
            }

            adapter = FilterServiceAdapter(additionalServiceFiltersInfo)
            additionalServicesRecyclerView?.adapter = adapter

            additionalServicesRecyclerView?.addOnItemClickListener(object : FilterPopupSquareItem.OnItemClickListener {
                override fun onItemClicked(position: Int, view: View) {
                    // The position is NO_POSITION when the tapped view's holder has no current
                    // adapter position. Returning here avoids indexing the data source with -1.
                    if (position == RecyclerView.NO_POSITION) return
                    val additionalServiceFilterInfo: FilterAdditionalServiceItemInfo? = adapter?.dataSource?.get(position)

                    // Locks on the shared list itself, so other code that synchronizes on the same
                    // list sees each check and add or remove as one step. The !! throws if
                    // fragmentShowDataFun or its list is null.
                    synchronized(mapsFragment.fragmentShowDataFun?.filterSelectedCodeAdditionalServiceList!!) {
                        // A selected item is cleared and its code removed. Otherwise the item is
                        // set selected and its code added only if absent, so the list holds no
                        // duplicates. A null item changes nothing, because every call in the else
                        // branch is a safe call.
                        if (additionalServiceFilterInfo != null && additionalServiceFilterInfo.selected) {
                            additionalServiceFilterInfo.selected = false

                            if (mapsFragment.fragmentShowDataFun?.filterSelectedCodeAdditionalServiceList!!.contains(additionalServiceFilterInfo.filterCode)) {
                                mapsFragment.fragmentShowDataFun?.filterSelectedCodeAdditionalServiceList!!.remove(additionalServiceFilterInfo.filterCode)
                            }
                        } else {
                            additionalServiceFilterInfo?.selected = true

                            additionalServiceFilterInfo?.filterCode?.let {
                                if (!mapsFragment.fragmentShowDataFun?.filterSelectedCodeAdditionalServiceList!!.contains(it)) {
                                    mapsFragment.fragmentShowDataFun?.filterSelectedCodeAdditionalServiceList!!.add(it)
                                }
                            }
                        }
                    }

                    // Runs after the lock is released, so the fragment reacts to the list in its
                    // updated state.
                    mapsFragment.changedFiltersEvent()
                    adapter?.notifyItemChanged(position)
                }
            })

            currentActivity?.showPopupWindow(popupWindowStationAdditionalService)
        }
    }
}
