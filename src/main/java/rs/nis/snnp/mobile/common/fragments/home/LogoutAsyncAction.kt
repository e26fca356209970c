/*
 * Runs a full logout as a background Anko task. It logs the user out, depersonalizes them and
 * clears the home page values, then on the UI thread dismisses the dialog and opens the mobile
 * activation chooser. The result goes into the refs shared with the caller: true on success, or
 * false plus the thrown error.
 */
package rs.nis.snnp.mobile.common.fragments.home

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.util.Log

import kotlin.jvm.internal.Ref

import org.jetbrains.anko.AnkoAsyncContext

import rs.nis.snnp.mobile.common.activity.ChooseStartMobileActivationActivity
import rs.nis.snnp.mobile.common.data.AccountData
import rs.nis.snnp.mobile.common.general.PreferencesHelper
import rs.nis.snnp.mobile.common.managament.UserPersonalized

internal class LogoutAsyncAction
(
        private val fragment: MoreFragment,
        private val successfullyLogout: Ref.ObjectRef<Boolean?>,
        private val errorLogout: Ref.ObjectRef<Throwable?>,
        private val dialog: DialogInterface
) : (AnkoAsyncContext<AlertDialog.Builder>) -> Unit {

    override fun invoke(ctx: AnkoAsyncContext<AlertDialog.Builder>)
    {
        // If any of the three calls throws, the later ones are skipped and the UI block is never
        // posted, so the dialog stays open.
        try
        {
            // Poziv metode za odjavu - logout korisnika.
            UserPersonalized(fragment.homePageActivity).logout()

            Log.i("LOGOUT_EVENT_DEBUG", "Call depersonalize user!!!")
            // Depersonalizacija
            UserPersonalized(fragment.homePageActivity).depersonalizeUser(false)

            // Poziva se metoda koja resetuje podatke u HomePage-u.
            fragment.homePageActivity.unsetHomeValues()


            // Dialog and activity work is posted to the main thread because invoke runs off it; an
            // exception thrown inside this block is not caught by the surrounding try.
            fragment.homePageActivity.runOnUiThread {
                dialog.dismiss()
                PreferencesHelper.getInstance().accountData.startFirstActivity = AccountData.StartFirstActivity.CHOOSE_START_MOBILE_ACTIVATION
                fragment.homePageActivity.unsetValuesForRecreateActivity()
                val intent = Intent(fragment.homePageActivity, ChooseStartMobileActivationActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                fragment.homePageActivity.startActivity(intent)
            }

            // Set right after posting, so it can become true before the UI block has run.
            successfullyLogout.element = true
        }
        catch (e: Throwable)
        {
            successfullyLogout.element = false
            errorLogout.element = e
        }

        // Ceka se rezultat odjave; neuspesna odjava baca izuzetak.
        while (successfullyLogout.element == null)
        {
            Thread.sleep(50)
            if (successfullyLogout.element == false)
                throw Exception("Invalid execute logout!", errorLogout.element)
            else if (successfullyLogout.element == true)
                break
        }
    }

}
