/*
 * Turns a station's weekly working hours into display text, based on the device's current day and
 * time. Entries are matched to days by comparing their dayCode with Calendar.DAY_OF_WEEK, where
 * Sunday is 1 and Saturday is 7. getOpenClosedTimeText checks in order whether today is
 * operational, open around the clock, open right now, or else finds the next opening, and builds
 * one line of text from string resources. getDayTimeOpenedObjectSortFromNextDay builds a seven-day
 * list starting today and fills each entry's display fields. Times are parsed as "HH:mm:ss" and
 * shown as "HH:mm".
 */
package rs.nis.snnp.mobile.common.managament

import android.content.Context
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.api.response.station.PetrolStationDetailsData
import rs.nis.snnp.mobile.common.api.response.station.StationWorkingHoursData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * context supplies string resources and resolves day-name resources by name.
 */
class StationWorkingHoursManager(val context: Context) {

    fun getOpenClosedTimeText(petrolStationDetailsData: PetrolStationDetailsData): String {
        var openClosedTimeText: String = ""

        // A station whose entry for today is missing or not operational gets the
        // permanently-closed text, even if other days are operational.
        if (!isOperation(petrolStationDetailsData)) {
            openClosedTimeText += context.getString(R.string.permanently_closed)
        } else {
            if (isOpen24hStation(petrolStationDetailsData)) {
                openClosedTimeText += context.getString(R.string.open_24h)
            } else {
                val isOpenStation: StationWorkingHoursData? = isOpenStation(petrolStationDetailsData)

                if (isOpenStation != null) {
                    val openFromForDisplay: String = convertWorkingHoursTimeToDisplayTime(isOpenStation.openFrom)
                    val closedAtForDisplay: String = convertWorkingHoursTimeToDisplayTime(isOpenStation.closedAt)

                    // Example: openFrom "07:00:00" and closedAt "22:00:00" give the open label
                    // followed by " 07:00-22:00".
                    openClosedTimeText += context.getString(R.string.open) + " $openFromForDisplay-$closedAtForDisplay"
                } else {
                    openClosedTimeText += context.getString(R.string.closed)

                    // The separator is appended before the next opening is looked up, so when no
                    // operational day is found the text ends with it.
                    openClosedTimeText += " ${context.getString(R.string.bullet_separator)} "

                    // When today's opening time is still ahead, this returns today's own entry, so
                    // the text names today's day.
                    val nextWorkingHoursDay: StationWorkingHoursData? = nextWorkingHoursDay(petrolStationDetailsData)

                    if (nextWorkingHoursDay != null) {
                        val nextOpenFromForDisplay = convertWorkingHoursTimeToDisplayTime(nextWorkingHoursDay.openFrom)
                        var dayOfWeekStringName = ""
                        // Day names come from resources named "petrol_station_day_full_" plus the
                        // dayCode; getIdentifier returns 0 when no such resource exists, and the
                        // day name then stays empty.
                        val resId: Int =
                                context.resources.getIdentifier("petrol_station_day_full_${nextWorkingHoursDay.dayCode}",
                                        "string", context.packageName)

                        if (resId != 0) {
                            dayOfWeekStringName = context.getString(resId)
                        }

                        openClosedTimeText += context.getString(R.string.next_day_open) + " $nextOpenFromForDisplay "
                        openClosedTimeText += "${context.getString(R.string.in_string)} $dayOfWeekStringName"
                    }
                }
            }
        }

        return openClosedTimeText
    }

    /**
     * The list starts with today's weekday and holds exactly seven entries when workingHoursList
     * is set. A weekday with no entry gets an empty StationWorkingHoursData, so positions stay
     * aligned with days. Matched entries are the input list's own objects, and their display
     * fields are written in place.
     */
    fun getDayTimeOpenedObjectSortFromNextDay(petrolStationDetailsData: PetrolStationDetailsData):
            ArrayList<StationWorkingHoursData> {
        val stationWorkingHoursDataResult = ArrayList<StationWorkingHoursData>()

        if (petrolStationDetailsData.workingHoursList == null) {
            return stationWorkingHoursDataResult
        }

        val calendar = Calendar.getInstance()
        val today = calendar.get(Calendar.DAY_OF_WEEK)
        var nextDay = calendar.get(Calendar.DAY_OF_WEEK)

        // With today Wednesday (4) the loop visits 4, 5, 6, 7, 1, 2, 3; adding one to DAY_OF_WEEK
        // moves the calendar a day, and the loop ends on returning to today's weekday.
        do {
            val stationWorkingHoursData = getStationWorkingHoursDataByDayCode(
                    petrolStationDetailsData.workingHoursList!!, nextDay)

            if (stationWorkingHoursData == null) {
                stationWorkingHoursDataResult.add(StationWorkingHoursData())
            } else {
                val resId: Int =
                        context.resources.getIdentifier("petrol_station_day_full_${stationWorkingHoursData.dayCode}",
                                "string", context.packageName)
                if (resId != 0) {
                    stationWorkingHoursData.dayNameForDisplay = context.getString(resId)
                }

                stationWorkingHoursData.openFromForDisplay =
                        convertWorkingHoursTimeToDisplayTime(stationWorkingHoursData.openFrom)
                stationWorkingHoursData.closedAtForDisplay =
                        convertWorkingHoursTimeToDisplayTime(stationWorkingHoursData.closedAt)

                stationWorkingHoursDataResult.add(stationWorkingHoursData)
            }

            calendar.add(Calendar.DAY_OF_WEEK, 1)

            nextDay = calendar.get(Calendar.DAY_OF_WEEK)
        } while (nextDay != today)

        return stationWorkingHoursDataResult
    }

