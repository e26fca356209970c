/*
 * Every field is nullable and stays null when the JSON lacks it; Gson builds the object through
 * the empty constructor, so the field initializers run.
 */
package rs.nis.snnp.mobile.common.api.response.loyalty

import com.google.gson.annotations.SerializedName

/**
 * Card holder's profile as sent with the home page data; dateOfBirth is dd.MM.yyyy.
 */
class CustomerData {
    @SerializedName("cardNumber")
    var cardNumber: String? = null
    @SerializedName("firstName")
    var firstName: String? = null
    @SerializedName("lastName")
    var lastName: String? = null
    @SerializedName("email")
    var email: String? = null
    @SerializedName("gender")
    var gender: String? = null
    /**
     * Kept as the text that was received; nothing in this class parses it.
     */
    @SerializedName("dateOfBirth")
    var dateOfBirth: String? = null
    @SerializedName("city")
    var city: String? = null
    @SerializedName("address")
    var address: String? = null
    constructor()
}
