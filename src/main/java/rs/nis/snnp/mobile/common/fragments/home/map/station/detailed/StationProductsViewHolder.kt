/*
 * Shows a product's icon on a station detail row. It matches the product's SAP code against the
 * global filter product map, then loads a drawable named after the matched entry's icon key. This
 * method also sets row visibility: rows with an empty icon key or no drawable are hidden, and a
 * row that has both is made visible again.
 */
package rs.nis.snnp.mobile.common.fragments.home.map.station.detailed

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.api.response.station.StationProductPriceData
import rs.nis.snnp.mobile.common.data.FilterProductItemInfo
import rs.nis.snnp.mobile.common.general.GlobalContextPreferences

class StationProductsViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(inflater.inflate(R.layout.station_detailed_product_item, parent, false)) {

    private var filterItemIconImageView: ImageView? = null

    init {
            filterItemIconImageView = itemView.findViewById(R.id.map_filter_station_product_image_icon)
    }

    fun bind(stationProductPriceData: StationProductPriceData) {
        Log.i("Bind", "dataSource size " + stationProductPriceData.productID)
        val sapID = stationProductPriceData.productCodeSap
        // This and the later early return leave the views untouched, so a recycled holder keeps
        // the icon and visibility from its previous binding.
        if(sapID == null) {
            return
        }
        var filterProductItemInfo: FilterProductItemInfo? = null

        // Matching is by the map key's underscore-joined codes, and the last matching entry wins
        // when several keys list the code.
        for ((key, value) in GlobalContextPreferences.getInstance().getFilterStationProductMap()) {
            // Codes must match whole, so the key "100_200" matches the code "200" but not "20".
            if(key.split("_").contains(sapID)) {
                filterProductItemInfo = value
            }
        }

        if(filterProductItemInfo == null) {
            return
        }
        if(filterProductItemInfo.iconImageKey == "") {
            itemView.visibility = View.GONE
        }
        // An icon key "x" resolves to the drawable "x_station_info".
        val iconListItemKey: String = filterProductItemInfo.iconImageKey + "_station_info"
        // The id is null when there is no current activity and 0 when the drawable does not exist.
        val iconListItemId: Int? = CommonGlobalContext.getInstance().currentActivity?.resources?.getIdentifier(iconListItemKey, "drawable", CommonGlobalContext.getInstance().currentActivity!!.packageName)
        if(iconListItemId!= null &&  iconListItemId > 0) {
            filterItemIconImageView?.setImageResource(iconListItemId)
            if(filterProductItemInfo.iconImageKey != "") {
                itemView.visibility = View.VISIBLE
            }
        } else {
            // A missing drawable hides the row; a later bind with a valid icon shows it again.
            itemView.visibility = View.GONE
        }

    }
}
