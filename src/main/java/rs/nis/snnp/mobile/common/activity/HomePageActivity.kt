/*
 * Runs the signed-in home screen: a bottom navigation bar whose tabs swap fragments in one
 * container, while background threads keep push registration, the petrol station catalogue and the
 * device location current. create sets up the tabs, restores the remembered tab and screen type
 * from the saved bundle, then starts push registration, the station download and the location
 * thread. refreshData loads the remembered fragment through loadFragment, which is the one place
 * that maps a menu item id plus a HomePageFragmentType to a fragment, swaps it in and then pushes
 * stored show data and a refresh to it on the UI thread. isTransactionSafe is set on resume and
 * cleared on pause; it gates loadFragment and the notification threads that wait on it. Station
 * data is kept in petrolStationFullDetailsHashMapList and sortedByDistanceStationsList, and
 * recalculateDistanceFromCurrentLocation orders the list against
 * currentLocationLatLngByDeviceDetect.
 */
package rs.nis.snnp.mobile.common.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.internal.ViewUtils
import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import java.util.Locale
import kotlin.jvm.internal.Ref
import org.brarotro.mobile.messaging.Message
import org.brarotro.mobile.messaging.MobileMessaging
import org.brarotro.mobile.messaging.NotificationSettings
import org.brarotro.mobile.messaging.util.SHA1
import org.jetbrains.anko.doAsync
import rs.dorvedex.li.event.sdk.EventLi
import rs.nis.snnp.common.activity.BaseActivity
import rs.nis.snnp.common.data.FragmentShowDataBase
import rs.nis.snnp.common.data.LatLngBoundsData
import rs.nis.snnp.common.data.LatLngData
import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.common.handler.request.exception.handlers.HandleExecuteCallExceptions
import rs.nis.snnp.common.utils.FormatUtil
import rs.nis.snnp.mobile.common.AppStoreInfo
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.api.MembersApi
import rs.nis.snnp.mobile.common.api.request.ChangeReceiveInvoiceByEmailRequestData
import rs.nis.snnp.mobile.common.api.request.UpdateMobileVersionData
import rs.nis.snnp.mobile.common.api.response.PetrolStationsFullDetailsResponseData
import rs.nis.snnp.mobile.common.api.response.station.PetrolStationDetailsData
import rs.nis.snnp.mobile.common.api.response.station.StationProductPriceData
import rs.nis.snnp.mobile.common.data.AccountData
import rs.nis.snnp.mobile.common.data.NotificationData
import rs.nis.snnp.mobile.common.data.map.direction.LineRadianData
import rs.nis.snnp.mobile.common.fragments.BaseFragment
import rs.nis.snnp.mobile.common.fragments.home.EditProfileFragment
import rs.nis.snnp.mobile.common.fragments.home.ForgetMeFinalFragment
import rs.nis.snnp.mobile.common.fragments.home.ForgetMeWarningFragment
import rs.nis.snnp.mobile.common.fragments.home.MapsFragment
import rs.nis.snnp.mobile.common.fragments.home.MoreFragment
import rs.nis.snnp.mobile.common.fragments.home.MyCouponsFragment
import rs.nis.snnp.mobile.common.fragments.home.MyOffersFragment
import rs.nis.snnp.mobile.common.fragments.home.MyVouchersFragment
import rs.nis.snnp.mobile.common.fragments.home.QRFragment
import rs.nis.snnp.mobile.common.fragments.home.TermsOfUseFragment
import rs.nis.snnp.mobile.common.fragments.home.TermsOfUseInfoFragment
import rs.nis.snnp.mobile.common.fragments.home.actions.ActionsFragment
import rs.nis.snnp.mobile.common.fragments.home.notifications.NotificationsFragment
import rs.nis.snnp.mobile.common.fragments.home.notifications.OneNotificationFragment
import rs.nis.snnp.mobile.common.fragments.home.payment.PaymentCardAllTransactionsFragment
import rs.nis.snnp.mobile.common.fragments.home.payment.PaymentCardFragment
import rs.nis.snnp.mobile.common.fragments.home.transactions.LoyaltyCardTransactionsFragment
import rs.nis.snnp.mobile.common.fragments.home.transactions.TransactionReviewFragment
import rs.nis.snnp.mobile.common.fragments.home.transactions.TransactionReviewThanksRatingFragment
import rs.nis.snnp.mobile.common.general.GlobalContext
import rs.nis.snnp.mobile.common.general.GlobalContextPreferences
import rs.nis.snnp.mobile.common.general.PreferencesHelper
import rs.nis.snnp.mobile.common.managament.UserPersonalized
import rs.nis.snnp.mobile.common.maps.MapView
import rs.nis.snnp.mobile.common.maps.RequestLocationHelper
import rs.nis.snnp.mobile.common.push.BraroTroNotificationHandler
import rs.nis.snnp.mobile.common.push.NotificationTypeHandler
import rs.nis.snnp.mobile.common.utils.GeoUtils
import rs.nis.snnp.mobile.common.fragments.home.BonusCardFragment

/**
 * Activity for the home screen. Both constructors only pass through to BaseActivity; the second
 * one takes a content layout id.
 */
class HomePageActivity : BaseActivity {

    /**
     * The fragment most recently chosen by loadFragment. Background threads read it as well (the
     * wait loop in loadFragment) and it can be null when the menu id is not recognised.
     */
    var currentFragment: BaseFragment<*>? = null
    /**
     * Device location used for distance sorting; recalculateDistanceFromCurrentLocation does
     * nothing while it is null.
     */
    var currentLocationLatLngByDeviceDetect: LatLngData? = null
    var lastLatLngBoundsBonusCard: LatLngBoundsData? = null
    var lastCurrentZoomBonusCard: Float? = null

    /**
     * Found in create under the first child of the content view; every use is null-safe, so a
     * layout without R.id.navigation only disables tab handling.
     */
    var navigationMenu: BottomNavigationView? = null
    /**
     * Menu item id of the active tab. A null or 0 value is replaced by R.id.action_home before
     * use, and it is written to the saved bundle so a recreated activity reopens the same tab.
     */
    var lastFragmentId: Int? = null
    /**
     * Sub-screen inside the active tab; onBackPressed chooses its target from this value. It is
     * saved with toString, so a null value is stored as the text "null", which create turns back
     * into null.
     */
    private var lastHomePageFragmentType: BaseFragment.HomePageFragmentType? = null
    /**
     * Tag of the fragment now in the container, built as the item id text followed by the type
     * name. loadFragment uses it to find and remove the previous fragment.
     */
    private var lastActiveFragmentTag: String? = null
    /**
     * JSON handed to the review, thanks and single-notification fragments; it is remembered so
     * that refreshData and a restored activity can rebuild the same screen.
     */
    var lastCustomGsonOptions: String? = null
    /**
     * Fragment state JSON restored from the bundle. loadFragment gives it to the first fragment it
     * refreshes and then sets it to null, so it is applied once.
     */
    var savedFragmentInstanceState: String? = null

    /**
     * True while loadFragment has forced the terms-of-use screen because the disclaimer is not
     * accepted; onBackPressed then refuses to leave until it is accepted.
     */
    private var openedTermOfUseFragmentForAccept = false

    constructor() : super()
    constructor(contentLayoutId: Int) : super(contentLayoutId)

    /**
     * When false, the location thread blocks on syncCheckLocationMutex at the start of each pass.
     * It starts false, so the thread waits until startUpdateLocationToFragment is first called.
     */
    private var loopWorkingCheckLocation = false
    /**
     * At most one location thread is kept alive; startUpdateLocationThread returns while this one
     * is still running.
     */
    private var updateLocationThread: Thread? = null

    /**
     * Filled lazily on a background thread in refreshData from PackageInfo and reused on later
     * refreshes.
     */
    private var buildVersion: Int? = null
    private var appVersion: String? = null

