/*
 * Gson fills the private errors list from the "errors" field, and the two methods below are the
 * only way to read it.
 */
package rs.nis.snnp.mobile.common.api.response

import com.google.gson.annotations.SerializedName

/**
 * Response envelope of the e-mail verification service; errors is a list of messages.
 */
open class GenericResponse<T> {

    @SerializedName("errors")
    private var errors: List<String>? = null

    fun hasErrors(): Boolean {
        return !errors.isNullOrEmpty()
    }

    /**
     * The messages joined one per line, or null when there are none.
     */
    fun getErrors(): String? {
        // An empty list gives "" rather than null, so hasErrors is the reliable check; ["a", "b"]
        // gives "a\nb".
        return errors?.joinToString("\n")
    }
}
