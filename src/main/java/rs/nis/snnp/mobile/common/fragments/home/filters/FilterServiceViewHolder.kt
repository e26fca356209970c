/*
 * Shows one additional-service filter as a grid tile whose label, icon and background are looked
 * up by resource name from the current activity held in CommonGlobalContext. bind builds each name
 * from filterLabel and resolves it through the resIdByName extension. It writes the resolved label
 * back into the item, so the string lookup runs once per item. The background switches between a
 * per-label drawable when selected and a shared inactive drawable otherwise.
 */
package rs.nis.snnp.mobile.common.fragments.home.filters

import android.content.Context
import android.content.res.Resources
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.data.FilterAdditionalServiceItemInfo

class FilterServiceViewHolder (inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(inflater.inflate(R.layout.filter_grid_item, parent, false)){

    /**
     * The views are found once in init so each bind reuses them.
     */
    private var filterImageView: ImageView? = null
    private var filterTextView: TextView? = null
    private var additionalServiceItem: LinearLayout? = null

    init {
        filterImageView = itemView.findViewById(R.id.filter_image_view)
        filterTextView = itemView.findViewById(R.id.filter_text_view)
        additionalServiceItem = itemView.findViewById(R.id.map_find_station_additional_service_item)
    }


    fun bind(filterAdditionalServiceItemInfo: FilterAdditionalServiceItemInfo) {
        // The label is resolved only while filterLabelForShow is unset; a label of wash looks up
        // the string filter_wash, and a missing string (id 0) or missing activity stores an empty
        // string so the lookup is not repeated.
        if(filterAdditionalServiceItemInfo.filterLabel != null && filterAdditionalServiceItemInfo.filterLabelForShow == null){
            var filterListItemNameKey = "filter_"+filterAdditionalServiceItemInfo.filterLabel
            val stringIdL =
                CommonGlobalContext.getInstance().currentActivity?.resIdByName(filterListItemNameKey,"string")
            filterAdditionalServiceItemInfo.filterLabelForShow =
                if (stringIdL != null && stringIdL != 0) CommonGlobalContext.getInstance().currentActivity?.getString(stringIdL) else null
            if(filterAdditionalServiceItemInfo.filterLabelForShow == null) filterAdditionalServiceItemInfo.filterLabelForShow = "";
        }
        filterTextView?.setText(filterAdditionalServiceItemInfo.filterLabelForShow)


        // The icon uses the same label with an ic_filter_ prefix, so label wash needs a drawable
        // named ic_filter_wash.
        var filterListItemImageKey = "ic_filter_"+filterAdditionalServiceItemInfo.filterLabel
        val imageId = CommonGlobalContext.getInstance().currentActivity?.resIdByName(filterListItemImageKey,"drawable")
        filterImageView?.setImageResource(imageId!!)

        var iconBackgroundColor: String = ""
        if(filterAdditionalServiceItemInfo.selected == true){
            iconBackgroundColor = "additional_service_grid_item"+"_"+filterAdditionalServiceItemInfo.filterLabel
            Log.i("color", "iconBackgroundColor  " + iconBackgroundColor)
        }else{
            iconBackgroundColor = "additional_service_grid_item_inactive"
        }
        var backgroundId: Int? = 0
        try {
            backgroundId = CommonGlobalContext.getInstance().currentActivity?.resIdByName(iconBackgroundColor, "drawable")

        }catch (t: Throwable){

        }

        // null means there is no current activity and 0 means no such drawable; either case falls
        // back to the inactive background.
        if(backgroundId == null || backgroundId == -1 || backgroundId == 0){
            backgroundId = CommonGlobalContext.getInstance().currentActivity?.resIdByName("additional_service_grid_item_inactive", "drawable")

        }
        if(backgroundId != null && backgroundId != -1 && backgroundId != 0){
            additionalServiceItem?.background = CommonGlobalContext.getInstance().currentActivity?.getDrawable(backgroundId)
        }




    }

    /**
     * Resolves a name to a resource id in this app's package via getIdentifier, which gives 0 when
     * nothing matches; a null name throws NotFoundException.
     */
    fun Context.resIdByName(resIdName: String?, resType: String): Int {
        resIdName?.let {
            return resources.getIdentifier(it, resType, packageName)
        }
        throw Resources.NotFoundException()
    }



}
