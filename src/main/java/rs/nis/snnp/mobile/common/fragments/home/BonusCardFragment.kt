/*
 * Shows the loyalty card summary (points, masked card number, monthly consumption, card level and
 * the amount left to the next level) next to a small map with petrol station markers and a chosen
 * nearby station. _refreshData drives the screen. On the UI thread it positions the map and picks
 * the station to route to. In the background it loads home data through MembersApi, stores
 * customer and disclaimer data in GlobalContext, passes the loyalty values to
 * refreshBonusCardData, then loads station details and the product list.
 * fetchPetrolStationAndDrawMarkers copies station details from homePageActivity into a local map
 * once, draws markers once and fits the map to a box around the device and the station. Camera
 * state (last zoom and last bounds) is kept on homePageActivity rather than in the fragment, and
 * the lifecycle callbacks are forwarded to mapView.
 */
package rs.nis.snnp.mobile.common.fragments.home

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.Locale

import org.brarotro.mobile.messaging.MobileMessaging
import org.jetbrains.anko.doAsync

import rs.dorvedex.li.event.sdk.EventLi
import rs.dorvedex.li.event.sdk.events.EventLiPushEnabledData
import rs.nis.snnp.common.data.LatLngBoundsData
import rs.nis.snnp.common.data.LatLngData
import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.common.handler.request.exception.handlers.HandleExecuteCallExceptions
import rs.nis.snnp.common.model.CacheDb
import rs.nis.snnp.common.utils.FormatUtil
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.api.MembersApi
import rs.nis.snnp.mobile.common.api.request.InitHomeData
import rs.nis.snnp.mobile.common.api.request.StationProductsRequestData
import rs.nis.snnp.mobile.common.api.response.InitHomeResponseData
import rs.nis.snnp.mobile.common.api.response.StationProductsResponseData
import rs.nis.snnp.mobile.common.api.response.station.PetrolStationDetailsData
import rs.nis.snnp.mobile.common.api.response.station.StationProductPriceData
import rs.nis.snnp.mobile.common.controllers.StationBaseAndWorkHoursInfoController
import rs.nis.snnp.mobile.common.data.FragmentBonusCardShowData
import rs.nis.snnp.mobile.common.data.FragmentMapsShowData
import rs.nis.snnp.mobile.common.data.RouteDirectionData
import rs.nis.snnp.mobile.common.fragments.BaseFragment
import rs.nis.snnp.mobile.common.general.GlobalContext
import rs.nis.snnp.mobile.common.general.GlobalContextPreferences
import rs.nis.snnp.mobile.common.general.PreferencesHelper
import rs.nis.snnp.mobile.common.maps.MapView
import rs.nis.snnp.mobile.common.maps.MarkerDorveDex
import rs.nis.snnp.mobile.common.maps.MarkerOptionsDorveDex
import rs.nis.snnp.mobile.common.utils.FormatCardNumberUtils
import rs.nis.snnp.mobile.common.Constants

class BonusCardFragment : BaseFragment<FragmentBonusCardShowData> {

    /**
     * Set by fetchPetrolStationAndDrawMarkers only when the route station's details and the device
     * location are both known. A map tap passes this station's id to the map fragment while it is
     * non-null.
     */
    internal var nearestPetrolStationDetails: PetrolStationDetailsData? = null

    private var stationInfoLayout: LinearLayout? = null

    private var stationInfoWorkTimesText:String = ""

    /**
     * Read from string resources in onCreate; BonusCardRouteTask dereferences it with !!, so it
     * must be set before a route task runs.
     */
    internal var mapApiKey: String? = null

    internal var mapView: MapView? = null

    private var centerLocationButton: ImageView? = null

    private var startNavigationButton: ImageView? = null

    private var mapLayout: FrameLayout? = null

    /**
     * Once true, setMapCenterByLocation returns without moving the camera. The center button
     * resets it to false so that the next call recenters.
     */
    private var alreadyCenterMap: Boolean = false

    /**
     * Holds true only for the duration of the moveCamera call in setMapCenterByLocation, and false
     * at every other time.
     */
    private var autoUpdateCurrentLocation: Boolean = false

    /**
     * Read once when the fragment is constructed. It is used when the activity has no stored zoom,
     * and initializeMapZoom copies it into the activity.
     */
    private val initialZoom = GlobalContext.instance.mapInitialZoom

    private var lastPetrolStationIdForShowRoute: String? = null

    private var monthlyConsumption: LinearLayout? = null

    private var monthlyConsumptionLitar: LinearLayout? = null

    private var homeBonusPoints: TextView? = null

    private var homeCardNumber: TextView? = null

    private var homeMonthlyConsumption: TextView? = null

    private var homeMonthlyConsumptionLiter: TextView? = null

    private var homeCardLevel: TextView? = null

