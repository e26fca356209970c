/*
 * Constructing this class inspects a throwable: connection-refused and unknown-host errors are
 * only logged as warnings, and any other exception is rethrown from the constructor.
 */
package rs.nis.snnp.common.handler.request.exception.handlers

import android.util.Log
import java.net.ConnectException
import java.net.UnknownHostException

class HandleExecuteCallExceptions(e: Throwable) {

    private val TAG = "HandleExecuteCallExceptions"

    init {
        when (e) {
            is ConnectException -> {
                Log.w(TAG, "Connection error: ", e)
            }
            is UnknownHostException -> {
                Log.w(TAG, "UnknownHostException error: ", e)
            }
            else -> throw e
        }
    }

}
