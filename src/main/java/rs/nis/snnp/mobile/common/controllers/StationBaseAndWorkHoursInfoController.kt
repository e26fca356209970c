/*
 * Fills a station info panel on the UI thread with the station's name line, route distance and
 * travel time, open or closed text and icon, and an expandable list of working hours.
 * fillBaseStationInfo looks up the child views by id and writes each part. When openWorkingHours
 * is set, tapping the short work-times row toggles the details panel, which
 * fillWorkingTimeStationInfo fills with hours sorted from the next day. StationWorkingHoursManager
 * supplies the open state, the open or closed text and the sorted hours. The expanded flag is kept
 * on the controller, so later fills through the same instance keep the panel open or closed as the
 * user left it.
 */
package rs.nis.snnp.mobile.common.controllers

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.runOnUiThread
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.api.response.station.PetrolStationDetailsData
import rs.nis.snnp.mobile.common.api.response.station.StationWorkingHoursData
import rs.nis.snnp.mobile.common.data.RouteDirectionData
import rs.nis.snnp.mobile.common.fragments.home.map.station.WorkingHoursDetailsAdapter
import rs.nis.snnp.mobile.common.managament.StationWorkingHoursManager

class StationBaseAndWorkHoursInfoController(val context: Context) {
    /**
     * Survives between fillBaseStationInfo calls on this instance, and is read at the start of
     * each fill to restore the details panel's visibility.
     */
    private var showingWorkingHoursDetails = false

