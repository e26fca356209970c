/*
 * Covers the profile side of the app: accepting the terms of use before any tab works, the "More"
 * screen with its promo-news choice and support call, editing the profile, verifying a new e-mail
 * by code, logging out and deleting the member. Tests sign in, move between HomePageActivity
 * fragments through the helpers, and compare the screens with the member JSON the backend keeps,
 * which member() reads. Backend failures are simulated by adding routes to unavailableRoutes and
 * clearing them again, so each failed step is followed by the same step succeeding. Logout and
 * forget-me both end on the screen for choosing how to start, and a restart must show that screen
 * again.
 */
package rs.nis.snnp.mobile

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.RadioButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.activity.ChooseStartMobileActivationActivity
import rs.nis.snnp.mobile.common.activity.HomePageActivity
import rs.nis.snnp.mobile.common.activity.LauncherActivity
import rs.nis.snnp.mobile.common.fragments.home.EditProfileFragment
import rs.nis.snnp.mobile.common.fragments.home.ForgetMeFinalFragment
import rs.nis.snnp.mobile.common.fragments.home.ForgetMeWarningFragment
import rs.nis.snnp.mobile.common.fragments.home.MoreFragment
import rs.nis.snnp.mobile.common.fragments.home.TermsOfUseFragment
import rs.nis.snnp.mobile.common.fragments.home.TermsOfUseInfoFragment
import rs.nis.snnp.mobile.common.general.GlobalContext
import rs.nis.snnp.mobile.common.fragments.home.BonusCardFragment

/** Jobs 21-25: terms of use, the profile ("More") screen, edit profile with e-mail verification, logout, forget me. */
class ProfileJobsTest : AppHarness() {

    private val card = "7825683000000011"

    /**
     * The backend's JSON for the card's member, or null once the member has been removed.
     */
    private fun member(card: String = this.card) = backend.state().memberData(card)

    /**
     * Also waits for the fragment's view, because a fragment of the right class can be current
     * before its view exists.
     */
    private fun HomePageActivity.waitForFragment(cls: Class<*>) =
        waitUntil(cls.simpleName) { cls.isInstance(currentFragment) && currentFragment?.view != null }

    /** The More tab, once the profile and the subscriptions have come from the backend. */
    private fun HomePageActivity.openMore() {
        click(R.id.action_profile_more)
        waitForFragment(MoreFragment::class.java)
        // Needs both the name and a checked promo-news radio, because the profile and the
        // subscriptions arrive in separate loads.
        waitUntil("the profile") { text(R.id.profile_name_text_view).isNotBlank() && listOf(R.id.more_fragment_received_news_yes, R.id.more_fragment_received_news_no).any { view<RadioButton>(it).isChecked } }
    }

    /** The next intent the app started that matches, past others. */
    private fun started(match: (Intent) -> Boolean): Intent = waitFor("a started intent") { generateSequence { startedIntent() }.firstOrNull(match) }

    /** The screen a user lands on: a refresh refused after the logout may pass through the launcher first. */
    private fun landsOn(): Activity = generateSequence { next() }.first { it !is LauncherActivity }

    @Test
    fun termsOfUseMustBeAcceptedBeforeAnyTabThenShowTheReward() {
        // This card's member has not yet accepted the terms.
        val home = signIn("7825683000000029", "+38762222222") as HomePageActivity
        home.waitForFragment(TermsOfUseFragment::class.java)
        // Every tab, home included, leaves the terms screen current.
        for (tab in listOf(R.id.action_transaction, R.id.action_action_notifications_my_offers, R.id.action_profile_more, R.id.action_home)) {
            home.click(tab)
            assertTrue(home.currentFragment is TermsOfUseFragment)
        }
        home.onBackPressed()
        assertEquals(home.getString(R.string.you_must_accept_terms_of_use), dialogMessage())
        latestDialog().dismiss()
        assertTrue(home.currentFragment is TermsOfUseFragment)

        waitUntil("the terms' buttons") { home.shown(R.id.terms_of_use_bottom_buttons) }
        // The accept button stays INVISIBLE until agree is ticked.
        assertEquals(View.INVISIBLE, home.view<View>(R.id.terms_of_use_i_accept).visibility)
        home.click(R.id.terms_of_use_i_agree)
        assertEquals(View.VISIBLE, home.view<View>(R.id.terms_of_use_i_accept).visibility)
        // The accept request fails while this route is listed.
        backend.unavailableRoutes += "01.00/members/acceptDisclaimer"
        home.click(R.id.terms_of_use_i_accept)
        assertEquals("Unsuccessfully accept TOS.", dialogMessage())
        latestDialog().dismiss()
        // After the error the progress view must go. The terms stay current, and GlobalContext
        // still holds the disclaimer as not accepted.
        waitUntil("the request ended") { !home.shown(R.id.terms_of_use_progress) }
        assertTrue(home.currentFragment is TermsOfUseFragment)
        assertFalse(GlobalContext.instance.disclaimerData!!.accepted)
        backend.unavailableRoutes.clear()
        home.click(R.id.terms_of_use_i_accept) // off, then on again
        home.click(R.id.terms_of_use_i_accept)

        // Success leads to the card screen and a reward popup that names the masked card number.
        home.waitForFragment(BonusCardFragment::class.java)
        home.popupWith(R.id.popup_reward_points_after_confirm_disclaimer_text)
        assertTrue(home.text(R.id.popup_reward_points_after_confirm_disclaimer_text).contains("7825 **** **** 0029"))
        // The backend now records the acceptance.
        assertTrue(member("7825683000000029")!!.get("disclaimerAccepted").asBoolean)
        home.click(R.id.popup_reward_points_after_confirm_disclaimer_continue_button)
        // The continue button closes the popup.
        assertFalse(home.isShowingPopupWindow())

        // read only, from the profile
        home.openMore()
        home.click(R.id.terms_of_use_info)
        home.waitForFragment(TermsOfUseInfoFragment::class.java)
        val web = home.view<WebView>(R.id.terms_of_use_web_view_info)
        // The WebView is loaded with data and a base URL. The wait ends once that data contains
        // the terms' text.
        waitUntil("the terms' text") { shadowOf(web).lastLoadDataWithBaseURL?.data?.contains("Kartica lojalnosti") == true }
        // Tapping the title returns to More.
        home.click(R.id.terms_of_use_title_info)
        home.waitForFragment(MoreFragment::class.java)
    }

