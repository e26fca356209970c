/*
 * Shows petrol stations as map markers and lets the user filter them, search them, open their
 * details and plan a route from a start point to a destination. _refreshData leads to
 * fetchPetrolStationAndDrawMarkers, which copies the activity's station map on a background
 * thread, starts an AddressSearchThread and calls drawAllMarkersOnGoogleMap; that method registers
 * one marker per station, keyed by station id, and calls changedFiltersEvent so the search runs
 * again. Every camera move restarts a RegroupStationsOnMapThread, and drawMarkers takes group and
 * show/hide lists and replaces the running draw threads. Text typed into the route fields starts
 * GooglePlaceAutoSuggestThread instances, and a picked suggestion starts a StartEndLocationThread.
 * drawStartEndNewRoute fills the route point and line lists that the AddressSearchThread holds by
 * reference, and it saves the route into the fragment show data so that _refreshData can restore
 * it.
 */
package rs.nis.snnp.mobile.common.fragments.home

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Point
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.app.ActivityCompat

import com.google.android.material.textfield.MaterialAutoCompleteTextView

import kotlin.math.roundToInt

import org.jetbrains.anko.doAsync

import rs.nis.snnp.common.data.LatLngData
import rs.nis.snnp.common.data.LatLngShortData
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.api.response.station.GroupPetrolStationsWithCoordData
import rs.nis.snnp.mobile.common.api.response.station.PetrolStationDetailsData
import rs.nis.snnp.mobile.common.data.FragmentMapsShowData
import rs.nis.snnp.mobile.common.data.RouteDirectionData
import rs.nis.snnp.mobile.common.data.map.direction.LatLngRadianData
import rs.nis.snnp.mobile.common.data.map.direction.LineData
import rs.nis.snnp.mobile.common.data.map.direction.Predictions
import rs.nis.snnp.mobile.common.fragments.BaseFragment
import rs.nis.snnp.mobile.common.fragments.home.map.AddressSearchThread
import rs.nis.snnp.mobile.common.fragments.home.map.DrawGroupMarkersOnMapThread
import rs.nis.snnp.mobile.common.fragments.home.map.DrawMarkersOnMapThread
import rs.nis.snnp.mobile.common.fragments.home.map.GooglePlaceAutoSuggestThread
import rs.nis.snnp.mobile.common.fragments.home.map.RegroupStationsOnMapThread
import rs.nis.snnp.mobile.common.fragments.home.map.StartEndLocationThread
import rs.nis.snnp.mobile.common.fragments.home.map.popup.FilterAdditionalServicePopup
import rs.nis.snnp.mobile.common.fragments.home.map.popup.FilterStationProductsPopup
import rs.nis.snnp.mobile.common.fragments.home.map.popup.SearchStationsPopup
import rs.nis.snnp.mobile.common.fragments.home.map.station.detailed.StationDetailedPopup
import rs.nis.snnp.mobile.common.fragments.home.map.station.listeners.ChangeStationsForShowListener
import rs.nis.snnp.mobile.common.general.GlobalContext
import rs.nis.snnp.mobile.common.general.GlobalContextPreferences
import rs.nis.snnp.mobile.common.maps.MapView
import rs.nis.snnp.mobile.common.maps.MarkerDorveDex
import rs.nis.snnp.mobile.common.maps.MarkerOptionsDorveDex
import rs.nis.snnp.mobile.common.utils.GeoUtils

/**
 * Both constructors give the fragment a new, empty FragmentMapsShowData. That object keeps the
 * filters, the route and the station to open across refreshes. Most fields below are read or
 * replaced both on the UI thread and by the worker threads this fragment creates.
 */
class MapsFragment : BaseFragment<FragmentMapsShowData> {

  /**
   * Read in onCreate and passed with !! to the suggestion and route threads, so onCreate must run
   * before any route field is used.
   */
  private var mapApiKey: String? = null

  /**
   * Its visibility is managed by showCloseMapButton. A click sends a back press to the activity,
   * which onBackPressedFragmentProcess then handles.
   */
  private var closeMapButton: ImageView? = null
  var mapView: MapView? = null
  var mapFindAddressEditText: EditText? = null
  private var mapLayout: FrameLayout? = null
  var myLocationButton: LinearLayout? = null
  var alongRouteStartEndLayout: LinearLayout? = null
  var alongRouteStartLocation: MaterialAutoCompleteTextView? = null
  var alongRouteEndDestination: MaterialAutoCompleteTextView? = null
  private var startLocationArrayAdapter: ArrayAdapter<Predictions>? = null
  private var destinationLocationArrayAdapter: ArrayAdapter<Predictions>? = null
  private var startLocationGooglePlaceAutoSuggestThread: GooglePlaceAutoSuggestThread? = null
  private var endLocationGooglePlaceAutoSuggestThread: GooglePlaceAutoSuggestThread? = null
  private var startEndLocationThread: StartEndLocationThread? = null
  var bottomButtonsLayout: FrameLayout? = null
  /**
   * Number of station items that fit across the screen width, computed once in onCreateView.
   */
  var columns = 0

  /**
   * Marker at the last point of the current route, tagged "finishMarker" so the marker click
   * handler ignores it. It is replaced on each new route and removed when the route is closed or
   * the fragment closes.
   */
  var finishMarker: MarkerDorveDex? = null

  /**
   * Both filter popups are created on first use and set back to null by setInitializeState, so the
   * next show builds fresh instances.
   */
  private var filterAdditionalServicePopup: FilterAdditionalServicePopup? = null
  private var filterStationProductsPopup: FilterStationProductsPopup? = null

  private var searchStationsPopup: SearchStationsPopup? = null
  var stationProductsFilterButton: RelativeLayout? = null
  var stationAdditionalServicesButton: RelativeLayout? = null
  var searchFilterButton: RelativeLayout? = null
  var servicesFilterButtonActive: LinearLayout? = null
  var productsFilterButtonActive: LinearLayout? = null
  /**
   * Holds whether the route layout should be shown, separately from its real visibility.
   * showCloseMapButton hides the layout while a popup is open and uses this flag to bring it back,
   * and a back press uses it to close the route mode.
   */
  private var alongRouteStartEndDestinationLayoutVisible: Boolean = false

