/*
 * Declares the Retrofit description of the backend's authentication endpoints (mobile activation,
 * token refresh, forgotten card and virtual card steps) and builds an implementation through
 * create. The client setup matches MembersApi in converter, base URL property, timeouts and pool.
 * It attaches PublicInterceptor instead of AuthorizationInterceptor, and each create call builds a
 * separate Retrofit and OkHttpClient.
 */
package rs.nis.snnp.mobile.common.api

import android.content.Context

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

import rs.nis.snnp.mobile.common.api.request.ConfirmActivationRequestData
import rs.nis.snnp.mobile.common.api.request.ForgottenCardRequestData
import rs.nis.snnp.mobile.common.api.request.RefreshTokenRequestData
import rs.nis.snnp.mobile.common.api.request.StartMobileActivationRequest
import rs.nis.snnp.mobile.common.api.request.VirtualCardActivationCardRequestData
import rs.nis.snnp.mobile.common.api.request.VirtualCardDisclaimerRequestData
import rs.nis.snnp.mobile.common.api.request.VirtualCardValidateRequestData
import rs.nis.snnp.mobile.common.api.response.ConfirmActivationResponse
import rs.nis.snnp.mobile.common.api.response.ForgottenCardResponseData
import rs.nis.snnp.mobile.common.api.response.RefreshTokenResponse
import rs.nis.snnp.mobile.common.api.response.StartMobileActivationResponse
import rs.nis.snnp.mobile.common.api.response.VirtualCardActivateCardResponse
import rs.nis.snnp.mobile.common.api.response.VirtualCardDisclaimerResponse
import rs.nis.snnp.mobile.common.api.response.VirtualCardValidateResponse
import rs.nis.snnp.mobile.common.security.PublicInterceptor

interface PublicApi {
    /**
     * This is the only endpoint here on a v2 path and the only one with a non-null body type, so
     * callers cannot pass null to it at compile time.
     */
    @POST("01.00/authentication/v2/startMobileActivation")
    fun startMobileActivation(@Body startMobileActivationData: StartMobileActivationRequest): Call<StartMobileActivationResponse?>?

    @POST("01.00/authentication/confirmMobileActivation")
    fun confirmMobileActivation(@Body confirmActivationRequestData: ConfirmActivationRequestData?): Call<ConfirmActivationResponse>?

    @POST("01.00/authentication/refreshToken")
    fun refreshToken(@Body confirmActivationRequestData: RefreshTokenRequestData?): Call<RefreshTokenResponse?>?

    @POST("01.00/authentication/forgottenCard")
    fun forgottenCard(@Body forgottenCardRequestData: ForgottenCardRequestData?): Call<ForgottenCardResponseData?>?

    @POST("01.00/authentication/virtualCard/validateData")
    fun virtualCardValidateData(@Body virtualCardValidateRequestData: VirtualCardValidateRequestData?): Call<VirtualCardValidateResponse?>?

    @POST("01.00/authentication/virtualCard/fetchDisclaimer")
    fun fetchDisclaimer(@Body virtualCardDisclaimerRequestData: VirtualCardDisclaimerRequestData?): Call<VirtualCardDisclaimerResponse?>?

    @POST("01.00/authentication/virtualCard/activateCard")
    fun virtualCardActivateCard(@Body virtualCardActivationCardRequestData: VirtualCardActivationCardRequestData?): Call<VirtualCardActivateCardResponse?>?

    companion object {
        // The base URL comes from the same snnp.backend.url property as MembersApi, so both
        // interfaces address one server unless the property changes between create calls.
        fun create(context: Context): PublicApi {
            return Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(createClient(context))
                .baseUrl(System.getProperty("snnp.backend.url", "https://backend.example/api/rest/")).build()
                .create(PublicApi::class.java)
        }

        // PublicInterceptor runs once per call as an application interceptor. The 120 second call
        // limit bounds connecting, retries and reading together, as in MembersApi.
        private fun createClient(context: Context): OkHttpClient {
            return OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .callTimeout(120, TimeUnit.SECONDS)
                .addInterceptor(PublicInterceptor())
                .connectionPool(ConnectionPool(100, 1000, TimeUnit.MINUTES))
                .retryOnConnectionFailure(true)
                .build()
        }
    }
}
