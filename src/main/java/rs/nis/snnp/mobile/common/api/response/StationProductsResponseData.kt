/*
 * Wraps station product prices from the productsForFilter key; a missing key leaves null, distinct
 * from an empty list.
 */
package rs.nis.snnp.mobile.common.api.response

import com.google.gson.annotations.SerializedName

import rs.nis.snnp.common.data.api.response.SuccessResponse
import rs.nis.snnp.mobile.common.api.response.station.StationProductPriceData

open class StationProductsResponseData(
        @SerializedName("productsForFilter")
        val productsForFilter: ArrayList<StationProductPriceData>? = null
) : SuccessResponse() {
}
