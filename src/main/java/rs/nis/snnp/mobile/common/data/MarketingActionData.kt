/*
 * Gson-mapped marketing item with read-only title, text, image, link details and ordinal, all
 * nullable and null by default.
 */
package rs.nis.snnp.mobile.common.data

import com.google.gson.annotations.SerializedName

class MarketingActionData (
    @SerializedName("title")
    val title: String? = null,

    @SerializedName("text")
    val text: String? = null,

    @SerializedName("imageUrl")
    val imageUrl: String? = null,

    @SerializedName("url")
    val url: String?  = null,

    @SerializedName("urlText")
    val urlText: String?  = null,

    @SerializedName("textBeforeUrl")
    val textBeforeUrl: String?  = null,

    @SerializedName("ordinal")
    val ordinal: Int? = null
)
