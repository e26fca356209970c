/*
 * Gson fills both fields, and each stays null when the server omits it.
 */
package rs.nis.snnp.mobile.common.data

import com.google.gson.annotations.SerializedName

/**
 * One reason offered when rating a transaction. The label comes from the string resource named
 * after code; id is what is sent back.
 */
class ReasonForDissatisfactionData {
    @SerializedName("id")
    var id: Long? = null

    @SerializedName("code")
    var code: String? = null
}
