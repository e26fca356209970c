/*
 * Shows one additional station service as an icon and a localized label. Both come from resource
 * names built from the item's filterLabel and resolved against the current activity. The label is
 * resolved once and stored back on the item in filterLabelForShow, so later binds of the same item
 * skip the lookup. The icon is resolved on every bind. resIdByName turns a name and a resource
 * type into an id, and returns 0 when no resource matches.
 */
package rs.nis.snnp.mobile.common.fragments.home.map.station.detailed

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.data.FilterAdditionalServiceItemInfo

class AdditionalServiceViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(inflater.inflate(R.layout.station_detailed_service_item, parent, false)) {

    private var filterImageView: ImageView? = null
    private var filterTextView: TextView? = null
    private var additionalServiceItem: LinearLayout? = null

    init {
        filterImageView = itemView.findViewById<ImageView>(R.id.filter_image_view)
        filterTextView = itemView.findViewById<TextView>(R.id.filter_text_view)
        additionalServiceItem = itemView.findViewById (R.id.map_find_station_additional_service_item)
    }

    fun bind(filterAdditionalServiceItemInfo: FilterAdditionalServiceItemInfo) {
        // This runs only while the cached label is unset. A failed lookup stores an empty string,
        // so a missing resource is not looked up again on the next bind.
        if((filterAdditionalServiceItemInfo.filterLabel != null) && (filterAdditionalServiceItemInfo.filterLabelForShow == null))  {
            // The label key is looked up as a string resource named "filter_" plus the label; a
            // missing name gives id 0, which leaves the label empty.
            val filterLabelTextToShowKey = "filter_" + filterAdditionalServiceItemInfo.filterLabel
            val filterLabelResId = CommonGlobalContext.getInstance().currentActivity?.resIdByName(filterLabelTextToShowKey, "string")
            filterAdditionalServiceItemInfo.filterLabelForShow =
                if (filterLabelResId != null && filterLabelResId != 0) CommonGlobalContext.getInstance().currentActivity?.getString(filterLabelResId) else null

            if(filterAdditionalServiceItemInfo.filterLabelForShow == null) {
                filterAdditionalServiceItemInfo.filterLabelForShow = ""
            }
        }
        filterTextView?.text = filterAdditionalServiceItemInfo.filterLabelForShow ?: ""

        // With the label "wifi" the drawable name is "ic_filter_wifi". A null label is
        // concatenated as the text "null".
        val filterImage = "ic_filter_" + filterAdditionalServiceItemInfo.filterLabel
        val resImageId = CommonGlobalContext.getInstance().currentActivity?.resIdByName(filterImage, "drawable")
        filterImageView?.setImageResource(resImageId!!)
    }

    /**
     * A null name throws Resources.NotFoundException before Resources is asked.
     */
    fun Context.resIdByName(resIdName: String?, resType: String): Int {
        resIdName?.let {
            return resources.getIdentifier(it, resType, packageName)
        } ?: throw Resources.NotFoundException()
    }
}