  // Draw one by one PetrolStations on MAP
  private var drawShowMarkersOnMapThread: DrawMarkersOnMapThread? = null
  /**
   * drawMarkers stops the previous thread in each of these three slots before putting a new one
   * there.
   */
  private var drawHideMarkersOnMapThread: DrawMarkersOnMapThread? = null
  private var drawMarkersForGroupStationsThread: DrawGroupMarkersOnMapThread? = null
  /**
   * Replaced on every camera move after the previous instance is told to stop.
   */
  var regroupStationsOnMapThread: RegroupStationsOnMapThread? = null

  private var alongRouteStartDestinationMyLocationIcon: ImageView? = null
  /**
   * Last text handled by each route field's watcher. An equal value is ignored, so setting the
   * same text again does not start another suggestion lookup.
   */
  private var oldAlongRouteStartLocation: String = ""
  private var oldAlongRouteEndDestination: String = ""

  /**
   * Caching found GooglePlace locations
   * For same input query return cache result
   */
  private val googleLocationsByInputQueryCache: HashMap<String, MutableList<Predictions>> = HashMap()

  /**
   * Caching found GooglePlace place_id x Location
   * For same place_id return cache lat/lng result
   */
  val googlePlaceIdLatLngCache: HashMap<String, LatLngShortData> = HashMap()

  /**
   * Current route endpoints and the predictions picked for them. drawStartEndNewRoute copies them
   * into the show data and _refreshData reads them back.
   */
  var lastStartLocationLatLng: LatLngData? = null
  var lastEndLocationLatLng: LatLngData? = null
  var lastSelectStartLocationPredictions: Predictions? = null
  var lastSelectEndLocationPredictions: Predictions? = null

  /**
   * Both lists are passed by reference to the AddressSearchThread, so clearing or filling them
   * here changes what that thread works with. When the points list is not empty, a route is
   * active, and closeAlongRouteFunctionality uses that to decide whether to re-center the map.
   */
  private val startEndAllRouteLatLngRadianPoints = ArrayList<LatLngRadianData>()
  private val startEndAllRouteLatLngLines = ArrayList<LineData>()

  /**
   * Station id to details. It is filled once from the activity when empty, and copying and drawing
   * both lock on this map.
   */
  var petrolStationFullDetailsList = HashMap<String, PetrolStationDetailsData>()

  /**
   * contains only stations which are actually present on the map
   */
  val petrolStationsForShowList: ArrayList<PetrolStationDetailsData> = ArrayList()

  /**
   * Google map marker list belong to PetrolStations
   */
  private val petrolStationMarkerList: HashMap<String, MarkerDorveDex> = HashMap()

  /**
   * Draw Markers for group of PetrolStations
   */
  private val alreadyDrawPetrolStationGroupMarkerList: ArrayList<MarkerDorveDex> = ArrayList()

  /**
   * contains PetrolStation markers with gps coordinates which are actually present on the map
   */
  val alreadyDrawGroupPetrolStationList: ArrayList<GroupPetrolStationsWithCoordData> = ArrayList()

  private val initialZoom = GlobalContext.instance.mapInitialZoom

  /**
   * Google map camera zoom
   */
  var currentZoom = initialZoom


  /**
   * Thread which searches for PetrolStations
   * Runs through all PetrolStations and sees if they are in the visible area on the map
   * If the PetrolStation is located on the visible map frame, then add to the list with current visible PetrolStations...
   */
  var addressSearchThread: AddressSearchThread? = null


  /**
   * True only while setMapCenterByLocation moves the camera. A camera move seen while it is false
   * stops location updates, so a user drag stops the map from following the device.
   */
  private var autoUpdateCurrentLocation: Boolean = false

  /**
   * Set whenever a station detail popup is shown. A back press then also clears the saved station
   * id to open.
   */
  private var isStationDetailedPopupOpen: Boolean = false

  /**
   * Default constructor for creation instance of fragment by fragment manager
   */
  constructor() {
    fragmentShowData = FragmentMapsShowData()
  }

