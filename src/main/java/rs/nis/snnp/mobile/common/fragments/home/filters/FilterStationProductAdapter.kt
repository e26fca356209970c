/*
 * Feeds a RecyclerView one row per station product price entry, each bound to a
 * FilterStationProductViewHolder that chooses the row's filter icon.
 */
package rs.nis.snnp.mobile.common.fragments.home.filters

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import rs.nis.snnp.mobile.common.api.response.station.StationProductPriceData

/**
 * The list defaults to empty, so the adapter shows no rows until dataSource is assigned.
 */
class FilterStationProductAdapter(var dataSource: List<StationProductPriceData> = ArrayList()) : RecyclerView.Adapter<FilterStationProductViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterStationProductViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return FilterStationProductViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: FilterStationProductViewHolder, position: Int) {
        val stationProductPriceData: StationProductPriceData = dataSource.get(position)
        // Logs the product ID of each row as it is bound.
        Log.i("Bind", "dataSource size "+stationProductPriceData.productID)
        holder.bind(stationProductPriceData)
    }

    override fun getItemCount(): Int {
        return dataSource.size
    }



}
