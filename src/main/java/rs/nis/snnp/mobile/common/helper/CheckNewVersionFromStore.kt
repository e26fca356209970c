/*
 * Asks for update availability once per call and, when an update is available, shows the dialog
 * from CheckNewVersionFromStoreBase, whose action opens this app's store page.
 */
package rs.nis.snnp.mobile.common.helper

import android.content.Intent
import android.net.Uri
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.UpdateAvailability
import rs.nis.snnp.common.activity.BaseActivity

/**
 * Asks the store through Play Core's in-app update API. Without an answer (no store) nothing is
 * called back, so the check is tried again next time. A test may pass its own AppUpdateManager.
 */
class CheckNewVersionFromStore(private val appUpdateManager: AppUpdateManager? = null) : CheckNewVersionFromStoreBase() {

    override fun _isAvailableNewVersion(baseActivity: BaseActivity, callbackAfterReceivedInfo: () -> Unit) {
        val manager = appUpdateManager ?: AppUpdateManagerFactory.create(baseActivity)
        manager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                showNewVersionInfoDialog {
                    // The market: scheme with the package name opens this app's page in the store
                    // app.
                    baseActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + baseActivity.packageName)))
                }
            }
            // Runs for every successful answer, whether or not an update exists.
            callbackAfterReceivedInfo.invoke()
        }
    }
}
