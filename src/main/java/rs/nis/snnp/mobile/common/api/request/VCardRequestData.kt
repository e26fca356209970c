/*
 * Sends a nullable uid and card number, and newVersion defaults to true, so a caller that leaves
 * it out sends true.
 */
package rs.nis.snnp.mobile.common.api.request

import com.google.gson.annotations.SerializedName

import rs.nis.snnp.common.handler.request.data.SendRequestData

open class VCardRequestData (
    @SerializedName("uid")
    val uid: String?,
    @SerializedName("cardNumber")
    val cardNumber: String?,
    @SerializedName("newVersion")
    val newVersion: Boolean = true
): SendRequestData
