/*
 * Provides the shared base for this module's OkHttp interceptors: intercept forwards to the
 * subclass's interceptChain. processRequest gives subclasses retry on connection and DNS failures
 * and can attach the stored access token. It takes the RefreshTokenRequestData class lock for the
 * token read, which coordinates with AuthorizationInterceptor's refresh.
 */
package rs.nis.snnp.mobile.common.security

import java.io.IOException
import java.net.ConnectException
import java.net.UnknownHostException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.mobile.common.api.request.RefreshTokenRequestData
import rs.nis.snnp.mobile.common.general.PreferencesHelper

abstract class BaseInterceptor : Interceptor {
    /**
     * This holds the runtime subclass name, so subclass logs carry their own class.
     */
    var TAG = javaClass.name

    @Throws(IOException::class, CloneNotSupportedException::class, InterruptedException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return interceptChain(chain)
    }

    @Throws(IOException::class, CloneNotSupportedException::class, InterruptedException::class)
    protected abstract fun interceptChain(chain: Interceptor.Chain): Response

    // Tries the request up to eight times, then makes a last attempt that reports connection errors
    @Throws(IOException::class, CloneNotSupportedException::class, InterruptedException::class)
    protected fun processRequest(chain: Interceptor.Chain, request: Request, authorization: Boolean): Response {
        // i runs from 1 to 8, so there are eight silent attempts before the final one below.
        var i = 1
        while (i < 9) {
            try {
                if(authorization) {
                    // The header is built again on every attempt, so a token refreshed between
                    // attempts is picked up. addHeader appends and does not replace an existing
                    // Authorization header.
                    val newRequest = synchronized(RefreshTokenRequestData::class.java) {
                        request.newBuilder()
                        .addHeader("Authorization", PreferencesHelper.getInstance().tokenData.accessToken)
                        .build()
                    }
                    return chain.proceed(newRequest)
                } else {
                    return chain.proceed(request)
                }
            } catch (e: ConnectException) {
                // Only ConnectException and UnknownHostException are retried, with 200 ms pauses
                // (1.6 s in all). Any other IOException propagates at once.
                Thread.sleep(200)
            } catch (e: UnknownHostException) {
                Thread.sleep(200)
            }
            i++
        }
        try {
            if(authorization) {
                val newRequest = synchronized(RefreshTokenRequestData::class.java) {
                    request.newBuilder()
                        .addHeader("Authorization", PreferencesHelper.getInstance().tokenData.accessToken)
                        .build()
                }
                return chain.proceed(newRequest)
            } else {
                return chain.proceed(request)
            }
        } catch (e: ConnectException) {
            // The message is shown only when the activity reports no internet. With a null
            // activity, the safe call does nothing.
            val currentActivity = CommonGlobalContext.getInstance().currentActivity
            if (currentActivity == null
                || !currentActivity.isInternetAvailable()) {
                CommonGlobalContext.getInstance().currentActivity?.showMessageForNotConnectException()
            }
            // The exception is rethrown after the message, so the caller still sees the failure.
            throw e
        } catch (e: UnknownHostException) {
            val currentActivity = CommonGlobalContext.getInstance().currentActivity
            if (currentActivity == null
                || !currentActivity.isInternetAvailable()) {
                CommonGlobalContext.getInstance().currentActivity?.showMessageForNotConnectException()
            }
            throw e
        }
    }
}
