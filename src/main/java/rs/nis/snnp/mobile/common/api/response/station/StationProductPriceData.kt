/*
 * One product entry from the API with ID, name, SAP code and currency; allProductSapCodes is a
 * single string. selected has no annotation, defaults to false and is matched by field name.
 */
package rs.nis.snnp.mobile.common.api.response.station

import com.google.gson.annotations.SerializedName

open class StationProductPriceData constructor(
    @SerializedName("productID")
    val productID: String? = null,
    @SerializedName("productName")
    val productName: String? = null,
    @SerializedName("productCodeSap")
    val productCodeSap: String? = null,
    @SerializedName("currency")
    val currency: String? = null,
    @SerializedName("allProductSapCodes")
    var allProductSapCodes: String? = null,
    var selected: Boolean = false
)
