/*
 * Starts the app by publishing this activity and its base context to the shared global context,
 * initializing the event SDK on a background thread, and then opening a first screen on the UI
 * thread. The first screen comes from the startFirstActivity step stored in PreferencesHelper's
 * account data. A first-run UNKNOWN step is replaced with a default before dispatch, and that
 * default depends on the enableVirtualCard setting.
 */
package rs.nis.snnp.mobile.common.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log

import org.jetbrains.anko.doAsync

import rs.dorvedex.li.event.sdk.EventLi
import rs.dorvedex.li.event.sdk.EventSettings
import rs.nis.snnp.common.activity.BaseActivity
import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.mobile.common.AppStoreInfo
import rs.nis.snnp.mobile.common.api.SenderEventRequestExecutor
import rs.nis.snnp.mobile.common.data.AccountData
import rs.nis.snnp.mobile.common.general.GlobalContextPreferences
import rs.nis.snnp.mobile.common.general.PreferencesHelper

/**
 * Open so other activities can extend it; both constructors only forward to BaseActivity.
 */
open class LauncherActivity: BaseActivity {

    constructor() :
            super() {}

    constructor(contentLayoutId: Int) :
            super(contentLayoutId) {}

    override fun create(savedInstanceState: Bundle?) {
        setsCurrentActivityToCommonContext()
        // Code that later reads the CommonGlobalContext singleton will see this launcher and its
        // base context.
        CommonGlobalContext.getInstance().currentActivity = this
        CommonGlobalContext.getInstance().context = baseContext

        // SDK setup runs on its own background task and is not awaited, so the navigation block
        // below may start before EventLi is initialized.
        doAsync {
            // The builder tells EventLi to send its event requests through
            // SenderEventRequestExecutor.
            var eventSettings = EventSettings.Builder().setSenderEventRequestsExecutorClass(
                SenderEventRequestExecutor::class.java)
            EventLi.initialize(getBaseContext(), AppStoreInfo().appStoreEventLi, eventSettings)
        }

        // This task goes to a background thread only to post straight back to the UI thread.
        // Because of that, navigation is queued until after create returns, and startActivity is
        // still called on the main thread.
        doAsync {
            runOnUiThread {
                // Example: with enableVirtualCard true, a stored UNKNOWN becomes
                // CHOOSE_START_MOBILE_ACTIVATION, and the when below reads that new value and
                // opens ChooseStartMobileActivationActivity.
                if (PreferencesHelper.getInstance().accountData.startFirstActivity == AccountData.StartFirstActivity.UNKNOWN) {
                    if (GlobalContextPreferences.getInstance().enableVirtualCard) {
                        PreferencesHelper.getInstance().accountData
                            .startFirstActivity = AccountData.StartFirstActivity.CHOOSE_START_MOBILE_ACTIVATION
                    } else {
                        PreferencesHelper.getInstance().accountData
                            .startFirstActivity = AccountData.StartFirstActivity.START_MOBILE_ACTIVATION
                    }
                }

                // Every branch builds an explicit intent for one screen, sets
                // FLAG_ACTIVITY_NEW_TASK and calls startActivity.
                when (PreferencesHelper.getInstance().accountData.startFirstActivity
                ) {
                    AccountData.StartFirstActivity.START_MOBILE_ACTIVATION -> {
                        val intent: Intent
                        intent = Intent(
                            this@LauncherActivity,
                            StartMobileActivationActivity::class.java
                        )
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    }

                    AccountData.StartFirstActivity.ENTER_ACTIVATION_CODE -> {
                        val intent: Intent
                        intent = Intent(
                            this@LauncherActivity,
                            EnterActivationCodeActivity::class.java
                        )
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    }

                    AccountData.StartFirstActivity.GET_CARD_NUMBER_BY_PHONE -> {
                        val intent: Intent
                        intent = Intent(
                            this@LauncherActivity,
                            GetCardNumberByPhoneActivity::class.java
                        )
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    }

                    // HOME_PAGE is the only step with an extra check: the home page opens only
                    // when isActivation is true, and otherwise the user is sent to
                    // StartMobileActivationActivity.
                    AccountData.StartFirstActivity.HOME_PAGE -> {
                        if (PreferencesHelper.getInstance().accountData.isActivation
                        ) {
                            val intentHomePage: Intent
                            intentHomePage =
                                Intent(this@LauncherActivity, HomePageActivity::class.java)
                            intentHomePage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intentHomePage)
                        } else {
                            val intent: Intent
                            intent = Intent(
                                this@LauncherActivity,
                                StartMobileActivationActivity::class.java
                            )
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                        }
                    }

                    AccountData.StartFirstActivity.REGISTER_VIRTUAL_CARD -> {
                        val intent: Intent
                        intent = Intent(
                            this@LauncherActivity,
                            VirtualCardRegisterActivity::class.java
                        )
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    }

                    AccountData.StartFirstActivity.CHOOSE_START_MOBILE_ACTIVATION -> {
                        val intents: Intent
                        intents = Intent(
                            this@LauncherActivity,
                            ChooseStartMobileActivationActivity::class.java
                        )
                        intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intents)
                    }

                    else -> {
                        // Any other stored step falls back to StartMobileActivationActivity, the
                        // same screen as START_MOBILE_ACTIVATION.
                        val intent: Intent
                        intent = Intent(
                            this@LauncherActivity,
                            StartMobileActivationActivity::class.java
                        )
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * Only logs under the tag "TEST"; the launcher loads no data of its own.
     */
    override fun refreshData() {
        Log.i("TEST", "Refresh data")
    }
}
