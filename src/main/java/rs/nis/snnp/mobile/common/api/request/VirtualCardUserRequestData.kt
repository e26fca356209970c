/*
 * Describes a user's name, contact details, gender, subscription choices, address and birth date
 * as twelve nullable strings that all default to null, and it is nested inside the activation and
 * validation request bodies.
 */
package rs.nis.snnp.mobile.common.api.request

import com.google.gson.annotations.SerializedName

import rs.nis.snnp.common.handler.request.data.SendRequestData

/**
 * Unlike the other request types here, this class is not open, and the subscription values and
 * birth date are also strings, so Gson writes exactly the text the caller passes.
 */
class VirtualCardUserRequestData(
    @SerializedName("firstName")
    val firstName: String? = null,
    @SerializedName("lastName")
    val lastName: String? = null,
    @SerializedName("phoneNumber")
    val phoneNumber: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("gender")
    val gender: String? = null,
    @SerializedName("personalSubscription")
    val personalSubscription: String? = null,
    @SerializedName("promoSubscription")
    val promoSubscription: String? = null,
    @SerializedName("city")
    val city: String? = null,
    @SerializedName("streetAddress")
    val streetAddress: String? = null,
    @SerializedName("houseAddress")
    val houseAddress: String? = null,
    @SerializedName("postalCode")
    val postalCode: String? = null,
    @SerializedName("birthDate")
    val birthDate: String? = null
): SendRequestData
