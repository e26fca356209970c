package rs.nis.snnp.mobile.common.api.request

import com.google.gson.annotations.SerializedName
import rs.nis.snnp.common.handler.request.data.SendRequestData

/**
 * Profile update. activationCode and emailVerificationRequestId stay null until the e-mail
 * verification asks for them.
 */
open class UserRequestData(
    // String
    @SerializedName("cardNumber")
    val cardNumber: String,
    // String
    @SerializedName("phoneNumber")
    val phoneNumber: String,
    // String
    @SerializedName("email")
    val email: String,
    // String
    @SerializedName("firstName")
    val firstName: String,
    // String
    @SerializedName("lastName")
    val lastName: String,
    // String
    @SerializedName("gender")
    val gender: String,
    // String
    @SerializedName("address")
    val address: String,
    // String
    @SerializedName("city")
    val city: String,
    // String, dd.MM.yyyy
    @SerializedName("dateOfBirth")
    val dateOfBirth: String,
    // String
    @SerializedName("activationCode")
    var activationCode: String? = null,
    // String
    @SerializedName("emailVerificationRequestId")
    var emailVerificationRequestId: String? = null
) : SendRequestData
