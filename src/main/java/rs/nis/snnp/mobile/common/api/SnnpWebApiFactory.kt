/*
 * Declares the four e-mail verification endpoints as a Retrofit interface and builds a client for
 * them. Each read of instance combines Gson conversion, an OkHttp client carrying the
 * authorization interceptor, and the base URL, then asks Retrofit for an implementation of
 * SnnpWebApi. Each method returns a Call, so the caller chooses between execute and enqueue.
 */
package rs.nis.snnp.mobile.common.api

import com.google.gson.GsonBuilder

import java.util.concurrent.TimeUnit

import okhttp3.ConnectionPool
import okhttp3.OkHttpClient

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.mobile.common.api.request.ChangeReceiveInvoiceByEmailRequestData
import rs.nis.snnp.mobile.common.api.request.EmailCodeVerificationRequestData
import rs.nis.snnp.mobile.common.api.request.UserSubscribeData
import rs.nis.snnp.mobile.common.api.response.GenericResponse
import rs.nis.snnp.mobile.common.api.response.UserDescriptorResponseData
import rs.nis.snnp.mobile.common.security.AuthorizationInterceptor

/**
 * Retrofit service for the e-mail verification calls of ConfirmEmailVerifiedHelper. Like MembersApi
 * it goes through AuthorizationInterceptor against the same base URL. The code calls answer a
 * rejected code with an error status and a GenericResponse error body.
 */
interface SnnpWebApi {

    /**
     * Paths have no leading slash, so Retrofit resolves them under the base URL's path; the base
     * URL must end in "/" or build() throws.
     */
    @POST("01.00/members/email/changeReceiveInvoiceByEmailCode")
    fun changeReceiveInvoiceByEmailCode(@Body userSubscribeData: UserSubscribeData): Call<GenericResponse<UserDescriptorResponseData?>>

    @POST("01.00/members/email/verificationEmailCode")
    fun verificationEmailCode(@Body emailCodeVerificationRequestData: EmailCodeVerificationRequestData): Call<GenericResponse<UserDescriptorResponseData?>>

    /**
     * This request has no body: type and email go in the query string, and Retrofit URL-encodes
     * them.
     */
    @POST("01.00/members/email/resendEmailCode")
    fun resendEmailCode(@Query("type") type: String, @Query("email") email: String): Call<GenericResponse<UserDescriptorResponseData?>>

    /**
     * systemIdHash replaces {systemIdHash} in the path, URL-encoded, and the request data is sent
     * as a JSON body.
     */
    @POST("01.00/members/email/changeReceiveInvoiceByEmail/{systemIdHash}")
    fun changeReceiveInvoiceByEmail(@Body changeReceiveInvoiceByEmailRequestData: ChangeReceiveInvoiceByEmailRequestData, @Path("systemIdHash") systemIdHash: String): Call<GenericResponse<UserDescriptorResponseData?>>
}

/**
 * The base URL is read from the snnp.backend.url system property on every access, with a built-in
 * default, so setting the property affects only instances created afterwards.
 */
object SnnpWebApiFactory {

    /**
     * A new Retrofit instance and OkHttpClient on every access, as MembersApi.create builds them;
     * the context comes from CommonGlobalContext, so it must be set first.
     */
    val instance: SnnpWebApi
        get() = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(createClient())
            .baseUrl(System.getProperty("snnp.backend.url", "https://backend.example/api/rest/"))
            .build().create(SnnpWebApi::class.java)

    // Timeouts and pool settings as in MembersApi.
    private fun createClient(): OkHttpClient {
        // callTimeout limits the whole call to 120 seconds, including connecting and any retry, on
        // top of the limits for each phase; the !! throws NullPointerException when
        // CommonGlobalContext holds no context yet.
        return OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .callTimeout(120, TimeUnit.SECONDS)
            .addInterceptor(AuthorizationInterceptor(CommonGlobalContext.getInstance().context!!))
            .connectionPool(ConnectionPool(100, 1000, TimeUnit.MINUTES))
            .retryOnConnectionFailure(true)
            .build()
    }
}
