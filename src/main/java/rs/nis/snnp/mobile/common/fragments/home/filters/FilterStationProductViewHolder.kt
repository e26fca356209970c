/*
 * Chooses the filter icon for one station product row by matching the product's SAP code against
 * the keys of the filter product map in GlobalContextPreferences. The matched
 * FilterProductItemInfo supplies iconImageKey, from which drawable names are built and resolved in
 * the current activity's package. The icon is hidden when the product has no SAP code, when no key
 * matches, or when no drawable with the built name exists.
 */
package rs.nis.snnp.mobile.common.fragments.home.filters

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.api.response.station.StationProductPriceData
import rs.nis.snnp.mobile.common.data.FilterProductItemInfo
import rs.nis.snnp.mobile.common.general.GlobalContextPreferences

class FilterStationProductViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(inflater.inflate(R.layout.popup_station_producs_filter_item, parent, false)){

    private var filterItemIconImageView: ImageView? = null
    private var productItem: LinearLayout? = null

    init {
        filterItemIconImageView = itemView.findViewById(R.id.map_filter_station_product_image_icon)
        productItem =  itemView.findViewById(R.id.map_filter_station_product_item)
    }

    fun bind(stationProductPriceData: StationProductPriceData) {
        Log.i("Bind", "dataSource size "+stationProductPriceData.productID)


        // Without a SAP code there is nothing to match, so the icon is hidden.
        if(stationProductPriceData.productCodeSap == null) {
            filterItemIconImageView?.visibility = View.GONE
            return;
        }


        // Becomes true only when one of the two drawable lookups below finds a resource, and it
        // decides the final visibility.
        var isShowIconResource: Boolean? = false;

        // The last entry whose key lists the product SAP code wins
        var valueStationProductPriceData: Any? = null
        GlobalContextPreferences.getInstance().getFilterStationProductMap()?.forEach(){
            // A key joins SAP codes with underscores: code "10" matches "10_1010", not "1010".
            if (it.key.split("_").contains(stationProductPriceData.productCodeSap!!)) {
                valueStationProductPriceData = it.value
            }
        }

        if (valueStationProductPriceData == null) {
            filterItemIconImageView?.visibility = View.GONE
            return;
        }

        // The current activity supplies both the resources and the package name used for every
        // lookup below.
        var currentActivity = CommonGlobalContext.getInstance().currentActivity!!

        var resource: String? = null;
        var imageId: Int? = null
        // An empty iconImageKey skips the plain icon; key diesel resolves diesel_filter, and
        // getIdentifier returns 0 when that drawable is absent.
        if(!(valueStationProductPriceData as FilterProductItemInfo).iconImageKey.equals("")) {
            resource = "" + (valueStationProductPriceData as FilterProductItemInfo).iconImageKey + "_filter";
            imageId = currentActivity.resources?.getIdentifier(resource, "drawable", currentActivity.packageName)
            if (imageId != null && imageId > 0) {
                filterItemIconImageView?.setImageResource(imageId)
                isShowIconResource = true
            }
        }



        // A selected product switches to the _filter_select variant; if that drawable is absent,
        // the plain icon set above stays.
        if(stationProductPriceData.selected == true){

            resource = "" + (valueStationProductPriceData as FilterProductItemInfo).iconImageKey + "_filter_select";
            imageId = currentActivity.resources?.getIdentifier(resource, "drawable", currentActivity.packageName)
            if (imageId != null && imageId > 0) {
                filterItemIconImageView?.setImageResource(imageId)
                isShowIconResource = true
            }
        }

        // For example, an unselected product whose key has only a _filter_select drawable ends
        // with the flag false and the icon hidden.
        if(isShowIconResource == true){
            filterItemIconImageView?.visibility = View.VISIBLE;
        }else{
            filterItemIconImageView?.visibility = View.GONE
        }


    }




}
