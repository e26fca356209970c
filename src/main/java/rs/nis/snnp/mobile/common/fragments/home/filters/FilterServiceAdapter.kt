/*
 * Feeds a RecyclerView one row per additional-service filter item, binding each item to a
 * FilterServiceViewHolder that resolves its label, icon and background.
 */
package rs.nis.snnp.mobile.common.fragments.home.filters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import rs.nis.snnp.mobile.common.data.FilterAdditionalServiceItemInfo

/**
 * dataSource is a public var read on every bind and count, so an assigned list is shown once
 * RecyclerView is notified of the change.
 */
class FilterServiceAdapter(var dataSource: ArrayList<FilterAdditionalServiceItemInfo>) : RecyclerView.Adapter<FilterServiceViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterServiceViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return FilterServiceViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: FilterServiceViewHolder, position: Int) {
        val additionalService: FilterAdditionalServiceItemInfo = dataSource.get(position)
        holder.bind(additionalService)
    }

    override fun getItemCount(): Int = dataSource.size

}
