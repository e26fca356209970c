/*
 * Shows a popup with the details of one petrol station picked from a list: a small map with an
 * optional route to the station, the fuel products it offers, its additional services, and buttons
 * to centre the map or start external navigation. showStationDetail creates one PopupWindow on its
 * first call and refills that same content view on every later call. It picks a single-station or
 * group layout depending on the list size. In group mode, fillStationDataWhenExistsGroup wires
 * previous and next buttons that call showStationDetail again with a neighbouring index. The route
 * lookup and the product matching run off the UI thread and post their results back to it, while
 * the popup and the map-initialised flag are instance state shared by all calls.
 */
package rs.nis.snnp.mobile.common.fragments.home.map.station.detailed

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.doAsync
import rs.nis.snnp.common.data.LatLngBoundsData
import rs.nis.snnp.common.data.LatLngData
import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.activity.HomePageActivity
import rs.nis.snnp.mobile.common.api.response.station.PetrolStationDetailsData
import rs.nis.snnp.mobile.common.api.response.station.StationAdditionalServiceData
import rs.nis.snnp.mobile.common.api.response.station.StationProductPriceData
import rs.nis.snnp.mobile.common.controllers.StationBaseAndWorkHoursInfoController
import rs.nis.snnp.mobile.common.data.FilterAdditionalServiceItemInfo
import rs.nis.snnp.mobile.common.fragments.home.MapsFragment
import rs.nis.snnp.mobile.common.fragments.home.map.popup.FilterPopupSquareItem
import rs.nis.snnp.mobile.common.general.GlobalContext
import rs.nis.snnp.mobile.common.general.GlobalContextPreferences
import rs.nis.snnp.mobile.common.maps.MapView
import rs.nis.snnp.mobile.common.managament.GoogleDirectionsManager

/**
 * Each call shows the entry of petrolStationDetailsDataList at a given index, and
 * allStationProductPriceList is the pool that product prices are drawn from; mapsFragment
 * overrides the parent's property so that both classes use the same fragment.
 */
