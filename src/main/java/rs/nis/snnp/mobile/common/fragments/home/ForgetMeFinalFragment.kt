/*
 * Final confirmation screen for forgetting the user: proceed starts forgetUserDataSendRequest, and
 * cancel presses back on the current activity. The request runs on a background thread. It first
 * depersonalizes the user locally, then sends a push-disabled event and blocks until the event
 * flush reports back, then calls the forget endpoint synchronously. On success it clears the home
 * values and opens the activation-choice activity on the UI thread; otherwise it shows an error.
 * The alreadySendForgetUserData flag keeps two requests from overlapping.
 */
package rs.nis.snnp.mobile.common.fragments.home

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import org.jetbrains.anko.doAsync
import rs.dorvedex.li.event.sdk.EventLi
import rs.dorvedex.li.event.sdk.events.EventLiPushDisabledData
import rs.dorvedex.li.event.sdk.listeners.EventSendListener
import rs.nis.snnp.common.activity.BaseActivity
import rs.nis.snnp.common.data.FragmentShowDataBase
import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.activity.ChooseStartMobileActivationActivity
import rs.nis.snnp.mobile.common.api.MembersApi
import rs.nis.snnp.mobile.common.api.request.ForgetUserRequestData
import rs.nis.snnp.mobile.common.api.response.SimpleResponseData
import rs.nis.snnp.mobile.common.data.AccountData
import rs.nis.snnp.mobile.common.fragments.BaseFragment
import rs.nis.snnp.mobile.common.general.PreferencesHelper
import rs.nis.snnp.mobile.common.managament.UserPersonalized

class ForgetMeFinalFragment : BaseFragment<FragmentShowDataBase> {

    /**
     * Guards against a second request while one is running; set before the background block
     * starts and cleared at its end or when it throws.
     */
    var alreadySendForgetUserData: Boolean = false

    constructor() : super()

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i("TEST", "onCreate " + tag)

    }

    /**
     * Only wires the two buttons; no network work starts until proceed is tapped.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_forget_me_final, container, false)

        val forget_me_final_proceed = view.findViewById<FrameLayout>(R.id.forget_me_final_proceed)
        val forget_me_final_cancel = view.findViewById<FrameLayout>(R.id.forget_me_final_cancel)

        forget_me_final_proceed.setOnClickListener {
            forgetUserDataSendRequest()
        }

        forget_me_final_cancel.setOnClickListener {
            // Cancel presses back on whichever activity is current, which may differ from
            // homePageActivity.
            CommonGlobalContext.getInstance().getCurrentActivity()?.onBackPressed()
        }



        return view
    }


    override fun _refreshData() {
        Log.i("TEST", "Refresh data")
    }

    /**
     * Returns at once while a request is in flight; otherwise runs the whole forget sequence off
     * the UI thread.
     */
    fun forgetUserDataSendRequest() {
        if (alreadySendForgetUserData) {
            return
        }

        // Set on the calling thread, so a second tap landing before the block runs returns.
        alreadySendForgetUserData = true

        // Anko's doAsync takes the exception handler as its first argument; any throw in the
        // block, from the card number, the flush failure or the network call, only resets the flag
        // and shows no message.
        doAsync({ alreadySendForgetUserData = false }) {

            val userPersonalized = UserPersonalized(homePageActivity)
            // Depersonalization happens first, before the card number is read and before any
            // network call.
            userPersonalized.depersonalizeUser(false)

            val accountData = PreferencesHelper.getInstance().accountData
            // Throws if the stored account has no card number, which ends the block; the
            // exception handler resets the flag.
            val forgetUserRequestData = ForgetUserRequestData(accountData.cardNumber!!)

            EventLi.sendEvent(context, EventLiPushDisabledData())
            // Null means neither flush callback has fired yet; true or false records which one
            // did.
            var finishedSuccessfullySendEvent: Boolean? = null
            var eventError: Throwable? = null
            EventLi.flushEvents(object : EventSendListener {
                override fun finishSuccessfully() {
                    finishedSuccessfullySendEvent = true
                }

                override fun finishError(throwable: Throwable?) {
                    finishedSuccessfullySendEvent = false
                    eventError = throwable
                }
            })
            Log.i("LOGOUT_EVENT_DEBUG", "Start wait flush events")
            // Polls every 100 ms and leaves only after one of the two callbacks has set the
            // result, so the forget call waits on the event flush.
            while (true) {
                if (finishedSuccessfullySendEvent != null) {
                    break
                }
                Thread.sleep(100)
                Log.i("LOGOUT_EVENT_DEBUG", "Wait flush events")
            }
            Log.i("LOGOUT_EVENT_DEBUG", "Successfully flush events")
            if (finishedSuccessfullySendEvent == false) {
                Log.i("LOGOUT_EVENT_DEBUG", "ERRRRROR!")
                // The exception handler resets the flag, so a later tap can retry.
                throw Exception("Invalid send event for push disabled.", eventError)
            }

            Log.i("LOGOUT_EVENT_DEBUG", "CALL forgetUserData")
            val simpleResponseData: SimpleResponseData? =
                    MembersApi.create(homePageActivity).forgetUserData(forgetUserRequestData)?.execute()?.body()

            // Both a null body and success == false fall to the error branch.
            if (simpleResponseData != null && simpleResponseData.success) {
                //////////////////////////////////////   Reset settings
                homePageActivity.unsetHomeValues()
                val activity: BaseActivity? = CommonGlobalContext.getInstance().getCurrentActivity()
                // The preference change and the activity launch run on the UI thread; if there is
                // no current activity, neither happens.
                activity?.runOnUiThread {
                    PreferencesHelper.getInstance().accountData.startFirstActivity =
                            AccountData.StartFirstActivity.CHOOSE_START_MOBILE_ACTIVATION
                    val intent = Intent(homePageActivity, ChooseStartMobileActivationActivity::class.java)
                    // FLAG_ACTIVITY_NEW_TASK starts the activation-choice activity in a new task.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    homePageActivity.startActivity(intent)
                }
            } else {
                val activity: BaseActivity? = CommonGlobalContext.getInstance().getCurrentActivity()
                activity?.showErrorMessage(this@ForgetMeFinalFragment.getString(R.string.invalid_update_data))
            }

            // Reached after either branch, so a later tap can send again.
            alreadySendForgetUserData = false
        }
    }

}
