/*
 * Logs each public API request and sends it without authorization, serialized behind a class-level
 * lock, after rewriting several headers.
 */
package rs.nis.snnp.mobile.common.security

import android.util.Log

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class PublicInterceptor: BaseInterceptor() {

@Throws(IOException::class, CloneNotSupportedException::class, InterruptedException::class)
    override fun interceptChain(chain: Interceptor.Chain): Response {
        val request = chain.request()
        Log.i("PUBLIC_INTERCEPTOR", "API: ${request.url}")
        // addHeader appends, so the request carries both Connection values, close and Keep-Alive.
        // Accept-Encoding identity asks for an uncompressed body, and Content-Length is removed
        // from the request headers.
        return synchronized (PublicInterceptor::class.java) {
            processRequest(
                chain, request.newBuilder()
                .addHeader("Connection", "close")
                .addHeader("Accept-Encoding", "identity")
                .addHeader("Connection", "Keep-Alive")
                .removeHeader("Content-Length")
                .build(), false
            )
        }
    }
}
