/*
 * Makes the launcher choose the first screen again: it resets the saved start screen to UNKNOWN,
 * clears the home activity's recreate values and starts LauncherActivity in a new task.
 */
package rs.nis.snnp.mobile.common.fragments.home

import android.content.Context
import android.content.Intent

import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.mobile.common.activity.LauncherActivity
import rs.nis.snnp.mobile.common.data.AccountData
import rs.nis.snnp.mobile.common.general.PreferencesHelper

internal class ForgetUserDataSendRequestAction
(private val fragment: MoreFragment) : (Context) -> Unit {

    override fun invoke(ctx: Context)
    {
        PreferencesHelper.getInstance().accountData.startFirstActivity = AccountData.StartFirstActivity.UNKNOWN
        fragment.homePageActivity.unsetValuesForRecreateActivity()
        // The intent's package context is the globally tracked current activity, while the start
        // call goes through the fragment's home activity.
        var intent = Intent(CommonGlobalContext.getInstance().currentActivity, LauncherActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        fragment.homePageActivity.startActivity(intent)
    }

}
