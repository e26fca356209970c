/*
 * Feeds station search results into SearchStationViewHolder rows, one per dataSource entry. Each
 * bind passes the fragment and dataSource[0] so the holder can decide whether to show the
 * separator. A reassigned dataSource appears only after the adapter is notified.
 */
package rs.nis.snnp.mobile.common.fragments.home.map.popup

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import rs.nis.snnp.mobile.common.api.response.station.PetrolStationDetailsData
import rs.nis.snnp.mobile.common.fragments.home.MapsFragment

class SearchStationsAdapter(var mapsFragment: MapsFragment, var dataSource: List<PetrolStationDetailsData> = ArrayList()) : RecyclerView.Adapter<SearchStationViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchStationViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return SearchStationViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: SearchStationViewHolder, position: Int) {
        val petrolStationData = dataSource[position]
        // dataSource[0] is read on every bind. With an empty list getItemCount returns 0, so no
        // bind runs.
        holder.bind(mapsFragment, petrolStationData, position, dataSource[0])
    }

    override fun getItemCount(): Int = dataSource.size
}
