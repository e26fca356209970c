/*
 * Stores app settings and feature flags in the default SharedPreferences, using keys made of a
 * fixed prefix plus the property name, and exposes them through one shared instance. Most
 * properties pair a private cache field with a setter and a getter. The setter writes with apply()
 * and then updates the cache. The getter returns the cache when it is filled, and otherwise reads
 * the preference, falls back to a default and caches the result. Two getters rebuild objects by
 * reflection from class names saved by matching setters, so those setters must run before the
 * first read. The caches exist only in memory, so once a cache is filled, changes written to the
 * preferences by other code are not seen.
 */
package rs.nis.snnp.mobile.common.general

import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import org.brarotro.mobile.messaging.util.PreferenceHelper
import rs.nis.snnp.common.data.LatLngData
import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.mobile.common.Constants
import rs.nis.snnp.mobile.common.data.ActionItemData
import rs.nis.snnp.mobile.common.data.FilterAdditionalServiceItemInfo
import rs.nis.snnp.mobile.common.data.FilterProductItemInfo
import rs.nis.snnp.mobile.common.data.StationDerivativeDataBase
import rs.nis.snnp.mobile.common.fragments.home.actions.ActionsBase

/**
 * The constructor is private, so the only instance is the one the companion object creates.
 */
class GlobalContextPreferences private constructor() {

    companion object {
        /**
         * The instance is built as soon as the class is initialised, so the init block's prefix
         * choice depends on whether the shared context is already set at that moment. The field is
         * a public var, so getInstance returns whatever instance is assigned at the time of the
         * call.
         */
        @JvmField var instance: GlobalContextPreferences = GlobalContextPreferences()
        fun getInstance() = instance
    }

