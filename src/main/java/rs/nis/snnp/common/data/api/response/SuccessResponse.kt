/*
 * Common envelope for API replies. Gson fills a success flag and error code and description
 * strings, which default to false and empty text when the keys are absent.
 */
package rs.nis.snnp.common.data.api.response

import com.google.gson.annotations.SerializedName

import rs.nis.snnp.common.handler.request.data.ProcessingGUIData

open class SuccessResponse : ProcessingGUIData {

    @SerializedName("success")
    var success = false

    /**
     * Declared val, yet Gson still sets it by reflection when the JSON has an error key.
     */
    @SerializedName("error")
    val error: String = ""

    @SerializedName("errorDescription")
    val errorDescription: String = ""

}
