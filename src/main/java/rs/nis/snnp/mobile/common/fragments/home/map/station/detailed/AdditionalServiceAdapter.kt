/*
 * Adapts a list of additional-service filter items to RecyclerView rows, one per element, and
 * leaves display to AdditionalServiceViewHolder.bind.
 */
package rs.nis.snnp.mobile.common.fragments.home.map.station.detailed

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import rs.nis.snnp.mobile.common.data.FilterAdditionalServiceItemInfo

/**
 * dataSource is a public var that is read on every count and bind, so after it is replaced a
 * RecyclerView notify call is needed before the rows change.
 */
class AdditionalServiceAdapter(var dataSource: ArrayList<FilterAdditionalServiceItemInfo>) :
        RecyclerView.Adapter<AdditionalServiceViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdditionalServiceViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return AdditionalServiceViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: AdditionalServiceViewHolder, position: Int) {
        val filterAdditionalServiceItemInfo: FilterAdditionalServiceItemInfo = dataSource[position]
        holder.bind(filterAdditionalServiceItemInfo)
    }

    override fun getItemCount(): Int {
        return dataSource.size
    }

}