    private var homeToNextLevel: TextView? = null

    private var qrScannerCode: FrameLayout? = null

    /**
     * Restored from saved state in onCreate, otherwise taken from preferences in onCreateView, and
     * written back in onSaveInstanceState.
     */
    private var defaultCurrency: String? = null

    /**
     * Decides the unit: "l" in any case selects the liter row and the R.string.L unit, and any
     * other text is shown as the unit itself.
     */
    private var defaultToNextLevelValue: String? = null

    private var toSegmentTextView: TextView? = null

    private var openFullMapFragmentButton: ImageView? = null

    /**
     * Keyed by petrol station id and filled once from homePageActivity while it is empty. Filling
     * it and reading it on a marker click both lock on this map.
     */
    internal val petrolStationFullDetailsHashMap = HashMap<String, PetrolStationDetailsData>()

    /**
     * Holds the markers currently on the map. Markers are drawn only while this list is empty, so
     * they are added once until the list is cleared.
     */
    internal val markerList = ArrayList<MarkerDorveDex>()

    /**
     * The three level labels are filled in onCreateView, uppercased with Locale.ROOT, and become
     * the card level text in refreshBonusCardData.
     */
    private var silverLabel: String = ""

    private var goldLabel: String = ""

    private var platinumLabel: String = ""

    constructor() : super() {
        // Both constructors start with a fresh show-data object, so petrolStationIdForShowRoute is
        // null until a station is chosen.
        fragmentShowData = FragmentBonusCardShowData()
    }

