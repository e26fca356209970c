/*
 * Checks which screen the launcher opens first: the choice of how to start on a fresh install,
 * home once the app is activated and after a restart, and activation when home is the stored start
 * screen but the app was never activated.
 */
package rs.nis.snnp.mobile

import org.junit.Assert.assertEquals
import org.junit.Test
import rs.nis.snnp.mobile.common.activity.ChooseStartMobileActivationActivity
import rs.nis.snnp.mobile.common.activity.HomePageActivity
import rs.nis.snnp.mobile.common.activity.StartMobileActivationActivity
import rs.nis.snnp.mobile.common.data.AccountData
import rs.nis.snnp.mobile.common.general.PreferencesHelper

/** Job 1, first start: the launcher routes by the stored start screen. */
class FirstStartTest : AppHarness() {

    @Test
    fun freshInstallOpensChooseHowToStart() {
        assertEquals(ChooseStartMobileActivationActivity::class.java, launch().javaClass)
    }

    @Test
    fun activatedAppOpensHome() {
        assertEquals(HomePageActivity::class.java, signIn().javaClass)
        assertEquals(HomePageActivity::class.java, restart().javaClass)
    }

    @Test
    fun storedHomePageWithoutActivationStartsActivation() {
        // Only the stored start screen is set here; nothing has activated the app.
        PreferencesHelper.instance.accountData.startFirstActivity = AccountData.StartFirstActivity.HOME_PAGE
        assertEquals(StartMobileActivationActivity::class.java, launch().javaClass)
    }
}
