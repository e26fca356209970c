/*
 * Holds one row of the station search results and fills it from a PetrolStationDetailsData in
 * bind. The row's four views are looked up once in init and reused on every bind. bind hides the
 * separator line when the row's station id equals the first list entry's id. A row with a null id
 * returns right after that, so it gets no texts and no click listener. A tap closes the current
 * popup and opens the detailed popup for that station.
 */
package rs.nis.snnp.mobile.common.fragments.home.map.popup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import rs.nis.snnp.common.activity.BaseActivity
import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.api.response.station.PetrolStationDetailsData
import rs.nis.snnp.mobile.common.fragments.home.MapsFragment
import rs.nis.snnp.mobile.common.managament.StationWorkingHoursManager

class SearchStationViewHolder(inflater: LayoutInflater, parent: ViewGroup)
    : RecyclerView.ViewHolder(inflater.inflate(R.layout.popup_saerch_stations_station_item, parent, false)) {

    /**
     * These views are cached here so that bind does not search the view tree each time the holder
     * is reused.
     */
    private var separateLineView: View? = null
    private var titleTextView: TextView? = null
    private var addressTextView: TextView? = null
    private var workingHoursTextView: TextView? = null

    init {
        separateLineView = itemView.findViewById(R.id.search_stations_station_item_separate_line)
        titleTextView = itemView.findViewById(R.id.search_stations_station_item_title)
        addressTextView = itemView.findViewById(R.id.search_stations_station_item_address)
        workingHoursTextView = itemView.findViewById(R.id.search_stations_station_item_working_hours)
    }

    /**
     * firstPetrolStationDetailsData is the list's first entry, supplied by the adapter. Because
     * ids are compared rather than positions, any row that shares the first station's id also
     * hides its separator.
     */
    fun bind(mapsFragment: MapsFragment, petrolStationDetailsData: PetrolStationDetailsData, position: Int, firstPetrolStationDetailsData: PetrolStationDetailsData) {

        if (petrolStationDetailsData.petrolStationId == firstPetrolStationDetailsData.petrolStationId) {
            separateLineView?.visibility = View.GONE
        }
        else {
            separateLineView?.visibility = View.VISIBLE
        }

        if (petrolStationDetailsData.petrolStationId == null) {
            return
        }

        // The current popup is closed before the detail popup opens, so the search popup is not
        // left underneath it.
        itemView.setOnClickListener {
            CommonGlobalContext.instance.currentActivity!!.closePopupWindow()
            mapsFragment.showStationDetailedPopup(petrolStationDetailsData.petrolStationId)
        }

        val baseActivity: BaseActivity = CommonGlobalContext.instance.currentActivity!!

        titleTextView?.text = petrolStationDetailsData.petrolStationName
        addressTextView?.text = petrolStationDetailsData.petrolStationAddress
        // A new StationWorkingHoursManager is created on every bind, using the current activity.
        workingHoursTextView?.text = StationWorkingHoursManager(baseActivity).getOpenClosedTimeText(petrolStationDetailsData)
    }
}