    /**
     * Looks up the default preferences on every call instead of holding them; the non-null
     * assertion throws if the shared context has not been set yet.
     */
    private fun getSharedPreferences(): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(CommonGlobalContext.instance.context!!)
    }

    /**
     * Every key in this class is this prefix followed by the property name, so changing the prefix
     * leaves values stored under the old keys unreachable.
     */
    private val preferencePrefixKey: String

    init {
        // The main app package keeps its fixed key prefix; other packages use the class name
        preferencePrefixKey = if (CommonGlobalContext.instance.context?.packageName == "rs.nis.snnp.mobile") {
            "rs.nis.snnp.mobile.data.GlobalContextPreferences"
        } else {
            GlobalContextPreferences::class.java.name
        }
    }

    /**
     * A null value means "not loaded yet"; the getter fills it on first read.
     */
    private var callNumberNisCenterCache: String? = null

    var callNumberNisCenter: String?
        set(callNumberNisCenter) {
            // apply() writes asynchronously, and the cache is updated right after, so reads in the
            // same process see the new value at once. In Android, a null passed to putString
            // removes the key.
            getSharedPreferences().edit().putString(preferencePrefixKey + "callNumberNisCenter", callNumberNisCenter).apply()
            getSharedPreferences().edit().apply()

            callNumberNisCenterCache = callNumberNisCenter
        }
        get() {
            // Once the cache is filled, the stored preference is not read again for the life of
            // this instance.
            if (callNumberNisCenterCache != null) {
                return callNumberNisCenterCache
            }

            // A missing key yields "Unknown", and that default is cached too. For example, after
            // setting null, the key is removed and the cache cleared, so the next read returns
            // "Unknown" and keeps it.
            val callNumberNisCenter = getSharedPreferences().getString(preferencePrefixKey + "callNumberNisCenter", "Unknown")
            callNumberNisCenterCache = callNumberNisCenter
            return callNumberNisCenter
        }

    fun removeCacheFullStationDetailsJson() {
        getSharedPreferences().edit().remove(preferencePrefixKey + "cacheFullStationDetailsJson").apply()
        getSharedPreferences().edit().apply()
    }

    private var callNumberSberCenterCache: String? = null

    /**
     * Follows the same write-through and read-once cache rules as callNumberNisCenter, under its
     * own key.
     */
    var callNumberSberCenter: String?
        set(callNumberSberCenter) {
            getSharedPreferences().edit().putString(preferencePrefixKey + "callNumberSberCenter", callNumberSberCenter).apply()
            getSharedPreferences().edit().apply()

            callNumberSberCenterCache = callNumberSberCenter
        }
        get() {
            if (callNumberSberCenterCache != null) {
                return callNumberSberCenterCache
            }

            val callNumberSberCenter = getSharedPreferences().getString(preferencePrefixKey + "callNumberSberCenter", "Unknown")
            callNumberSberCenterCache = callNumberSberCenter

            return callNumberSberCenter
        }

    private var defaultCurrencyCached: String? = null

    /**
     * Same caching scheme; with no stored currency the getter returns and caches "Unknown".
     */
    var defaultCurrency: String?
        set(defaultCurrency) {
            getSharedPreferences().edit().putString(preferencePrefixKey + "defaultCurrency", defaultCurrency).apply()
            getSharedPreferences().edit().apply()

            defaultCurrencyCached = defaultCurrency
        }
        get() {
            if (defaultCurrencyCached != null) {
                return defaultCurrencyCached
            }

            val defaultCurrency = getSharedPreferences().getString(preferencePrefixKey + "defaultCurrency", "Unknown")
            defaultCurrencyCached = defaultCurrency

            return defaultCurrency
        }

    private var defaultToNextLevelValueCache: String? = null


    /**
     * The getter assigns the read result straight into the cache, so a missing key leaves
     * "Unknown" cached for later reads.
     */
    var defaultToNextLevelValue: String?
        get() {
            if (defaultToNextLevelValueCache != null) {
                return defaultToNextLevelValueCache
            }

            defaultToNextLevelValueCache = getSharedPreferences().getString(
                preferencePrefixKey + "defaultToNextLevelValue",
                "Unknown"
            )

            return defaultToNextLevelValueCache
        }
        set(defaultToNextLevelValue) {
            getSharedPreferences().edit().
            putString(preferencePrefixKey + "defaultToNextLevelValue", defaultToNextLevelValue).apply()
            getSharedPreferences().edit().apply()

            defaultToNextLevelValueCache = defaultToNextLevelValue
        }

    // The start-mobile values are always read back through the Brarotro preference helper
    private var startMobileDefaultPhoneNumberStartCache: String = ""
    /**
     * The setter hands the value to PreferenceHelper under the same prefixed key, and the getter
     * asks PreferenceHelper again on every access instead of returning the cache field.
     */
    var startMobileDefaultPhoneNumberStart: String
        set(startMobileDefaultPhoneNumberStart) {
            PreferenceHelper.saveString(
                CommonGlobalContext.instance.context!!,
                preferencePrefixKey + "startMobileDefaultPhoneNumberStart",
                startMobileDefaultPhoneNumberStart
            )

            startMobileDefaultPhoneNumberStartCache = startMobileDefaultPhoneNumberStart
        }
        get() {
            val startMobileDefaultPhoneNumberStart = PreferenceHelper.findString(
                CommonGlobalContext.instance.context!!,
                preferencePrefixKey + "startMobileDefaultPhoneNumberStart",
                "Unknown"
            )
            startMobileDefaultPhoneNumberStartCache = startMobileDefaultPhoneNumberStart
            return startMobileDefaultPhoneNumberStart
        }

    private var startMobileDefaultPhoneTextForShowCache: String = ""
    /**
     * Uses the same PreferenceHelper round trip as startMobileDefaultPhoneNumberStart, with its
     * own key.
     */
    var startMobileDefaultPhoneTextForShow: String
        set(startMobileDefaultPhoneTextForShow) {
            PreferenceHelper.saveString(
                CommonGlobalContext.instance.context!!,
                preferencePrefixKey + "startMobileDefaultPhoneTextForShow",
                startMobileDefaultPhoneTextForShow
            )

            startMobileDefaultPhoneTextForShowCache = startMobileDefaultPhoneTextForShow
        }
        get() {
            val startMobileDefaultPhoneTextForShow = PreferenceHelper.findString(
                CommonGlobalContext.instance.context!!,
                preferencePrefixKey + "startMobileDefaultPhoneTextForShow",
                "Unknown"
            )
            startMobileDefaultPhoneTextForShowCache = startMobileDefaultPhoneTextForShow
            return startMobileDefaultPhoneTextForShow
        }

    private var startMobileDefaultCardNumberCache: String = ""
    /**
     * Uses the same PreferenceHelper round trip, so every read goes through the helper with the
     * shared context.
     */
    var startMobileDefaultCardNumber: String
        set(startMobileDefaultCardNumber) {
            PreferenceHelper.saveString(
                CommonGlobalContext.instance.context!!,
                preferencePrefixKey + "startMobileDefaultCardNumber",
                startMobileDefaultCardNumber
            )

            startMobileDefaultCardNumberCache = startMobileDefaultCardNumber
        }
        get() {
            val startMobileDefaultCardNumber = PreferenceHelper.findString(
                CommonGlobalContext.instance.context!!,
                preferencePrefixKey + "startMobileDefaultCardNumber",
                "Unknown"
            )
            startMobileDefaultCardNumberCache = startMobileDefaultCardNumber
            return startMobileDefaultCardNumber
        }

    /**
     * Nullable so that null can mean "not loaded yet" as opposed to a stored false.
     */
    private var homePageMenuItemHiddenPaymentCardCache: Boolean? = null

    /**
     * Not stored at all; it is recomputed on each access and is true only when the default
     * language is exactly "sr".
     */
    val isShowChangeReceivedByEmailFlag: Boolean
        get() {
            return CommonGlobalContext.instance.getDefaultLanguage() == "sr";
        }

    /**
     * Uses the same language test as isShowChangeReceivedByEmailFlag, so both flags are always
     * equal.
     */
    val isNeedVerifiedEmailAddressFlag: Boolean
        get() {
            return CommonGlobalContext.instance.getDefaultLanguage() == "sr";
        }

    var homePageMenuItemHiddenPaymentCard: Boolean
        set(homePageMenuItemHiddenPaymentCard) {
            getSharedPreferences().edit()
                .putBoolean(
                    preferencePrefixKey + "homePageMenuItemHiddenPaymentCard",
                    homePageMenuItemHiddenPaymentCard
                )
                .apply()
            getSharedPreferences().edit().apply()

            homePageMenuItemHiddenPaymentCardCache = homePageMenuItemHiddenPaymentCard
        }
        get() {
            // Once the cache is filled, the elvis fallback to false cannot apply; it only
            // satisfies the non-null return type.
            if (homePageMenuItemHiddenPaymentCardCache != null) {
                return homePageMenuItemHiddenPaymentCardCache ?: false
            }

            // A missing key reads as false, and that false is cached like a stored value.
            val homePageHiddenPaymentCard =
                getSharedPreferences().getBoolean(
                    preferencePrefixKey + "homePageMenuItemHiddenPaymentCard",
                    false
                )
            homePageMenuItemHiddenPaymentCardCache = homePageHiddenPaymentCard

            return homePageMenuItemHiddenPaymentCardCache ?: false
        }

    private var showQRCodeButtonCache: Boolean? = null

    /**
     * Uses the same Boolean cache pattern, with false as the default when nothing is stored.
     */
    var showQRCodeButton: Boolean
        set(showQRCodeButton) {
            getSharedPreferences().edit()
                .putBoolean(preferencePrefixKey + "showQRCodeButton", showQRCodeButton).apply()
            getSharedPreferences().edit().apply()

            showQRCodeButtonCache = showQRCodeButton
        }
        get() {
            if (showQRCodeButtonCache != null) {
                return showQRCodeButtonCache ?: false
            }

            val showReadQRCodeButton =
                getSharedPreferences().getBoolean(preferencePrefixKey + "showQRCodeButton", false)
            showQRCodeButtonCache = showReadQRCodeButton

            return showQRCodeButtonCache ?: false
        }

    private var profilePromoSubscriptionNewsShowCache: Boolean? = null

    /**
     * Uses the same Boolean cache pattern; with no stored value the getter returns and caches
     * false.
     */
    var profilePromoSubscriptionNewsShow: Boolean
        set(profilePromoSubscriptionNewsShow) {
            getSharedPreferences().edit()
                .putBoolean(
                    preferencePrefixKey + "profilePromoSubscriptionNewsShow",
                    profilePromoSubscriptionNewsShow
                )
                .apply()
            getSharedPreferences().edit().apply()

            profilePromoSubscriptionNewsShowCache = profilePromoSubscriptionNewsShow
        }
        get() {
            if (profilePromoSubscriptionNewsShowCache != null) {
                return profilePromoSubscriptionNewsShowCache ?: false
            }

            val profilePromoSubscriptionNewsShow =
                getSharedPreferences().getBoolean(
                    preferencePrefixKey + "profilePromoSubscriptionNewsShow",
                    false
                )
            profilePromoSubscriptionNewsShowCache = profilePromoSubscriptionNewsShow

            return profilePromoSubscriptionNewsShowCache ?: false
        }

    private var profilePersonalSubscriptionCache: Boolean? = null

    /**
     * Uses the same Boolean cache pattern under the profilePersonalSubscription key.
     */
    var profilePersonalSubscription: Boolean
        set(profilePersonalSubscription) {
            getSharedPreferences().edit()
                .putBoolean(
                    preferencePrefixKey + "profilePersonalSubscription",
                    profilePersonalSubscription
                )
                .apply()
            getSharedPreferences().edit().apply()

            profilePersonalSubscriptionCache = profilePersonalSubscription
        }
        get() {
            if (profilePersonalSubscriptionCache != null) {
                return profilePersonalSubscriptionCache ?: false
            }

            val profilePersonalSubscription =
                getSharedPreferences().getBoolean(
                    preferencePrefixKey + "profilePersonalSubscription",
                    false
                )
            profilePersonalSubscriptionCache = profilePersonalSubscription

            return profilePersonalSubscriptionCache ?: false
        }

    private var additionalServicesFilterListCache: ArrayList<FilterAdditionalServiceItemInfo>? =
        null

    fun setAdditionalServicesFilterList(additionalServicesFilterList: ArrayList<FilterAdditionalServiceItemInfo>?) {
        getSharedPreferences().edit().remove(preferencePrefixKey + "additionalServicesFilterList")
            .apply()
        getSharedPreferences().edit().apply()
    }

    /**
     * On the first call, the list is built from Constants and cached. Every later call returns
     * that same list object, so changes a caller makes to it stay visible to other callers in this
     * process. The stored preferences are not consulted.
     */
    fun getAdditionalServicesFilterList(): ArrayList<FilterAdditionalServiceItemInfo> {
        if (additionalServicesFilterListCache != null) {
            return additionalServicesFilterListCache ?: Constants.createListOfAdditionalServiceFilters()
        }

        val filterList = Constants.createListOfAdditionalServiceFilters()
        additionalServicesFilterListCache = filterList

        return filterList ?: Constants.createListOfAdditionalServiceFilters()
    }

    /**
     * Holds the object created by reflection; once set, it is reused and never re-created, even if
     * a different class name is stored later.
     */
    private var stationDerivativeDataObject: StationDerivativeDataBase? = null

    /**
     * Only the fully qualified class name is saved. getFilterStationProductMap later loads it with
     * Class.forName and needs a public no-argument constructor.
     */
    fun setClassForFilterStationProductMap(stationDerivativeDataClass: Class<*>) {
        getSharedPreferences().edit().putString(
            preferencePrefixKey + "stationDerivativeDataClass",
            stationDerivativeDataClass.name
        ).apply()
        getSharedPreferences().edit().apply()
    }

    fun setFilterStationProductMap(
        filterStationProductMap: HashMap<String, FilterProductItemInfo>?
    ) {
        getSharedPreferences().edit().remove(preferencePrefixKey + "filterStationProductMap")
            .apply()
        getSharedPreferences().edit().apply()
    }

    /**
     * The map comes from the cached derivative object on each call, so its contents depend on that
     * object's getStationDerivativeHashMap. A null map becomes a new empty HashMap.
     */
    fun getFilterStationProductMap(): HashMap<String, FilterProductItemInfo> {
        if (stationDerivativeDataObject != null) {
            val stationDerivativeHashMap = stationDerivativeDataObject!!.getStationDerivativeHashMap()
            return stationDerivativeHashMap ?: HashMap<String, FilterProductItemInfo>()
        }

        val classString = getSharedPreferences().getString(
            preferencePrefixKey + "stationDerivativeDataClass",
            null
        )
        // With no stored class name, an empty map is returned and nothing is cached, so a later
        // call made after setClassForFilterStationProductMap can still create the object.
        if (classString != null) {
            // Class.forName and newInstance throw if the class is missing or cannot be built; the
            // cast throws if the class is not a StationDerivativeDataBase.
            stationDerivativeDataObject =
                Class.forName(classString).newInstance() as StationDerivativeDataBase
            val stationDerivativeHashMap = stationDerivativeDataObject!!.getStationDerivativeHashMap()
            return stationDerivativeHashMap ?: HashMap<String, FilterProductItemInfo>()
        }

        return HashMap<String, FilterProductItemInfo>()
    }

    private var actionsObject: ActionsBase? = null

    fun setActionItemDataList(actionItemDataList: ArrayList<ActionItemData>?) {
        getSharedPreferences().edit().remove(preferencePrefixKey + "actionItemDataList").apply()
        getSharedPreferences().edit().apply()
    }

    /**
     * Saves the class name that getActionsClass instantiates; it must be called before the first
     * successful getActionsClass, because later calls return the cached object.
     */
    fun setActionsClass(actionsClass: Class<*>) {
        getSharedPreferences().edit().putString(
            preferencePrefixKey + "actionsClassFullName",
            actionsClass.name
        ).apply()
        getSharedPreferences().edit().apply()
    }

    /**
     * The declared exceptions come from the reflective lookup and construction; a wrong type fails
     * the cast with a ClassCastException instead.
     */
    @Throws(ClassNotFoundException::class, IllegalAccessException::class, InstantiationException::class)
    fun getActionsClass(): ActionsBase? {
        if (actionsObject != null) {
            return actionsObject
        }

        // When no class name is stored, this returns null without caching, so a later call can
        // succeed after setActionsClass.
        val classString = getSharedPreferences().getString(
            preferencePrefixKey + "actionsClassFullName",
            null
        ) ?: return null
        actionsObject =
            Class.forName(classString).newInstance() as ActionsBase
        return actionsObject
    }

    private var defaultCurrentLatLngCache: LatLngData? = null

    /**
     * The location is saved as Gson JSON of LatLngData and parsed back with a TypeToken, so field
     * names in LatLngData must stay compatible with the stored JSON.
     */
    var defaultCurrentLocationLatLng: LatLngData
        set(latLng) {
            val gson = Gson()
            getSharedPreferences().edit().putString(
                preferencePrefixKey + "defaultCurrentLocationLatLng",
                gson.toJson(latLng)
            ).apply()
            getSharedPreferences().edit().apply()

            defaultCurrentLatLngCache = latLng
        }
        get() {
            // The fallback value is built on every access but is used only when nothing is cached
            // or stored.
            val belgrade = LatLngData(44.7609099, 20.4909115)
            if (defaultCurrentLatLngCache != null) {
                return defaultCurrentLatLngCache ?: belgrade
            }

            val latLngJson = getSharedPreferences().getString(
                preferencePrefixKey + "defaultCurrentLocationLatLng",
                null
            )
            // With no stored JSON, the fallback is cached, so a value later written by other code
            // is not picked up until the setter is used.
            if (latLngJson == null) {
                defaultCurrentLatLngCache = belgrade
                return belgrade
            }

            val gson = Gson()
            val type: Type = object : TypeToken<LatLngData>() {}.type

            // The parsed object is cached, so the JSON is decoded only once per instance.
            defaultCurrentLatLngCache = gson.fromJson<LatLngData>(latLngJson, type) as LatLngData
            return defaultCurrentLatLngCache ?: belgrade
        }

    private var enablePushNotificationCache: Boolean? = null

    /**
     * Uses the same Boolean cache pattern; push notifications read as disabled (false) until
     * something is stored.
     */
    var enablePushNotification: Boolean
        set(enablePushNotification) {
            getSharedPreferences().edit()
                .putBoolean(preferencePrefixKey + "enablePushNotification", enablePushNotification)
                .apply()
            getSharedPreferences().edit().apply()

            enablePushNotificationCache = enablePushNotification
        }
        get() {
            if (enablePushNotificationCache != null) {
                return enablePushNotificationCache ?: false
            }

            val enablePushNotification =
                getSharedPreferences().getBoolean(
                    preferencePrefixKey + "enablePushNotification",
                    false
                )
            enablePushNotificationCache = enablePushNotification

            return enablePushNotificationCache ?: false
        }

    /**
     * The cache name differs from the enableVirtualCard property it serves; both the key and the
     * property use enableVirtualCard.
     */
    private var showVirtualCardCache: Boolean? = null

    var enableVirtualCard: Boolean
        set(enableVirtualCard) {
            getSharedPreferences().edit()
                .putBoolean(preferencePrefixKey + "enableVirtualCard", enableVirtualCard).apply()
            getSharedPreferences().edit().apply()

            showVirtualCardCache = enableVirtualCard
        }
        get() {
            if (showVirtualCardCache != null) {
                return showVirtualCardCache ?: false
            }

            val showVirtualCard =
                getSharedPreferences().getBoolean(preferencePrefixKey + "enableVirtualCard", false)
            showVirtualCardCache = showVirtualCard

            return showVirtualCardCache ?: false
        }

    private var lastUpdatedBuildVersionCache: Int? = null

    /**
     * Writes the build number and caches it, so getLastUpdatedBuildVersion returns it without
     * reading the preferences.
     */
    fun setLastUpdatedBuildVersion(lastUpdatedBuildVersion: Int) {
        getSharedPreferences().edit()
            .putInt(preferencePrefixKey + "lastUpdatedBuildVersion", lastUpdatedBuildVersion)
            .apply()
        getSharedPreferences().edit().apply()

        lastUpdatedBuildVersionCache = lastUpdatedBuildVersion
    }

    /**
     * Returns null when no version is stored. In that case the cache stays null, so each call
     * reads the preferences again until a version is set.
     */
    fun getLastUpdatedBuildVersion(): Int? {
        if (lastUpdatedBuildVersionCache != null) {
            return lastUpdatedBuildVersionCache
        }

        // -1 marks "not stored". A stored -1 cannot be told apart from a missing key: after a
        // restart it reads back as null, while in the same process setLastUpdatedBuildVersion(-1)
        // caches and returns -1. For example, a stored 57 returns 57 and is cached.
        val defaultValue = -1
        val buildVersionSaved = getSharedPreferences().getInt(
            preferencePrefixKey + "lastUpdatedBuildVersion",
            defaultValue
        )

        lastUpdatedBuildVersionCache = if (buildVersionSaved != defaultValue) {
            buildVersionSaved
        } else {
            null
        }

        return lastUpdatedBuildVersionCache
    }

    private var homePageMenuTabActionsNotificationsCache: HomePageTabActionsNotifications? = null

    /**
     * The tab is stored as its enum name through toString() and read back with valueOf, so the
     * stored text must match a constant name exactly.
     */
    var homePageMenuTabActionsNotifications: HomePageTabActionsNotifications
        set(homePageMenuTabActionsNotifications) {
            getSharedPreferences().edit()
                .putString(
                    preferencePrefixKey + "homePageMenuTabActionsNotifications",
                    homePageMenuTabActionsNotifications.toString()
                )
                .apply()
            getSharedPreferences().edit().apply()

            homePageMenuTabActionsNotificationsCache = homePageMenuTabActionsNotifications
        }
        get() {
            if (homePageMenuTabActionsNotificationsCache != null) {
                return homePageMenuTabActionsNotificationsCache ?: HomePageTabActionsNotifications.ACTIONS
            }

            val pageMenuTabActions =
                getSharedPreferences().getString(
                    preferencePrefixKey + "homePageMenuTabActionsNotifications",
                    null
                )
            if (pageMenuTabActions != null) {
                // valueOf throws IllegalArgumentException if the stored text matches no constant.
                homePageMenuTabActionsNotificationsCache =
                    HomePageTabActionsNotifications.valueOf(pageMenuTabActions)
                return homePageMenuTabActionsNotificationsCache ?: HomePageTabActionsNotifications.ACTIONS
            }

            // Reached only when nothing is stored; ACTIONS is returned without being cached, so
            // later calls read the preferences again.
            return homePageMenuTabActionsNotificationsCache ?: HomePageTabActionsNotifications.ACTIONS

        }

    /**
     * The constant names themselves are persisted, so renaming or removing a constant makes values
     * already stored unreadable through valueOf.
     */
    enum class HomePageTabActionsNotifications {
        ACTIONS,
        NOTIFICATIONS,
        MY_OFFERS
    }

    private var pushNotificationsProviderCache: PushNotificationsProvider? = null

    /**
     * Uses the same name-based enum storage as homePageMenuTabActionsNotifications, with NONE as
     * the default when nothing is stored.
     */
    var pushNotificationsProvider: PushNotificationsProvider
        set(pushNotificationsProvider) {
            getSharedPreferences().edit()
                .putString(
                    preferencePrefixKey + "pushNotificationsProvider",
                    pushNotificationsProvider.toString()
                )
                .apply()
            getSharedPreferences().edit().apply()

            pushNotificationsProviderCache = pushNotificationsProvider
        }
        get() {
            if (pushNotificationsProviderCache != null) {
                return pushNotificationsProviderCache ?: PushNotificationsProvider.NONE
            }

            val pushProvider =
                getSharedPreferences().getString(
                    preferencePrefixKey + "pushNotificationsProvider",
                    null
                )
            if (pushProvider != null) {
                // Throws IllegalArgumentException if the stored name is not a constant of
                // PushNotificationsProvider.
                pushNotificationsProviderCache = PushNotificationsProvider.valueOf(pushProvider)
                return pushNotificationsProviderCache ?: PushNotificationsProvider.NONE
            }

            return pushNotificationsProviderCache ?: PushNotificationsProvider.NONE

        }

    /**
     * Stored by constant name, so the names here are part of the persisted format.
     */
    enum class PushNotificationsProvider {
        NONE,
        INFO_BIP,
        LINK_MOBILITY
    }

}
