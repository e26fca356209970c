/*
 * Companion constants and factories shared across the mobile app: endpoints, intent keys, route
 * drawing values, paging and cache limits, and builders for station product filters, additional
 * service filters and a gender list. The gender list is built once, when the companion is first
 * initialized, from the string resources of the activity that is current at that moment. For this
 * reason CommonGlobalContext must already have a currentActivity before Constants is first used,
 * or the !! throws. The filter builders return new collections on each call.
 */
package rs.nis.snnp.mobile.common

import android.content.Context
import android.content.res.Resources
import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.mobile.common.data.FilterAdditionalServiceItemInfo
import rs.nis.snnp.mobile.common.data.FilterProductItemInfo

class Constants {

    companion object {

        const val BASE_URL = "https://backend.example/api/rest/"

        const val INTENT_NOTIFICATION_ACTION = "action:nis.snnp.mobile.notification"
        const val INTENT_NOTIFICATION_DATA_KEY = "key:nis.snnp.mobile.notification.data"

        const val BASE_GOOGLE_MAPS_URL = "https://roads.googleapis.com/"
        const val ROUTE_LINE_WIDTH = 10f
        const val ROUTE_LINE_COLOR = "#0082ff"
        const val DISTANCE_DETECT_CAR_MOVE_METERS = 200
        const val ALONG_ROUTE_STATION_DISTANCE_IN_METERS = 500

        const val PER_PAGE = 10

        /**
         * Each max-row count pairs with the prefix key that follows it, so products keep 1 row and
         * route directions up to 30.
         */
        const val CACHE_PRODUCTS_MAX_ROW_CACHED = 1
        const val CACHE_PRODUCTS_PREFIX_KEY = "prefix.key.products"
        const val CACHE_ROUTE_DIRECTIONS_MAX_ROW_CACHED = 30
        const val CACHE_ROUTE_DIRECTIONS_PREFIX_KEY = "prefix.key.route.directions"

        const val INTENT_START_ACTIVATION_OPEN_DIALOG = "key:nis.snnp.mobile.activity.start.activation.open.dialog"

        const val INACTIVE_PAYMENT_CARD_TIME_IN_MINUTES = 5

        /**
         * Filled eagerly during companion initialization, in the order female then male.
         */
        private val genderList: ArrayList<String> = createListOfGender()

        fun createListOfStationProductFilters(): HashMap<String, FilterProductItemInfo> {
            val filterStationProductMap = HashMap<String, FilterProductItemInfo>()
            // Each key joins one or more product codes with underscores, and the entry's code
            // field repeats the first of them, for example "11224_16021" gives code "11224". Calls
            // with fewer arguments leave the trailing fields at their defaults.
            filterStationProductMap["11224_16021"] = FilterProductItemInfo(0, "product_gdrive_100", "11224", "GDRIVE", "e95820", "ic_gdrive_100", "gdrive_100")
            filterStationProductMap["11240_16034_16032"] = FilterProductItemInfo(100, "product_gdrive_d", "11240", "GDRIVE DIZEL", "1e1e1e", "ic_gdrive_diesel", "gdrive_diesel")
            filterStationProductMap["11251__16041"] = FilterProductItemInfo(200, "product_opti_95", "11251", "TNG", "fd4a1f")
            filterStationProductMap["11250__16039"] = FilterProductItemInfo(300, "product_opti_opti_d", "11250", "OPTI D")
            filterStationProductMap["14015__16002"] = FilterProductItemInfo(400, "product_opti_ag", "14015", "TNG", "fd4a1f")
            filterStationProductMap["14018__16019"] = FilterProductItemInfo(500, "product_opti_cng", "14018", "CNG")
            filterStationProductMap["11003_11003_16012"] = FilterProductItemInfo(600, "product_ed", "11003", "EVRODIZEL")
            filterStationProductMap["11028_16013"] = FilterProductItemInfo(700, "product_ebmb_95", "11028", "EVRO PREMIUM BMB 95", "1f632d")

            filterStationProductMap.toList().sortedBy { (_, value) -> value.ordinal }
            return filterStationProductMap
        }

        /**
         * Entries keep insertion order, not numeric id order, so "2", "10" and "1" come first and
         * "11" comes last.
         */
        fun createListOfAdditionalServiceFilters(): ArrayList<FilterAdditionalServiceItemInfo> {
            val additionalServiceFilterList = ArrayList<FilterAdditionalServiceItemInfo>()
            additionalServiceFilterList.add(FilterAdditionalServiceItemInfo("2", "automatic_car_wash"))
            additionalServiceFilterList.add(FilterAdditionalServiceItemInfo("10", "self_service"))
            additionalServiceFilterList.add(FilterAdditionalServiceItemInfo("1", "restaurant"))
            additionalServiceFilterList.add(FilterAdditionalServiceItemInfo("4", "parking"))
            additionalServiceFilterList.add(FilterAdditionalServiceItemInfo("7", "playground"))
            additionalServiceFilterList.add(FilterAdditionalServiceItemInfo("8", "atm"))
            additionalServiceFilterList.add(FilterAdditionalServiceItemInfo("9", "currency_exchange_office"))
            additionalServiceFilterList.add(FilterAdditionalServiceItemInfo("12", "shop"))
            additionalServiceFilterList.add(FilterAdditionalServiceItemInfo("13", "cafe"))
            additionalServiceFilterList.add(FilterAdditionalServiceItemInfo("15", "vacuum_cleaner"))
            additionalServiceFilterList.add(FilterAdditionalServiceItemInfo("16", "enp"))
            additionalServiceFilterList.add(FilterAdditionalServiceItemInfo("17", "non_stop"))
            additionalServiceFilterList.add(FilterAdditionalServiceItemInfo("14", "manual_car_wash"))
            additionalServiceFilterList.add(FilterAdditionalServiceItemInfo("11", "adblue"))

            return additionalServiceFilterList
        }

        /**
         * Returns the single shared instance, so any change a caller makes is visible to every
         * other caller.
         */
        fun getGenderList(): ArrayList<String> {
            return genderList
        }

        private fun createListOfGender(): ArrayList<String> {
            val genderList = ArrayList<String>()
            genderList.add(CommonGlobalContext.getInstance().currentActivity!!.getString(R.string.female).toString())
            genderList.add(CommonGlobalContext.getInstance().currentActivity!!.getString(R.string.male).toString())
            return genderList
        }

        const val BIRTH_YEAR_OFFSET = 15

    }

    /**
     * Declared as a member extension, so it can be called only where a Constants instance is in
     * scope. A null name throws NotFoundException. An unknown name does not throw, because
     * getIdentifier returns 0 for it.
     */
    fun Context.resIdByName(resIdName: String?, resType:String): Int {
        if (resIdName == null)
            throw Resources.NotFoundException()
        return resources.getIdentifier(resIdName, resType, packageName)
    }

}
