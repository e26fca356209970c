/*
 * Starts mobile activation through PublicApi with a blocking call. Before returning, it copies the
 * phone number, card number and reactivation flag from the request into the response, so later
 * steps have them in one object.
 */
package rs.nis.snnp.mobile.common.request.send

import rs.nis.snnp.common.activity.BaseActivity
import rs.nis.snnp.common.handler.request.SendRequest
import rs.nis.snnp.common.handler.request.exception.ShowOnGUIException
import rs.nis.snnp.common.handler.request.exception.handlers.HandleExecuteCallExceptions
import rs.nis.snnp.mobile.common.api.PublicApi
import rs.nis.snnp.mobile.common.api.request.StartMobileActivationRequest
import rs.nis.snnp.mobile.common.api.response.StartMobileActivationResponse

class StartMobileActivationSendRequest : SendRequest<BaseActivity, StartMobileActivationRequest, StartMobileActivationResponse> {
    @Throws(ShowOnGUIException::class)
    override fun sendRequest(sendRequestData: StartMobileActivationRequest, activity: BaseActivity): StartMobileActivationResponse? {
        val startMobileActivation = PublicApi.create(activity).startMobileActivation(sendRequestData)
        try {
            val startMobileActivationResponse = startMobileActivation?.execute()?.body()
            // The copies are made only when a body came back; a null body is returned as null with
            // nothing set.
            startMobileActivationResponse?.phoneNumber = sendRequestData.phoneNumber
            startMobileActivationResponse?.cardNumber = sendRequestData.cardNumber
            startMobileActivationResponse?.unsetDepersonalizeRequest = sendRequestData.reactivateProfile
            return startMobileActivationResponse
        } catch (e: Throwable) {
            // Any throwable is handed to HandleExecuteCallExceptions. If that returns normally,
            // the method falls through and returns null.
            HandleExecuteCallExceptions(e)
        }
        return null
    }
}
