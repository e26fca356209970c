/*
 * One day of station hours: numeric day code, day name, open and close times as strings and an
 * operational flag. The three unannotated ForDisplay vars are matched by field name and can be
 * filled after parsing.
 */
package rs.nis.snnp.mobile.common.api.response.station

import com.google.gson.annotations.SerializedName

open class StationWorkingHoursData constructor(
    @SerializedName("dayCode")
    val dayCode: Int? = null,
    @SerializedName("dayName")
    val dayName: String? = null,
    @SerializedName("openFrom")
    val openFrom: String? = null,
    @SerializedName("closedAt")
    val closedAt: String? = null,
    @SerializedName("operational")
    val operational: Boolean? = null,
    var dayNameForDisplay: String? = null,
    var openFromForDisplay: String? = null,
    var closedAtForDisplay: String? = null
)