    /**
     * Returns whether today's entry is marked operational; false when the list is null or has no
     * entry for today.
     */
    private fun isOperation(petrolStationDetailsData: PetrolStationDetailsData): Boolean {
        if (petrolStationDetailsData.workingHoursList == null) {
            return false
        }

        val today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        var todayStationWorkingHoursData: StationWorkingHoursData? = null

        // There is no break here, so if several entries share today's code, the last one decides.
        petrolStationDetailsData.workingHoursList!!.forEach { stationWorkingHoursData ->
            if (stationWorkingHoursData.dayCode != null && stationWorkingHoursData.dayCode == today) {
                todayStationWorkingHoursData = stationWorkingHoursData
            }
        }

        if (todayStationWorkingHoursData == null) {
            return false
        }

        return todayStationWorkingHoursData!!.operational == true
    }

    /**
     * True only when today's entry is operational, opens at 00:00 and closes at 23:59; seconds are
     * ignored.
     */
    private fun isOpen24hStation(petrolStationDetailsData: PetrolStationDetailsData): Boolean {
        if (petrolStationDetailsData.workingHoursList == null) {
            return false
        }

        val today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        var todayStationWorkingHoursData: StationWorkingHoursData? = null

        // As in isOperation, the last entry for today wins.
        petrolStationDetailsData.workingHoursList!!.forEach { stationWorkingHoursData ->
            //set today data
            if (stationWorkingHoursData.dayCode != null && stationWorkingHoursData.dayCode == today) {
                todayStationWorkingHoursData = stationWorkingHoursData
            }
        }

        val openFrom: String? = todayStationWorkingHoursData?.openFrom
        val closedAt: String? = todayStationWorkingHoursData?.closedAt

        if (todayStationWorkingHoursData != null && todayStationWorkingHoursData!!.operational == true &&
                openFrom != null && closedAt != null) {
            val timeFormat = SimpleDateFormat("HH:mm:ss")
            // A time string not matching "HH:mm:ss" makes parse throw ParseException, and nothing
            // in this class catches it.
            val openAtDate: Date = timeFormat.parse(openFrom)

            val openAtCalendar = Calendar.getInstance()
            openAtCalendar.time = openAtDate

            if (openAtCalendar.get(Calendar.HOUR_OF_DAY) == 0 &&
                    openAtCalendar.get(Calendar.MINUTE) == 0) {

                val closedAtDate: Date = timeFormat.parse(closedAt)

                val closedAtCalendar = Calendar.getInstance()
                closedAtCalendar.time = closedAtDate

                if (closedAtCalendar.get(Calendar.HOUR_OF_DAY) == 23 &&
                        closedAtCalendar.get(Calendar.MINUTE) == 59) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Returns today's entry when the station is open at this moment, otherwise null;
     * getOpenClosedTimeText uses that entry to show the opening range. Unlike the two checks
     * above, it takes the first entry for today.
     */
    fun isOpenStation(petrolStationDetailsData: PetrolStationDetailsData): StationWorkingHoursData? {
        if (petrolStationDetailsData.workingHoursList == null) {
            return null
        }

        val today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        var todayStationWorkingHoursData: StationWorkingHoursData? = null

        petrolStationDetailsData.workingHoursList!!.forEach { stationWorkingHoursData ->
            //set today data
            if (todayStationWorkingHoursData == null && stationWorkingHoursData.dayCode != null &&
                    stationWorkingHoursData.dayCode == today) {
                todayStationWorkingHoursData = stationWorkingHoursData
            }
        }

        val openFrom: String? = todayStationWorkingHoursData?.openFrom
        val closedAt: String? = todayStationWorkingHoursData?.closedAt

        if (todayStationWorkingHoursData != null && todayStationWorkingHoursData!!.operational == true &&
                openFrom != null && closedAt != null) {
            val timeFormat = SimpleDateFormat("HH:mm:ss")
            val openAtDate: Date = timeFormat.parse(openFrom)

            val openAtCalendar = Calendar.getInstance()
            openAtCalendar.time = openAtDate

            val closedAtDate: Date = timeFormat.parse(closedAt)

            val closedAtCalendar = Calendar.getInstance()
            closedAtCalendar.time = closedAtDate

            // The current time goes through the same format and back, which drops the date, so all
            // three calendars sit on the same day and compare only time of day.
            val currentTime: String = timeFormat.format(Date())

            val currentTimeCalendar = Calendar.getInstance()
            currentTimeCalendar.time = timeFormat.parse(currentTime)

            // Both comparisons are strict, so a time exactly at openFrom or closedAt counts as
            // closed, and a range whose closedAt is earlier than openFrom matches no time.
            if (currentTimeCalendar.after(openAtCalendar) && currentTimeCalendar.before(closedAtCalendar)) {
                return todayStationWorkingHoursData
            }
        }

        return null
    }

    /**
     * Returns the first operational working hours entry, walking the week from today (if today's
     * opening time has not passed yet) or tomorrow otherwise; `null` if there is no such entry.
     */
    private fun nextWorkingHoursDay(petrolStationDetailsData: PetrolStationDetailsData): StationWorkingHoursData? {
        if (petrolStationDetailsData.workingHoursList == null) {
            return null
        }

        val today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        var todayStationWorkingHoursData: StationWorkingHoursData? = null

        petrolStationDetailsData.workingHoursList!!.forEach { stationWorkingHoursData ->
            //set today data
            if (todayStationWorkingHoursData == null && stationWorkingHoursData.dayCode != null &&
                    stationWorkingHoursData.dayCode == today) {
                todayStationWorkingHoursData = stationWorkingHoursData
            }
        }

        var openAtCalendar: Calendar? = null
        var currentTimeCalendar: Calendar? = null

        if (todayStationWorkingHoursData != null && todayStationWorkingHoursData!!.openFrom != null) {
            val timeFormat = SimpleDateFormat("HH:mm:ss")
            // The opening time is parsed only when openFrom is set.
            val openAtDate: Date = timeFormat.parse(todayStationWorkingHoursData!!.openFrom)

            openAtCalendar = Calendar.getInstance()
            openAtCalendar.time = openAtDate

            val currentTime: String = timeFormat.format(Date())

            currentTimeCalendar = Calendar.getInstance()
            currentTimeCalendar.time = timeFormat.parse(currentTime)
        }

        var startFromDay = today

        //set 'startFromDay' to be day of tomorrow
        if (openAtCalendar == null || currentTimeCalendar!!.after(openAtCalendar)) {
            if (today == Calendar.SATURDAY) {
                startFromDay = Calendar.SUNDAY
            } else {
                startFromDay++
            }
        }

        var nextStationWorkingHoursData: StationWorkingHoursData? = null

        // Days are checked in week order from startFromDay, wrapping around the week, and within a
        // day the first operational entry in the list wins. The result is null if none is found.
        for (offset in 0 until 7) {
            // Maps offsets onto 1..7 with wrap-around: startFromDay 6 and offset 2 give (6 - 1 +
            // 2) % 7 + 1 = 1, Sunday.
            val dayCode = (startFromDay - 1 + offset) % 7 + 1
            //first operational entry from 'startFromDay' onward
            nextStationWorkingHoursData = petrolStationDetailsData.workingHoursList!!.firstOrNull {
                it.dayCode == dayCode && it.operational == true
            }
            if (nextStationWorkingHoursData != null) break
        }

        if (nextStationWorkingHoursData != null) {
            return nextStationWorkingHoursData
        }

        return null
    }

    /**
     * "08:30:00" becomes "08:30", and null becomes an empty string.
     */
    private fun convertWorkingHoursTimeToDisplayTime(workingHoursTime: String?): String {
        if (workingHoursTime == null) {
            return ""
        }

        val inputFormat = SimpleDateFormat("HH:mm:ss")
        val outputFormat = SimpleDateFormat("HH:mm")

        return outputFormat.format(inputFormat.parse(workingHoursTime))
    }

    /**
     * Returns the first entry whose dayCode matches, or null.
     */
    private fun getStationWorkingHoursDataByDayCode(listStationWorkingHoursData: List<StationWorkingHoursData>,
                                                    dayCode: Int): StationWorkingHoursData? {
        listStationWorkingHoursData.forEach { stationWorkingHoursData ->
            if (stationWorkingHoursData.dayCode != null && stationWorkingHoursData.dayCode == dayCode) {
                return stationWorkingHoursData
            }
        }

        return null
    }

}