    @Test
    fun profileShowsTheMemberAndChangesPromoNews() {
        val home = signIn() as HomePageActivity
        home.openMore()
        // The e-mail arrives on its own, so the test waits for it.
        waitUntil("the e-mail") { home.text(R.id.profile_email_text_view) == "amra.hodzic@mail.example" }
        assertEquals("Amra Hodžić", home.text(R.id.profile_name_text_view))
        assertEquals("+38761111111", home.text(R.id.profile_phone_number_text_view))
        // invoices by e-mail are for language "sr" only; personal offers are off in this variant
        assertEquals(View.GONE, home.view<View>(R.id.receive_invoice_by_email_layout).visibility)
        assertEquals(View.GONE, home.view<View>(R.id.profile_personal_subscription_layout).visibility)
        assertTrue(home.view<RadioButton>(R.id.more_fragment_received_news_yes).isChecked)

        home.click(R.id.more_fragment_received_news_no)
        // Choosing no is sent to the backend at once.
        waitUntil("promo news off in the backend") { !member()!!.get("promoSubscription").asBoolean }

        // With the subscribe route failing, choosing yes shows the update error and the radios
        // return to no. The backend value stays false.
        backend.unavailableRoutes += "01.00/members/promoSubscribe"
        home.click(R.id.more_fragment_received_news_yes)
        assertEquals(home.getString(R.string.invalid_update_data), dialogMessage())
        waitUntil("the choice reset") { home.view<RadioButton>(R.id.more_fragment_received_news_no).isChecked }
        assertFalse(home.view<RadioButton>(R.id.more_fragment_received_news_yes).isChecked)
        assertFalse(member()!!.get("promoSubscription").asBoolean)

        home.click(R.id.customer_support)
        // Skips other started intents until a dial intent appears. Its data uses the tel scheme.
        val dial = started { it.action == Intent.ACTION_DIAL }
        assertEquals("tel", dial.data!!.scheme)
    }

    private fun HomePageActivity.openEditProfile() {
        openMore()
        click(R.id.profile_edit)
        waitForFragment(EditProfileFragment::class.java)
        // A filled city field means the form has its data.
        waitUntil("the form") { text(R.id.edit_profile_city).isNotEmpty() }
    }

    private fun HomePageActivity.editAndSave(vararg fields: Pair<Int, String>) {
        // The same button first enters edit mode and then, on the second click, saves. Fields
        // accept typing only while enabled.
        click(R.id.edit_profile_data_button)
        waitUntil("edit mode") { view<View>(R.id.edit_profile_city).isEnabled }
        fields.forEach { (id, value) -> type(id, value) }
        click(R.id.edit_profile_data_button)
    }