    fun fillBaseStationInfo(stationInfoLayout: LinearLayout,
                            petrolStationDetailsData: PetrolStationDetailsData,
                            routeDirectionData: RouteDirectionData?,
                            openWorkingHours: Boolean,
                            showNearestStation: Boolean,
                            workTimesOnClickAction: (() -> Unit)? = null) {

        // A new manager is made on each call, and the click listener below captures it, so
        // expanding later reuses this same instance.
        val stationWorkingHoursManager = StationWorkingHoursManager(context)

        context.runOnUiThread {
            val nearestStationLabel = stationInfoLayout.findViewById<TextView>(R.id.station_info_nearest_station_label)
            val workTimesShort = stationInfoLayout.findViewById<LinearLayout>(R.id.station_info_work_times_short)
            val workingTimesDetails = stationInfoLayout.findViewById<LinearLayout>(R.id.station_info_working_times_details)
            val durationDistanceTimeLayout = stationInfoLayout.findViewById<LinearLayout>(R.id.station_info_duration_distance_time_layout)
            val stationNameView = stationInfoLayout.findViewById<TextView>(R.id.station_info_station_name)
            val durationDistanceTimeView = stationInfoLayout.findViewById<TextView>(R.id.station_info_duration_distance_time)
            val currentOpenInfoView = stationInfoLayout.findViewById<TextView>(R.id.station_info_current_open_info)
            val openArrowDown = stationInfoLayout.findViewById<ImageView>(R.id.station_info_open_station_arrow_down)
            val openArrowUp = stationInfoLayout.findViewById<ImageView>(R.id.station_info_open_station_arrow_up)
            val operationIconOpen = stationInfoLayout.findViewById<ImageView>(R.id.station_info_operation_icon_open)
            val operationIconClose = stationInfoLayout.findViewById<ImageView>(R.id.station_info_operation_icon_close)

            if (showingWorkingHoursDetails) {
                workingTimesDetails?.visibility = View.VISIBLE
            } else {
                workingTimesDetails?.visibility = View.GONE
            }

            if (showNearestStation) {
                nearestStationLabel?.visibility = View.VISIBLE
            } else {
                nearestStationLabel?.visibility = View.GONE
            }

            // Captured by the click listener: expanding saves the current open or closed text
            // here, and collapsing writes it back in place of the "work times:" header.
            var stationInfoWorkTimesText = ""

            // The toggle is wired only when openWorkingHours is true and the short row exists. The
            // panel's current visibility decides which branch runs, and the flag is kept in step
            // with it.
            if (openWorkingHours && workTimesShort != null) {
                workTimesShort.setOnClickListener {
                    if (workingTimesDetails != null && workingTimesDetails.visibility == View.VISIBLE) {
                        showingWorkingHoursDetails = false
                        workingTimesDetails.visibility = View.GONE
                        openArrowDown?.visibility = View.VISIBLE
                        openArrowUp?.visibility = View.GONE
                        currentOpenInfoView?.text = stationInfoWorkTimesText
                    } else {
                        showingWorkingHoursDetails = true
                        stationInfoWorkTimesText = currentOpenInfoView?.text.toString()
                        // Builds a new adapter on every expand, so the list reflects the hours as
                        // sorted at the moment of the tap.
                        fillWorkingTimeStationInfo(stationInfoLayout,
                                stationWorkingHoursManager.getDayTimeOpenedObjectSortFromNextDay(petrolStationDetailsData))
                        currentOpenInfoView?.text = context.getString(R.string.work_times) + ":"
                        openArrowDown?.visibility = View.GONE
                        openArrowUp?.visibility = View.VISIBLE
                    }

                    // Runs after either branch, so the caller hears about both expanding and
                    // collapsing.
                    workTimesOnClickAction?.invoke()
                }
            }


            // Name, address and town are each added only when non-null and then joined with ", ".
            // For example, a name and a town with no address give "Name, Town", and all three null
            // give an empty string.
            val details = ArrayList<String>()

            if (petrolStationDetailsData.petrolStationName != null) {
                details.add(petrolStationDetailsData.petrolStationName)
            }

            if (petrolStationDetailsData.petrolStationAddress != null) {
                details.add(petrolStationDetailsData.petrolStationAddress)
            }

            if (petrolStationDetailsData.petrolStationTown != null) {
                details.add(petrolStationDetailsData.petrolStationTown)
            }

            stationNameView?.text = TextUtils.join(", ", details)

            if (routeDirectionData == null) {
                durationDistanceTimeLayout.visibility = View.GONE
            } else {
                durationDistanceTimeLayout.visibility = View.VISIBLE

                // Distances under 1000 m are shown in metres, and anything else uses
                // totalDistanceInKm. For example, 850 gives "850 m".
                val distanceTimeText = "" + if (routeDirectionData.totalDistanceInMeters < 1000)
                    "${routeDirectionData.totalDistanceInMeters} m"
                else "${routeDirectionData.totalDistanceInKm} km"
                // Each duration part is appended only when it is above zero. For example, 0 days,
                // 1 hour and 5 minutes give "1 h 5 min", so the whole line reads "850 m, 1 h 5
                // min".
                val durationTimeText = if (routeDirectionData.totalDurationDays > 0)
                    routeDirectionData.totalDurationDays.toString() + " " + context.getString(R.string.days) + " "
                else ""
                val durationTimeText2 = if (routeDirectionData.totalDurationHours > 0)
                    durationTimeText + routeDirectionData.totalDurationHours + " h "
                else durationTimeText
                val durationTimeText3 = if (routeDirectionData.totalDurationMinutes > 0)
                    durationTimeText2 + routeDirectionData.totalDurationMinutes + " min"
                else durationTimeText2

                val totalDistanceDuration = "$distanceTimeText, $durationTimeText3"

                durationDistanceTimeView?.text = totalDistanceDuration
            }

            // This runs after the listener is set up, so the text the listener saves on a later
            // expand is this open or closed text.
            currentOpenInfoView?.text = stationWorkingHoursManager.getOpenClosedTimeText(petrolStationDetailsData)

            // Any non-null result from isOpenStation counts as open and shows the open icon. A
            // null result shows the closed icon instead.
            if (stationWorkingHoursManager.isOpenStation(petrolStationDetailsData) != null) {
                operationIconOpen.visibility = View.VISIBLE
                operationIconClose.visibility = View.GONE
            } else {
                operationIconOpen.visibility = View.GONE
                operationIconClose.visibility = View.VISIBLE
            }
            // The panel is made visible only after every child view has been filled.
            stationInfoLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Replaces the recycler's adapter with one over the given list and shows the details
     * container. It is called only from the click listener, which already runs on the UI thread.
     */
    private fun fillWorkingTimeStationInfo(stationInfoLayout: LinearLayout, stationWorkingHoursDaList: ArrayList<StationWorkingHoursData>) {
        val workingTimesDetails = stationInfoLayout.findViewById<LinearLayout>(R.id.station_info_working_times_details)
        val workingTimesDetailsRecyclerView = stationInfoLayout.findViewById<RecyclerView>(R.id.station_info_working_times_recycler_view)

        val adapter = WorkingHoursDetailsAdapter(context, stationWorkingHoursDaList)
        workingTimesDetailsRecyclerView?.adapter = adapter
        workingTimesDetails?.visibility = View.VISIBLE
    }
}
