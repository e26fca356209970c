/*
 * Supplies the product filter table for this variant's stations, keyed by product code. Each entry
 * holds an ordering value in steps of 100, a resource-style name, the code itself and a display
 * label. The table is filled lazily on the first request, and the same map instance is returned
 * afterwards.
 */
package rs.nis.snnp.mobile.bs.data

import rs.nis.snnp.mobile.common.data.FilterProductItemInfo
import rs.nis.snnp.mobile.common.data.StationDerivativeDataBase

class StationDerivativeData: StationDerivativeDataBase() {

    private val filterStationProductMapForSet = HashMap<String, FilterProductItemInfo>()

    override fun getStationDerivativeHashMap(): HashMap<String, FilterProductItemInfo> {
        // A non-empty map means it was filled already, so later calls skip the puts and every
        // caller shares one mutable map.
        if (filterStationProductMapForSet.isNotEmpty()) {
            return filterStationProductMapForSet
        }

        filterStationProductMapForSet["16027"] = FilterProductItemInfo(100, "product_gdrive_100", "16027", "GDRIVE")
        filterStationProductMapForSet["11025"] = FilterProductItemInfo(200, "product_evro_premium_bmb_95", "11025", "EVRO PREMIUM BMB 95")
        filterStationProductMapForSet["11003"] = FilterProductItemInfo(300, "product_evro_d_5", "11003", "EVRODIZEL")
        filterStationProductMapForSet["16034"] = FilterProductItemInfo(400, "product_gdrive_d", "16034", "GDRIVE D5")
        filterStationProductMapForSet["13285"] = FilterProductItemInfo(500, "product_ad_blue", "13285", "AD BLUE")
        filterStationProductMapForSet["14011"] = FilterProductItemInfo(600, "product_lpg", "14011", "LPG")

        return filterStationProductMapForSet
    }

}
