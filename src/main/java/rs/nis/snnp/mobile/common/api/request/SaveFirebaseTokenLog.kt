package rs.nis.snnp.mobile.common.api.request

import com.google.gson.annotations.SerializedName
import rs.nis.snnp.common.handler.request.data.SendRequestData

/**
 * Push token log entry. All fields are nullable and default to null, so callers fill only the ones
 * they have. "braroTroReported" is a nullable Boolean, not a plain flag.
 */
open class SaveFirebaseTokenLog(

    // String
    @SerializedName("firebaseToken")
    var firebaseToken: String? = null,

    // String
    @SerializedName("braroTroFirebaseToken")
    var braroTroFirebaseToken: String? = null,

    // String
    @SerializedName("pushRegistrationId")
    var pushRegistrationId: String? = null,

    // String
    @SerializedName("mobileAction")
    var mobileAction: String? = null,

    // Boolean
    @SerializedName("braroTroReported")
    var braroTroReported: Boolean? = null,

    // String
    @SerializedName("universalInstallationId")
    var universalInstallationId: String? = null
) : SendRequestData