class StationDetailedPopup(
        val homePageActivity: HomePageActivity,
        private val petrolStationDetailsDataList: ArrayList<PetrolStationDetailsData>,
        private val allStationProductPriceList: List<StationProductPriceData>,
        override val mapsFragment: MapsFragment) : FilterPopupSquareItem(mapsFragment) {

    private val TAG = StationDetailedPopup::class.java.name
    /**
     * Set after the first attempt to set up the map, even if that attempt threw, so later calls on
     * this popup never run onCreate or initialize again.
     */
    private var alreadyInitializeMap = false
    /**
     * Created lazily and then reused, so the map view, views and listeners inside it survive
     * between calls and each call has to reset what it changes.
     */
    private var popupWindow: PopupWindow? = null

    /**
     * positionInList must be a valid index into petrolStationDetailsDataList, or the next line
     * throws; a non-null startLatLngPosition takes priority over the device location as the route
     * start.
     */
    fun showStationDetail(mapsFragment: MapsFragment, positionInList: Int, startLatLngPosition: LatLngData? = null) {

        val petrolStationDetailsData = petrolStationDetailsDataList[positionInList]
        val infoController = StationBaseAndWorkHoursInfoController(homePageActivity)
        // Shared by the route callback and the centre button; it stays null until a route with
        // bounds arrives, so until then the centre button targets the station point instead.
        var lastLatLngBounds: LatLngBoundsData? = null

        mapsFragment.homePageActivity.runOnUiThread {
            val currentActivity = CommonGlobalContext.getInstance().currentActivity
            if (null == popupWindow) {
                popupWindow = currentActivity?.createPopupWindow(R.layout.popup_station_detailed_gas_station)
                // The dismiss listener is attached only when the window is first created, so it
                // restores the close-map button however the popup is later closed.
                popupWindow?.setOnDismissListener { mapsFragment.showCloseMapButton(true) }
            }

            popupWindow?.isOutsideTouchable = false
            popupWindow?.isFocusable = false

            val topPaddingView = popupWindow?.contentView?.findViewById<LinearLayout>(R.id.detailed_gas_station_top_padding)
            val baseStationInfoLayout: LinearLayout?

            // Kada ima vise ispod datih
            val numberOfStationOnMap = popupWindow?.contentView?.findViewById<TextView>(R.id.detailed_gas_station_group_station_number)
            val stationInfoLayout = popupWindow?.contentView?.findViewById<View>(R.id.detailed_gas_station_one_station_info)
            val groupStationsInfoLayout = popupWindow?.contentView?.findViewById<View>(R.id.detailed_gas_station_group_stations_info)
            var isExpendableHeader = true
            // Group mode applies whenever the list has more than one station; for example, with 3
            // stations and position 1 the header ends in "2/3".
            if (petrolStationDetailsDataList.size > 1) {
                stationInfoLayout?.visibility = View.GONE
                groupStationsInfoLayout?.visibility = View.VISIBLE

                isExpendableHeader = false
                baseStationInfoLayout = popupWindow?.contentView?.findViewById(R.id.group_station_base_info_layout)
                fillStationDataWhenExistsGroup(groupStationsInfoLayout!!, positionInList, startLatLngPosition)

                val startEndAddressView = mapsFragment.alongRouteStartEndLayout
                if (startEndAddressView != null) {
                    // The padding grows to the height of the along-route start/end layout plus 10,
                    // so the popup content sits below that layout; when the layout is null the
                    // previous minimum height is kept.
                    topPaddingView?.minimumHeight = startEndAddressView.height + 10
                }
                numberOfStationOnMap?.text = "${mapsFragment.homePageActivity.getString(R.string.station_along_route_number)} " +
                        "${positionInList + 1}/${petrolStationDetailsDataList.size}"

                mapsFragment.showCloseMapButton(false, true)
                // Only in group mode does a tap on the padding area close the popup; in single
                // mode a listener set earlier by a group call is not removed.
                topPaddingView?.setOnClickListener { currentActivity?.closePopupWindow() }
            } else {
                stationInfoLayout?.visibility = View.VISIBLE
                groupStationsInfoLayout?.visibility = View.GONE
                numberOfStationOnMap?.visibility = View.GONE

                topPaddingView?.minimumHeight = 62;
                baseStationInfoLayout = popupWindow?.contentView?.findViewById(R.id.station_base_info_layout)

                mapsFragment.showCloseMapButton(false, false)
            }

            // The first fill passes no route; it is filled again once a route arrives. The !!
            // throws if the chosen layout id is not present in the popup content.
            infoController.fillBaseStationInfo(baseStationInfoLayout!!, petrolStationDetailsData, null, isExpendableHeader, false)

            val mapView = popupWindow?.contentView?.findViewById<MapView>(R.id.station_details_map_view)

            //#region Inicijalizacija googleMaps layer-a.
            if (!alreadyInitializeMap) {
                try {
                    // onCreate and initialize run directly, while onStart and onResume are posted
                    // from a new thread back to the UI thread, so they run only after this
                    // runnable has finished.
                    mapView?.onCreate(Bundle.EMPTY)
                    mapView?.initialize(mapsFragment.homePageActivity)

                    Thread {
                        this@StationDetailedPopup.homePageActivity.runOnUiThread {
                            mapView?.onStart()
                            mapView?.onResume()
                        }
                    }.start()
                } catch (ex: Exception) {
                    Log.e(TAG, "Invalid map initialize.", ex)
                }
                // Set outside the try, so a failed initialisation is not retried on later calls.
                alreadyInitializeMap = true
            }
            //#endregion

            mapView?.removePolylines(homePageActivity)
            mapView?.removeAllMarkers(homePageActivity)

            // The station must have latLng, otherwise the !! throws before anything else is drawn.
            mapView?.moveCamera(homePageActivity, petrolStationDetailsData.latLng!!, GlobalContext.getInstance().mapInitialZoom)

            // The my-location layer is enabled only when fine or coarse location permission is
            // granted, and its built-in location and zoom buttons are then turned off.
            if (ActivityCompat.checkSelfPermission(homePageActivity, ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(homePageActivity, ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mapView?.setMyLocationEnabled(homePageActivity, true)
                mapView?.setMyLocationAndZoomControlButtonsEnabled(homePageActivity, false)
            }
            // Only the current station is drawn, as a one-entry map keyed by its petrolStationId,
            // which must be non-null.
            mapsFragment.drawAllMarkersOnGoogleMap(mapView, hashMapOf(petrolStationDetailsData.petrolStationId!! to petrolStationDetailsData), false)

            // Navigacija od trenutne pozicije do pumpe
            if (null != startLatLngPosition || null != homePageActivity.currentLocationLatLngByDeviceDetect) {
                val googleApiKey = homePageActivity.resources.getString(R.string.google_maps_api_key)
                doAsync {
                    val routeStartPosition = startLatLngPosition ?: homePageActivity.currentLocationLatLngByDeviceDetect!!
                    // A null result ends the background task quietly, which leaves the map centred
                    // on the station and the base info without a route.
                    val routeDirections = GoogleDirectionsManager(homePageActivity).getRouteDirectionsByGoogleDirection(
                            routeStartPosition, petrolStationDetailsData.latLng!!, googleApiKey) ?: return@doAsync

                    // Results that arrive after the popup has been closed are dropped.
                    if (popupWindow?.isShowing == true) {
                        if (routeDirections.bounds != null) {
                            lastLatLngBounds = routeDirections.bounds
                            mapView?.removePolylines(homePageActivity)
                            // The padding is applied first, and the camera is fitted to the route
                            // bounds and the polyline drawn in the callback, so the fit takes the
                            // padding into account.
                            mapView?.setPaddingMapObject(homePageActivity, 70, 150, 230, 70) {
                                mapView?.animateCamera(homePageActivity, lastLatLngBounds!!, 0)
                                mapView?.drawPolyline(homePageActivity, routeDirections.allRoutePoints)
                            }
                        }

                        // The base info is refilled with the route result once it is available,
                        // using the same layout and header mode chosen earlier.
                        infoController.fillBaseStationInfo(baseStationInfoLayout, petrolStationDetailsData,
                                routeDirections, isExpendableHeader, false)
                    }
                }
            }
            val openFullMapParentButton = popupWindow?.contentView?.findViewById<ImageView>(R.id.detailed_gas_station_map_open_full_map_button)
            val centerMapButton = popupWindow?.contentView?.findViewById<ImageView>(R.id.detailed_gas_station_map_center_location_button)
            val startNavigation = popupWindow?.contentView?.findViewById<FrameLayout>(R.id.detailed_gas_station_start_navigation_button)

            openFullMapParentButton?.setOnClickListener {
                homePageActivity.onBackPressed()
            }

            // Centres on the route bounds once they are known, otherwise on the station point.
            centerMapButton?.setOnClickListener {
                if (null != lastLatLngBounds) {
                    mapView?.animateCamera(homePageActivity, lastLatLngBounds!!, 0)
                } else {
                    mapView?.animateCamera(homePageActivity, petrolStationDetailsData.latLng!!)
                }
            }
            startNavigation?.setOnClickListener {
                // The start is the device location, falling back to startCurrentLocationLatLng
                // when the device location is null.
                val startPosition = homePageActivity.currentLocationLatLngByDeviceDetect
                        ?: homePageActivity.startCurrentLocationLatLng

                val pumpLat = petrolStationDetailsData.latitude
                val pumpLong = petrolStationDetailsData.longitude
                // No navigation starts when the station lacks either coordinate; otherwise the
                // saddr/daddr URL is handed to whichever app handles ACTION_VIEW, in a new task.
                if (pumpLat != null && pumpLong != null) {
                    val parsedUri = Uri.parse(
                            "https://maps.google.com/maps?saddr=${startPosition.latitude},${startPosition.longitude}&daddr=$pumpLat,$pumpLong")

                    val intent = Intent(Intent.ACTION_VIEW, parsedUri)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    ContextCompat.startActivity(homePageActivity, intent, null)
                }
            }

            //#region Ponude
            val availableFuelList = popupWindow?.contentView?.findViewById<RecyclerView>(R.id.detailed_gas_station_available_fuel_list)
            availableFuelList?.setHasFixedSize(true)
            val fuelNumOfColumns = calculateNumberOfColumns(0f, 77f)
            val fuelLayoutManager = GridLayoutManager(homePageActivity, fuelNumOfColumns, RecyclerView.VERTICAL, false)
            availableFuelList?.layoutManager = fuelLayoutManager

            val stationProductPriceList = ArrayList<StationProductPriceData>()
            val addedProductIdList = ArrayList<String?>()
            val productsFuelLayout = popupWindow?.contentView?.findViewById<LinearLayout>(R.id.detailed_gas_station_products_view)
            // The products section starts hidden and is shown only when at least one product
            // matches, because the layout may still be visible from an earlier call.
            productsFuelLayout?.visibility = View.GONE
            Thread({
                // Wait up to two seconds for the product price list to be loaded
                var count = 1
                // count starts at 1 and the loop stops at 21, so there are at most 20 sleeps of
                // 100 ms each; if the activity list is still empty after that, the adapter gets an
                // empty list.
                while (count < 21 && homePageActivity.allStationProductPriceList.isEmpty()) {
                    Thread.sleep(100)
                    count++
                }

                if (homePageActivity.allStationProductPriceList.isNotEmpty()) {
                    // The !! throws on this background thread if the station has no product list.
                    val currentProducts = petrolStationDetailsData.productsForPetrolStation!!
                    if (currentProducts.isNotEmpty()) {
                        // A snapshot of the preference map is taken so the loop works on a fixed
                        // set of keys.
                        val stationPropertyMap =
                                GlobalContextPreferences.getInstance().getFilterStationProductMap().toMap()

                        for (prod in currentProducts) {
                            if (prod.productId == null) {
                                continue
                            }

                            for (entrySet in stationPropertyMap.entries) {
                                val entrySapCodes = entrySet.key.split("_")
                                // A product is shown only when its SAP code is one of the
                                // underscore-joined codes of a key of the preference filter map;
                                // products with no SAP code or no matching key are skipped.
                                if (prod.productCodeSap == null || !entrySapCodes.contains(prod.productCodeSap!!)) {
                                    continue
                                }

                                // The price entries come from the constructor's
                                // allStationProductPriceList, not from the activity list polled
                                // above; every entry whose SAP code belongs to the same key group
                                // is taken.
                                val foundProducts = allStationProductPriceList.filter {
                                    it.productCodeSap != null && entrySapCodes.contains(it.productCodeSap!!)
                                }

                                // At most one price entry is added per station productId, namely
                                // the first of foundProducts; later entries, and later keys
                                // matching the same product, are skipped. For key "A_B" and a
                                // station product with code A, a price list holding codes B then A
                                // adds only the B entry.
                                for (product in foundProducts) {
                                    if (!addedProductIdList.contains(prod.productId)) {
                                        addedProductIdList.add(prod.productId)
                                        stationProductPriceList.add(product)
                                    }
                                }
                            }
                        }
                    }
                }

                // The list is fully built before this is posted, and the background thread does
                // not touch it afterwards.
                homePageActivity.runOnUiThread {
                    if (stationProductPriceList.size > 0) {
                        productsFuelLayout?.visibility = View.VISIBLE
                    }
                    val availableFuelAdapter =
                            StationProductsAdapter(stationProductPriceList)
                    availableFuelList?.adapter = availableFuelAdapter
                }
            }).start()
            //#endregion

            //#region Servisi na pumpi
            val additionalServicesList = popupWindow?.contentView?.findViewById<RecyclerView>(R.id.detailed_gas_station_available_services_list)
            additionalServicesList?.setHasFixedSize(true)
            val numOfColumns = calculateNumberOfColumns(12f, 104f)
            val layoutManager = GridLayoutManager(homePageActivity, numOfColumns, RecyclerView.VERTICAL, false)
            additionalServicesList?.layoutManager = layoutManager

            val formattedServiceList = ArrayList<FilterAdditionalServiceItemInfo>()
            val addedServiceIdList = ArrayList<String?>()
            val allAdditionalServices = GlobalContextPreferences.getInstance().getAdditionalServicesFilterList()
            val additionalServicesStationList: ArrayList<StationAdditionalServiceData>? = petrolStationDetailsData.additionalServices
            // additionalServices must be non-null or the !! throws; an empty list leaves the
            // services section hidden.
            if (!additionalServicesStationList!!.isEmpty()) {
                for (additionalServiceStation in additionalServicesStationList) {
                    if (additionalServiceStation.additionalServiceCode == null) {
                        continue
                    }

                    // The first filter entry with the station's service code that has not already
                    // been added is taken, so a code repeated in the station list is shown only
                    // once, and codes without a filter entry are dropped.
                    val serviceCurrententy = allAdditionalServices.firstOrNull { it.filterCode == additionalServiceStation.additionalServiceCode
                            && !addedServiceIdList.contains(it.filterCode) }
                    if (null != serviceCurrententy) {
                        addedServiceIdList.add(serviceCurrententy.filterCode)
                        formattedServiceList.add(serviceCurrententy)
                    }
                }
            }
            val additionalServiceAdapter = AdditionalServiceAdapter(formattedServiceList)
            // This block already runs on the UI thread, so posting defers setting the adapter
            // until after the current runnable finishes.
            homePageActivity.runOnUiThread {
                additionalServicesList?.adapter = additionalServiceAdapter
                additionalServiceAdapter.notifyDataSetChanged()
            }

            val servicesView = popupWindow?.contentView?.findViewById<LinearLayout>(R.id.detailed_gas_station_services_view)
            if (formattedServiceList.size == 0 && servicesView != null) {
                servicesView.visibility = View.GONE
            } else {
                servicesView?.visibility = View.VISIBLE
            }
            //#endregion

            if (popupWindow?.isShowing != true && currentActivity != null) {
                currentActivity.showPopupWindow(popupWindow)
            }
        }
    }

    /**
     * Swaps active and inactive icons at the list ends and rewires both buttons on every call,
     * because the views are reused; at the first or last index an empty listener replaces any
     * navigation listener left from an earlier station.
     */
    private fun fillStationDataWhenExistsGroup(view: View, positionOfCurrentStation: Int, startLatLngPosition: LatLngData? = null) {
        val previousButton = view.findViewById<LinearLayout>(R.id.detailed_gas_station_group_previous_station_button)
        val previousButtonActive = view.findViewById<ImageView>(R.id.detailed_gas_station_group_previous_station_active_icon)
        val previousButtonInactive = view.findViewById<ImageView>(R.id.detailed_gas_station_group_previous_station_inactive_icon)

        val nextButton = view.findViewById<LinearLayout>(R.id.detailed_gas_station_group_next_station)
        val nextButtonActive = view.findViewById<ImageView>(R.id.detailed_gas_station_group_next_station_active_icon)
        val nextButtonInactive = view.findViewById<ImageView>(R.id.detailed_gas_station_group_next_station_inactive_icon)

        if (positionOfCurrentStation == 0) {
            previousButtonActive.visibility = View.GONE
            previousButtonInactive.visibility = View.VISIBLE

            previousButton.setOnClickListener { }
        } else {
            previousButtonInactive.visibility = View.GONE
            previousButtonActive.visibility = View.VISIBLE

            previousButton.setOnClickListener {
                // The new thread posts back to the UI thread, so showStationDetail runs after the
                // click handler returns rather than inside it.
                Thread{
                    mapsFragment.homePageActivity.runOnUiThread{
                        showStationDetail(mapsFragment, positionOfCurrentStation - 1, startLatLngPosition)
                    }
                }.start()
            }
        }

        // The last station is the one whose index plus one equals the list size, so a one-element
        // list would show both buttons inactive.
        if (positionOfCurrentStation + 1 == petrolStationDetailsDataList.size) {
            nextButtonActive.visibility = View.GONE
            nextButtonInactive.visibility = View.VISIBLE

            nextButton.setOnClickListener { }
        } else {
            nextButtonInactive.visibility = View.GONE
            nextButtonActive.visibility = View.VISIBLE

            nextButton.setOnClickListener {
                Thread{
                    mapsFragment.homePageActivity.runOnUiThread{
                        showStationDetail(mapsFragment, positionOfCurrentStation + 1, startLatLngPosition)
                    }
                }.start()
            }
        }
    }
}
