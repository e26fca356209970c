/*
 * Top level of a directions response, holding a nullable list of Route parsed from routes.
 */
package rs.nis.snnp.mobile.common.data.map.direction

import com.google.gson.annotations.SerializedName

class GoogleDirection(
    @SerializedName("routes") val routes: List<Route>? = null
)