    /**
     * Replaced in create first by the configured default location and then by the last stored
     * location, if one exists.
     */
    var startCurrentLocationLatLng: LatLngData = LatLngData(44.7609099, 20.4909115)
    /**
     * Pause of 25 000 ms (25 s) that the location thread sleeps after each pass.
     */
    private val timeLocationUpdateMillis = 25000L

    /**
     * Guard so that only one station download runs; it is cleared again when the download fails or
     * returns no stations, so a later call retries.
     */
    private var alreadySendRequestForStationFullDetails = false

    /**
     * Badge count for the notifications or offers tab; updateNotificationsNumber clamps negative
     * values to 0.
     */
    var notificationNumber = 0

    var lastLocationWhenRecalculationDistances: LatLngData? = null

    /**
     * Stations keyed by petrolStationId. fetchFullPetrolStationDetails builds a complete new map
     * and swaps it in while holding this map's lock.
     */
    val petrolStationFullDetailsHashMapList = HashMap<String, PetrolStationDetailsData>()
    /**
     * The same station objects as the map, ordered in place by GeoUtils when a device location is
     * known.
     */
    val sortedByDistanceStationsList = arrayListOf<PetrolStationDetailsData>()

    /**
     * Every fragment loadFragment has shown; only the keys are used, and onPause removes all of
     * them in one transaction.
     */
    private val aliveFragments = HashMap<BaseFragment<*>, Boolean>()
    /**
     * Last show data per fragment class, keyed by the class simple name. It is saved when a
     * fragment is left and handed back the next time a fragment of the same class is shown.
     */
    private val lastFragmentForShowDataHashMap = HashMap<String, FragmentShowDataBase>()

    /**
     * Outer loop condition of the location thread; only onDestroy clears it.
     */
    private var workingCheckLocation = true

    /**
     * Monitor for wait and notifyAll between the location thread and the start, stop and destroy
     * calls.
     */
    private val syncCheckLocationMutex = Object()

    /**
     * Shared QR encoder; create runs one encode on a background thread and logs how long it takes.
     */
    val barcodeEncoder = BarcodeEncoder()

    /**
     * Set by refreshData and the first onPostResume, cleared by onPause. While false, loadFragment
     * only records the requested screen, and the notification threads keep waiting.
     */
    var isTransactionSafe = false

    var allStationProductPriceList: ArrayList<StationProductPriceData> = arrayListOf()

    /**
     * Builds the home screen. If the stored account does not start on the home page, it launches
     * StartMobileActivationActivity and returns at once, so no tab, thread or restored state is
     * set up for this instance.
     */
    public override fun create(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_snnp_home)

        if (PreferencesHelper.getInstance().accountData.startFirstActivity !=
            AccountData.StartFirstActivity.HOME_PAGE) {
            val currentActivity = CommonGlobalContext.getInstance().currentActivity
            // The intent is built from, and started by, the globally tracked current activity
            // rather than this one; FLAG_ACTIVITY_NEW_TASK lets it start from that context.
            val startNewActivity = Intent(currentActivity, StartMobileActivationActivity::class.java)
            startNewActivity.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            CommonGlobalContext.getInstance().currentActivity?.startActivity(startNewActivity)
            return
        }

        startCurrentLocationLatLng = GlobalContextPreferences.getInstance().defaultCurrentLocationLatLng

        // The bottom bar is looked up inside the first child of android.R.id.content, that is the
        // root of R.layout.activity_snnp_home.
        navigationMenu = (findViewById<View>(android.R.id.content) as? ViewGroup)
            ?.getChildAt(0)?.findViewById<BottomNavigationView>(R.id.navigation)

        GlobalContextPreferences.getInstance().homePageMenuItemHiddenPaymentCard

        val menuTabNotificationOrMyOffers =
            navigationMenu?.menu?.findItem(R.id.action_action_notifications_my_offers)
        val menuTabMore =
            navigationMenu?.menu?.findItem(R.id.action_profile_more)

        // The second tab is configurable: its title and icon, and the title and icon of the last
        // tab, follow the configured mode; any other mode hides the second tab.
        when (GlobalContextPreferences.getInstance().homePageMenuTabActionsNotifications) {
            GlobalContextPreferences.HomePageTabActionsNotifications.ACTIONS -> {
                menuTabNotificationOrMyOffers?.title = getString(R.string.tab_home_action)
                menuTabMore?.title = getString(R.string.tab_home_profile)
                menuTabMore?.icon = getDrawable(R.drawable.ic_tab_profile)
            }
            GlobalContextPreferences.HomePageTabActionsNotifications.NOTIFICATIONS -> {
                menuTabNotificationOrMyOffers?.title = getString(R.string.tab_home_notifications)
                menuTabNotificationOrMyOffers?.icon = getDrawable(R.drawable.ic_tab_notification)
                menuTabMore?.title = getString(R.string.tab_home_more)
                menuTabMore?.icon = getDrawable(R.drawable.ic_tab_more)
            }
            GlobalContextPreferences.HomePageTabActionsNotifications.MY_OFFERS -> {
                menuTabNotificationOrMyOffers?.title = getString(R.string.tab_my_offers_action)
                menuTabNotificationOrMyOffers?.icon = getDrawable(R.drawable.ic_tab_my_offers)
                // Only when the default language is "bs" does the last tab show the profile title
                // and icon in MY_OFFERS mode; every other language gets the "more" variant.
                if (CommonGlobalContext.getInstance().getDefaultLanguage() == "bs") {
                    menuTabMore?.title = getString(R.string.tab_home_profile)
                    menuTabMore?.icon = getDrawable(R.drawable.ic_tab_profile)
                } else {
                    menuTabMore?.title = getString(R.string.tab_home_more)
                    menuTabMore?.icon = getDrawable(R.drawable.ic_tab_more)
                }
            }
            else -> {
                menuTabNotificationOrMyOffers?.isVisible = false
            }
        }

        // A stored last location wins over the configured default set just above.
        startCurrentLocationLatLng =
            PreferencesHelper.getInstance().getLastCurrentLocation() ?: startCurrentLocationLatLng

        // Tab taps go through onNavigationItemSelectedListener, which ignores a tap on the tab
        // that is already active.
        navigationMenu?.setOnNavigationItemSelectedListener(onNavigationItemSelectedListener)
        navigationMenu?.clearAnimation()

