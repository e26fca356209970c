/*
 * Binds a list of station product price entries to RecyclerView rows, one per entry, and each row
 * is drawn by StationProductsViewHolder.
 */
package rs.nis.snnp.mobile.common.fragments.home.map.station.detailed

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import rs.nis.snnp.mobile.common.api.response.station.StationProductPriceData

class StationProductsAdapter(private val dataSource: ArrayList<StationProductPriceData>)
    : RecyclerView.Adapter<StationProductsViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StationProductsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return StationProductsViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: StationProductsViewHolder, position: Int) {
        val stationProductPriceData: StationProductPriceData = dataSource[position]
        holder.bind(stationProductPriceData)
    }

    override fun getItemCount(): Int {
        return dataSource.size
    }

    /**
     * Replaces the contents of the held list rather than the list reference and does not notify
     * RecyclerView, so a notify call must follow. The argument must be a different list object,
     * because clear runs first and would otherwise empty both.
     */
    fun setNewDataSource(newDataSourceList: ArrayList<StationProductPriceData>){
        dataSource.clear()
        dataSource.addAll(newDataSourceList)
    }
}
