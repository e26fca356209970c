/*
 * Holds one nullable Firebase token, which is written under the JSON key firebaseToken.
 */
package rs.nis.snnp.mobile.common.api.request

import com.google.gson.annotations.SerializedName

import rs.nis.snnp.common.handler.request.data.SendRequestData

open class ValidFirebaseTokenRequestData(
    @SerializedName("firebaseToken")
    var firebaseToken: String? = null
): SendRequestData
