/*
 * Launcher activity for the "bs" variant that fills shared global settings before the base
 * launcher's creation logic runs. It writes the default language, contact numbers, currency,
 * default map position, phone and card number prefixes, feature flags and the classes used for
 * actions and station product filters into singletons, then hands control to the parent's create.
 */
package rs.nis.snnp.mobile.bs

import android.os.Bundle
import rs.nis.snnp.common.data.LatLngData
import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.mobile.actions.Actions
import rs.nis.snnp.mobile.bs.data.StationDerivativeData
import rs.nis.snnp.mobile.common.Constants
import rs.nis.snnp.mobile.common.activity.LauncherActivity
import rs.nis.snnp.mobile.common.general.GlobalContextPreferences

class LauncherBSActivity : LauncherActivity {

    constructor() : super()

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    override fun create(savedInstanceState: Bundle?) {
        // Runs before super.create so that the base class reads these values rather than whatever
        // the singletons held before.
        setGeneralConfigureOptions()

        super.create(savedInstanceState)
    }

    private fun setGeneralConfigureOptions() {
        CommonGlobalContext.getInstance().setDefaultLanguage("bs")

        GlobalContextPreferences.getInstance().callNumberNisCenter = "00 000 0000"
        // The second contact number is left empty for this variant, while the first holds a
        // placeholder-format number.
        GlobalContextPreferences.getInstance().callNumberSberCenter = ""

        GlobalContextPreferences.getInstance().defaultCurrency = "KM"
        GlobalContextPreferences.getInstance().defaultToNextLevelValue = "KM"

        GlobalContextPreferences.getInstance().defaultCurrentLocationLatLng = LatLngData(43.8938256, 18.3129519)

        GlobalContextPreferences.getInstance().startMobileDefaultPhoneNumberStart = "+3876"
        GlobalContextPreferences.getInstance().startMobileDefaultPhoneTextForShow = "+387(0)6 "

        GlobalContextPreferences.getInstance().startMobileDefaultCardNumber = "7825 6830 "

        GlobalContextPreferences.getInstance().showQRCodeButton = true

        GlobalContextPreferences.getInstance().enableVirtualCard = true

        GlobalContextPreferences.getInstance().homePageMenuItemHiddenPaymentCard = true

        GlobalContextPreferences.getInstance().profilePersonalSubscription = false

        GlobalContextPreferences.getInstance().profilePromoSubscriptionNewsShow = true

        // The action item list and the product map are set to null, and the Actions and
        // StationDerivativeData classes are registered next to them. Actions returns an empty list
        // and reports that its offers are fetched from the web.
        GlobalContextPreferences.getInstance().setActionItemDataList(null)

        GlobalContextPreferences.getInstance().setActionsClass(Actions::class.java)

        GlobalContextPreferences.getInstance().setFilterStationProductMap(null)
        GlobalContextPreferences.getInstance().setClassForFilterStationProductMap(StationDerivativeData::class.java)

        // A new filter list is built on each call, so this variant gets its own copy rather than a
        // shared one.
        GlobalContextPreferences.getInstance().setAdditionalServicesFilterList(Constants.createListOfAdditionalServiceFilters())

        // Selects the MY_OFFERS tab for the home page actions and notifications menu.
        GlobalContextPreferences.getInstance().homePageMenuTabActionsNotifications = GlobalContextPreferences.HomePageTabActionsNotifications.MY_OFFERS
    }

}
