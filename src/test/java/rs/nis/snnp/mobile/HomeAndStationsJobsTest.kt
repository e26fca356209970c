/*
 * Drives the signed-in home screen, its full map and the station popups under Robolectric against
 * the backend of AppHarness, then checks what each screen shows and which backend routes it
 * called. Tests that need a nearest station or a route start call deviceAt before signIn. Each
 * test then waits on screen state with waitFor and waitUntil instead of sleeping. Helpers read
 * state back out of views: rows binds every adapter position into a fresh holder and flattens its
 * visible texts through texts, and decodeQr turns the QR image back into its text with ZXing. Map
 * checks use the GoogleMap's markers, polylines and camera target.
 */
package rs.nis.snnp.mobile

import android.Manifest
import android.content.Context
import android.database.DataSetObserver
import android.graphics.drawable.BitmapDrawable
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rs.nis.snnp.common.activity.BaseActivity
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.activity.HomePageActivity
import rs.nis.snnp.mobile.common.fragments.home.MapsFragment
import rs.nis.snnp.mobile.common.fragments.home.QRFragment
import rs.nis.snnp.mobile.common.fragments.home.BonusCardFragment
import java.util.concurrent.atomic.AtomicInteger

/** Jobs 8-13: home (bonus card), the stations on the map, the card's QR, map search and filters, along a route, station details. */
class HomeAndStationsJobsTest : AppHarness() {

    /**
     * Route of the station-list call. Tests count it in backend.calledRoutes to see how often the
     * list was fetched, and add it to unavailableRoutes to make that call fail.
     */
    private val stations = "01.00/members/petrolStationsFullData"

