/*
 * Links a station to one product through a nullable company code, SAP and Orfej product codes and
 * a product ID, all read by Gson.
 */
package rs.nis.snnp.mobile.common.api.response.station

import com.google.gson.annotations.SerializedName

open class StationProductData constructor(
    @SerializedName("companyCode")
    val companyCode: String? = null,
    @SerializedName("productCodeSap")
    val productCodeSap: String? = null,
    @SerializedName("productCodeOrfej")
    val productCodeOrfej: String? = null,
    @SerializedName("productId")
    val productId: String? = null
)
