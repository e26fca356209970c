package rs.nis.snnp.mobile.common.activity

import org.jetbrains.anko.AnkoAsyncContext

import rs.nis.snnp.mobile.common.api.response.VirtualCardActivateAccessTokenResponseData
import rs.nis.snnp.mobile.common.general.PreferencesHelper
import rs.nis.snnp.mobile.common.helper.AccessTokenHandlerHelper

/**
 * Runs as an async block body; the receiver is unused. The new card's number is stored and the
 * response is passed on unchanged to the access token helper.
 */
internal class VerificationSuccessAccessTokenHandler(private val activity: VirtualCardRegisterActivity, private val data: VirtualCardActivateAccessTokenResponseData) : Function1<AnkoAsyncContext<VirtualCardRegisterActivity>, Unit> {
    override fun invoke(receiver: AnkoAsyncContext<VirtualCardRegisterActivity>) {
        PreferencesHelper.instance.accountData.cardNumber = data.cardNumber
        AccessTokenHandlerHelper().handleAccessTokenResponse(activity, data)
    }
}