    /** The device is at the given place, and the app may ask where it is. */
    private fun deviceAt(lat: Double, lng: Double) {
        val app = RuntimeEnvironment.getApplication()
        // Both location permissions are granted on the application's shadow, so the app may read
        // the simulated fix below.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The GPS provider is enabled before the fix is simulated, so the fix is reported through
        // a provider that is on.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lng; time = System.currentTimeMillis()
        })
    }

    /**
     * The home map belongs to the BonusCardFragment, so waitFor retries until that fragment is
     * current. The mapView is then asserted non-null.
     */
    private fun homeMap(home: HomePageActivity): GoogleMap =
        waitFor("the home screen") { home.currentFragment as? BonusCardFragment }.mapView!!.map

    /** The full map from the home screen's button, once it shows all seven stations. */
    private fun openMap(home: HomePageActivity): GoogleMap {
        home.click(R.id.open_full_map_button)
        val map = waitFor("the map") { (home.currentFragment as? MapsFragment)?.mapView }.map
        // Seven is the size of the backend's station list. Waiting for seven visible markers means
        // the stations have loaded and no search or route filter hides any of them.
        waitUntil("the stations on the map") { visibleTitles(map).size == 7 }
        return map
    }

    /**
     * Only visible markers count, so stations hidden by a filter drop out. Titles can be null, as
     * they are for the along-route markers.
     */
    private fun visibleTitles(map: GoogleMap) = map.markers.filter { it.isVisible }.map { it.title }

    /**
     * The id must name a RecyclerView inside the popup, or the cast throws ClassCastException.
     */
    private fun BaseActivity.popupList(id: Int): RecyclerView = popupWith(id) as RecyclerView

    /** The texts of each item of a list, as its adapter binds them. */
    private fun rows(list: RecyclerView): List<String> {
        // The view-holder type is erased so that any adapter can be driven. A list with no adapter
        // yet reads as empty, which lets waitUntil loops keep polling.
        @Suppress("UNCHECKED_CAST")
        val adapter = (list.adapter ?: return emptyList()) as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until adapter.itemCount).map { position ->
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
            adapter.bindViewHolder(holder, position)
            texts(holder.itemView).joinToString(" | ")
        }
    }

    /**
     * Depth-first walk. A view that is not VISIBLE hides its whole subtree, an ImageView with a
     * drawable yields "[image]", and a TextView yields its text unless that text is empty. A group
     * concatenates its children in child order.
     */
    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is ImageView -> if (v.drawable != null) listOf("[image]") else emptyList()
        v is TextView -> listOfNotNull(v.text?.toString()?.takeIf { it.isNotEmpty() })
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** A tap on the list's item at that position, scrolled into view first. */
    private fun tapItem(list: RecyclerView, position: Int) {
        list.scrollToPosition(position)
        // scrollToPosition only requests a layout, so the holder is polled until the RecyclerView
        // has laid out that position before its item view is clicked.
        waitFor("item $position on screen") { list.findViewHolderForAdapterPosition(position) }.itemView.performClick()
        idle()
    }

    /** Types into a place field and picks the first suggestion from its drop-down. */
    private fun BaseActivity.pickPlace(id: Int, typed: String) {
        val field = view<AutoCompleteTextView>(id)
        field.requestFocus()
        field.setText(typed)
        // The suggestions come from the place autocomplete call, so they are awaited before one is
        // picked.
        waitUntil("suggestions for $typed") { field.adapter.count > 0 }
        // The pick is retried while the drop-down may not be showing yet. With listSelection 0,
        // performCompletion replaces the text with the first suggestion, so a text that differs
        // from what was typed marks success.
        waitUntil("a suggestion picked") {
            if (!field.isPopupShowing) field.showDropDown()
            field.listSelection = 0
            field.performCompletion() // as a tap on the drop-down's first row
            idle()
            field.text.toString() != typed
        }
    }

    private fun decodeQr(drawable: BitmapDrawable): String {
        val bitmap = drawable.bitmap
        // getPixels fills ARGB ints row by row with a stride equal to the width, the layout
        // RGBLuminanceSource reads. HybridBinarizer thresholds it for QRCodeReader, which throws
        // if it finds no code.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    }

    @Test
    fun homeShowsCardSummaryAndNearestStationWithHoursOnTheMap() {
        deviceAt(43.8938256, 18.3129519)
        val home = signIn() as HomePageActivity
        // The nearest station is filled only once both the location and the stations have arrived,
        // so it is awaited before the card fields are read.
        waitUntil("the nearest station") { home.text(R.id.station_info_station_name) == "Rajlovac, Rajlovačka cesta 2, Sarajevo" }
        assertEquals("594,50", home.text(R.id.home_bonus_points))
        assertEquals("7825 **** **** 0011", home.text(R.id.home_card_number))
        assertEquals("SILVER", home.text(R.id.home_card_level))
        assertEquals("TO GOLD", home.text(R.id.home_to_segment_label))
        assertEquals("284,71 KM", home.text(R.id.home_to_platinum))

        // Tapping the short hours opens the full week, so the list below has one row per day.
        home.click(R.id.station_info_work_times_short)
        val hours = rows(home.view(R.id.station_info_working_times_recycler_view))
        assertEquals(7, hours.size)
        assertTrue(hours.toString(), "Sunday | 06:00 - 22:00" in hours)

        // the map frames the user and the station, with every station on it
        val map = homeMap(home)
        // The camera target must be the midpoint of the device (43.8938256, 18.3129519) and the
        // station (43.8936, 18.314). That gives latitude 87.7874256 / 2 = 43.8937128 and longitude
        // 36.6269519 / 2 = 18.31347595, each within 1e-6.
        waitUntil("the map on the user and the station") {
            val target = map.cameraPosition.target
            map.markers.size == 7 && Math.abs(target.latitude - (43.8938256 + 43.8936) / 2) < 1e-6 &&
                Math.abs(target.longitude - (18.3129519 + 18.314) / 2) < 1e-6
        }

        home.click(R.id.start_navigation_button)
        // The navigation intent's data carries the device's coordinates as saddr and the station's
        // as daddr.
        assertEquals("https://maps.google.com/maps?saddr=43.8938256,18.3129519&daddr=43.8936,18.314", startedIntent()!!.dataString)
    }

    @Test
    fun homeWithoutLocationShowsCardAndStationsButNoNearestStation() {
        // No deviceAt here, so no location fix is simulated before signing in.
        val home = signIn() as HomePageActivity
        waitUntil("the card") { home.text(R.id.home_bonus_points) == "594,50" }
        val map = homeMap(home)
        waitUntil("the stations") { map.markers.size == 7 }
        // Without a fix, the nearest-station block and its navigation button are GONE, while the
        // card and all seven markers still load.
        assertEquals(View.GONE, home.view<View>(R.id.station_base_info_layout).visibility)
        assertEquals(View.GONE, home.view<View>(R.id.start_navigation_button).visibility)
        assertEquals(43.8938256, map.cameraPosition.target.latitude, 1e-9) // the variant's default location
    }

    @Test
    fun stationsLoadOnceAndShowAsBrandMarkersThatOpenTheirDetails() {
        deviceAt(43.8938256, 18.3129519)
        val home = signIn() as HomePageActivity
        val homeMap = homeMap(home)
        waitUntil("the stations on the home map") { homeMap.markers.size == 7 }
        val nis = R.drawable.marker_nis
        val gazprom = R.drawable.marker_gazprom
        val brands = mapOf("Sarajevo Centar" to nis, "Sarajevo Stup" to gazprom, "Ilidža" to nis,
            "Rajlovac" to R.drawable.marker_drive_cafe, "Vogošća" to nis, "Visoko" to gazprom, "Zenica Sjever" to nis)
        // Markers are compared as a title-to-icon-resource map, so a wrong brand icon on any
        // station fails the test. One station uses a third icon of its own.
        assertEquals(brands, homeMap.markers.associate { it.title to it.iconResourceId })

        // Tapping a marker on the home map switches to the full map fragment and opens that
        // station's detail popup.
        homeMap.clickMarker(homeMap.markers.first { it.title == "Vogošća" })
        val map = waitFor("the map") { (home.currentFragment as? MapsFragment)?.mapView }.map
        // The details popup is found by its navigation button before the station name inside it is
        // read.
        home.popupWith(R.id.detailed_gas_station_start_navigation_button)
        assertEquals("Vogošća, Jošanička 3, Vogošća", home.text(R.id.station_info_station_name))
        waitUntil("the stations on the map") { visibleTitles(map).size == 7 }
        // The full map shows the same seven stations with the same icons as the home map.
        assertEquals(brands, map.markers.associate { it.title to it.iconResourceId })

        home.onBackPressed() // closes the details
        // The details popup is already closed, so this tap reaches the map's own close button and
        // returns home.
        home.click(R.id.close_map_button)
        waitUntil("home again") { home.currentFragment is BonusCardFragment }
        openMap(home)
        // After the home map, the full map, a return home and a second full map, the station route
        // was called once in total. Both maps therefore reuse the list loaded on the home screen.
        assertEquals(1, backend.calledRoutes.count { it == stations })
    }

    @Test
    fun stationListThatFailedToLoadIsAskedForAgainByTheMap() {
        // While the route is listed here, every station-list call fails.
        backend.unavailableRoutes += stations
        deviceAt(43.8938256, 18.3129519)
        val home = signIn() as HomePageActivity
        waitUntil("the card") { home.text(R.id.home_bonus_points) == "594,50" }
        // the home screen asks for the products after the stations; then no load is under way
        val sent = HomePageActivity::class.java.getDeclaredField("alreadySendRequestForStationFullDetails").apply { isAccessible = true }
        waitUntil("the loads failed") { "01.00/members/fetchProductsForFilter" in backend.calledRoutes && !sent.getBoolean(home) }
        assertEquals(0, homeMap(home).markers.size)
        // The failed calls are counted instead of being fixed at one. The check below needs only
        // that opening the map adds exactly one call.
        val failed = backend.calledRoutes.count { it == stations }

        backend.unavailableRoutes.clear()
        // With the route available again, opening the map must ask for the stations itself,
        // because none were loaded.
        openMap(home)
        assertEquals(failed + 1, backend.calledRoutes.count { it == stations })
    }

    @Test
    fun qrScreenShowsTheCodeTheBackendMade() {
        val home = signIn() as HomePageActivity
        home.click(R.id.qrScannerCode)
        val qr = waitFor("the QR screen") { home.currentFragment as? QRFragment }
        val image = waitFor("the QR code") { qr.scannerView?.drawable as? BitmapDrawable }
        // The image must decode to exactly the text the backend produced for this card.
        assertEquals("7825683000000011:info_bip_missing_push_reg_id_number_7825683000000011", decodeQr(image))
        // The bitmap is a quarter of the display width; for example, a display 1080 px wide gives
        // a bitmap 270 px wide.
        assertEquals(home.resources.displayMetrics.widthPixels / 4, image.bitmap.width)
    }

    @Test
    fun qrScreenWithoutACodeShowsTheErrorText() {
        val home = signIn("7825683000000045", "+38764444444") as HomePageActivity // a blocked card: no code
        home.click(R.id.qrScannerCode)
        // Without a code, the QR tap shows the generic try-again message as a dialog.
        assertEquals(home.getString(R.string.response_error_please_try_again), dialogMessage())
        // The QR fragment is still current, but its image view has no drawable.
        assertEquals(null, (home.currentFragment as QRFragment).scannerView?.drawable)
    }

    @Test
    fun mapSearchAndFiltersNarrowTheStationsAndAResultOpensItsDetails() {
        deviceAt(43.8938256, 18.3129519)
        val home = signIn() as HomePageActivity
        // Waiting for all six products before opening the map gives the product filter its full
        // list.
        waitUntil("the products") { home.allStationProductPriceList.size == 6 }
        val map = openMap(home)
        home.click(R.id.station_search_button)
        var list = home.popupList(R.id.search_stations_recycler_view)
        // A row's texts start with the station name, so only the part before the first " | " is
        // kept.
        fun names() = rows(list).map { it.substringBefore(" | ") }
        waitUntil("all stations listed") { names().size == 7 }

        home.type(R.id.map_find_address, "sarajevo") // town
        // A town query matches every station whose address contains it, here three of the seven.
        waitUntil("stations in Sarajevo") { names() == listOf("Rajlovac", "Sarajevo Stup", "Sarajevo Centar") }
        home.type(R.id.map_find_address, "ILIDZA") // name, typed without its letter ž
        waitUntil("Ilidža") { names() == listOf("Ilidža") }
        home.type(R.id.map_find_address, "jošanička") // address
        waitUntil("the station in Jošanička") { names() == listOf("Vogošća") }
        // An empty query lifts the text filter and lists all seven stations again.
        home.type(R.id.map_find_address, "")
        waitUntil("all stations again") { names().size == 7 }

        home.click(R.id.station_additional_services_filter_button)
        val services = home.popupList(R.id.all_filters_recycler_view_popup)
        assertEquals("Automatic car wash", rows(services)[0])
        tapItem(services, 0)
        // Confirming returns to the search popup, so the search list is looked up again. names()
        // reads whatever list holds.
        home.click(R.id.confirm_additional_service_filter) // back to the search
        list = home.popupList(R.id.search_stations_recycler_view)
        waitUntil("stations with a car wash") { names() == listOf("Vogošća", "Sarajevo Stup") }

        home.click(R.id.station_products_filter_button)
        val products = home.popupList(R.id.all_station_products_filters_recycler_view)
        // Product rows show only an icon each, so six "[image]" entries mean all six products are
        // bound.
        waitUntil("the products to choose") { rows(products) == List(6) { "[image]" } }
        tapItem(products, 5) // LPG, the last by the variant's order
        // The product filter adds to the service filter that was already chosen, and the search
        // list is fetched again after confirming.
        home.click(R.id.confirm_product_filters)
        list = home.popupList(R.id.search_stations_recycler_view)
        // Vogošća's product 1401 is another code than LPG's 14011
        waitUntil("stations with a car wash and LPG") { names() == listOf("Sarajevo Stup") }
        // The map's markers follow the same filters, so only the one remaining station stays
        // visible.
        assertEquals(listOf("Sarajevo Stup"), visibleTitles(map))

        // Tapping the search result opens that station's details in the popup window, which is
        // polled until its name text matches.
        tapItem(list, 0)
        waitUntil("the station's details") {
            home.popupWindow?.contentView?.findViewById<TextView>(R.id.station_info_station_name)?.text.toString() ==
                "Sarajevo Stup, Džemala Bijedića 160, Sarajevo"
        }
    }

    @Test
    fun alongARouteTheStationsNearItAreListedAndBrowsed() {
        deviceAt(43.8938256, 18.3129519)
        val home = signIn() as HomePageActivity
        val map = openMap(home)
        home.click(R.id.station_products_along_route_button)
        val end = home.view<AutoCompleteTextView>(R.id.along_route_end_destination)
        val listChanges = AtomicInteger()
        // Adapter change notifications are counted because the suggestion count is already zero
        // both before and after the short input. Only a notification shows that the filter has
        // run.
        end.adapter.registerDataSetObserver(object : DataSetObserver() {
            override fun onChanged() { listChanges.incrementAndGet() }
        })
        end.setText("v") // under two characters: the list is cleared and no place is asked for
        waitUntil("the suggestions cleared") { listChanges.get() > 0 }
        assertEquals(0, end.adapter.count)
        assertEquals(0, backend.calledRoutes.count { it == "/maps/api/place/autocomplete/json" })

        // Both ends of the route come from picked suggestions, and the end field then holds the
        // suggestion's full description.
        home.pickPlace(R.id.along_route_start_location, "Bašč")
        home.pickPlace(R.id.along_route_end_destination, "vrelo")
        assertEquals("Vrelo Bosne, Ilidža, Bosna i Hercegovina", home.text(R.id.along_route_end_destination))
        // A single polyline is drawn for the route. Its first point's latitude and its last
        // point's longitude are checked to within 1e-5.
        waitUntil("the route") { map.polylines.size == 1 }
        val route = map.polylines[0].points
        assertEquals(43.8597, route.first().latitude, 1e-5)
        assertEquals(18.269, route.last().longitude, 1e-5)

        // within 500 m of the route: Sarajevo Centar (about 280 m) and Ilidža (about 70 m)
        waitUntil("the stations along the route") { map.markers.count { it.isVisible && it.title == null } == 2 }
        home.click(R.id.station_search_button)
        val list = home.popupList(R.id.search_stations_recycler_view)
        // The two names are compared as a set, so the order of the list is not checked.
        waitUntil("the stations listed") { rows(list).map { it.substringBefore(" | ") }.toSet() == setOf("Sarajevo Centar", "Ilidža") }
        home.onBackPressed()

        // Negating the longitude makes minByOrNull return the visible untitled marker that lies
        // farthest east.
        val first = map.markers.filter { it.isVisible && it.title == null }.minByOrNull { -it.position.longitude }!!
        map.clickMarker(first) // the one nearer the start
        home.popupWith(R.id.detailed_gas_station_group_next_station)
        // shown() joins the "Station i/n" counter with the first text of the group's info layout,
        // the station's name and address line.
        fun shown() = home.text(R.id.detailed_gas_station_group_station_number) + " " +
            home.popupWindow!!.contentView.findViewById<View>(R.id.group_station_base_info_layout).let { texts(it)[0] }
        assertEquals("Station 1/2 Sarajevo Centar, Zmaja od Bosne 41, Sarajevo", shown())
        home.click(R.id.detailed_gas_station_group_next_station)
        waitUntil("the next station") { shown() == "Station 2/2 Ilidža, Butmirska cesta 12, Ilidža" }
        // The previous button becomes active only after the popup moves past the first station, so
        // it is awaited before being clicked.
        waitUntil("the previous button active") { home.shown(R.id.detailed_gas_station_group_previous_station_active_icon) }
        home.click(R.id.detailed_gas_station_group_previous_station_button)
        waitUntil("the previous station") { shown().startsWith("Station 1/2 Sarajevo Centar") }
    }

    @Test
    fun stationDetailsShowHoursProductsServicesAndNavigate() {
        deviceAt(43.8938256, 18.3129519)
        val home = signIn() as HomePageActivity
        waitUntil("the products") { home.allStationProductPriceList.size == 6 }
        val map = openMap(home)
        map.clickMarker(map.markers.first { it.title == "Sarajevo Stup" })
        home.popupWith(R.id.detailed_gas_station_start_navigation_button)

        home.click(R.id.station_info_work_times_short)
        // The hours list sits inside the detail popup, so popupList is used here rather than view.
        val hours = rows(home.popupList(R.id.station_info_working_times_recycler_view))
        // Only three days are checked, including a day that shows "Closed".
        assertTrue(hours.toString(), hours.containsAll(listOf("Friday | 06:00 - 22:00", "Saturday | 07:00 - 21:00", "Sunday | Closed")))

        val products = home.popupList(R.id.detailed_gas_station_available_fuel_list)
        // This station offers four of the six products. Each is bound as a single icon.
        waitUntil("the station's products") { rows(products) == List(4) { "[image]" } }
        assertEquals(View.VISIBLE, home.view<View>(R.id.detailed_gas_station_products_view).visibility)
        val services = home.popupList(R.id.detailed_gas_station_available_services_list)
        // The station's services must be bound in exactly this order.
        waitUntil("the station's services") { rows(services) == listOf("Automatic car wash", "Parking", "Self service", "Shop", "Vacuum cleaner") }

        home.click(R.id.detailed_gas_station_start_navigation_button)
        // This time the destination is the tapped station's coordinates, while the source is still
        // the device's.
        assertEquals("https://maps.google.com/maps?saddr=43.8938256,18.3129519&daddr=43.8527,18.3406", startedIntent()!!.dataString)
    }
}
