/*
 * Sends requests without an authorization header, serializing them behind a class-level lock.
 */
package rs.nis.snnp.mobile.common.security

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class GoogleInterceptor: BaseInterceptor() {

    @Throws(IOException::class, CloneNotSupportedException::class, InterruptedException::class)
    override fun interceptChain(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The lock covers retries and their sleeps, so one failing request holds up the others.
        return synchronized(GoogleInterceptor::class.java) {
            processRequest(chain, request, false)
        }
    }
}
