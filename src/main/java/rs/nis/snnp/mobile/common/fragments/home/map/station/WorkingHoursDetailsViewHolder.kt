/*
 * Fills one working-hours row with a day name and either an open-to-close range or a closed label.
 * The two TextViews are looked up once at construction and reused on every bind, because
 * RecyclerView recycles the holder across positions.
 */
package rs.nis.snnp.mobile.common.fragments.home.map.station

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.api.response.station.StationWorkingHoursData

class WorkingHoursDetailsViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    RecyclerView.ViewHolder(inflater.inflate(R.layout.station_working_hours_item, parent, false)) {

    private var stationWorkingDayTextView: TextView? = null
    private var stationWorkingHoursTextView: TextView? = null

    init {
        stationWorkingDayTextView = itemView.findViewById<TextView>(R.id.station_working_day)
        stationWorkingHoursTextView = itemView.findViewById<TextView>(R.id.station_working_hours)
    }

    fun bind(stationWorkingHoursData: StationWorkingHoursData) {
        stationWorkingDayTextView?.text = stationWorkingHoursData.dayNameForDisplay
        // Both false and null operational values count as closed, so only an explicit true shows
        // hours.
        if (stationWorkingHoursData.operational != true) {
            stationWorkingHoursTextView?.text = itemView.context.getString(R.string.closed)
        } else {
            // The display strings are joined as given, so "07:00" and "22:00" become "07:00 -
            // 22:00".
            stationWorkingHoursTextView?.text =
                stationWorkingHoursData.openFromForDisplay + " - " + stationWorkingHoursData.closedAtForDisplay
        }
    }

    /**
     * Reparses a year-month-day timestamp with seconds into day.month.year, hour:minute. Input
     * that does not match the pattern prints its stack trace and returns an empty string.
     */
    private fun formatDate(transactionDate: String): String {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        val outputFormat = SimpleDateFormat("dd.MM.yyyy, HH:mm", Locale.US)
        var date = ""

        try {
            date = outputFormat.format(inputFormat.parse(transactionDate))
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return date
    }
}
