/*
 * Request body with four Gson fields: a nullable email, a non-null agree Boolean sent as JSON true
 * or false, and nullable activationCode and emailVerificationRequestId strings. All four are var,
 * so a caller may change them after construction.
 */
package rs.nis.snnp.mobile.common.api.request

import com.google.gson.annotations.SerializedName
import rs.nis.snnp.common.handler.request.data.SendRequestData

open class ChangeReceiveInvoiceByEmailRequestData(
    // String
    @SerializedName("email")
    var email: String?,
    // Boolean
    @SerializedName("agree")
    var agree: Boolean,
    // String
    @SerializedName("activationCode")
    var activationCode: String?,
    // String
    @SerializedName("emailVerificationRequestId")
    var emailVerificationRequestId: String?
) : SendRequestData
