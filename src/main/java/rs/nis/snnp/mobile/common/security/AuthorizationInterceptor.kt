/*
 * Adds the stored access token to each request and, when the server answers 401 or 403, refreshes
 * the token pair under a class-level lock. It saves the new tokens and repeats the request once.
 * If the refresh fails, or the repeat is rejected again, it clears stored user data and restarts
 * LauncherActivity, except on the activation and registration screens.
 * BaseInterceptor.processRequest takes the same lock when it reads the token, so a header is never
 * built while the tokens are being replaced.
 */
package rs.nis.snnp.mobile.common.security

import android.content.Context
import android.content.Intent
import android.util.Log

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.mobile.common.activity.ChooseStartMobileActivationActivity
import rs.nis.snnp.mobile.common.activity.EnterActivationCodeActivity
import rs.nis.snnp.mobile.common.activity.HomePageActivity
import rs.nis.snnp.mobile.common.activity.LauncherActivity
import rs.nis.snnp.mobile.common.activity.StartMobileActivationActivity
import rs.nis.snnp.mobile.common.activity.VirtualCardRegisterActivity
import rs.nis.snnp.mobile.common.api.PublicApi
import rs.nis.snnp.mobile.common.api.request.RefreshTokenRequestData
import rs.nis.snnp.mobile.common.data.AccountData
import rs.nis.snnp.mobile.common.general.PreferencesHelper
import rs.nis.snnp.mobile.common.managament.UserPersonalized

/**
 * context is used only to build UserPersonalized on the logout paths.
 */
class AuthorizationInterceptor(val context: Context): BaseInterceptor() {

    @Throws(IOException::class, CloneNotSupportedException::class, InterruptedException::class)
    override fun interceptChain(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The first attempt already carries the current access token, because authorization is
        // true.
        var response = processRequest(chain, request, true)
        Log.i("SEND_REQUEST_DEBUG", "API: ${request.url}")
        // On 401/403 refresh the tokens and repeat the request once; on failure log the user out
        if(response.code == 401 || response.code == 403) {
            Log.i("SEND_REQUEST_DEBUG_401", "API: ${request.url}")
            // Concurrent 401s queue on this monitor. A thread that enters later sends its refresh
            // with whatever tokens the earlier thread stored.
            synchronized(RefreshTokenRequestData::class.java) {
                val refreshTokenRequestData =
                    RefreshTokenRequestData(PreferencesHelper.getInstance().tokenData.accessToken,
                        PreferencesHelper.getInstance().tokenData.refreshToken)
                // The refresh runs synchronously while the lock is held, so header building for
                // other requests waits for it. An exception from execute leaves this method
                // unhandled.
                val refreshTokenResponse =
                    PublicApi.create(CommonGlobalContext.getInstance().context!!).refreshToken(refreshTokenRequestData)?.execute()?.body()
                // A null refresh body takes the logout branch.
                if (refreshTokenResponse != null && refreshTokenResponse.success == true && refreshTokenResponse.accessTokenData != null) {
                    PreferencesHelper.getInstance().tokenData.accessToken =
                        refreshTokenResponse.accessTokenData?.accessToken!!
                    PreferencesHelper.getInstance().tokenData.refreshToken =
                        refreshTokenResponse.accessTokenData?.refreshToken!!
                    PreferencesHelper.getInstance().tokenData.tokenType =
                        refreshTokenResponse.accessTokenData?.tokenType!!
                    // expiresIn is added to the current millisecond clock unchanged; for example,
                    // 3600000 puts the expiry one hour ahead. When it is null, the old expiry
                    // stays.
                    if (refreshTokenResponse.accessTokenData?.expiresIn != null) {
                        PreferencesHelper.getInstance().tokenData.setExpiresMills(
                            System.currentTimeMillis() + refreshTokenResponse.accessTokenData?.expiresIn!!)
                    }
                    // Retried only once; a second 401 or 403 is treated as a lost session.
                    // The rejected response is closed before it is replaced, so its connection is
                    // released.
                    response.close()
                    // processRequest takes the same monitor again, which is allowed because the
                    // lock is reentrant, and it reads the token that was just saved.
                    response = processRequest(chain, request, true)
                    if (response.code == 401 || response.code == 403) {
                        Log.e(TAG, "Return 401 or 403 and after repeat send request with new access token.")
                        // This path calls depersonalizeUser() with no argument, while the
                        // refresh-failure path passes false.
                        UserPersonalized(context).depersonalizeUser()
                        PreferencesHelper.getInstance().removeDataFromPreferences()
                        // The start activity is reset after preferences are cleared, so the next
                        // launch does not reuse the old choice.
                        PreferencesHelper.getInstance().accountData.startFirstActivity = AccountData.StartFirstActivity.UNKNOWN

                        if(CommonGlobalContext.getInstance().currentActivity is HomePageActivity) (CommonGlobalContext.getInstance().currentActivity as HomePageActivity).unsetValuesForRecreateActivity()

                        // The launcher is started only when an activity is on screen and it is not
                        // one of the four activation or registration screens.
                        if(CommonGlobalContext.getInstance().currentActivity != null
                                && CommonGlobalContext.getInstance().currentActivity !is  VirtualCardRegisterActivity
                                && CommonGlobalContext.getInstance().currentActivity !is  StartMobileActivationActivity
                                && CommonGlobalContext.getInstance().currentActivity !is  ChooseStartMobileActivationActivity
                                && CommonGlobalContext.getInstance().currentActivity !is  EnterActivationCodeActivity ) {
                            val intent =
                                Intent(
                                    CommonGlobalContext.getInstance().currentActivity as Context,
                                    LauncherActivity::class.java
                                )
                            // NEW_TASK is set because the intent is started from whatever activity
                            // the global context holds.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            CommonGlobalContext.getInstance().currentActivity?.startActivity(intent)
                        }

                    }
                } else {
                    Log.e(TAG, "Not success get new tokens with refresh token")
                    // On refresh failure the original 401 or 403 response is kept and returned
                    // below.
                    UserPersonalized(context).depersonalizeUser(false)
                    PreferencesHelper.getInstance().removeDataFromPreferences()
                    PreferencesHelper.getInstance().accountData.startFirstActivity = AccountData.StartFirstActivity.UNKNOWN

                    if(CommonGlobalContext.getInstance().currentActivity is HomePageActivity) (CommonGlobalContext.getInstance().currentActivity as HomePageActivity).unsetValuesForRecreateActivity()

                    if(CommonGlobalContext.getInstance().currentActivity != null
                            && CommonGlobalContext.getInstance().currentActivity !is  VirtualCardRegisterActivity
                            && CommonGlobalContext.getInstance().currentActivity !is  StartMobileActivationActivity
                            && CommonGlobalContext.getInstance().currentActivity !is  ChooseStartMobileActivationActivity
                            && CommonGlobalContext.getInstance().currentActivity !is  EnterActivationCodeActivity ) {
                        val intent =
                            Intent(
                                CommonGlobalContext.getInstance().currentActivity as Context,
                                LauncherActivity::class.java
                            )
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        CommonGlobalContext.getInstance().currentActivity?.startActivity(intent)
                    }
                }
            }
        }
        // The result is one of three responses: the original response when it was not 401 or 403,
        // the repeated response after a refresh, or the rejected response when the user was logged
        // out.
        return response
    }
 }
