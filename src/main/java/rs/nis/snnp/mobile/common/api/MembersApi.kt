/*
 * Declares the Retrofit description of the backend's authenticated member endpoints and builds a
 * working implementation of it. Callers get an instance from create, which sets up a Gson
 * converter, an OkHttp client carrying AuthorizationInterceptor, and a base URL read from a system
 * property. Each interface method then yields a Call, which the caller runs with execute or
 * enqueue. Every create call builds a fresh Retrofit and OkHttpClient, so instances share no
 * connection pool, interceptor or configuration state with one another.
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

import rs.nis.snnp.common.data.api.response.SuccessResponse
import rs.nis.snnp.common.data.api.response.SuccessResponseData
import rs.nis.snnp.mobile.common.api.request.AcceptDisclaimerRequestData
import rs.nis.snnp.mobile.common.api.request.ChangeReceiveInvoiceByEmailRequestData
import rs.nis.snnp.mobile.common.api.request.ForgetUserRequestData
import rs.nis.snnp.mobile.common.api.request.InitHomeData
import rs.nis.snnp.mobile.common.api.request.LogoutRequest
import rs.nis.snnp.mobile.common.api.request.NotificationRequest
import rs.nis.snnp.mobile.common.api.request.NotificationsRequest
import rs.nis.snnp.mobile.common.api.request.PersonalOfferSubscribeRequestData
import rs.nis.snnp.mobile.common.api.request.PersonalizeUserRequest
import rs.nis.snnp.mobile.common.api.request.PromoSubscribeRequestData
import rs.nis.snnp.mobile.common.api.request.ReadNotificationRequest
import rs.nis.snnp.mobile.common.api.request.SaveEventsData
import rs.nis.snnp.mobile.common.api.request.SaveFirebaseTokenLog
import rs.nis.snnp.mobile.common.api.request.SaveTransactionReviewRequestData
import rs.nis.snnp.mobile.common.api.request.StationProductsRequestData
import rs.nis.snnp.mobile.common.api.request.UpdateMobileVersionData
import rs.nis.snnp.mobile.common.api.request.UserRequestData
import rs.nis.snnp.mobile.common.api.request.UserSubscriptionRequestData
import rs.nis.snnp.mobile.common.api.request.VCardRequestData
import rs.nis.snnp.mobile.common.api.request.ValidFirebaseTokenRequestData
import rs.nis.snnp.mobile.common.api.request.loyalty.LoyaltyCardTransactionsRequestData
import rs.nis.snnp.mobile.common.api.request.payment.PaymentCardActivationCodeRequest
import rs.nis.snnp.mobile.common.api.request.payment.PaymentCardGeneralRequestData
import rs.nis.snnp.mobile.common.api.request.payment.PaymentCardTransactionsRequestData
import rs.nis.snnp.mobile.common.api.request.payment.PaymentConfirmCardActivationRequest
import rs.nis.snnp.mobile.common.api.response.AcceptDisclaimerResponseData
import rs.nis.snnp.mobile.common.api.response.ChangeReceiveInvoiceByEmailResponseData
import rs.nis.snnp.mobile.common.api.response.DisclaimerResponseData
import rs.nis.snnp.mobile.common.api.response.InitHomeResponseData
import rs.nis.snnp.mobile.common.api.response.LogoutResponse
import rs.nis.snnp.mobile.common.api.response.MarketingActionsResponse
import rs.nis.snnp.mobile.common.api.response.NotificationResponse
import rs.nis.snnp.mobile.common.api.response.NotificationsResponse
import rs.nis.snnp.mobile.common.api.response.PersonalizeUserResponse
import rs.nis.snnp.mobile.common.api.response.PetrolStationsFullDetailsResponseData
import rs.nis.snnp.mobile.common.api.response.QRResponseData
import rs.nis.snnp.mobile.common.api.response.SimpleResponseData
import rs.nis.snnp.mobile.common.api.response.StationProductsResponseData
import rs.nis.snnp.mobile.common.api.response.UpdateUserResponse
import rs.nis.snnp.mobile.common.api.response.UserCouponsResponse
import rs.nis.snnp.mobile.common.api.response.UserSubscriptionResponseData
import rs.nis.snnp.mobile.common.api.response.UserVouchersResponse
import rs.nis.snnp.mobile.common.api.response.VCardResponseData
import rs.nis.snnp.mobile.common.api.response.ValidFirebaseTokenResponse
import rs.nis.snnp.mobile.common.api.response.loyalty.LastTransactionForReviewResponseData
import rs.nis.snnp.mobile.common.api.response.loyalty.LoyaltyCardTransactionsResponseData
import rs.nis.snnp.mobile.common.api.response.payment.PaymentCardActivationCodeResponse
import rs.nis.snnp.mobile.common.api.response.payment.PaymentCardGeneralResponseData
import rs.nis.snnp.mobile.common.api.response.payment.PaymentCardTransactionsResponseData
import rs.nis.snnp.mobile.common.api.response.payment.PaymentConfirmCardActivationResponse
import rs.nis.snnp.mobile.common.security.AuthorizationInterceptor

interface MembersApi {

    /**
     * Responses are parsed only for successful HTTP statuses. On other statuses Response.body() is
     * null and the server's payload is in errorBody(), so callers that chain execute()?.body()
     * must treat null as failure.
     */
    @POST("01.00/members/forgetUserData")
    fun forgetUserData(@Body forgetUserRequestData: ForgetUserRequestData?): Call<SimpleResponseData>?

    @POST("01.00/members/updateUserData")
    fun updateUserData(@Body userRequestData: UserRequestData?): Call<UpdateUserResponse?>?

    @POST("01.00/members/setInvoiceByEmail")
    fun setInvoiceByEmail(@Body changeReceiveInvoiceByEmailRequestData: ChangeReceiveInvoiceByEmailRequestData?): Call<ChangeReceiveInvoiceByEmailResponseData>?

    @POST("01.00/members/userCoupons")
    fun fetchUserCoupons(): Call<UserCouponsResponse?>?

    @POST("01.00/members/userVouchers")
    fun fetchUserVouchers(): Call<UserVouchersResponse?>?

    @POST("01.00/members/userPromotions")
    fun userPromotions(): Call<MarketingActionsResponse>?

    @POST("01.00/members/petrolStationsFullData")
    fun petrolStationsFullData(): Call<PetrolStationsFullDetailsResponseData?>?

    @POST("01.00/members/fetchDisclaimer")
    fun fetchDisclaimer(): Call<DisclaimerResponseData>?

    @POST("01.00/members/acceptDisclaimer")
    fun acceptDisclaimer(@Body acceptDisclaimerRequestData: AcceptDisclaimerRequestData?): Call<AcceptDisclaimerResponseData?>?

    @POST("01.00/members/virtualcard/generateQrCode")
    fun generateQrCode(@Body vCardRequestData: VCardRequestData?): Call<QRResponseData>?

    @POST("01.00/members/virtualcard/vcTransaction")
    fun vcTransaction(@Body vCardRequestData: VCardRequestData?): Call<VCardResponseData>?

    @POST("01.00/members/userNotifications")
    fun userNotifications(@Body notificationsRequest: NotificationsRequest?): Call<NotificationsResponse>?

    @POST("01.00/members/fetchProductsForFilter")
    fun fetchProductsForFilter(@Body stationProductsRequestData: StationProductsRequestData?): Call<StationProductsResponseData?>?

    @POST("01.00/members/saveFirebaseTokenLog")
    fun saveFirebaseTokenLog(@Body saveFirebaseTokenLog: SaveFirebaseTokenLog?): Call<SuccessResponse>?

    @POST("01.00/members/saveNotification")
    fun saveNotification(@Body notificationRequest: NotificationRequest?): Call<NotificationResponse>?

    @POST("01.00/members/validFirebaseToken")
    fun validFirebaseToken(@Body validFirebaseTokenRequestData: ValidFirebaseTokenRequestData?): Call<ValidFirebaseTokenResponse>?

    @POST("01.00/members/paymentCardData")
    fun getPaymentCardData(@Body paymentCardGeneralRequestData: PaymentCardGeneralRequestData?): Call<PaymentCardGeneralResponseData?>?

    @POST("01.00/members/paymentCardTransactions")
    fun getPaymentCardTransactions(@Body paymentCardTransactionsRequestData: PaymentCardTransactionsRequestData?): Call<PaymentCardTransactionsResponseData?>?

    @POST("01.00/members/loyaltyTransactions")
    fun getLoyaltyCardTransactions(@Body loyaltyCardTransactionsRequestData: LoyaltyCardTransactionsRequestData?): Call<LoyaltyCardTransactionsResponseData?>?

    @POST("01.00/members/saveEvents")
    fun saveEvents(@Body saveEventsData: SaveEventsData?): Call<SuccessResponse>?

    @POST("01.00/members/paymentCardActivationCode")
    fun paymentCardActivationCode(@Body paymentCardActivationCodeRequest: PaymentCardActivationCodeRequest?): Call<PaymentCardActivationCodeResponse?>?

    @POST("01.00/members/paymentCardActivation")
    fun paymentCardActivation(@Body paymentConfirmCardActivationRequest: PaymentConfirmCardActivationRequest?): Call<PaymentConfirmCardActivationResponse>?

    @POST("01.00/members/promoSubscribe")
    fun promoSubscribe(@Body promoSubscribeRequestData: PromoSubscribeRequestData): Call<SimpleResponseData>

    /**
     * Like promoSubscribe above, this method declares both its body and its Call as non-null, so
     * Kotlin callers can run it without safe calls and cannot pass null at compile time.
     */
    @POST("01.00/members/personalOfferSubscribe")
    fun personalOfferSubscribe(@Body personalOfferSubscribeRequestData: PersonalOfferSubscribeRequestData): Call<SimpleResponseData>

    /**
     * readNotification and saveNotification both decode into NotificationResponse, so a change to
     * that class's fields affects how both endpoints are parsed.
     */
    @POST("01.00/members/readNotification")
    fun readNotification(@Body readNotificationRequest: ReadNotificationRequest?): Call<NotificationResponse>?

    @POST("01.00/members/userMobileVersion")
    fun updateUserMobileVersion(@Body updateMobileVersionData: UpdateMobileVersionData?): Call<SuccessResponse>?

    @POST("01.00/members/userSubscriptionData")
    fun userSubscriptionData(@Body userSubscriptionRequestData: UserSubscriptionRequestData?): Call<UserSubscriptionResponseData?>?

    @POST("01.00/members/personalizeUser")
    fun personalizeUser(@Body personalizeUser: PersonalizeUserRequest?): Call<PersonalizeUserResponse?>?

    @POST("01.00/members/initHomePage")
    fun initHomePage(@Body initHomeData: InitHomeData?): Call<InitHomeResponseData>?

    @POST("01.00/members/logout")
    fun logout(@Body logoutRequest: LogoutRequest?): Call<LogoutResponse?>?

    @POST("01.00/members/saveTransactionReview")
    fun saveTransactionReview(@Body saveTransactionReviewRequestData: SaveTransactionReviewRequestData): Call<SuccessResponse?>?

    @POST("01.00/members/lastTransactionForReview")
    fun fetchLastTransactionForReview(): Call<SuccessResponseData<LastTransactionForReviewResponseData?>?>?

    companion object {
        // Each call reads the snnp.backend.url system property afresh, so setting it affects only
        // instances created afterwards; when it is absent, the built-in default address is used.
        // The Gson instance has default settings, so JSON field names must match the request and
        // response property names unless those classes map them otherwise. Because each call
        // builds its own client and pool, reusing one instance avoids repeating this setup.
        fun create(context: Context): MembersApi {
            // Retrofit requires the base URL to end with a slash, and the builder rejects one that
            // does not. Endpoint paths are appended to the base path, so a base ending in
            // api/rest/ plus 01.00/members/logout resolves to api/rest/01.00/members/logout.
            return Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(createClient(context))
                .baseUrl(System.getProperty("snnp.backend.url", "https://backend.example/api/rest/"))
                .build().create(MembersApi::class.java)
        }

        // AuthorizationInterceptor is added as an application interceptor, so it runs once per
        // call, ahead of OkHttp's own retry and redirect handling, and sees every request this
        // interface builds. retryOnConnectionFailure lets OkHttp silently retry a request when a
        // connection attempt or a pooled connection fails. The pool keeps up to 100 idle
        // connections, each for up to 1000 minutes, but it belongs to this client only.
        private fun createClient(context: Context): OkHttpClient {
            // callTimeout bounds the whole call, from connecting through reading the body and any
            // retries, so it can end a call before the per-step limits do. For example, a 50
            // second connect followed by an 80 second read stays within the 60 second connect and
            // 120 second read limits, but fails at the 120 second call limit.
            return OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .callTimeout(120, TimeUnit.SECONDS)
                .addInterceptor(AuthorizationInterceptor(context))
                .connectionPool(ConnectionPool(100, 1000, TimeUnit.MINUTES))
                .retryOnConnectionFailure(true)
                .build()
        }
    }
}
