/*
 * Applies a login or activation token response: it checks the response, stores the tokens and
 * their expiry in preferences, marks the account as activated with the home page as the first
 * screen, and opens the home page. Any failure is logged and shown to the user instead.
 */
package rs.nis.snnp.mobile.common.helper

import android.content.Intent
import android.util.Log
import rs.nis.snnp.common.activity.BaseActivity
import rs.nis.snnp.mobile.common.activity.HomePageActivity
import rs.nis.snnp.mobile.common.api.response.AccessTokenData
import rs.nis.snnp.mobile.common.data.AccountData
import rs.nis.snnp.mobile.common.exception.InvalidTokenDataException
import rs.nis.snnp.mobile.common.general.PreferencesHelper

class AccessTokenHandlerHelper {
    private var TAG = AccessTokenHandlerHelper::class.java.simpleName

    /**
     * Runs on the UI thread because it starts an activity and may show an error message.
     */
    fun handleAccessTokenResponse(baseActivity: BaseActivity, accessTokenData: AccessTokenData) {
        baseActivity.runOnUiThread {
            try {
                if(accessTokenData.accessToken == null)
                    throw InvalidTokenDataException("Missing access token in response.")
                if(accessTokenData.refreshToken == null)
                    throw InvalidTokenDataException("Missing refresh token in response.")

                PreferencesHelper.instance.tokenData.accessToken = accessTokenData.accessToken!!
                PreferencesHelper.instance.tokenData.refreshToken = accessTokenData.refreshToken!!
                // A missing token type throws here and is caught below like the explicit checks.
                PreferencesHelper.instance.tokenData.tokenType = accessTokenData.tokenType!!

                if(accessTokenData.expiresIn != null)
                    // Expiry is now plus expiresIn, added as is; with now = 1,000,000 and
                    // expiresIn = 3600 the stored value is 1,003,600.
                    PreferencesHelper.instance.tokenData.setExpiresMills(System.currentTimeMillis() + accessTokenData.expiresIn!!)

                PreferencesHelper.instance.accountData.isActivation = true
                PreferencesHelper.instance.accountData.startFirstActivity = AccountData.StartFirstActivity.HOME_PAGE

                val intent = Intent(baseActivity, HomePageActivity::class.java)
                // The home page is started in a new task.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                baseActivity.startActivity(intent)
            } catch (e: Throwable) {
                // Every exception in the block ends here, so token data may be partly written when
                // an error is shown.
                Log.e(TAG, "Missing refresh token in response.", e)
                baseActivity.showErrorMessage("Error: " + e.message)
            }
        }
    }
}