        // On API 23 and later, location permission is asked for at runtime. The answer arrives in
        // onRequestPermissionsResult, which starts the location thread once fine location is
        // granted; the request code is not checked there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION), 1337)
        }

        // On a first start savedInstanceState is null, so every restored value below is null and
        // the defaults apply.
        lastFragmentId = savedInstanceState?.getInt("homePageActivity_lastFragmentId", 0)
        val lastHomePageFragmentTypeString = savedInstanceState?.getString("homePageActivity_lastHomePageFragmentType", null)
        savedInstanceState?.getString("homePageActivity_lastActiveFragmentTag", null)
        lastCustomGsonOptions = savedInstanceState?.getString("homePageActivity_customGsonOptions", null)
        savedFragmentInstanceState = savedInstanceState?.getString("homePageActivity_fragmentStateForSave", null)

        // A missing id, or the 0 that onSaveInstanceState writes for a null id, falls back to the
        // home tab.
        if (lastFragmentId == null || lastFragmentId == 0) {
            lastFragmentId = R.id.action_home
        }

        // Parsing the saved type: no saved value gives BONUS_CARD, the text "null" gives null, and
        // a name that is not an enum constant makes valueOf throw, which also gives BONUS_CARD.
        // For example "MAP" gives MAP and "XYZ" gives BONUS_CARD.
        if (lastHomePageFragmentTypeString != null) {
            lastHomePageFragmentType = try {
                if ("null" != lastHomePageFragmentTypeString) {
                    BaseFragment.HomePageFragmentType.valueOf(lastHomePageFragmentTypeString)
                } else {
                    null
                }
            } catch (e: Throwable) {
                BaseFragment.HomePageFragmentType.BONUS_CARD
            }
        } else {
            lastHomePageFragmentType = BaseFragment.HomePageFragmentType.BONUS_CARD
        }

        // Each of the three calls below returns quickly; the push polling, the station request and
        // the location loop all run off the UI thread.
        startMobilePushNotificationsByProvider()

        fetchFullPetrolStationDetails()

        startUpdateLocationThread()

        // Encodes a QR code a quarter of the screen width on each side, for example 270 x 270 px
        // on a 1080 px wide screen, and logs the encode and bitmap times; the bitmap itself is not
        // kept.
        Thread {
            val timeBeforeAll = System.currentTimeMillis()

            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)

            val size = displayMetrics.widthPixels / 4

            Log.i("TIME_QR", "Time (home) contentView!!.width: $size")
            val bitMatrix =
                barcodeEncoder.encode("TEMP", BarcodeFormat.QR_CODE, size, size)
            Log.i("TIME_QR", "Time (home) barcodeEncoder.encode (ms): ${System.currentTimeMillis() - timeBeforeAll}")

            val timeBefore2 = System.currentTimeMillis()
            barcodeEncoder.createBitmap(bitMatrix)
            Log.i("TIME_QR", "Time (home)  generate QR code image (ms): ${System.currentTimeMillis() - timeBefore2}")
        }.start()

        // A failure to initialize the map view is only logged, so the home screen still opens
        // without it.
        try {
            val mapView = MapView(baseContext)
            mapView.initialize(baseContext)
        } catch (e: Throwable) {
            Log.e(TAG, "Invalid map initialize.", e)
        }
    }

    /**
     * Does nothing unless push notifications are enabled, and acts only for the INFO_BIP provider;
     * any other provider is a no-op.
     */
    private fun startMobilePushNotificationsByProvider() {
        if (!GlobalContextPreferences.getInstance().enablePushNotification) {
            return
        }

        when (GlobalContextPreferences.getInstance().pushNotificationsProvider) {
            GlobalContextPreferences.PushNotificationsProvider.INFO_BIP -> {
                // Configures the messaging SDK without a message store, with notifications that
                // open this activity and can stack; messages then come back through onNewIntent or
                // onAttachedToWindow.
                MobileMessaging.Builder(application)
                    .withoutMessageStore()
                    .withDisplayNotification(NotificationSettings.Builder(this)
                        .withCallbackActivity(HomePageActivity::class.java)
                        .withMultipleNotifications()
                        .build())
                    .build()

                // Turns push registration on and saves the installation so that the SDK requests a
                // registration id.
                val installation = MobileMessaging.getInstance(application).installation
                installation.setPushRegistrationEnabled(true)
                MobileMessaging.getInstance(application).saveInstallation(installation)

                // Polls for the registration id: triggered runs from 1 to 500, so there are at
                // most 500 reads, with a 2 s sleep after each blank one, about 1000 s in total. If
                // an id is found it is stored and the user is personalized; if none is found,
                // nothing is stored.
                doAsync {
                    var triggered = 1
                    var newPushRegId: String? = null
                    while (triggered < 501 && newPushRegId.isNullOrBlank()) {
                        newPushRegId = MobileMessaging.getInstance(this@HomePageActivity).installation.pushRegistrationId
                        if (newPushRegId.isNullOrBlank()) {
                            Thread.sleep(2000)
                        }
                        triggered++
                    }

                    if (!newPushRegId.isNullOrBlank()) {
                        PreferencesHelper.getInstance().setBraroTroPushRegId(newPushRegId)

                        UserPersonalized(this@HomePageActivity).personalizeUser()
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Called on each refreshData; a plain thread schedules CheckNewVersionTask through doAsync, so
     * the check never runs on the UI thread.
     */
    private fun checkIsAvailableNewVersion() {
        Thread {
            doAsync(task = CheckNewVersionTask(this@HomePageActivity))
        }.start()
    }

    /**
     * Calls startUpdateLocationThread for any answer; that method returns by itself when fine
     * location is still not granted, so the thread starts only after a grant.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        startUpdateLocationThread()

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Log.i(TAG, "PERMISSION_GRANTED")
        } else {
            Log.i(TAG, "PERMISSION_GRANTED NOT")
        }
    }

    /**
     * Called by the base activity. It marks transactions as safe, reloads the remembered screen
     * and reports this app build to the server once per build.
     */
    override fun refreshData() {
        Log.i("TEST", "HomePageActivity Refresh data")
        checkIsAvailableNewVersion()

        // Must be set before loadFragment runs, otherwise that call would only record the screen
        // and return.
        isTransactionSafe = true

        if (lastFragmentId == null || lastFragmentId == 0) {
            lastFragmentId = R.id.action_home
        }

        runOnUiThread {
            // Checked again inside the runnable because unsetHomeValues or
            // unsetValuesForRecreateActivity can set lastFragmentId to null between posting and
            // running, and the !! below would then throw.
            if (lastFragmentId == null || lastFragmentId == 0) {
                lastFragmentId = R.id.action_home
            }
            loadFragment(lastFragmentId!!, lastHomePageFragmentType,
                false, lastCustomGsonOptions)
        }

        doAsync {

            // PackageInfo is read only on the first refresh; versionCode and versionName are
            // cached in the two fields.
            if (buildVersion == null) {
                val pInfo: PackageInfo =
                    packageManager.getPackageInfo(packageName, 0)
                buildVersion = pInfo.versionCode
                appVersion = pInfo.versionName
            }

            // Skips the report when the stored last reported build equals this build; the stored
            // value is only written after a successful response, so a failed call is repeated on
            // the next refresh.
            if (GlobalContextPreferences.getInstance().getLastUpdatedBuildVersion() != null &&
                GlobalContextPreferences.getInstance().getLastUpdatedBuildVersion() == buildVersion) {
                return@doAsync
            }

            val request = MembersApi.create(this@HomePageActivity)
                .updateUserMobileVersion(UpdateMobileVersionData(AppStoreInfo().appStore,
                    appVersion, buildVersion))

            val response = request?.execute()?.body()
            if (response?.success == true) {
                // A null buildVersion is stored as -1.
                GlobalContextPreferences.getInstance().setLastUpdatedBuildVersion(buildVersion ?: -1)
            }
        }
    }

    /**
     * Back handling runs in a fixed order: the current fragment first, then an open popup, then a
     * forced terms screen, and last a route chosen by lastHomePageFragmentType.
     */
    override fun onBackPressed() {
        if (currentFragment != null) {
            // A false result from the fragment means it has consumed the back press, so nothing
            // else happens.
            if (!currentFragment!!.onBackPressedFragmentProcess()) {
                return
            }
        }

        if (isShowingPopupWindow()) {
            closePopupWindow()
            return
        }

        // On the forced terms screen back is refused while the disclaimer exists and is not
        // accepted; once it is accepted, back opens the bonus card.
        if (openedTermOfUseFragmentForAccept) {
            if (GlobalContext.getInstance().disclaimerData != null &&
                !GlobalContext.getInstance().disclaimerData!!.accepted) {

                val cantAccept = resources
                    .getString(R.string.you_must_accept_terms_of_use)
                showErrorMessage(cantAccept)
                return
            }

            loadFragment(R.id.action_home, BaseFragment.HomePageFragmentType.BONUS_CARD)
            return
        }

        when (lastHomePageFragmentType) {
            BaseFragment.HomePageFragmentType.CONFIRM_ACTIVATION,
            BaseFragment.HomePageFragmentType.PAYMENTS_ALL -> {
                // Back is ignored on these screens
            }
            // Sub-screens of the last tab go back to its root screen, MORE_INFO.
            BaseFragment.HomePageFragmentType.MORE_EDITING,
            BaseFragment.HomePageFragmentType.MORE_TOS_INFO,
            BaseFragment.HomePageFragmentType.MORE_FORGET_ME_WARNING,
            BaseFragment.HomePageFragmentType.MORE_FORGET_ME_FINAL,
            BaseFragment.HomePageFragmentType.MORE_ACTIONS -> {
                loadFragment(R.id.action_profile_more,
                    BaseFragment.HomePageFragmentType.MORE_INFO)
                return
            }
            // Sub-screens of the home tab go back to the bonus card.
            BaseFragment.HomePageFragmentType.MAP,
            BaseFragment.HomePageFragmentType.QR_CODE,
            BaseFragment.HomePageFragmentType.MY_OFFERS -> {
                loadFragment(R.id.action_home,
                    BaseFragment.HomePageFragmentType.BONUS_CARD)
                return
            }
            // Offer sub-screens go back to the tab root with a null type; in MY_OFFERS mode
            // loadFragment then opens MyOffersFragment and records the type MY_OFFERS.
            BaseFragment.HomePageFragmentType.OFFERS_ACTIONS,
            BaseFragment.HomePageFragmentType.MY_COUPONS,
            BaseFragment.HomePageFragmentType.MY_VOUCHERS -> {
                loadFragment(R.id.action_action_notifications_my_offers)
                return
            }
            BaseFragment.HomePageFragmentType.MY_OFFERS_NOTIFICATIONS -> {
                loadFragment(R.id.action_action_notifications_my_offers)
                return
            }
            // A single notification goes back to the list that fits the tab mode; in any other
            // mode nothing happens.
            BaseFragment.HomePageFragmentType.ONE_NOTIFICATION -> {
                when (GlobalContextPreferences.getInstance().homePageMenuTabActionsNotifications) {
                    GlobalContextPreferences.HomePageTabActionsNotifications.NOTIFICATIONS -> {
                        loadFragment(R.id.action_action_notifications_my_offers)
                        return
                    }
                    GlobalContextPreferences.HomePageTabActionsNotifications.MY_OFFERS -> {
                        loadFragment(R.id.action_action_notifications_my_offers,
                            BaseFragment.HomePageFragmentType.MY_OFFERS_NOTIFICATIONS)
                        return
                    }
                    else -> {
                    }
                }
            }
            // Both review screens go back to the plain transaction list.
            BaseFragment.HomePageFragmentType.REVIEW_TRANSACTION,
            BaseFragment.HomePageFragmentType.REVIEW_TRANSACTION_THANKS -> {
                loadFragment(R.id.action_transaction)
                return
            }
            else -> {
                // Any other type, null included, sends the user to the launcher's home screen
                // without finishing this activity, so the same screen is still there on return.
                val startMain = Intent(Intent.ACTION_MAIN)
                startMain.addCategory(Intent.CATEGORY_HOME)
                startMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(startMain)
            }
        }
    }

    /**
     * Tab clicks map to a menu item id plus a default type: home opens the bonus card, the last
     * tab opens MORE_INFO, and the others open with a null type.
     */
    private val onNavigationItemSelectedListener = BottomNavigationView.OnNavigationItemSelectedListener {
        // This early return also stops a loop: loadFragment sets lastFragmentId and then selects
        // the menu item, which calls this listener with an id that is already equal to
        // lastFragmentId.
        if (lastFragmentId != null && lastFragmentId == it.itemId) {
            return@OnNavigationItemSelectedListener true
        }

        if (it.itemId == R.id.action_home) {
            loadFragment(it.itemId, BaseFragment.HomePageFragmentType.BONUS_CARD)
            return@OnNavigationItemSelectedListener true
        } else if (it.itemId == R.id.action_transaction ||
            it.itemId == R.id.action_action_notifications_my_offers) {
            loadFragment(it.itemId)
            return@OnNavigationItemSelectedListener true
        } else if (it.itemId == R.id.action_profile_more) {
            loadFragment(it.itemId, BaseFragment.HomePageFragmentType.MORE_INFO)
            return@OnNavigationItemSelectedListener true
        }

        loadFragment(it.itemId)
        return@OnNavigationItemSelectedListener true
    }

    /**
     * Shows the screen for itemId and homePageFragmentType. Under a lock it records the request,
     * picks or reuses a fragment by tag, saves the old fragment's show data and swaps the
     * fragments in two transactions. After the lock is released, a thread applies show data and a
     * type-specific refresh on the UI thread and then calls finishedLoadFragmentCallback.
     */
    fun loadFragment(itemId: Int,
                     homePageFragmentType: BaseFragment.HomePageFragmentType? = null,
                     forceInitialState: Boolean = false,
                     customGsonOptions: String? = null,
                     fragmentShowDataGiven: FragmentShowDataBase? = null,
                     fragmentShowDataForceIgnore: Boolean? = false,
                     finishedLoadFragmentCallback: (() -> Unit)? = null  ) {

        // The lock on the activity keeps calls from the UI thread and from notification threads
        // from interleaving their field updates and transactions.
        synchronized(this) {
            // The request is recorded before the safety check, so a call made while paused is
            // still replayed by the next refreshData.
            lastFragmentId = itemId
            lastHomePageFragmentType = homePageFragmentType
            lastCustomGsonOptions = customGsonOptions

            if (!isTransactionSafe) {
                Log.e("DEBUG_POPUP", "NOT SAFE transaction !isTransactionSafe", Throwable())
                return
            }

            stopUpdateLocationToFragment()

            // Tag example: an itemId of 42 with type MAP gives "42MAP", and with a null type it
            // gives "42"; the same screen reuses an existing fragment through this tag.
            var fragmentTag = itemId.toString()
            if (homePageFragmentType != null) {
                fragmentTag += homePageFragmentType.toString()
            }

            // While a disclaimer exists and is not accepted, the requested screen is replaced by
            // the terms screen under the fixed tag "termsOfUseForAccept", though the requested id
            // and type are still remembered.
            if (GlobalContext.getInstance().disclaimerData != null &&
                !GlobalContext.getInstance().disclaimerData!!.accepted) {

                openedTermOfUseFragmentForAccept = true
                fragmentTag = "termsOfUseForAccept"
                currentFragment =
                    supportFragmentManager.findFragmentByTag(
                        fragmentTag) as BaseFragment<*>? ?: TermsOfUseFragment()
            } else {
                openedTermOfUseFragmentForAccept = false
                // A fragment that is still attached under the same tag is reused, and its setup
                // below is skipped, so for example no new JSON is passed to a reused review
                // fragment.
                currentFragment =
                    supportFragmentManager.findFragmentByTag(fragmentTag) as BaseFragment<*>?
                if (currentFragment == null) {
                    if (itemId == R.id.action_home) {
                        when (homePageFragmentType) {
                            BaseFragment.HomePageFragmentType.MAP -> currentFragment =
                                MapsFragment()
                            BaseFragment.HomePageFragmentType.QR_CODE -> currentFragment =
                                QRFragment()
                            else -> {
                                currentFragment = BonusCardFragment()
                            }
                        }
                    } else if (itemId == R.id.action_transaction) {
                        when (homePageFragmentType) {
                            BaseFragment.HomePageFragmentType.REVIEW_TRANSACTION -> {
                                val transactionReviewFragment = TransactionReviewFragment()
                                // The review and thanks fragments read their data from
                                // customGsonOptions, which is also kept in lastCustomGsonOptions
                                // for a rebuild.
                                transactionReviewFragment.setTransactionDataFromGson(customGsonOptions)
                                currentFragment = transactionReviewFragment
                            }
                            BaseFragment.HomePageFragmentType.REVIEW_TRANSACTION_THANKS -> {
                                val transactionThanksFragment = TransactionReviewThanksRatingFragment()
                                transactionThanksFragment.setTransactionThanksDataFromGson(customGsonOptions)
                                currentFragment = transactionThanksFragment
                            }
                            else -> currentFragment =
                                LoyaltyCardTransactionsFragment()
                        }
                    } else if (itemId == R.id.action_action_notifications_my_offers) {
                        // The second tab's fragment depends on the configured tab mode; unknown
                        // modes fall back to ActionsFragment.
                        when (GlobalContextPreferences.getInstance().homePageMenuTabActionsNotifications) {
                            GlobalContextPreferences.HomePageTabActionsNotifications.ACTIONS -> currentFragment =
                                ActionsFragment()
                            GlobalContextPreferences.HomePageTabActionsNotifications.NOTIFICATIONS -> {
                                if (homePageFragmentType ==
                                    BaseFragment.HomePageFragmentType.ONE_NOTIFICATION
                                ) {
                                    val oneNotificationFragment = OneNotificationFragment()
                                    oneNotificationFragment.setsOneNotificationFromGson(customGsonOptions)
                                    currentFragment = oneNotificationFragment
                                } else {
                                    currentFragment = NotificationsFragment()
                                }
                            }
                            GlobalContextPreferences.HomePageTabActionsNotifications.MY_OFFERS -> {
                                when (homePageFragmentType) {
                                    BaseFragment.HomePageFragmentType.OFFERS_ACTIONS -> {
                                        currentFragment =
                                            ActionsFragment()
                                    }
                                    BaseFragment.HomePageFragmentType.MY_COUPONS -> {
                                        currentFragment = MyCouponsFragment()
                                    }
                                    BaseFragment.HomePageFragmentType.MY_VOUCHERS -> {
                                        currentFragment = MyVouchersFragment()
                                    }
                                    BaseFragment.HomePageFragmentType.ONE_NOTIFICATION -> {
                                        val oneNotificationFragment = OneNotificationFragment()
                                        oneNotificationFragment.setsOneNotificationFromGson(customGsonOptions)
                                        currentFragment = oneNotificationFragment
                                    }
                                    BaseFragment.HomePageFragmentType.MY_OFFERS_NOTIFICATIONS -> {
                                        currentFragment = NotificationsFragment()
                                    }
                                    else -> {
                                        // In MY_OFFERS mode, with no specific type, the type is
                                        // rewritten to MY_OFFERS so that onBackPressed from the
                                        // offers root goes back to the bonus card.
                                        lastHomePageFragmentType =
                                            BaseFragment.HomePageFragmentType.MY_OFFERS
                                        currentFragment = MyOffersFragment()
                                    }
                                }
                            }
                            else -> currentFragment = ActionsFragment()
                        }
                    } else if (itemId == R.id.action_profile_more) {
                        when (homePageFragmentType) {
                            BaseFragment.HomePageFragmentType.MORE_EDITING -> {
                                currentFragment =
                                    EditProfileFragment()
                            }
                            BaseFragment.HomePageFragmentType.MORE_TOS_INFO -> {
                                currentFragment =
                                    TermsOfUseInfoFragment()
                            }
                            BaseFragment.HomePageFragmentType.MORE_FORGET_ME_WARNING -> {
                                currentFragment =
                                    ForgetMeWarningFragment()
                            }
                            BaseFragment.HomePageFragmentType.MORE_FORGET_ME_FINAL -> {
                                currentFragment =
                                    ForgetMeFinalFragment()
                            }
                            BaseFragment.HomePageFragmentType.MORE_ACTIONS -> {
                                currentFragment =
                                    ActionsFragment()
                            }
                            else -> {
                                currentFragment =
                                    MoreFragment()
                            }
                        }
                    } else {
                        // An unrecognised item id leaves no fragment: nothing is swapped, but the
                        // id is still recorded, and the thread below logs and returns without
                        // calling the callback.
                        currentFragment = null
                    }
                }
            }

            if (currentFragment != null) {
                // Remembered so that onPause can remove it later.
                aliveFragments[currentFragment!!] = true
            }

            // The previously current fragment, tracked globally, is closed when another fragment
            // takes its place; changeToOtherFragment is called only when the tag changes as well.
            if (CommonGlobalContext.getInstance().currentFragment != null &&
                CommonGlobalContext.getInstance().currentFragment != currentFragment) {
                val currentBaseFragment = CommonGlobalContext.getInstance().currentFragment as BaseFragment<*>

                if (lastActiveFragmentTag != null && lastActiveFragmentTag != fragmentTag) {
                    currentBaseFragment.changeToOtherFragment()
                }

                // Saves the old fragment's show data under its class name, for example
                // "MapsFragment", or drops a stale entry when it has none, so the next fragment of
                // that class starts from its last shown data.
                if (currentBaseFragment.fragmentShowDataFun != null) {
                    lastFragmentForShowDataHashMap[currentBaseFragment::class.java.simpleName] =
                        currentBaseFragment.fragmentShowDataFun!!
                } else {
                    lastFragmentForShowDataHashMap.remove(currentBaseFragment::class.java.simpleName)
                }

                currentBaseFragment.closeFragment()
            }

            try {
                // Any open popup is closed before the container changes.
                closePopupWindow()

                if (currentFragment != null) {
                    // The first transaction removes the previously tagged fragment and the
                    // globally current fragment; the second adds or replaces the new one.
                    // commitAllowingStateLoss does not throw after the state has been saved, but
                    // the change may then be lost if the activity is recreated.
                    val localFragmentManagerTransactionRemove = supportFragmentManager.beginTransaction()

                    if (lastActiveFragmentTag != null && lastActiveFragmentTag != fragmentTag) {

                        val otherFragment = supportFragmentManager
                            .findFragmentByTag(lastActiveFragmentTag)
                        if (otherFragment != null) {
                            localFragmentManagerTransactionRemove.remove(otherFragment)
                        }
                    }
                    if (CommonGlobalContext.getInstance().currentFragment != null && currentFragment !=
                        CommonGlobalContext.getInstance().currentFragment) {
                        try {
                            localFragmentManagerTransactionRemove.remove(
                                CommonGlobalContext.getInstance().currentFragment!!)
                        } catch (e: Throwable) {
                            Log.e(TAG, "invalid remove transaction", e)
                        }
                    }
                    localFragmentManagerTransactionRemove.commitAllowingStateLoss()

                    val localFragmentManagerTransaction = supportFragmentManager.beginTransaction()

                    // A fragment that is not yet added is added under the tag; one that is already
                    // added is replaced in the container under the same tag.
                    if (!currentFragment!!.isAdded) {
                        localFragmentManagerTransaction.add(
                            R.id.fragmentContainer, currentFragment!!, fragmentTag)
                    } else {
                        localFragmentManagerTransaction.replace(
                            R.id.fragmentContainer, currentFragment!!, fragmentTag)
                    }
                    localFragmentManagerTransaction.show(currentFragment!!)
                    localFragmentManagerTransaction.commitAllowingStateLoss()

                    // The tag is recorded only when a fragment was actually shown.
                    lastActiveFragmentTag = fragmentTag
                }
            } catch (e: IllegalStateException) {
                // A state error during the transactions is thrown again, wrapped with a message
                // that names this activity.
                throw IllegalStateException("IllegalStateException manager fragment on HomePageActivity", e)
            }

            // Updated even to null, so the next call does not try to close a fragment that was
            // never shown.
            CommonGlobalContext.getInstance().currentFragment = currentFragment

            // Syncs the bottom bar with the shown tab; the listener it triggers returns early
            // because lastFragmentId already equals itemId.
            runOnUiThread {
                val menu = navigationMenu
                if (menu != null && menu.selectedItemId != itemId) {
                    menu.selectedItemId = itemId
                }
            }
        }

        Thread {
            // Wait up to about two seconds while the fragment still has a view
            var count = 0
            // currentFragment is read on each step, so a newer loadFragment call changes which
            // fragment this thread waits on and then configures; 201 steps of 10 ms give about
            // 2.01 s at most.
            while (count < 201 && currentFragment?.view != null) {
                Thread.sleep(10)
                count++
            }

            if (currentFragment == null) {
                Log.e("DEBUG_POPUP", "currentFragment == null")
                return@Thread
            }

            // Given show data is stored first and the force-ignore flag removes it afterwards, so
            // when both are passed the fragment gets no stored show data.
            if (fragmentShowDataGiven != null) {
                lastFragmentForShowDataHashMap[currentFragment!!::class.java.simpleName] =
                    fragmentShowDataGiven
            }

            if (fragmentShowDataForceIgnore == true) {
                lastFragmentForShowDataHashMap.remove(currentFragment!!::class.java.simpleName)
            }

            // Applies whatever show data is stored for this class, whether it was just given or
            // saved when a fragment of this class was last left.
            if (lastFragmentForShowDataHashMap[currentFragment!!::class.java.simpleName] != null) {
                currentFragment!!.setFragmentShowData1(
                    lastFragmentForShowDataHashMap[currentFragment!!::class.java.simpleName]!!)
            }

            runOnUiThread {
                if (currentFragment != null) {
                    // State restored from the bundle goes to the first fragment refreshed after a
                    // restore and is then cleared.
                    if (savedFragmentInstanceState != null) {
                        currentFragment!!.setSavedJsonInstanceState(savedFragmentInstanceState!!)
                        savedFragmentInstanceState = null
                    }

                    // List-style fragments are emptied or reset before each refresh, so a reused
                    // fragment does not show old rows while loading; the map screen is reset only
                    // when forceInitialState is true.
                    if (currentFragment is BonusCardFragment) {
                        (currentFragment as BonusCardFragment).initializeMapZoom()
                        (currentFragment as BonusCardFragment).refreshData()
                    } else if (currentFragment is PaymentCardFragment) {
                        (currentFragment as PaymentCardFragment).setInitializeState()
                        (currentFragment as PaymentCardFragment).refreshData()
                    } else if (currentFragment is MapsFragment) {
                        if (forceInitialState) {
                            (currentFragment as MapsFragment).setInitializeState()
                        }
                        (currentFragment as MapsFragment).refreshData()
                    } else if (currentFragment is PaymentCardAllTransactionsFragment) {
                        (currentFragment as PaymentCardAllTransactionsFragment).emptyTransactionList()
                        (currentFragment as PaymentCardAllTransactionsFragment).refreshData()
                    } else if (currentFragment is LoyaltyCardTransactionsFragment) {
                        (currentFragment as LoyaltyCardTransactionsFragment).emptyTransactionList()
                        (currentFragment as LoyaltyCardTransactionsFragment).refreshData()
                    } else if (currentFragment is NotificationsFragment) {
                        (currentFragment as NotificationsFragment).emptyNotificationsList()
                        (currentFragment as NotificationsFragment).refreshData()
                    } else if (currentFragment != null) {
                        // Any other fragment gets only a plain refresh.
                        currentFragment!!.refreshData()
                    } else {
                        val message = "Fragment not is instance of BaseFragment!"
                        showErrorMessage(message)
                        Log.e(TAG, message, Throwable())
                    }
                }

                // Runs on the UI thread after the refresh step; it is not called when the thread
                // returned early because there was no fragment.
                finishedLoadFragmentCallback?.invoke()
            }
        }.start()
    }

    /**
     * Downloads the full station list once on a background thread. On a successful, non-empty
     * response each station is prepared for search and distance work, the map and list are
     * replaced, and the distances are recalculated; otherwise the guard is cleared so that a later
     * call retries.
     */
    fun fetchFullPetrolStationDetails() {
        if (alreadySendRequestForStationFullDetails) {
            return
        }
        alreadySendRequestForStationFullDetails = true

        doAsync {
            val request = MembersApi.create(this@HomePageActivity).petrolStationsFullData()
            var response: PetrolStationsFullDetailsResponseData? = null

            try {
                response = request?.execute()?.body()
            } catch (t: Throwable) {
                // Network and parse errors go to HandleExecuteCallExceptions and leave response
                // null, which leads to the retry path below.
                HandleExecuteCallExceptions(t)
            }

            if (response?.success == true && response.sourceListPetrolStations!!.isNotEmpty()) {
                val newList = hashMapOf<String, PetrolStationDetailsData>()

                response.sourceListPetrolStations?.forEach {
                    // Stations without coordinates are left out of the map and of the distance
                    // list entirely.
                    if (it.latitude == null || it.longitude == null) {
                        return@forEach
                    }

                    // The degree and radian forms are computed once here, so distance code can
                    // reuse them without converting again.
                    it.latLng =
                        LatLngData(it.latitude ?: 0.0, it.longitude ?: 0.0)

                    it.latLngRadian = GeoUtils.latLngToLatLngRad(it.latLng)

                    // Route check lines with a missing endpoint are skipped; the rest are stored
                    // in radians, and only if routeCheckCoordLinesRadian is not null.
                    if (it.routeCheckCoordLines != null &&
                        it.routeCheckCoordLines!!.isNotEmpty()) {
                        it.routeCheckCoordLines?.forEach d@ { line ->
                            if (line.p1 == null || line.p2 == null) {
                                return@d
                            }

                            val stationCheckLiteP1 = LatLngData(line.p1?.latitude ?: 0.0,
                                line.p1?.longitude ?: 0.0)
                            val stationCheckLiteP2 = LatLngData(line.p2?.latitude ?: 0.0,
                                line.p2?.longitude ?: 0.0)

                            it.routeCheckCoordLinesRadian?.add(LineRadianData(
                                GeoUtils.latLngToLatLngRad(stationCheckLiteP1),
                                GeoUtils.latLngToLatLngRad(stationCheckLiteP2)))
                        }
                    }

                    // Brand is lowercased with the device locale, so comparisons against it must
                    // use lowercase text.
                    it.petrolStationBrand = it.petrolStationBrand?.toLowerCase(Locale.getDefault())

                    // Search copies of town, name and address are made with
                    // FormatUtil.formatForSearch, so search input has to be formatted the same way
                    // to match.
                    it.petrolStationTownForSearch = FormatUtil.formatForSearch(it.petrolStationTown)
                    it.petrolStationNameForSearch = FormatUtil.formatForSearch(it.petrolStationName)
                    it.petrolStationAddressForSearch = FormatUtil.formatForSearch(it.petrolStationAddress)

                    // Keyed by station id: a duplicate id keeps the later station, and because the
                    // list below is built from the map values it holds no duplicates either.
                    newList[it.petrolStationId!!] = it
                }

                // The swap is done under the map's lock; the sorted list below is replaced without
                // a lock.
                synchronized(petrolStationFullDetailsHashMapList) {
                    petrolStationFullDetailsHashMapList.clear()
                    petrolStationFullDetailsHashMapList.putAll(newList)
                }

                sortedByDistanceStationsList.clear()
                sortedByDistanceStationsList.addAll(newList.values)

                // Runs on this background thread; it returns at once while no device location is
                // known.
                recalculateDistanceFromCurrentLocation()

                return@doAsync
            }

            alreadySendRequestForStationFullDetails = false
        }
    }

    /**
     * Saves the fragment's JSON state only when it is not blank, plus the tab, type, tag and JSON
     * options that create reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val jsonInstanceStateForSave = currentFragment?.jsonForOnSaveInstanceState
        if (!jsonInstanceStateForSave.isNullOrBlank()) {
            outState.putString("homePageActivity_fragmentStateForSave", jsonInstanceStateForSave)
        }

        // A null id is saved as 0, which create turns back into the home tab.
        if (lastFragmentId == null) {
            lastFragmentId = 0
        }

        outState.putInt("homePageActivity_lastFragmentId", lastFragmentId!!)
        // A null type becomes the text "null", which create turns back into null rather than
        // BONUS_CARD.
        outState.putString("homePageActivity_lastHomePageFragmentType", lastHomePageFragmentType.toString())
        outState.putString("homePageActivity_lastActiveFragmentTag", lastActiveFragmentTag)
        outState.putString("homePageActivity_customGsonOptions", lastCustomGsonOptions)

        super.onSaveInstanceState(outState)
    }

    /**
     * Only when the base activity reports it has not yet resumed are transactions marked safe and
     * the badge refreshed; later resumes only call the base method.
     */
    override fun onPostResume() {
        if (!alreadyResumed) {
            isTransactionSafe = true
            super.onPostResume()
            updateNotificationsNumber()
        } else {
            super.onPostResume()
        }
    }

    /**
     * When the base flag alreadyExecuteFirstBreak is set, every remembered fragment is removed,
     * the location loop is paused and transactions are marked unsafe, so loadFragment calls made
     * while paused only record their target.
     */
    override fun onPause() {
        if (!alreadyExecuteFirstBreak) {
            super.onPause()
        } else {
            // onPause runs on the UI thread, so runOnUiThread executes this block at once, before
            // super.onPause; commit throws if the state has already been saved, and that error is
            // thrown again with a message naming this activity.
            runOnUiThread {
                try {
                    val fragmentManagerTransaction =
                        supportFragmentManager.beginTransaction()
                    aliveFragments.keys.forEach {
                        fragmentManagerTransaction.remove(it)
                    }
                    fragmentManagerTransaction.commit()
                } catch (e: IllegalStateException) {
                    throw IllegalStateException("IllegalStateException manager fragment on " +
                            "HomePageActivity onPause", e)
                }
            }
            super.onPause()

            stopUpdateLocationToFragment()

            isTransactionSafe = false
        }
    }

    /**
     * Only clears the loop flag; the location thread notices it at the start of its next pass,
     * after its current 25 s sleep.
     */
    fun stopUpdateLocationToFragment() {
        loopWorkingCheckLocation = false
    }

    /**
     * Wakes the location thread. With onlyOneUpdate the loop flag stays false, so the thread runs
     * one pass and then waits again; otherwise it keeps making passes until
     * stopUpdateLocationToFragment is called.
     */
    fun startUpdateLocationToFragment(onlyOneUpdate: Boolean = false) {
        loopWorkingCheckLocation = !onlyOneUpdate
        synchronized(syncCheckLocationMutex) {
            (syncCheckLocationMutex as Object).notifyAll()
        }
    }

    /**
     * Starts the location thread only when fine location is granted and no earlier thread is
     * alive. Each pass waits while the loop is paused, requests the current location when no
     * request is marked as pending, and then sleeps 25 s.
     */
    private fun startUpdateLocationThread() {
        if (ContextCompat
                .checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return
        }

        if (updateLocationThread != null && updateLocationThread!!.isAlive) {
            return
        }

        // Shared with ResetLocationRequestFlag; it is set before each request, and while it stays
        // true the passes only sleep and do not ask for a new location.
        val alreadyReceivedCurrentLocation = Ref.BooleanRef()
        val requestLocationHelper = RequestLocationHelper(this)

        updateLocationThread = Thread {
            // After onDestroy clears workingCheckLocation and notifies, a waiting thread finishes
            // at most one more pass before it leaves the loop.
            while (workingCheckLocation) {
                Log.i(TAG, "TREAD COORD: new check BEFORE wait")

                if (!loopWorkingCheckLocation) {
                    synchronized(syncCheckLocationMutex) {
                        (syncCheckLocationMutex as Object).wait()
                    }
                }
                // Blocks above while the location loop is paused

                if (alreadyReceivedCurrentLocation.element) {
                    Thread.sleep(timeLocationUpdateMillis)
                    continue
                }

                alreadyReceivedCurrentLocation.element = true

                // UpdateLocationCallback receives this activity, and the flag holder is passed
                // along with it.
                requestLocationHelper.getCurrentLocation(
                    UpdateLocationCallback(this@HomePageActivity),
                    ResetLocationRequestFlag(alreadyReceivedCurrentLocation))
                Thread.sleep(timeLocationUpdateMillis)
                Log.i(TAG, "TREAD COORD: new check after sleep")
            }
        }
        updateLocationThread!!.start()
    }

    /**
     * Orders sortedByDistanceStationsList by distance from the device location. It blocks the
     * calling thread in 200 ms steps until the station map has entries, so it must not be called
     * while the station data can never arrive.
     */
    internal fun recalculateDistanceFromCurrentLocation() {
        if (currentLocationLatLngByDeviceDetect == null) {
            return
        }

        // Wait load stations properties
        while (petrolStationFullDetailsHashMapList.isEmpty()) {
            Thread.sleep(200)
        }

        // Fills the list from the map when no station download has filled it yet; the sort then
        // works on the list in place.
        if (sortedByDistanceStationsList.isEmpty()) {
            sortedByDistanceStationsList.addAll(petrolStationFullDetailsHashMapList.values)
        }

        GeoUtils.sortPetrolStationsByDistanceFromCurrentUserLocation(
            sortedByDistanceStationsList, currentLocationLatLngByDeviceDetect!!, true)
    }

    /**
     * Handles a push message from the messaging SDK: it is ignored unless the account starts on
     * the home page. The matching tab is selected at once, and a thread then polls every 1 ms
     * until transactions are safe before the handler opens the content.
     */
    private fun loadBraroTroPushNotification(message: Message) {
        if (PreferencesHelper.getInstance().accountData.startFirstActivity !=
            AccountData.StartFirstActivity.HOME_PAGE) {

            return
        }

        val braroTroNotificationHandler = BraroTroNotificationHandler(this)
        val notificationType =
            NotificationTypeHandler().checkNotificationTypeByMessage(message)

        // Selecting the tab here does not load a fragment, because
        // updateMenuItemByNotificationType sets lastFragmentId first and the tab listener returns
        // early; the handler thread opens the content instead.
        updateMenuItemByNotificationType(notificationType)

        Thread {
            while (!isTransactionSafe) {
                Thread.sleep(1)
            }

            braroTroNotificationHandler.processingAndOpenBraroTroNotificationByType(null, message, notificationType)
        }.start()
    }

    /**
     * Handles this app's own notification intent: it reads the JSON extra as NotificationData and
     * opens it once transactions are safe. A missing extra or a missing notificationType makes it
     * throw.
     */
    private fun loadNotificationDataByIntent(intent: Intent) {
        Log.d(TAG, "ON NEW INTENT notification data: ${intent.extras?.getString("key:nis.snnp.mobile.notification.data")}")

        val notificationDataJson = intent.extras?.getString("key:nis.snnp.mobile.notification.data")
        if (notificationDataJson != null) {
            val notification =
                Gson().fromJson(notificationDataJson, NotificationData::class.java)
            // The account check comes after parsing, so malformed JSON fails even for accounts
            // that do not start on the home page.
            if (PreferencesHelper.getInstance().accountData.startFirstActivity !=
                AccountData.StartFirstActivity.HOME_PAGE) {
                return
            }

            if (notification.notificationType == null) {
                throw Exception("Missing notificationType")
            }

            // Notifications with no stored local id are ignored; the check fails if
            // braroTroMessageId is null.
            if (PreferencesHelper.getInstance()
                    .getOpcNotificationIdByExternalSystemNotificationId(notification.braroTroMessageId!!) == null) {
                return
            }

            val notificationType = notification.notificationType!!

            updateMenuItemByNotificationType(notificationType)

            // Waits in 1 ms steps until onPostResume or refreshData marks transactions as safe,
            // then lets the handler open the notification.
            Thread {
                while (!isTransactionSafe) {
                    Thread.sleep(1)
                }

                val braroTroNotificationHandler = BraroTroNotificationHandler(this)
                braroTroNotificationHandler.processingAndOpenBraroTroNotificationByType(
                    notification,
                    null,
                    notification.notificationType!!)
            }.start()
            return
        }

        // Reached only when the intent carries no notification JSON extra.
        throw Exception("Missing notification date")
    }

    /**
     * Moves the remembered tab to match a notification and clears the sub-screen type:
     * transactions go to the transaction tab, simple notifications to the second tab, navigation
     * popups change nothing, and any other type throws.
     */
    private fun updateMenuItemByNotificationType(notificationType: NotificationTypeHandler.NotificationType) {
        when (notificationType) {
            NotificationTypeHandler.NotificationType.TRANSACTION -> {
                lastFragmentId = R.id.action_transaction
                lastHomePageFragmentType = null
                navigationMenu?.selectedItemId = R.id.action_transaction
            }
            NotificationTypeHandler.NotificationType.SIMPLE_NOTIFICATION -> {
                lastFragmentId = R.id.action_action_notifications_my_offers
                lastHomePageFragmentType = null
                navigationMenu?.selectedItemId = R.id.action_action_notifications_my_offers
            }
            NotificationTypeHandler.NotificationType.NAVIGATION_POPUP -> {
            }
            else -> {
                throw Exception("Unknown exception type")
            }
        }
    }

    /**
     * Reads the stored notification count and updates the second tab's badge. This happens only in
     * the NOTIFICATIONS and MY_OFFERS tab modes; other modes only update the field.
     */
    fun updateNotificationsNumber() {
        notificationNumber = PreferencesHelper.getInstance().getNumberOfNotifications()

        runOnUiThread {
            when (GlobalContextPreferences.getInstance().homePageMenuTabActionsNotifications) {
                GlobalContextPreferences.HomePageTabActionsNotifications.NOTIFICATIONS,
                GlobalContextPreferences.HomePageTabActionsNotifications.MY_OFFERS -> {
                    // Example: a stored count of -3 is treated as 0, which hides the badge.
                    if (notificationNumber < 0) {
                        notificationNumber = 0
                    }

                    // Already on the UI thread here, so this inner block runs at once.
                    runOnUiThread {
                        // For a count of 0 the badge is removed, then getOrCreateBadge creates a
                        // fresh hidden one, so a badge object still exists for the styling below.
                        if (notificationNumber == 0) {
                            navigationMenu?.getOrCreateBadge(
                                R.id.action_action_notifications_my_offers)
                                ?.number = notificationNumber
                            navigationMenu?.removeBadge(
                                R.id.action_action_notifications_my_offers)
                            navigationMenu?.getOrCreateBadge(R.id.action_action_notifications_my_offers)
                                ?.setVisible(false, false)
                        } else {
                            navigationMenu?.getOrCreateBadge(R.id.action_action_notifications_my_offers)
                                ?.setVisible(true, false)
                            navigationMenu?.getOrCreateBadge(R.id.action_action_notifications_my_offers)
                                ?.number = notificationNumber
                        }
                        // Styling is applied on every update: the badge colour, a 7 dp horizontal
                        // offset and a 4 dp vertical offset.
                        navigationMenu?.getOrCreateBadge(R.id.action_action_notifications_my_offers)
                            ?.backgroundColor = resources.getColor(R.color.badge_background)
                        navigationMenu?.getOrCreateBadge(R.id.action_action_notifications_my_offers)
                            ?.horizontalOffset = ViewUtils.dpToPx(CommonGlobalContext.getInstance()
                            .context!!, 7).toInt()
                        navigationMenu?.getOrCreateBadge(R.id.action_action_notifications_my_offers)
                            ?.verticalOffset = ViewUtils.dpToPx(CommonGlobalContext.getInstance()
                            .context!!, 4).toInt()
                        navigationMenu?.getOrCreateBadge(R.id.action_action_notifications_my_offers)
                            ?.invalidateSelf()
                        navigationMenu?.invalidate()

                        // The offers screen shows the same count, so it is updated together with
                        // the badge.
                        if (currentFragment is MyOffersFragment) {
                            (currentFragment as MyOffersFragment).updateNotificationNumber(
                                notificationNumber)
                        }
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Clears the remembered tab, type, tag and JSON so the next refreshData opens the home tab;
     * with a null type that is BonusCardFragment.
     */
    fun unsetHomeValues() {
        lastFragmentId = null
        lastHomePageFragmentType = null
        lastActiveFragmentTag = null
        lastCustomGsonOptions = null

        runOnUiThread {
            // With lastFragmentId now null, the tab listener's early return does not apply when
            // this selection reaches it.
            navigationMenu?.selectedItemId = R.id.action_home
        }
    }

    /**
     * Routes a new intent: this app's notification action goes to loadNotificationDataByIntent, a
     * bundled SDK message goes to loadBraroTroPushNotification, and any other extras are tried as
     * an SDK message and ignored when they do not parse; a null intent does nothing.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Log.d(TAG, "ON NEW INTENT action from new intent: ${intent?.action}")
        when {
            intent?.action == "action:nis.snnp.mobile.notification" -> {
                loadNotificationDataByIntent(intent)
            }
            intent?.getBundleExtra("org.brarotro.mobile.messaging.message") != null -> {
                Log.d(TAG, "RECEIVED NEW INFO BIP PUSH MESSAGE by bundle exception new intent")
                loadBraroTroPushNotification(Message.createFrom(intent.getBundleExtra("org.brarotro.mobile.messaging.message"))!!)
            }
            intent?.extras != null -> {
                val message = Message.createFrom(intent.extras)
                if (message != null) {
                    loadBraroTroPushNotification(message)
                }
            }
        }
    }

    /**
     * Like unsetHomeValues, but it keeps the sub-screen type and also drops the fragment state
     * restored from the bundle.
     */
    fun unsetValuesForRecreateActivity() {
        lastFragmentId = null
        lastActiveFragmentTag = null
        lastCustomGsonOptions = null
        savedFragmentInstanceState = null

        runOnUiThread {
            navigationMenu?.selectedItemId = R.id.action_home
        }
    }

    /**
     * Handles notification data on the intent that launched this activity, through the same first
     * two routes as onNewIntent; unlike onNewIntent, plain extras are not tried as a message.
     */
    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Log.d(TAG, "ON NEW INTENT action from onAttachedToWindow: ${intent?.action}")
        when {
            this.intent?.action == "action:nis.snnp.mobile.notification" -> {
                loadNotificationDataByIntent(this.intent)
            }
            this.intent?.getBundleExtra("org.brarotro.mobile.messaging.message") != null -> {
                Log.d(TAG, "RECEIVED NEW INFO BIP PUSH MESSAGE on attached window")
                loadBraroTroPushNotification(Message.createFrom(this.intent.getBundleExtra("org.brarotro.mobile.messaging.message"))!!)
            }
        }
    }

    /**
     * Window focus is used as the foreground or background signal for the current fragment.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            Log.d(TAG, "Go from background application (have window focus)")
            currentFragment?.goFromBackground()
        } else {
            Log.d(TAG, "Go to background application (have not window focus)")
            currentFragment?.goToBackground()
        }
    }

    /**
     * Stops the location thread's outer loop and wakes it in case it is waiting on the mutex, then
     * flushes queued events before the base teardown.
     */
    override fun onDestroy() {
        workingCheckLocation = false
        synchronized(syncCheckLocationMutex) {
            (syncCheckLocationMutex as Object).notifyAll()
        }

        EventLi.flushEvents()

        super.onDestroy()
    }

    /**
     * The path part that names this device to the e-mail change: the SHA-1 of its device id.
     */
    fun getSystemIdHashUrlPart(@Suppress("UNUSED_PARAMETER") data: ChangeReceiveInvoiceByEmailRequestData): String {
        // The request parameter is not read; a null deviceId is hashed as an empty string, so
        // every device without an id gets the same path part.
        return SHA1.calc(GlobalContext.getInstance().deviceId.orEmpty())
    }
}
