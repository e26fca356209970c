/*
 * Feeds a RecyclerView one row per entry of the station working-hours list. getItemCount reports
 * the list size, onCreateViewHolder inflates a WorkingHoursDetailsViewHolder, and onBindViewHolder
 * passes the entry at that position to the holder's bind.
 */
package rs.nis.snnp.mobile.common.fragments.home.map.station

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import rs.nis.snnp.mobile.common.api.response.station.StationWorkingHoursData

class WorkingHoursDetailsAdapter(private val context: Context, private val dataSource: ArrayList<StationWorkingHoursData>)
    : RecyclerView.Adapter<WorkingHoursDetailsViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorkingHoursDetailsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return WorkingHoursDetailsViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: WorkingHoursDetailsViewHolder, position: Int) {
        // If the lookup or bind throws either of the two caught exception types, the row keeps
        // showing whatever it was last bound with.
        try {
            val stationWorkingHoursData: StationWorkingHoursData = dataSource[position]
            holder.bind(stationWorkingHoursData)
        } catch (indexOutOfBoundsException: ArrayIndexOutOfBoundsException) {

        } catch (illegalStateException: IllegalStateException) {

        }
    }

    override fun getItemCount(): Int {
        return dataSource.size
    }

}
