/*
 * Base for checking whether the store has a newer app version, limited to one check per day.
 * Subclasses do the store lookup and can show a popup whose upgrade button runs a supplied action.
 */
package rs.nis.snnp.mobile.common.helper

import android.widget.FrameLayout
import android.widget.ImageView
import rs.nis.snnp.common.activity.BaseActivity
import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.mobile.common.R

abstract class CheckNewVersionFromStoreBase {

    open fun isAvailableNewVersion(baseActivity: BaseActivity) {
        // check the store at most once a day
        if(CommonGlobalContext.instance.getLastCheckVersionTime() > System.currentTimeMillis() - 24 * 60 * 60 * 1000)
            return
        // The check time is saved only when the subclass invokes the callback, so a lookup that
        // never calls back is retried on the next call; after a check at 10:00, calls are skipped
        // until 10:00 the next day.
        _isAvailableNewVersion(baseActivity) {
            CommonGlobalContext.instance.setLastCheckVersionTime(System.currentTimeMillis())
        }
    }

    protected abstract fun _isAvailableNewVersion(baseActivity: BaseActivity, callbackAfterReceivedInfo: (() -> Unit))

    /**
     * Shows nothing when no activity is current. The upgrade button closes the popup before it
     * runs the callback.
     */
    protected fun showNewVersionInfoDialog(clickOnUpdateButtonCallback: (() -> Unit)) {
        if(CommonGlobalContext.instance.currentActivity == null)
            return
        val popupWindow = CommonGlobalContext.instance.currentActivity?.createPopupWindow(R.layout.popup_update_app)
        popupWindow?.contentView?.findViewById<ImageView>(R.id.popup_update_app_close_button)?.setOnClickListener {
            CommonGlobalContext.instance.currentActivity?.closePopupWindow()
        }
        popupWindow?.contentView?.findViewById<FrameLayout>(R.id.popup_update_app_upgrade_button)?.setOnClickListener {
            CommonGlobalContext.instance.currentActivity?.closePopupWindow()
            clickOnUpdateButtonCallback.invoke()
        }
        CommonGlobalContext.instance.currentActivity?.showPopupWindow(popupWindow)
    }
}