    constructor(contentLayoutId: Int) : super(contentLayoutId) {
        fragmentShowData = FragmentBonusCardShowData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mapApiKey = homePageActivity.resources.getString(R.string.google_maps_api_key)

        // On first creation savedInstanceState is null, so both defaults stay null and
        // onCreateView falls back to the preference values.
        defaultCurrency = savedInstanceState?.getString("bonusCardFragment_defaultCurrency", null)

        defaultToNextLevelValue = savedInstanceState?.getString("bonusCardFragment_defaultToNextLevelValue", null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_bonus_points, container, false)

        stationInfoLayout = view.findViewById(R.id.station_base_info_layout)

        // The station info block and its working-times details start hidden; fillBaseStationInfo
        // makes the block visible once a station is shown.
        var stationInfoWorkTimesDetailsLayout: LinearLayout? = null

        if (stationInfoLayout != null) {
            stationInfoWorkTimesDetailsLayout = stationInfoLayout?.findViewById(R.id.station_info_working_times_details)
        }

        if (stationInfoLayout != null) {
            stationInfoLayout?.visibility = View.GONE
        }

        if (stationInfoWorkTimesDetailsLayout != null) {
            stationInfoWorkTimesDetailsLayout.visibility = View.GONE
        }

        mapView = view.findViewById(R.id.mapView)

        // The map gets an empty bundle rather than savedInstanceState; the camera is restored
        // below from the zoom and bounds stored on the activity.
        mapView?.onCreate(Bundle.EMPTY)

        mapView?.initialize(requireContext())

        mapView?.setMyLocationAndZoomControlButtonsEnabled(this@BonusCardFragment.requireContext(), true)

        // Centers on the start location first; the next call then fits the stored bounds if the
        // activity holds any from an earlier route.
        setMapCenterByLocation(homePageActivity.startCurrentLocationLatLng, false)

        changeBoundsOnMapToLastLatLngBounds()

        // Records every zoom change on the activity so that setMapCenterByLocation can reuse the
        // user's zoom instead of initialZoom.
        mapView?.setOnCameraMoveListener(homePageActivity) { currentZoom: Float ->
            homePageActivity.lastCurrentZoomBonusCard = currentZoom
        }

        // A tap anywhere on the map opens the map fragment. It carries the nearest station's id
        // when one is known, so that station's details are shown there.
        mapView?.setOnMapClickListener {
            if (nearestPetrolStationDetails != null) {
                val fragmentMapsShowData = FragmentMapsShowData()
                fragmentMapsShowData.petrolStationIdForShowDetails = nearestPetrolStationDetails?.petrolStationId
                homePageActivity.loadFragment(R.id.action_home,
                    BaseFragment.HomePageFragmentType.MAP,
                    true, null,
                    fragmentMapsShowData, false)
            } else {
                homePageActivity.loadFragment(R.id.action_home,
                    BaseFragment.HomePageFragmentType.MAP,
                    true, null,
                    null, false)
            }
        }

        mapLayout = view.findViewById(R.id.map_layout)
        openFullMapFragmentButton = view.findViewById(R.id.open_full_map_button)

        if (openFullMapFragmentButton != null) {
            openFullMapFragmentButton?.setOnClickListener {
                this@BonusCardFragment.homePageActivity.loadFragment(R.id.action_home,
                    BaseFragment.HomePageFragmentType.MAP,
                    true, null,
                    null, true)
            }
        }

        centerLocationButton = view.findViewById(R.id.center_location_button)
        if (centerLocationButton != null) {
            // With stored bounds the button refits them. Otherwise it clears alreadyCenterMap so
            // that setMapCenterByLocation really moves the camera to the start location.
            centerLocationButton?.setOnClickListener {
                if (homePageActivity.lastLatLngBoundsBonusCard != null) {
                    changeBoundsOnMapToLastLatLngBounds()
                } else {
                    alreadyCenterMap = false

                    setMapCenterByLocation(homePageActivity.startCurrentLocationLatLng, true)
                }
            }
        }

        startNavigationButton = view.findViewById(R.id.start_navigation_button)
        if (startNavigationButton != null) {
            // Stays hidden until showNavigationIcon finds both a device location and a route
            // station id.
            startNavigationButton?.visibility = View.GONE
        }

        if (startNavigationButton != null) {
            // Needs the device location, a route station id and that station's details; if any of
            // them is missing the click does nothing.
            startNavigationButton?.setOnClickListener {
                if (homePageActivity.currentLocationLatLngByDeviceDetect == null || fragmentShowData?.petrolStationIdForShowRoute == null)
                    return@setOnClickListener

                if (petrolStationFullDetailsHashMap[fragmentShowData?.petrolStationIdForShowRoute] == null) return@setOnClickListener

                val latitudeCurrentPosition = homePageActivity.currentLocationLatLngByDeviceDetect?.latitude
                val longitudeCurrentPosition = homePageActivity.currentLocationLatLngByDeviceDetect?.longitude
                val currentPetrolStation = petrolStationFullDetailsHashMap[fragmentShowData?.petrolStationIdForShowRoute]
                val latitudePosition = currentPetrolStation?.latLng?.latitude
                val longitudePosition = currentPetrolStation?.latLng?.longitude

                // For example, a device at 44.80,20.40 and a station at 44.75,20.48 give
                // saddr=44.80,20.40&daddr=44.75,20.48.
                val gmmIntentUri = Uri.parse("https://maps.google.com/maps?saddr=$latitudeCurrentPosition,$longitudeCurrentPosition&daddr=$latitudePosition,$longitudePosition")

                val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                // FLAG_ACTIVITY_NEW_TASK is set because the activity is started through
                // ContextCompat with the activity as the context.
                mapIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                ContextCompat.startActivity(homePageActivity, mapIntent, null)
            }
        }

        monthlyConsumption = view.findViewById(R.id.monthly_consumption)
        monthlyConsumptionLitar = view.findViewById(R.id.monthly_consumption_litar)
        // Both consumption rows are hidden here, and exactly one of them is shown again after the
        // unit preference is resolved below.
        if (monthlyConsumption != null) {
            monthlyConsumption?.visibility = View.GONE
        }

        if (monthlyConsumptionLitar != null) {
            monthlyConsumptionLitar?.visibility = View.GONE
        }

        homeBonusPoints = view.findViewById(R.id.home_bonus_points)
        homeCardNumber = view.findViewById(R.id.home_card_number)
        homeMonthlyConsumption = view.findViewById(R.id.home_monthly_consumption)
        homeMonthlyConsumptionLiter = view.findViewById(R.id.home_monthly_consumption_litar)
        homeCardLevel = view.findViewById(R.id.home_card_level)
        homeToNextLevel = view.findViewById(R.id.home_to_platinum)
        toSegmentTextView = view.findViewById(R.id.home_to_segment_label)

        qrScannerCode = view.findViewById(R.id.qrScannerCode)

        if (qrScannerCode != null) {
            qrScannerCode?.setOnClickListener {
                homePageActivity.loadFragment(R.id.action_home, BaseFragment.HomePageFragmentType.QR_CODE)
            }
        }

        // Only the visibility depends on the preference; the click listener above stays attached
        // either way.
        if (!GlobalContextPreferences.instance.showQRCodeButton) {
            if (qrScannerCode != null) qrScannerCode?.visibility = View.GONE
        }

        if (defaultCurrency == null) {
            defaultCurrency = GlobalContextPreferences.instance.defaultCurrency
        }

        if (defaultToNextLevelValue == null) defaultToNextLevelValue = GlobalContextPreferences.instance.defaultToNextLevelValue

        // "L" and "l" both show the liter row. Any other value, or a null one, shows the other
        // consumption row.
        if (defaultToNextLevelValue?.lowercase(Locale.getDefault()) == "l") monthlyConsumptionLitar?.visibility = View.VISIBLE
        else monthlyConsumption?.visibility = View.VISIBLE

        silverLabel = homePageActivity.resources.getString(R.string.Silver)!!.uppercase(Locale.ROOT)
        goldLabel = homePageActivity.resources.getString(R.string.Gold)!!.uppercase(Locale.ROOT)
        platinumLabel = homePageActivity.resources.getString(R.string.Platinum)!!.uppercase(Locale.ROOT)

        // With either location permission the my-location layer is turned on, and the buttons
        // enabled earlier in this method are switched off again.
        if (ActivityCompat.checkSelfPermission(homePageActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            || ActivityCompat.checkSelfPermission(homePageActivity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        ) {

            mapView?.setMyLocationEnabled(homePageActivity, true)

            mapView?.setMyLocationAndZoomControlButtonsEnabled(homePageActivity, false)
        }

        return view
    }

    /**
     * Keeps the resolved defaults so that a recreated fragment shows the same unit without reading
     * the preferences again.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("bonusCardFragment_defaultCurrency", defaultCurrency)
        outState.putString("bonusCardFragment_defaultToNextLevelValue", defaultToNextLevelValue)

        super.onSaveInstanceState(outState)
    }

    /**
     * Routes to the first entry of the activity's distance-sorted list. With an empty list nothing
     * is fetched or drawn.
     */
    override fun detectedMoveUserWithCar() {
        super.detectedMoveUserWithCar()

        if (homePageActivity.sortedByDistanceStationsList.isEmpty()) return

        fetchPetrolStationAndDrawMarkers(homePageActivity.sortedByDistanceStationsList[0].petrolStationId)
    }

    /**
     * Shows the button only when it is not already visible and both the device location and the
     * route id exist. The change is posted to the UI thread because this method is reached from
     * background tasks.
     */
    internal fun showNavigationIcon() {
        if (startNavigationButton == null || startNavigationButton?.visibility != View.VISIBLE) {
            if (homePageActivity.currentLocationLatLngByDeviceDetect != null && fragmentShowData?.petrolStationIdForShowRoute != null) {
                homePageActivity.runOnUiThread {
                    if (startNavigationButton != null) {
                        startNavigationButton?.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * The camera moves at most once until alreadyCenterMap is reset. It uses the zoom stored on
     * the activity when there is one, otherwise initialZoom.
     */
    override fun setMapCenterByLocation(location: LatLngData, withInitialZoom: Boolean) {
        super.setMapCenterByLocation(location, withInitialZoom)

        if (mapView == null || alreadyCenterMap) return

        alreadyCenterMap = true

        autoUpdateCurrentLocation = true

        if (homePageActivity.lastCurrentZoomBonusCard != null) mapView?.moveCamera(homePageActivity, location, homePageActivity.lastCurrentZoomBonusCard!!) else mapView?.moveCamera(homePageActivity, location, this.initialZoom)

        autoUpdateCurrentLocation = false
    }

    /**
     * The UI-thread block always runs. The network work below is skipped only when this fragment
     * is neither the activity's current fragment nor visible.
     */
    override fun _refreshData() {
        homePageActivity.runOnUiThread {

            mapView?.setMyLocationAndZoomControlButtonsEnabled(homePageActivity, false)

            // The detected device location is preferred, and the start location is used when none
            // has been detected yet.
            val currentPosition = homePageActivity.currentLocationLatLngByDeviceDetect
                ?: homePageActivity.startCurrentLocationLatLng

            if (homePageActivity.lastLatLngBoundsBonusCard != null) changeBoundsOnMapToLastLatLngBounds() else setMapCenterByLocation(currentPosition, true)

            // With no route station chosen and a known device location, the nearest station is
            // chosen. Otherwise the existing id, possibly null, is reused, which then only draws
            // markers.
            if (fragmentShowData?.petrolStationIdForShowRoute == null && homePageActivity.currentLocationLatLngByDeviceDetect != null) {
                detectedMoveUserWithCar()
            } else {
                fetchPetrolStationAndDrawMarkers(fragmentShowData?.petrolStationIdForShowRoute)
            }

            homePageActivity.startUpdateLocationToFragment(false)
        }

        if (homePageActivity.currentFragment != this && !isVisible) return

        doAsync {
            // Without a card number neither the home data call nor anything that depends on it
            // runs.
            if (PreferencesHelper.instance.accountData.cardNumber == null) return@doAsync

            val initHomeData = InitHomeData(PreferencesHelper.instance.accountData.cardNumber
                ?: "*")

            val callMemberApi = MembersApi.create(homePageActivity).initHomePage(initHomeData)

            // A thrown exception is passed to HandleExecuteCallExceptions and yields null, which
            // ends in the log branch below.
            val initHomeResponseData: InitHomeResponseData? = try {
                callMemberApi?.execute()?.body()
            } catch (ex: Throwable) {
                HandleExecuteCallExceptions(ex)

                null
            }

            // Any non-null success value is accepted here; a null response or a null success field
            // goes to the log branch.
            if (initHomeResponseData?.success != null) {
                GlobalContext.instance.customerData = initHomeResponseData.customerData

                GlobalContext.instance.disclaimerData = initHomeResponseData.disclaimerData

                // Without an accepted disclaimer the home page is reloaded instead of the card data
                if (GlobalContext.instance.disclaimerData == null || GlobalContext.instance.disclaimerData?.accepted == false) {
                    homePageActivity.runOnUiThread {
                        homePageActivity.loadFragment(R.id.action_home)
                    }

                    return@doAsync
                }

                // The card values are refreshed in their own background task, so they do not wait
                // for the station and product loading below.
                doAsync {
                    refreshBonusCardData(
                        initHomeResponseData.loyaltyCardData?.availablePoints,
                        initHomeResponseData.customerData?.cardNumber ?: "",
                        initHomeResponseData.loyaltyCardData?.totalPurchaseAmount,
                        initHomeResponseData.loyaltyCardData?.level!!,
                        initHomeResponseData.loyaltyCardData?.amountUntilGold,
                        initHomeResponseData.loyaltyCardData?.amountUntilPlatinum,
                        initHomeResponseData.notificationData?.unread
                    )
                }

                // Station details are fetched first. Products are fetched afterwards, and only
                // while the activity's product list is still empty.
                doAsync {
                    homePageActivity.fetchFullPetrolStationDetails()

                    doAsync {
                        if (homePageActivity.allStationProductPriceList.isEmpty()) {
                            fetchStationProducts()
                        }
                    }
                }
            } else {
                Log.e(TAG, "Call init home return success = false")
            }
        }

        doAsync {
            when (GlobalContextPreferences.instance.pushNotificationsProvider) {
                GlobalContextPreferences.PushNotificationsProvider.INFO_BIP -> {
                    // The push-enabled event is sent once per account. The flag is set only after
                    // a non-blank registration id is found, so a missing id means another try on
                    // the next refresh.
                    if (!PreferencesHelper.instance.accountData.alreadySendPushEnabledEvent) {
                        val pushRegistrationId: String? = MobileMessaging.getInstance(this@BonusCardFragment.homePageActivity).installation.pushRegistrationId

                        if (pushRegistrationId != null && !pushRegistrationId.isBlank()) {
                            EventLi.sendEvent(context, EventLiPushEnabledData())

                            PreferencesHelper.instance.accountData.alreadySendPushEnabledEvent = true
                        }
                    }
                }
                else -> {}
            }
        }
    }

    internal fun refreshBonusCardData(
        points: Double?, cardNumber: String,
        consumption: Double?, cardLevel: String,
        toGold: Double?, toPlatinum: Double?,
        unreadNotifications: Int?
    ) {
        // Only a disclaimer that exists and is not accepted redirects here; a null disclaimer lets
        // the card data be shown.
        if (GlobalContext.instance.disclaimerData != null && GlobalContext.instance.disclaimerData?.accepted != true) {
            homePageActivity.loadFragment(R.id.bonus_points)

            return
        }

        homePageActivity.runOnUiThread {
            // A null unread count is stored as 0 before the badge is updated.
            PreferencesHelper.instance.setNumberOfNotifications(unreadNotifications ?: 0)

            homePageActivity.updateNotificationsNumber()

            val formatCardNumberUtils = FormatCardNumberUtils()
            val maskedCardNumber = formatCardNumberUtils.maskCardNumber(cardNumber)

            homeBonusPoints?.text = SpannableStringBuilder(FormatUtil.numberFormat(points))

            homeCardNumber?.text = SpannableStringBuilder(maskedCardNumber)

            // For example, with "l" and a consumption of 12.5 the text is the formatted number
            // followed by the R.string.L text. Any other value is added as written, and null
            // appears as "null".
            val consumptionType = if (defaultToNextLevelValue?.lowercase(Locale.getDefault()) == "l") this.homePageActivity.getString(R.string.L) else "${defaultToNextLevelValue}"
            val monthlyConsumptionValue = "${FormatUtil.numberFormat(consumption)} $consumptionType"

            homeMonthlyConsumption?.text = SpannableStringBuilder(monthlyConsumptionValue)

            homeMonthlyConsumptionLiter?.text = monthlyConsumptionValue

            // The level is matched after uppercasing. A value other than the three levels leaves
            // the previous background and text in place.
            when (cardLevel.uppercase(Locale.getDefault())) {
                "PLATINUM" -> {
                    homeCardLevel?.setBackgroundResource(R.drawable.rounded_gradient_color_platinum)

                    homeCardLevel?.text = platinumLabel
                }
                "GOLD" -> {
                    homeCardLevel?.setBackgroundResource(R.drawable.rounded_gradient_colour_gold)

                    homeCardLevel?.text = goldLabel
                }
                "SILVER" -> {
                    homeCardLevel?.setBackgroundResource(R.drawable.rounded_gradient_colour_silver)

                    homeCardLevel?.text = silverLabel
                }
            }

            val toSegmentValue: String

            // A positive toGold shows the gold label. Null, zero or a negative toGold falls to
            // platinum, so toGold 0 with toPlatinum 350 shows the formatted 350 and the unit under
            // the to-platinum label.
            if (toGold != null && toGold > 0) {
                toSegmentValue = "${FormatUtil.numberFormat(toGold)} $consumptionType"

                toSegmentTextView?.text = SpannableStringBuilder(this.homePageActivity.getString(R.string.home_to_gold_label).uppercase(Locale.getDefault()))
            } else {
                toSegmentValue = "${FormatUtil.numberFormat(toPlatinum)} $consumptionType"

                toSegmentTextView?.text = SpannableStringBuilder(this.homePageActivity.getString(R.string.home_to_platinum_label).uppercase(Locale.getDefault()))
            }

            // The whole value is uppercased, so the unit text appears in capitals too.
            homeToNextLevel?.text = SpannableStringBuilder(toSegmentValue.uppercase(Locale.getDefault()))
        }
    }

    fun initializeMapZoom() {
        // The next centering then uses initialZoom instead of the zoom the user left behind.
        homePageActivity.lastCurrentZoomBonusCard = initialZoom
    }

    /**
     * Stores the id for the navigation button first, then works on a new thread. It fills the
     * local station map, draws the markers and, when possible, fits the map around the device and
     * the station.
     */
    private fun fetchPetrolStationAndDrawMarkers(
        petrolStationIdForShowRoute: String?
    ) {
        fragmentShowData?.petrolStationIdForShowRoute = petrolStationIdForShowRoute

        Thread {
            // The lock makes concurrent calls fill the map only once. The thread polls every 100
            // ms until the activity has station details, waits one more 100 ms and then copies
            // them.
            synchronized(petrolStationFullDetailsHashMap) {
                if (petrolStationFullDetailsHashMap.size == 0) {
                    // Waits until the activity has loaded the station details
                    if (homePageActivity.petrolStationFullDetailsHashMapList.size == 0) {
                        while (homePageActivity.petrolStationFullDetailsHashMapList.size == 0) {
                            Thread.sleep(100)
                        }
                    }

                    Thread.sleep(100)

                    petrolStationFullDetailsHashMap.putAll(homePageActivity.petrolStationFullDetailsHashMapList)
                }
            }

            doAsync {
                // Runs on a further background thread and does nothing when another fragment has
                // become current in the meantime.
                if (homePageActivity.currentFragment != this@BonusCardFragment) return@doAsync

                // Any earlier route line is removed before the new bounds are applied.
                mapView?.removePolylines(homePageActivity)

                synchronized(markerList) {
                    if (markerList.isEmpty()) {
                        drawMarkersToMap()
                    }
                }

                if (petrolStationIdForShowRoute != null) {
                    // The lookup uses the id stored at the start of this method; no route bounds
                    // are set without the station's details and a device location.
                    val petrolStationData = petrolStationFullDetailsHashMap[fragmentShowData?.petrolStationIdForShowRoute]

                    if (petrolStationData != null && homePageActivity.currentLocationLatLngByDeviceDetect != null) {
                        nearestPetrolStationDetails = petrolStationData

                        val southwestLatLngData = LatLngData()

                        // Southwest takes the smaller latitude and longitude of the device and the
                        // station, and northeast takes the larger. A device at 44.80,20.40 and a
                        // station at 44.75,20.48 give SW 44.75,20.40 and NE 44.80,20.48.
                        southwestLatLngData.latitude = if (homePageActivity.currentLocationLatLngByDeviceDetect?.latitude!! < nearestPetrolStationDetails?.latLng?.latitude!!) homePageActivity.currentLocationLatLngByDeviceDetect?.latitude else nearestPetrolStationDetails?.latLng?.latitude!!

                        southwestLatLngData.longitude = if (homePageActivity.currentLocationLatLngByDeviceDetect?.longitude!! < nearestPetrolStationDetails?.latLng?.longitude!!) homePageActivity.currentLocationLatLngByDeviceDetect?.longitude else nearestPetrolStationDetails?.latLng?.longitude!!

                        val northeastLatLngData = LatLngData()

                        northeastLatLngData.latitude = if (homePageActivity.currentLocationLatLngByDeviceDetect?.latitude!! > nearestPetrolStationDetails?.latLng?.latitude!!) homePageActivity.currentLocationLatLngByDeviceDetect?.latitude else nearestPetrolStationDetails?.latLng?.latitude!!

                        northeastLatLngData.longitude = if (homePageActivity.currentLocationLatLngByDeviceDetect?.longitude!! > nearestPetrolStationDetails?.latLng?.longitude!!) homePageActivity.currentLocationLatLngByDeviceDetect?.longitude else nearestPetrolStationDetails?.latLng?.longitude!!

                        // The box is kept on the activity, so the center button and a later
                        // onCreateView fit the same area again.
                        homePageActivity.lastLatLngBoundsBonusCard = LatLngBoundsData(southwestLatLngData, northeastLatLngData)

                        changeBoundsOnMapToLastLatLngBounds()

                        // Passes no route data, so the info block is filled from the station
                        // details alone.
                        fillBaseStationInfo(petrolStationData, null)
                    }
                }

                // Called whether or not a route station was found; the method checks the
                // conditions itself.
                showNavigationIcon()
            }
        }.start()
    }

    /**
     * Fits the stored bounds, then sets map padding. The padding callback fits the bounds again
     * once padding is in place, provided bounds exist.
     */
    internal fun changeBoundsOnMapToLastLatLngBounds() {
        mapView?.changeMapBounds(homePageActivity, homePageActivity.lastLatLngBoundsBonusCard)

        mapView?.setPaddingMapObject(this.homePageActivity, 100, 150, 230, 100) {
            if (homePageActivity.lastLatLngBoundsBonusCard != null) {
                mapView?.changeMapBounds(homePageActivity, homePageActivity.lastLatLngBoundsBonusCard)
            }
        }
    }

    /**
     * Clears the markers from the map and from markerList, so the next fetch draws them again.
     */
    private fun removeMarkersFromMap() {
        if (mapView != null) {
            mapView?.removeAllMarkers(homePageActivity)
        }

        synchronized(markerList) {
            markerList.clear()
        }
    }

    /**
     * Works on a copy of the station map and builds one marker per station, tagged with the
     * station id.
     */
    internal fun drawMarkersToMap() {
        val petrolStationMarkerHashMap = HashMap<String, PetrolStationDetailsData>()

        petrolStationMarkerHashMap.putAll(petrolStationFullDetailsHashMap)

        val markers = ArrayList<MarkerOptionsDorveDex>()

        for (petrolStationData in petrolStationMarkerHashMap) {
            val markerOptionsData = MarkerOptionsDorveDex()

            markerOptionsData.position = petrolStationData.value.latLng
            markerOptionsData.title = petrolStationData.value.petrolStationName

            markerOptionsData.markerTag = petrolStationData.value.petrolStationId
            if (petrolStationData.value.petrolStationBrand != null) {
                // The brand must match one of these lowercase strings exactly. Any other brand,
                // such as "NIS", and a null brand both get the gazprom marker.
                when(petrolStationData.value.petrolStationBrand) {
                    "nis" -> markerOptionsData.iconResourceId = R.drawable.marker_nis
                    "gazprom" -> markerOptionsData.iconResourceId = R.drawable.marker_gazprom
                    "nis petrol" -> markerOptionsData.iconResourceId = R.drawable.marker_nis
                    "gazprom lite" -> markerOptionsData.iconResourceId = R.drawable.marker_gazprom
                    "drive cafe" -> markerOptionsData.iconResourceId = R.drawable.marker_drive_cafe

                    else -> markerOptionsData.iconResourceId = R.drawable.marker_gazprom
                }
            } else {
                markerOptionsData.iconResourceId = R.drawable.marker_gazprom
            }

            markers.add(markerOptionsData)
        }

        // The listener is attached only when mapView returned a result, and the returned markers
        // are kept only when there are any.
        val allMarkersAdded = mapView?.addMarkers(homePageActivity, markers)

        if (allMarkersAdded != null) {
            if (allMarkersAdded.isNotEmpty()) {
                synchronized(markerList) {
                    markerList.addAll(allMarkersAdded)
                }
            }

            mapView?.setOnMarkerClickListener(homePageActivity) { markerClicked: MarkerDorveDex ->
                val petrolStationMarkerId = markerClicked.tag as String

                var selectedStation: PetrolStationDetailsData?

                synchronized(petrolStationFullDetailsHashMap) {
                    selectedStation = petrolStationFullDetailsHashMap[petrolStationMarkerId]
                }

                if (selectedStation != null) {
                    val fragmentMapsShowData = FragmentMapsShowData()

                    fragmentMapsShowData.petrolStationIdForShowDetails = petrolStationMarkerId

                    homePageActivity.loadFragment(R.id.action_home,
                        BaseFragment.HomePageFragmentType.MAP,
                        true,
                        null,
                        fragmentMapsShowData,
                        false)
                }
            }
        }
    }

    /**
     * Returns when the layout is absent. The controller fills the block from the station and
     * optional route data, and its callback refits the stored bounds.
     */
    internal fun fillBaseStationInfo(petrolStationDetailsData: PetrolStationDetailsData, routeDirectionData: RouteDirectionData?) {
        if (stationInfoLayout == null) {
            return
        }

        val stationBaseAndWorkHoursInfoController = StationBaseAndWorkHoursInfoController(homePageActivity)

        stationBaseAndWorkHoursInfoController.fillBaseStationInfo(stationInfoLayout!!, petrolStationDetailsData, routeDirectionData, true, true) {
            changeBoundsOnMapToLastLatLngBounds()
        }

        homePageActivity.runOnUiThread {
            stationInfoLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * Blocks on the network, so it is called from background tasks. It first loads the cached list
     * so products exist before the server answers.
     */
    internal fun fetchStationProducts() {
        val cacheData = CommonGlobalContext.instance.getDatabaseCacheHandler().getCacheDbByKeyPrefixAndKey("prefix.key.products", "productsForFilter")

        if (cacheData != null) {
            val productPriceListType = object : TypeToken<ArrayList<StationProductPriceData>>() {}.type

            homePageActivity.allStationProductPriceList.clear()

            homePageActivity.allStationProductPriceList.addAll(Gson().fromJson(cacheData.value, productPriceListType))
        }

        val callMemberApi = MembersApi.create(CommonGlobalContext.instance.currentActivity!!).fetchProductsForFilter(StationProductsRequestData(PreferencesHelper.instance.accountData.cardNumber))

        val productsApiResponseData: StationProductsResponseData? = try {
            callMemberApi?.execute()?.body()
        } catch (ex: Throwable) {
            HandleExecuteCallExceptions(ex)

            null
        }

        // On a failed call, a null body or an unsuccessful response the cached list stays in
        // place.
        if (productsApiResponseData == null) return

        if (productsApiResponseData.success) {
            // An empty list from the server also keeps the cached list.
            if (!productsApiResponseData.productsForFilter.isNullOrEmpty() && productsApiResponseData.productsForFilter != null) {
                homePageActivity.allStationProductPriceList.clear()

                // Each product with a SAP code gets the full key string of any filter entry
                // listing that code. When several keys match, the last one iterated wins.
                for (item in productsApiResponseData.productsForFilter!!) {
                    for (productPair in GlobalContextPreferences.instance.getFilterStationProductMap()) {
                        val sapKey = productPair.key
                        val descriptionFromGiro = productPair.value

                        // A key such as "100_200" splits into 100 and 200, so a product with SAP
                        // code 200 gets "100_200" as allProductSapCodes.
                        if (!item.productCodeSap.isNullOrBlank() && sapKey.split("_").contains(item.productCodeSap!!)) {
                            item.allProductSapCodes = sapKey
                        }
                    }
                }

                homePageActivity.allStationProductPriceList.addAll(productsApiResponseData.productsForFilter!!)

                // The new list is saved as JSON with the current time in a separate background
                // task, with the row limit passed to saveCache.
                doAsync {
                    val cacheDb = CacheDb()

                    cacheDb.keyPrefix = "prefix.key.products"
                    cacheDb.key = "productsForFilter"
                    cacheDb.value = Gson().toJson(productsApiResponseData.productsForFilter)
                    cacheDb.cachedTimeInMills = System.currentTimeMillis()

                    CommonGlobalContext.instance.getDatabaseCacheHandler().saveCache(cacheDb, Constants.CACHE_PRODUCTS_MAX_ROW_CACHED)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Location updates to this fragment are restarted on every resume and stopped again in
        // goToBackground and closeFragment.
        homePageActivity.startUpdateLocationToFragment(false)

        mapView?.onResume()
    }

    override fun onStart() {
        super.onStart()

        mapView?.onStart()
    }

    override fun onStop() {
        super.onStop()

        // No onPause override exists, so the map is paused and stopped together when the fragment
        // stops.
        mapView?.onPause()
        mapView?.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()

        mapView?.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()

        mapView?.onLowMemory()
    }

    /**
     * The my-location layer is switched off only when fine location permission is granted; this
     * method checks only that permission.
     */
    private fun stopMyLocationEnabled() {
        homePageActivity.runOnUiThread {
            if (PermissionChecker.checkSelfPermission(homePageActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mapView?.setMyLocationEnabled(homePageActivity, false)
            }
        }
    }

    /**
     * Going to the background and closing both stop location updates and the my-location layer in
     * the same way.
     */
    override fun goToBackground() {
        super.goToBackground()

        homePageActivity.stopUpdateLocationToFragment()

        stopMyLocationEnabled()
    }

    override fun closeFragment() {
        super.closeFragment()

        homePageActivity.stopUpdateLocationToFragment()

        stopMyLocationEnabled()
    }
}