    @Test
    fun editProfileSavesTheDataAndRefusesABadEmail() {
        val home = signIn() as HomePageActivity
        home.openEditProfile()
        home.editAndSave(R.id.edit_profile_last_name to "Hodžić Begić", R.id.edit_profile_city to "Mostar", R.id.edit_profile_street to "Titova 3")
        // The city is what the wait watches. The other fields are then read from the same member
        // JSON, and the date of birth, which was not edited, keeps its value.
        waitUntil("the data in the backend") { member()!!.get("city").asString == "Mostar" }
        val saved = member()!!
        assertEquals("Hodžić Begić", saved.get("lastName").asString)
        assertEquals("Titova 3", saved.get("address").asString)
        assertEquals("12.04.1988", saved.get("dateOfBirth").asString)
        waitUntil("view mode") { !home.view<View>(R.id.edit_profile_city).isEnabled }

        // An address whose domain has no dot is refused in the app.
        home.editAndSave(R.id.edit_profile_email to "amra.hodzic@mail")
        home.popupWith(R.id.verification_email_invalid_text)
        assertEquals(home.getString(R.string.invalid_email_address_error), home.text(R.id.verification_email_invalid_text))
        waitUntil("the save ended") { !home.shown(R.id.edit_profile_data_button_progress) }
        // Only the first save reached the backend. The refused one sent no update, and the stored
        // e-mail is unchanged.
        assertEquals(1, backend.calledRoutes.count { it == "01.00/members/updateUserData" })
        assertEquals("amra.hodzic@mail.example", member()!!.get("email").asString)
    }

    @Test
    fun aNewEmailIsVerifiedWithItsCode() {
        val home = signIn() as HomePageActivity
        home.openEditProfile()
        val email = "amra.new@mail.example"
        home.editAndSave(R.id.edit_profile_email to email)
        // Saving a new e-mail opens the code popup, and the backend sends a code to that address.
        home.popupWith(R.id.verified_email_verification_email_code)
        val first = backend.state().lastCodeSentTo(email)!!

        // Types a code certain to differ from the one sent: "111111" if that was "000000",
        // otherwise "000000".
        home.type(R.id.verified_email_verification_email_code, if (first == "000000") "111111" else "000000")
        home.click(R.id.verification_email_confirm_verification_button)
        waitUntil("the wrong code's error") { home.text(R.id.verified_email_enter_code_text_view).contains("Wrong code") }
        // A wrong code leaves the stored e-mail unchanged.
        assertEquals("amra.hodzic@mail.example", member()!!.get("email").asString)

        home.click(R.id.validation_email_verification_again_send_email)
        home.popupWith(R.id.popup_verification_email_again_send_successfully_continue_button)
        // Two messages to the new address: the first code and the resent one.
        assertEquals(2, backend.state().messages().count { it.to == email })
        home.click(R.id.popup_verification_email_again_send_successfully_continue_button)

        home.popupWith(R.id.verified_email_verification_email_code)
        // The latest code confirms the change.
        home.type(R.id.verified_email_verification_email_code, backend.state().lastCodeSentTo(email)!!)
        home.click(R.id.verification_email_confirm_verification_button)
        home.popupWith(R.id.popup_verification_email_successfully_continue_button)
        assertEquals(email, member()!!.get("email").asString)
    }

    @Test
    fun logoutAfterConfirmingReturnsToChooseHowToStart() {
        val home = signIn() as HomePageActivity
        home.openMore()
        home.click(R.id.sign_out_button)
        // The negative button cancels: More stays current and the backend still counts one
        // session.
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(home.currentFragment is MoreFragment)
        assertEquals(1, member()!!.get("sessions").asInt)

        home.click(R.id.sign_out_button)
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming ends the session. The backend then counts zero sessions, the user lands on
        // the choose-how-to-start screen, and a restart shows it again.
        assertEquals(ChooseStartMobileActivationActivity::class.java, landsOn().javaClass)
        assertEquals(0, member()!!.get("sessions").asInt)
        assertEquals(ChooseStartMobileActivationActivity::class.java, restart().javaClass)
    }

    @Test
    fun forgetMeRemovesTheMemberAfterTheFinalStep() {
        val home = signIn() as HomePageActivity
        home.openMore()
        home.click(R.id.delete_profile_button)
        home.waitForFragment(ForgetMeWarningFragment::class.java)
        home.click(R.id.forget_me_warning_proceed)
        home.waitForFragment(ForgetMeFinalFragment::class.java)
        // Cancelling at the final step returns to More and keeps the member.
        home.click(R.id.forget_me_final_cancel)
        home.waitForFragment(MoreFragment::class.java)
        assertNotNull(member())

        home.click(R.id.delete_profile_button)
        home.waitForFragment(ForgetMeWarningFragment::class.java)
        home.click(R.id.forget_me_warning_proceed)
        home.waitForFragment(ForgetMeFinalFragment::class.java)
        // Proceeding removes the member from the backend and leads to the choose-how-to-start
        // screen, which a restart also shows.
        home.click(R.id.forget_me_final_proceed)
        assertEquals(ChooseStartMobileActivationActivity::class.java, landsOn().javaClass)
        assertNull(member())
        assertEquals(ChooseStartMobileActivationActivity::class.java, restart().javaClass)
    }
}