  /**
   * Constructor with content layout id
   */
  constructor(contentLayoutId: Int) : super(contentLayoutId) {
    fragmentShowData = FragmentMapsShowData()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // homePageActivity must already be attached here, because !! throws otherwise.
    mapApiKey = homePageActivity!!.resources.getString(R.string.google_maps_api_key)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val rootView = inflater.inflate(R.layout.fragment_maps, container, false)

    // Define close Map button
    closeMapButton = rootView.findViewById(R.id.close_map_button)
    if (closeMapButton != null) {
      closeMapButton!!.setOnClickListener {
        // Runs the back press through the activity's UI thread, the same path as the system back
        // key.
        homePageActivity!!.runOnUiThread {
          homePageActivity!!.onBackPressed()
        }
      }
    }

    // Initialize Google Map instance
    mapView = rootView.findViewById<MapView>(R.id.mapViewMapFragment)
    // The MapView lifecycle is forwarded by hand. onCreate and initialize must come before any
    // camera or listener call below.
    mapView?.onCreate(savedInstanceState)
    mapView?.initialize(homePageActivity!!)

    // Calculate how many items can fill the row
    val display = (homePageActivity!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay

    val size = Point()
    display.getSize(size)

    // Worked example for a 1080 px wide screen at density 3: the margin is 12 dp = 36 px and the
    // item is 104 dp = 312 px. The result is (1080 − 72) / (312 + 36) = 2.9, which rounds to 3
    // columns.
    val scaleValue = 12f
    val scaleMarginPx = TypedValue.applyDimension(
      TypedValue.COMPLEX_UNIT_DIP,
      scaleValue,
      resources.displayMetrics
    )
    val stationItemWidth = TypedValue.applyDimension(
      TypedValue.COMPLEX_UNIT_DIP,
      104f,
      resources.displayMetrics
    )
    val totalMarginWidth: Float = scaleMarginPx + scaleMarginPx
    columns = ((size.x.toFloat() - totalMarginWidth) / (stationItemWidth + scaleMarginPx)).roundToInt()


    bottomButtonsLayout = rootView.findViewById(R.id.map_fragment_bottom_buttons)

    alongRouteStartEndLayout = rootView.findViewById(R.id.along_route_start_end_layout)
    // The route layout starts hidden; the route button and the route restore in _refreshData show
    // it.
    alongRouteStartEndLayout?.visibility = View.GONE
    alongRouteStartEndLayout?.findViewById<ImageView>(R.id.along_route_back_button)?.setOnClickListener {
      closeAlongRouteFunctionality()
    }
    initializeAlongRouteStartEndLayout()

    // Filters button active
    servicesFilterButtonActive = rootView.findViewById(R.id.station_additional_services_filter_button_active)
    productsFilterButtonActive = rootView.findViewById(R.id.station_products_filter_button_active)

    // Flips the route layout and its flag together, so the flag stays the source of truth for
    // showCloseMapButton and the back press.
    rootView.findViewById<RelativeLayout>(R.id.station_products_along_route_button)?.setOnClickListener {
      if (alongRouteStartEndDestinationLayoutVisible) {
        alongRouteStartEndLayout?.visibility = View.GONE
      } else {
        alongRouteStartEndLayout?.visibility = View.VISIBLE
      }
      alongRouteStartEndDestinationLayoutVisible = !alongRouteStartEndDestinationLayoutVisible
    }

    // Open Search station popup button
    searchFilterButton = rootView.findViewById(R.id.station_search_button)
    searchFilterButton?.setOnClickListener {
      showSearchStationsPopup()
    }

    // Products Services filter button
    stationAdditionalServicesButton =
      rootView.findViewById(R.id.station_additional_services_filter_button)
    stationAdditionalServicesButton?.setOnClickListener {
      showAdditionalServiceFilterPopup(false)
    }

    // Products filter button
    stationProductsFilterButton = rootView.findViewById(R.id.station_products_filter_button)
    stationProductsFilterButton?.setOnClickListener {
      showProductStationFilterPopup(false)
    }

    // My Location Button
    myLocationButton = rootView.findViewById(R.id.my_location_button)
    // Centers on the detected device location, or on the activity's start location when none is
    // known. The current zoom is kept, and location updates are then requested again.
    myLocationButton?.setOnClickListener {
      setMapCenterByLocation(
        homePageActivity!!.currentLocationLatLngByDeviceDetect
          ?: homePageActivity!!.startCurrentLocationLatLng,
        false
      )
      // again fetch location
      homePageActivity!!.startUpdateLocationToFragment()
    }

    // Show Google Map Instance
    mapView?.moveCamera(homePageActivity, initialZoom)

    // if user move map
    mapView?.setOnCameraMoveListener(homePageActivity) {
      this.currentZoom = it

      Log.i("CURRENT_ZOOM", "Current zoom: $currentZoom")

      if (!autoUpdateCurrentLocation) {
        homePageActivity!!.stopUpdateLocationToFragment()
      }

      //re-group displayed PetrolStation on Google map
      regroupStationsOnMapThread?.stopWorking()
      regroupStationsOnMapThread = RegroupStationsOnMapThread(this)
      regroupStationsOnMapThread?.start()
    }

    // invoke Google Map Controller
    mapView?.onResume()

    mapLayout = rootView.findViewById(R.id.map_layout)

    // First centering uses initialZoom, overriding any zoom the user had before.
    setMapCenterByLocation(
      homePageActivity!!.currentLocationLatLngByDeviceDetect
        ?: homePageActivity!!.startCurrentLocationLatLng,
      true
    )

    alongRouteStartLocation = alongRouteStartEndLayout?.findViewById(R.id.along_route_start_location)
    startLocationArrayAdapter = ArrayAdapter(
      homePageActivity,
      android.R.layout.simple_list_item_1
    )
    alongRouteStartLocation?.threshold = 0
    alongRouteStartLocation?.setAdapter(startLocationArrayAdapter)
    // Each new text value stops the running suggestion thread for this field and starts a new one
    // with the text, the shared cache and this field's adapter. Fast typing therefore only lets
    // the latest query keep working.
    alongRouteStartLocation?.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        s?.let {
          if (oldAlongRouteStartLocation == it.toString()) {
            // only trigger one time for same current value
            return
          }
          oldAlongRouteStartLocation = s.toString()

          startLocationGooglePlaceAutoSuggestThread?.stopWorking()

          startLocationGooglePlaceAutoSuggestThread = GooglePlaceAutoSuggestThread(
            this@MapsFragment,
            mapApiKey!!,
            googleLocationsByInputQueryCache,
            alongRouteStartLocation!!,
            startLocationArrayAdapter!!,
            s.toString()
          )
          startLocationGooglePlaceAutoSuggestThread?.start()
        }
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      }
    })

    // Saves the chosen prediction, then replaces the route thread so that the route is computed
    // again with the new start.
    alongRouteStartLocation?.onItemClickListener =
      AdapterView.OnItemClickListener { parent, arg1, position, arg3 ->
        val item = alongRouteStartLocation?.adapter?.getItem(position)
        lastSelectStartLocationPredictions = item as Predictions

        homePageActivity!!.runOnUiThread {
          startEndLocationThread?.stopWorking()
          startEndLocationThread = StartEndLocationThread(this, mapApiKey!!)
          startEndLocationThread?.start()
          hideKeyboard(homePageActivity)
        }
      }

    alongRouteEndDestination = alongRouteStartEndLayout?.findViewById(R.id.along_route_end_destination)
    destinationLocationArrayAdapter = ArrayAdapter(
      homePageActivity,
      android.R.layout.simple_list_item_1
    )
    // The destination field works the same way as the start field, with its own adapter, thread
    // and last-text value.
    alongRouteEndDestination?.setAdapter(destinationLocationArrayAdapter)
    alongRouteEndDestination?.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        s?.let {
          if (oldAlongRouteEndDestination == it.toString()) {
            // only trigger one time for same current value
            return
          }
          oldAlongRouteEndDestination = s.toString()

          endLocationGooglePlaceAutoSuggestThread?.stopWorking()

          endLocationGooglePlaceAutoSuggestThread = GooglePlaceAutoSuggestThread(
            this@MapsFragment,
            mapApiKey!!,
            googleLocationsByInputQueryCache,
            alongRouteEndDestination!!,
            destinationLocationArrayAdapter!!,
            s.toString()
          )
          endLocationGooglePlaceAutoSuggestThread?.start()
        }
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      }
    })
    alongRouteEndDestination?.onItemClickListener =
      AdapterView.OnItemClickListener { parent, arg1, position, arg3 ->
        val item = alongRouteEndDestination?.adapter?.getItem(position)
        lastSelectEndLocationPredictions = item as Predictions

        homePageActivity!!.runOnUiThread {
          startEndLocationThread?.stopWorking()
          startEndLocationThread = StartEndLocationThread(this, mapApiKey!!)
          startEndLocationThread?.start()
          hideKeyboard(homePageActivity)
        }
      }
    alongRouteStartDestinationMyLocationIcon =
      alongRouteStartEndLayout?.findViewById(R.id.along_route_start_destination_my_location_icon)
    // Clears the start text and shows the "your location" hint, then recomputes the route. Both
    // blocks are queued on the UI thread in this order.
    alongRouteStartDestinationMyLocationIcon?.setOnClickListener {
      homePageActivity!!.runOnUiThread {
        alongRouteStartLocation?.setHint(R.string.your_location)
        alongRouteStartLocation?.setText("")
      }
      homePageActivity!!.runOnUiThread {
        startEndLocationThread?.stopWorking()
        startEndLocationThread = StartEndLocationThread(this, mapApiKey!!)
        startEndLocationThread?.start()
      }
    }

    return rootView
  }

  /**
   * Uses the "your location" hint and shows the location icon only when a device location is
   * known. Both fields are emptied.
   */
  private fun initializeAlongRouteStartEndLayout() {
    if (homePageActivity!!.currentLocationLatLngByDeviceDetect != null) {
      alongRouteStartLocation?.setHint(R.string.your_location)
      alongRouteStartDestinationMyLocationIcon?.visibility = View.VISIBLE
    } else {
      alongRouteStartDestinationMyLocationIcon?.visibility = View.GONE
      alongRouteStartLocation?.setHint(R.string.start_location)
    }
    alongRouteEndDestination?.setHint(R.string.destination)
    alongRouteStartLocation?.setText("")
    alongRouteEndDestination?.setText("")
  }

  /**
   * Function to back press on Fragment
   */
  override fun onBackPressedFragmentProcess(): Boolean {
    // Returns false when the back press was used up here, either by closing a popup or by leaving
    // route mode, so the fragment stays. Returns true to let the activity go back a page.
    super.onBackPressedFragmentProcess()
    var goToBackPage = true
    if (homePageActivity!!.isShowingPopupWindow()) {
      // when user click on Back button when popup
      homePageActivity!!.closePopupWindow()

      // Clears the saved station id so a later refresh does not reopen the closed detail popup.
      if(isStationDetailedPopupOpen){
        unsetDirectOpenStations()
      }

      // popup closed, but we are stay on current fragment
      goToBackPage = false
    } else if (alongRouteStartEndDestinationLayoutVisible) {
      closeAlongRouteFunctionality()

      goToBackPage = false;
    }
    return goToBackPage
  }

  /**
   * Does nothing once the location icon is visible. Otherwise it shows the icon and swaps the text
   * for "your location" only when the field still holds the "start location" text; it compares the
   * text, not the hint.
   */
  override fun updateCurrentLocationByDevice(location: LatLngData) {
    super.updateCurrentLocationByDevice(location)
    homePageActivity!!.runOnUiThread {
      if(this.alongRouteStartDestinationMyLocationIcon != null && this.alongRouteStartDestinationMyLocationIcon!!.visibility == View.VISIBLE)
        return@runOnUiThread
      this.alongRouteStartDestinationMyLocationIcon?.visibility = View.VISIBLE
      if (this.alongRouteStartLocation?.text.toString() == homePageActivity!!.resources.getString(R.string.start_location)) {
        this.alongRouteStartLocation?.setText(R.string.your_location)
      }
    }
  }

  /**
   * The flag is set around the camera move so the move listener does not take this programmatic
   * move for a user drag. When withInitialZoom is false, the zoom is whatever the user last had.
   */
  override fun setMapCenterByLocation(location: LatLngData, withInitialZoom: Boolean) {
    super.setMapCenterByLocation(location, withInitialZoom)
    mapView?.let {
      autoUpdateCurrentLocation = true
      if (withInitialZoom) {
        currentZoom = initialZoom
      }
      it.moveCamera(homePageActivity, location, currentZoom)
      autoUpdateCurrentLocation = false
    }
  }

  /**
   * Enables the location layer, starts the detail fetch and location updates, then checks the show
   * data. A saved start location restores route mode; otherwise a saved station id opens that
   * station once the data has loaded.
   */
  override fun _refreshData() {
    setMyLocationEnabled()
    homePageActivity!!.fetchFullPetrolStationDetails()
    homePageActivity!!.startUpdateLocationToFragment(false)

    var redirectShowPetrolStationDetails: String? = null
    // Process from invoke another fragment
    getFragmentShowData()?.let { fragmentShowData ->
      if (fragmentShowData.startLocation != null) {
        homePageActivity!!.runOnUiThread {
          lastStartLocationLatLng = getFragmentShowData()?.startLocation
          lastEndLocationLatLng = getFragmentShowData()?.endLocation
          // Sets the last-text values before setText, so the watchers see equal text and start no
          // suggestion lookups for the restored values.
          oldAlongRouteStartLocation = getFragmentShowData()?.startLocationText?:""
          oldAlongRouteEndDestination = getFragmentShowData()?.endLocationText?:""
          alongRouteStartLocation?.setText(getFragmentShowData()?.startLocationText)
          alongRouteEndDestination?.setText(getFragmentShowData()?.endLocationText)
          lastSelectStartLocationPredictions = getFragmentShowData()?.lastSelectStartLocationPredictions
          lastSelectEndLocationPredictions = getFragmentShowData()?.lastSelectEndLocationPredictions

          // set already found google data to cache
          lastSelectStartLocationPredictions?.placeId?.let {
            googlePlaceIdLatLngCache[it] = LatLngShortData(lastStartLocationLatLng?.latitude,
                    lastStartLocationLatLng?.longitude)
          }
          lastSelectEndLocationPredictions?.placeId?.let {
            googlePlaceIdLatLngCache[it] = LatLngShortData(lastEndLocationLatLng?.latitude,
                    lastEndLocationLatLng?.longitude)
          }

          // The route is computed again from the restored endpoints instead of being restored as
          // points.
          startEndLocationThread?.stopWorking()
          startEndLocationThread = StartEndLocationThread(this, mapApiKey!!)
          startEndLocationThread?.start()
          hideKeyboard(homePageActivity)

          homePageActivity!!.runOnUiThread{
            alongRouteStartEndLayout?.visibility = View.VISIBLE
            alongRouteStartEndDestinationLayoutVisible = true
          }
        }
      } else if (fragmentShowData.petrolStationIdForShowDetails != null) {
        redirectShowPetrolStationDetails = getFragmentShowData()?.petrolStationIdForShowDetails
      }
    }

    fetchPetrolStationAndDrawMarkers(redirectShowPetrolStationDetails)
  }

  /**
   * Stops the search, clears the saved route from the show data, resets and hides the route
   * layout, and removes the polylines and the finish marker. If a route existed, its points are
   * cleared and the map goes back to the device location. The search then runs again without the
   * route.
   */
  private fun closeAlongRouteFunctionality() {
    addressSearchThread?.stopCurrentSearching()
    lastStartLocationLatLng = null
    getFragmentShowData()?.startLocation = null
    getFragmentShowData()?.endLocation = null
    getFragmentShowData()?.startLocationText = ""
    getFragmentShowData()?.endLocationText = ""
    getFragmentShowData()?.lastSelectStartLocationPredictions = null
    getFragmentShowData()?.lastSelectEndLocationPredictions = null
    homePageActivity!!.runOnUiThread {
      alongRouteStartEndLayout?.visibility = View.GONE
      alongRouteStartEndDestinationLayoutVisible = false
      initializeAlongRouteStartEndLayout()
      // remove polylines and finish marker if created
      mapView?.removePolylines(homePageActivity)
      finishMarker?.remove(homePageActivity)
    }
    if (startEndAllRouteLatLngRadianPoints.isNotEmpty()) {
      startEndAllRouteLatLngRadianPoints.clear()
      startEndAllRouteLatLngLines.clear()

      // restore the device location as map center
      if (homePageActivity!!.currentLocationLatLngByDeviceDetect != null) {
        setMapCenterByLocation(homePageActivity!!.currentLocationLatLngByDeviceDetect!!, true)
      }
    }
    addressSearchThread?.research()
  }

  /**
   * Execute fetch from PetrolStation DBStorage and draw them one by one by google map marker
   */
  private fun fetchPetrolStationAndDrawMarkers(petrolStationIdForShowDetails: String? = null) {
    // Runs on a background thread. If the local map is empty, it polls every 100 ms until the
    // activity's station map has entries and then copies it under the map's lock; it keeps polling
    // for as long as that map stays empty.
    doAsync {
      if (petrolStationFullDetailsList.size == 0) {
        // wait while HomePageActivity wait fetch all data
        while (homePageActivity!!.petrolStationFullDetailsHashMapList.size == 0) {
          Thread.sleep(100)
        }
        Thread.sleep(100)

        synchronized(petrolStationFullDetailsList){
          petrolStationFullDetailsList.putAll(homePageActivity!!.petrolStationFullDetailsHashMapList)
        }
      }

      // Appends the activity's stations sorted by distance as the first list to show, before any
      // search result replaces it.
      this@MapsFragment.petrolStationsForShowList.addAll(homePageActivity!!.sortedByDistanceStationsList)

      startAddressSearchThread()

      petrolStationIdForShowDetails?.let {
        showStationDetailedPopup(it)
      }
      // skip drawing when another fragment became current meanwhile
      if (homePageActivity!!.currentFragment !== this@MapsFragment) {
        return@doAsync
      }

      // start draw PetrolStations on Google map
      drawAllMarkersOnGoogleMap(mapView, petrolStationFullDetailsList, true)
    }
  }

  /**
   * The id must be a key in petrolStationFullDetailsList; !! throws otherwise. The id is saved in
   * the show data so a refresh can reopen the same station.
   */
  fun showStationDetailedPopup(petrolStationIdForShowDetails: String) {
    val stationDetailsData = petrolStationFullDetailsList[petrolStationIdForShowDetails]!!
    val list = ArrayList<PetrolStationDetailsData>()
    list.add(stationDetailsData)
    isStationDetailedPopupOpen = true
    getFragmentShowData()?.petrolStationIdForShowDetails = petrolStationIdForShowDetails
    StationDetailedPopup(
      homePageActivity!!,
      list,
      homePageActivity!!.allStationProductPriceList,
      this
    )
      .showStationDetail(this, 0)
  }

  /**
   * Builds one marker option per station, tagged with its id. The added markers are stored by tag,
   * and changedFiltersEvent then decides what is shown. The whole build happens while holding the
   * lock on the passed station map.
   */
  fun drawAllMarkersOnGoogleMap(
    mapView: MapView?,
    petrolStationFullDetailsList: HashMap<String, PetrolStationDetailsData>,
    clickableMarker: Boolean = true
  ) {
    if (mapView == null) {
      return
    }
    synchronized(petrolStationFullDetailsList) {
      val markerOptionsList = ArrayList<MarkerOptionsDorveDex>()
      for ((petrolStationId, stationDetailsData) in petrolStationFullDetailsList) {
        val markerOptions = MarkerOptionsDorveDex()
        markerOptions.position = stationDetailsData.latLng
        markerOptions.title = stationDetailsData.petrolStationName

        // Brand names must match exactly, in lower case. Any other brand, null included, gets the
        // gazprom marker.
        when(stationDetailsData.petrolStationBrand){
          "gazprom lite" ->
            markerOptions.iconResourceId = R.drawable.marker_gazprom
          "nis petrol" ->
            markerOptions.iconResourceId = R.drawable.marker_nis
          "gazprom" ->
            markerOptions.iconResourceId = R.drawable.marker_gazprom
          "nis" ->
            markerOptions.iconResourceId = R.drawable.marker_nis
          "drive cafe" ->
            markerOptions.iconResourceId = R.drawable.marker_drive_cafe
          else -> markerOptions.iconResourceId = R.drawable.marker_gazprom
        }

        markerOptions.markerTag = petrolStationId

        markerOptionsList.add(markerOptions)
      }

      // add Google Map marker on Map view
      val addedMarkerList = mapView.addMarkers(homePageActivity, markerOptionsList)
      for (marker in addedMarkerList) {
        petrolStationMarkerList[marker.tag!!] = marker
      }

      changedFiltersEvent()

      if (clickableMarker) {
        // catch Marker click event
        // if individual station marker then open popup form station detail information
        // if group station marker then open popup station group list
        mapView.setOnMarkerClickListener(homePageActivity) { clickMarker ->
          if (clickMarker.tag == "finishMarker") {
            return@setOnMarkerClickListener
          }
          val stationDetailsArray = ArrayList<PetrolStationDetailsData>()
          var position = 0
          var currentPosition: LatLngData? = null
          if (alreadyDrawGroupPetrolStationList.isEmpty()) {
            stationDetailsArray.add(petrolStationFullDetailsList[clickMarker.tag!!]!!)
          } else {
            for (stations in alreadyDrawGroupPetrolStationList) {
              stationDetailsArray.addAll(stations.petrolStations)
            }
            GeoUtils.recalculatePetrolStationsDistanceFormPetrolStation(
              stationDetailsArray,
              lastStartLocationLatLng
            )
            currentPosition = lastStartLocationLatLng
            if (clickMarker.tag != null) {
              // A group tag may list several ids separated by commas, and the first one picks the
              // station to open. For tag "12,15" station "12" is looked for, and the position is 0
              // when it is not in the list.
              val petrolStationIdForShow = clickMarker.tag!!.split(",")
              if (petrolStationIdForShow.isNotEmpty()) {
                position = stationDetailsArray.indexOfFirst { it.petrolStationId == petrolStationIdForShow[0] }
                if (position < 0) {
                  position = 0
                }
              }
            }
          }
          if (stationDetailsArray.isNotEmpty()) {
            // The list is re-sorted after the position was found, so the position is looked up
            // again in the sorted order for the same station.
            val tappedStation = stationDetailsArray.getOrNull(position)
            val stationDetailsArraySorted = GeoUtils.sortPetrolStationsPerBetweenDistance(stationDetailsArray)
            stationDetailsArray.clear()
            stationDetailsArray.addAll(stationDetailsArraySorted)
            // Identity match on the station object that was tapped. If nothing was tapped or
            // found, the position falls back to 0.
            position = stationDetailsArray.indexOfFirst { it === tappedStation }.coerceAtLeast(0)

            isStationDetailedPopupOpen = true
            // Saves the id of the first station in the sorted list, not the tapped one.
            getFragmentShowData()?.petrolStationIdForShowDetails = stationDetailsArray[0].petrolStationId
            StationDetailedPopup(
              homePageActivity!!,
              stationDetailsArray,
              homePageActivity!!.allStationProductPriceList,
              this
            ).showStationDetail(this, position, currentPosition)
          }
        }
      }
    }
  }

  /**
   * Change any Filter event (Station Search filter, Product filter, Additional Service Filter)
   * Evy time when called process should be:
   * Rerun AddressSearchThread thread to select again which PetrolStations should be visible on the map
   */
  fun changedFiltersEvent() {
    addressSearchThread?.research()

    setsLayoutAdditionalServiceFilter(servicesFilterButtonActive!!)
    setsLayoutProductsFilterButton(productsFilterButtonActive!!)
  }

  fun setsLayoutAdditionalServiceFilter(activeAdditionalServiceFilterButton: LinearLayout) {
    homePageActivity!!.runOnUiThread {
      // Shows the small "active" mark while at least one service code is selected. !! throws if
      // the show data or its list is null.
      if (getFragmentShowData()?.filterSelectedCodeAdditionalServiceList?.size!! > 0) {
        activeAdditionalServiceFilterButton.visibility = View.VISIBLE
      } else {
        activeAdditionalServiceFilterButton.visibility = View.GONE
      }
    }
  }

  fun setsLayoutProductsFilterButton(productsFilterButtonActive: LinearLayout) {
    homePageActivity!!.runOnUiThread {
      // Same rule as for services, applied to the selected product codes.
      if (getFragmentShowData()?.filterSelectedProductCodeSapList?.size!! > 0) {
        productsFilterButtonActive.visibility = View.VISIBLE
      } else {
        productsFilterButtonActive.visibility = View.GONE
      }
    }
  }


  /**
   * drawn station markers from sub-view map containers in google
   *
   * groupPetrolStationsWithCoordData - Markers to be drawn on Google Map (group or single markers)
   * petrolStationIdForInvisibleList - The marker which hidden on Google Map
   * petrolStationIdForVisibleList - The marker which shown on Google Map
   */
  fun drawMarkers(
    groupPetrolStationsWithCoordData: ArrayList<GroupPetrolStationsWithCoordData>,
    petrolStationIdForInvisibleList: List<String>,
    petrolStationIdForVisibleList: List<String>
  ) {
    alreadyDrawGroupPetrolStationList.clear()
    alreadyDrawGroupPetrolStationList.addAll(groupPetrolStationsWithCoordData)


    drawShowMarkersOnMapThread?.stopDraw()
    drawHideMarkersOnMapThread?.stopDraw()
    drawMarkersForGroupStationsThread?.stopDraw()

    drawHideMarkersOnMapThread = DrawMarkersOnMapThread(
      false,
      petrolStationMarkerList,
      petrolStationIdForInvisibleList,
        this
    )
    drawShowMarkersOnMapThread = DrawMarkersOnMapThread(
      true,
      petrolStationMarkerList,
      petrolStationIdForVisibleList,
        this
    )

    drawMarkersForGroupStationsThread = DrawGroupMarkersOnMapThread(
      this,
      groupPetrolStationsWithCoordData,
      alreadyDrawPetrolStationGroupMarkerList
    )

    if (petrolStationIdForInvisibleList.size == petrolStationMarkerList.size) {
      // hide all markers tag_id form markerList
      val hideMarkersList: HashMap<MarkerDorveDex, Boolean> = HashMap()
      for(markerDorveDex in petrolStationMarkerList.values){
        hideMarkersList[markerDorveDex] = false
      }
      mapView?.setsMarkersShowHidden(homePageActivity, hideMarkersList)
    }
  }

  /**
   * restore initial state
   */
  fun setInitializeState() {
    // set initial zoom
    currentZoom = initialZoom

    filterStationProductsPopup = null
    filterAdditionalServicePopup = null

    // disable filters additional services
    GlobalContextPreferences.instance.getAdditionalServicesFilterList().forEach {
      it.selected = false
    }

    // disable filter products
    homePageActivity!!.allStationProductPriceList?.forEach {
      it.selected = false
    }

    // remove all references to selected filters
    getFragmentShowData()?.filterSelectedCodeAdditionalServiceList?.clear()
    getFragmentShowData()?.filterSelectedProductCodeSapList?.clear()

    // reset stationSearchLocation
    getFragmentShowData()?.filterStationSearchQuery = ""

    // reset lat/lng
    setMapCenterByLocation(
      homePageActivity!!.currentLocationLatLngByDeviceDetect
        ?: homePageActivity!!.startCurrentLocationLatLng,
      true
    )

    changedFiltersEvent()
  }

  /**
   * The route lists are cleared first, so a null route leaves no route behind. When the route has
   * bounds but the map is hidden or this fragment is not current, it returns before storing the
   * new points.
   */
  fun drawStartEndNewRoute(routeDirectionData: RouteDirectionData?) {
    startEndAllRouteLatLngRadianPoints.clear()
    startEndAllRouteLatLngLines.clear()

    if (routeDirectionData == null) {
      return
    }

    if (routeDirectionData.bounds != null) {
      if (mapView == null || mapView!!.visibility != View.VISIBLE
        || this.homePageActivity!!.currentFragment !== this) {
        return
      }

      // keep the route clear of the top layout and the bottom buttons
      val alongRouteStartEndLayoutHeight = alongRouteStartEndLayout?.height ?: 0
      val bottomButtonsHeight = bottomButtonsLayout?.height ?: 0
      // Padding in pixels keeps the route clear of the route layout and the bottom buttons. For a
      // layout height of 200 and a button height of 120, the padding is 30, 350, 30 and 150. The
      // camera fits the bounds in the callback, after the padding is applied.
      mapView?.setPaddingMapObject(
        homePageActivity,
        30, alongRouteStartEndLayoutHeight + 150, 30, bottomButtonsHeight + 30
      ) {
        mapView?.animateCamera(homePageActivity, routeDirectionData.bounds!!, 0)
      }
    }

    addressSearchThread?.stopCurrentSearching()

    // The route lists are filled while the search is stopped and under the points list's lock, and
    // the search is then run again over the new route.
    synchronized(startEndAllRouteLatLngRadianPoints){
      startEndAllRouteLatLngRadianPoints.clear()
      startEndAllRouteLatLngLines.clear()
      startEndAllRouteLatLngRadianPoints.addAll(routeDirectionData.allRoutePointsRadian)
      startEndAllRouteLatLngLines.addAll(routeDirectionData.allRouteLines)
    }

    addressSearchThread?.research()

    if (mapView != null && mapView!!.visibility == View.VISIBLE) {
      if (this.homePageActivity!!.currentFragment !== this) {
        return
      }

      // draw route polyline
      mapView?.drawPolyline(homePageActivity, routeDirectionData.allRoutePoints)

      // draw Finish location marker
      if (routeDirectionData.allRoutePoints.size > 0) {
        val finishMarkerOptions = MarkerOptionsDorveDex()
        finishMarkerOptions.position = routeDirectionData.allRoutePoints[routeDirectionData.allRoutePoints.size - 1]
        finishMarkerOptions.title = ""
        finishMarkerOptions.markerTag = "finishMarker"

        // If no marker could be added, the old finish marker stays and the route values below are
        // not saved.
        val newFinishMarker = mapView?.addMarker(homePageActivity, finishMarkerOptions) ?: return
        // replace previous finish marker
        finishMarker?.remove(homePageActivity)
        finishMarker = newFinishMarker
      }

      // set values
      getFragmentShowData()?.startLocation = lastStartLocationLatLng
      getFragmentShowData()?.endLocation = lastEndLocationLatLng
      getFragmentShowData()?.startLocationText = alongRouteStartLocation?.text?.toString()
      getFragmentShowData()?.endLocationText = alongRouteEndDestination?.text?.toString()
      getFragmentShowData()?.lastSelectStartLocationPredictions = lastSelectStartLocationPredictions
      getFragmentShowData()?.lastSelectEndLocationPredictions = lastSelectEndLocationPredictions
    }
  }

  /**
   * Clears only the service filter, then updates the search and indicators;
   * emptyStationProductsFilter does the same for products.
   */
  fun emptyAdditionalServiceFilter(){
    // disable filters additional services
    GlobalContextPreferences.instance.getAdditionalServicesFilterList().forEach {
      it.selected = false
    }
    // remove all references to selected filters
    getFragmentShowData()?.filterSelectedCodeAdditionalServiceList?.clear()
    changedFiltersEvent()
  }
  fun emptyStationProductsFilter(){
    // disable filter products
    homePageActivity!!.allStationProductPriceList.forEach {
      it.selected = false
    }
    // remove all references to selected filters
    getFragmentShowData()?.filterSelectedProductCodeSapList?.clear()
    changedFiltersEvent()
  }

  /**
   * Hiding leaves the route flag unchanged, so showing again brings the route layout back.
   * forceShowAlongRoute keeps the layout visible while the close button is hidden.
   */
  fun showCloseMapButton(show: Boolean, forceShowAlongRoute: Boolean = false) {
    if (show) {
      if (alongRouteStartEndDestinationLayoutVisible){
        alongRouteStartEndLayout?.visibility = View.VISIBLE
      }
      closeMapButton?.visibility = View.VISIBLE
      setMyLocationEnabled()
    } else {
      closeMapButton?.visibility = View.GONE
      if (alongRouteStartEndDestinationLayoutVisible && !forceShowAlongRoute) {
        alongRouteStartEndLayout?.visibility = View.GONE
      }
    }
  }

  fun unsetDirectOpenStations(){
    getFragmentShowData()?.petrolStationIdForShowDetails = null
  }


  /**
   * Display Services filter popup (Filter by services)
   * showFromStationSearch == true if this popup click from Station Search popup
   */
  fun showAdditionalServiceFilterPopup(showFromStationSearch: Boolean) {
    if (filterAdditionalServicePopup == null) {
      filterAdditionalServicePopup = FilterAdditionalServicePopup(this)
    }
    filterAdditionalServicePopup?.showFilterStationProduct(showFromStationSearch)
    showCloseMapButton(false)
  }

  /**
   * Display Products filter popup (Filter by station products)
   * showFromStationSearch == true if this popup click from Station Search popup
   */
  fun showProductStationFilterPopup(showFromStationSearch: Boolean) {
    if (filterStationProductsPopup == null) {
      filterStationProductsPopup = FilterStationProductsPopup(this)
    }
    filterStationProductsPopup?.showFilterStationProduct(showFromStationSearch)
    showCloseMapButton(false)
  }

  /**
   * Display Search station by name or address
   */
  fun showSearchStationsPopup() {
    if (searchStationsPopup == null) {
      searchStationsPopup = SearchStationsPopup(this)
    }
    searchStationsPopup?.showSearchStationsProduct()
    showCloseMapButton(false)
  }

  /**
   * Restarts location updates and builds a new address search thread, because onStop drops the
   * previous one.
   */
  override fun onResume() {
    super.onResume()
    // refresh current location by device when open map page
    homePageActivity!!.startUpdateLocationToFragment(false)

    this.addressSearchThread?.stopWorking()
    this.startAddressSearchThread()
  }

  /**
   * The new thread gets the activity's station map, the route lists by reference and the current
   * filter lists from the show data. Its listener replaces petrolStationsForShowList with each
   * result.
   */
  private fun startAddressSearchThread() {
    this.addressSearchThread?.stopWorking()
    this.addressSearchThread = AddressSearchThread(
      homePageActivity!!.petrolStationFullDetailsHashMapList,
      this,
      startEndAllRouteLatLngRadianPoints,
      startEndAllRouteLatLngLines,
      getFragmentShowData()?.filterSelectedCodeAdditionalServiceList,
      getFragmentShowData()?.filterSelectedProductCodeSapList
    )
    this.addressSearchThread?.addChangeStationsForShowListener(object : ChangeStationsForShowListener {
      override fun handle(petrolStationsForShow: List<PetrolStationDetailsData>) {
        this@MapsFragment.petrolStationsForShowList.clear()
        this@MapsFragment.petrolStationsForShowList.addAll(petrolStationsForShow)
      }
    })
  }

  override fun onStop() {
    super.onStop()

    this.addressSearchThread?.stopWorking()
    this.addressSearchThread = null
  }

  /**
   * Either location permission is enough to show the device dot. The map's own location and zoom
   * buttons are turned off, since this screen has its own location button.
   */
  private fun setMyLocationEnabled() {
    homePageActivity!!.runOnUiThread {
      if (ActivityCompat.checkSelfPermission(
          homePageActivity,
          Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED ||
        ActivityCompat.checkSelfPermission(
          homePageActivity,
          Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
      ) {
        this.mapView?.setMyLocationEnabled(homePageActivity, true)
        this.mapView?.setMyLocationAndZoomControlButtonsEnabled(  homePageActivity, false)
      }
    }
  }

  /**
   * Turns off the device dot when the fine location permission is granted.
   */
  private fun stopMyLocationEnabled() {
    homePageActivity!!.runOnUiThread {
      if (ActivityCompat.checkSelfPermission(
          homePageActivity,
          Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
      ) {
        this.mapView?.setMyLocationEnabled(homePageActivity, false)
      }
    }
  }

  /**
   * Uses the focused view's window token. If nothing has focus, a new View is used so there is
   * still a token to pass.
   */
  fun hideKeyboard(activity: Activity) {
    val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    //Find the currently focused view, so we can grab the correct window token from it.
    var view = activity.currentFocus
    //If no view currently has focus, create a new one, just so we can grab a window token from it
    if (view == null) {
      view = View(activity)
    }
    imm.hideSoftInputFromWindow(view.windowToken, 0)
  }

  /**
   * Stops location updates and the location layer while the fragment is in the background.
   */
  override fun goToBackground() {
    super.goToBackground()
    homePageActivity!!.stopUpdateLocationToFragment()
    stopMyLocationEnabled()
  }

  /**
   * Also removes every station marker and the finish marker, then empties the marker map, so a
   * later draw starts with no markers.
   */
  override fun closeFragment() {
    super.closeFragment()
    homePageActivity!!.stopUpdateLocationToFragment()
    stopMyLocationEnabled()

    for (petrolStationMarker in petrolStationMarkerList.values) {
      petrolStationMarker.remove(homePageActivity)
    }
    finishMarker?.remove(homePageActivity)
    finishMarker = null

    petrolStationMarkerList.clear()
  }
}
