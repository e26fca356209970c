/*
 * Drives the real start-up screens on AppHarness against the harness's backend and checks each
 * user job end to end: choosing how to start, activating an existing card with a phone code,
 * registering a virtual card, opening the programme rules, and keeping or losing the session when
 * tokens expire. Assertions read what the screens show and also what PreferencesHelper and the
 * backend's state hold afterwards.
 */
package rs.nis.snnp.mobile

import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rs.dorvedex.li.common.sqlite.DatabaseRequestRecordsHandler
import rs.nis.snnp.common.activity.BaseActivity
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.activity.EnterActivationCodeActivity
import rs.nis.snnp.mobile.common.activity.HomePageActivity
import rs.nis.snnp.mobile.common.activity.LauncherActivity
import rs.nis.snnp.mobile.common.activity.StartMobileActivationActivity
import rs.nis.snnp.mobile.common.activity.VirtualCardProgramRulesActivity
import rs.nis.snnp.mobile.common.activity.VirtualCardRegisterActivity
import rs.nis.snnp.mobile.common.data.AccountData
import rs.nis.snnp.mobile.common.general.GlobalContext
import rs.nis.snnp.mobile.common.general.PreferencesHelper

/** Jobs 2-6: choose how to start, activation with card and phone, virtual card, programme rules, session. */
class ActivationJobsTest : AppHarness() {

    /**
     * Getters, so each read fetches the value stored at that moment rather than one captured when
     * the test was built.
     */
    private val account get() = PreferencesHelper.instance.accountData
    private val tokens get() = PreferencesHelper.instance.tokenData

    /** The message of the dialog the app shows, which the user then closes. */
    private fun takeDialog(): String = dialogMessage().also { latestDialog().dismiss(); idle() }

    /**
     * Null stands both for no error and for an empty error text, so asserting null covers a
     * cleared field either way.
     */
    private fun BaseActivity.error(layout: Int): String? = view<TextInputLayout>(layout).error?.toString()?.takeIf { it.isNotEmpty() }

    /**
     * The registration form can only be reached through the confirmation popup, so both steps come
     * before next().
     */
    private fun openRegistration(): BaseActivity {
        val choose = launch()
        choose.click(R.id.start_register_virtual_card_button)
        choose.popupWith(R.id.popup_start_reg_virtual_card_yes_button)
        choose.click(R.id.popup_start_reg_virtual_card_yes_button)
        return next()
    }

    @Test
    fun chooseHowToStart() {
        val choose = launch()
        choose.click(R.id.choose_start_ask_for_help_link)
        assertTrue((choose.popupWith(R.id.choose_start_ask_for_help_info) as TextView).text.contains("00 000 0000"))
        choose.click(R.id.choose_start_ask_for_help_close_button)
        waitUntil("the help popup closed") { !choose.isShowingPopupWindow() }

        // Each start option is checked to open its own activity.
        choose.click(R.id.start_activation_card_button)
        assertEquals(StartMobileActivationActivity::class.java, next().javaClass)

        choose.click(R.id.start_register_virtual_card_button)
        choose.popupWith(R.id.popup_start_reg_virtual_card_yes_button)
        choose.click(R.id.popup_start_reg_virtual_card_yes_button)
        assertEquals(VirtualCardRegisterActivity::class.java, next().javaClass)
    }

    @Test
    fun activationWithCardAndPhone() {
        // The form the backend is expected to receive: the brackets, the (0) and the space of the
        // typed number are gone, because lastCodeSentTo must find the code under this value.
        val phone = "+38761111111"
        launch().click(R.id.start_activation_card_button)
        val start = next()
        start.type(R.id.cardNumberTextEdit, "7825683000000011")
        start.type(R.id.activationCodeEditText, "+387(0)6 2222222") // another member's phone
        start.click(R.id.start_activation_card_button)
        // A card and a phone that do not belong together are refused with a dialog, and the screen
        // stays open for another try.
        assertEquals(start.getString(R.string.activation_invalid_phone_and_card_combination), takeDialog())
        start.type(R.id.activationCodeEditText, "+387(0)6 1111111")
        start.click(R.id.start_activation_card_button)

        val enter = next()
        assertEquals(EnterActivationCodeActivity::class.java, enter.javaClass)
        // Submitting with an empty code only shows a prompt.
        enter.click(R.id.start_activation_card_button)
        assertEquals(enter.getString(R.string.please_enter_activation_code), takeDialog())
        val firstCode = backend.state().lastCodeSentTo(phone)
        // Picks a code that cannot be the one sent, so the rejection is certain.
        enter.type(R.id.smsActivationCodeEditText, if (firstCode == "000000") "111111" else "000000")
        enter.click(R.id.start_activation_card_button)
        assertEquals(enter.getString(R.string.invalid_activation_code), takeDialog())

        // A resend creates a new request id, which is how the wait below tells that it has
        // finished.
        val firstRequest = account.activationRequestId
        enter.click(R.id.textView5) // send again
        assertEquals(enter.getString(R.string.activation_code_was_again_sent_via_sms), takeDialog())
        waitUntil("a new code") { account.activationRequestId != firstRequest && !enter.hasSendRequestAndGuiProcessing }
        // Both the first code and the resent one went to this phone.
        assertEquals(2, backend.state().messages().count { it.to == phone })
        // The newest code completes the activation.
        enter.type(R.id.smsActivationCodeEditText, backend.state().lastCodeSentTo(phone))
        enter.click(R.id.start_activation_card_button)

        assertEquals(HomePageActivity::class.java, next().javaClass)
        // Activation is stored: the flag, the first screen for later starts and both tokens.
        assertTrue(account.isActivation)
        assertEquals(AccountData.StartFirstActivity.HOME_PAGE, account.startFirstActivity)
        assertFalse(tokens.accessToken.isNullOrBlank() || tokens.refreshToken.isNullOrBlank())
        // Depending on timing, the LOGIN event is either still queued in SQLite under the sender
        // proxy or already saved by the backend for this card, so either one ends the wait.
        waitUntil("a LOGIN event queued or sent") {
            DatabaseRequestRecordsHandler(RuntimeEnvironment.getApplication())
                .findAllBySenderClass("rs.dorvedex.li.event.sdk.SenderEventRequestsExecutorProxy").any { it.requestJson.contains("\"LOGIN\"") }
                || backend.state().savedEvents("7825683000000011").any { it.toString().contains("\"LOGIN\"") }
        }
    }

    @Test
    fun registrationFormChecksStopTheRequest() {
        val form = openRegistration()
        // An empty submit flags every required field and both toggles at once.
        form.click(R.id.finish_register_button)
        val required = form.getString(R.string.please_enter_required_field)
        for (layout in listOf(R.id.virtual_card_first_name_layout, R.id.virtual_card_last_name_layout,
                R.id.virtual_card_email_layout, R.id.virtual_card_phone_number_layout)) {
            assertEquals(required, form.error(layout))
        }
        assertTrue(form.shown(R.id.accept_program_rules_toggle_error_text_after))
        assertTrue(form.shown(R.id.virtual_card_received_news_error_label))

        // With these values every field is filled and only the phone prefix is wrong.
        form.type(R.id.virtual_card_first_name, "Emina")
        form.type(R.id.virtual_card_last_name, "Hadžić")
        form.type(R.id.virtual_card_email, "emina@mail.example")
        form.type(R.id.virtual_card_phone_number, "+38166123456") // another country's prefix
        form.click(R.id.accept_program_rules_toggle_button)
        form.click(R.id.virtual_card_received_news_no)
        form.click(R.id.finish_register_button)
        // The phone error names the accepted prefix, and the errors of corrected fields are
        // cleared on the same submit.
        assertEquals(form.getString(R.string.invalid_start_phone_number, "+3876"), form.error(R.id.virtual_card_phone_number_layout))
        assertEquals(null, form.error(R.id.virtual_card_first_name_layout))
        assertFalse(form.shown(R.id.accept_program_rules_toggle_error_text_after))
        assertFalse(form.shown(R.id.virtual_card_received_news_error_label))
    }

    @Test
    fun virtualCardRegistrationActivatesAndLogsIn() {
        // A phone with the accepted prefix, unlike the one in the previous test.
        val phone = "+38766123456"
        val form = openRegistration()
        form.type(R.id.virtual_card_first_name, "Emina")
        form.type(R.id.virtual_card_last_name, "Hadžić")
        form.type(R.id.virtual_card_email, "emina@mail.example")
        form.type(R.id.virtual_card_phone_number, phone)
        form.click(R.id.accept_program_rules_toggle_button)
        form.click(R.id.virtual_card_received_news_yes)
        form.click(R.id.finish_register_button)

        // Registration succeeds first, and the SMS code is then confirmed in a second popup.
        form.popupWith(R.id.popup_virtual_card_register_successfully_continue_button)
        form.click(R.id.popup_virtual_card_register_successfully_continue_button)
        form.popupWith(R.id.virtual_card_confirm_verification)
        val code = backend.state().lastCodeSentTo(phone)
        // Again a code that cannot be the one sent.
        form.type(R.id.virtual_card_verification_sms_code, if (code == "000000") "111111" else "000000")
        form.click(R.id.virtual_card_confirm_verification)
        // The wrong code leaves two tries, shown in the popup's text; the wait compares that text
        // against the formatted message.
        val tries = form.getString(R.string.virtual_card_validation_error_REG_ACTIVATE_308, 2)
        waitUntil("the wrong code's message") { form.view<TextView>(R.id.virtual_card_verification_enter_code_text_view).text.toString() == tries }

        form.type(R.id.virtual_card_verification_sms_code, code)
        form.click(R.id.virtual_card_confirm_verification)
        form.popupWith(R.id.popup_virtual_card_register_successfully_go_to_application_button)
        form.click(R.id.popup_virtual_card_register_successfully_go_to_application_button)

        assertEquals(HomePageActivity::class.java, next().javaClass)
        assertTrue(account.isActivation)
        assertFalse(tokens.accessToken.isNullOrBlank() || tokens.refreshToken.isNullOrBlank())
        // The backend issued a 16-digit card number for the new member.
        assertTrue(account.cardNumber!!.matches(Regex("\\d{16}")))
        // After a restart the app opens straight on the home page, because the activation was
        // stored.
        assertEquals(HomePageActivity::class.java, restart().javaClass)
    }

    @Test
    fun programmeRules() {
        val form = openRegistration()
        form.click(R.id.accept_program_rules_info) // "bs": the rules page in the browser
        val browser = startedIntent()!!
        // The link leaves the app as a VIEW intent for the rules page.
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://program.example/pravila-programa", browser.dataString)

        // the in-app rules screen (the other languages' link), here with "bs": the BIH text
        val rules = start(VirtualCardProgramRulesActivity::class.java)
        val web = rules.findViewById<WebView>(R.id.virtual_card_disclaimer)
        // waitFor polls until the WebView has been given HTML through loadDataWithBaseURL, then
        // returns that HTML.
        val html = waitFor("the disclaimer loaded") { shadowOf(web).lastLoadDataWithBaseURL?.data }
        // The HTML is passed as the failure message, so a mismatch shows what was loaded.
        assertTrue(html, html.contains("<h3>") && html.contains("ličnih podataka"))
    }

    /** Home with its data loaded, so that the next backend call is one the user starts. */
    private fun idleHome(): BaseActivity = signIn().also { waitUntil("the home data loaded") { GlobalContext.instance.customerData != null } }

    @Test
    fun expiredAccessTokenIsRefreshedAndTheCallRepeated() {
        val home = idleHome()
        // Kept to prove that the token changed after the refresh.
        val expired = tokens.accessToken
        backend.state().expireAccessTokens()
        home.click(R.id.action_transaction)
        // A listed transaction shows that the call succeeded after the refresh and the repeat.
        waitUntil("the transactions listed") {
            (home.view<RecyclerView>(R.id.loyalty_card_transactions_recycler_view).adapter?.itemCount ?: 0) > 0
        }
        assertNotEquals(expired, tokens.accessToken)
        assertTrue(account.isActivation)
        // generateSequence takes started intents until startedIntent returns null; none of them
        // may be the launcher, so no logout took place.
        assertFalse(generateSequence { startedIntent() }.any { it.component?.className == LauncherActivity::class.java.name })
    }

    @Test
    fun refusedRefreshLogsOutToTheLauncher() {
        val home = idleHome()
        // With the sessions ended, the refresh itself is refused, not just the access token.
        backend.state().endSessions()
        home.click(R.id.action_transaction)
        waitUntil("the launcher started") {
            generateSequence { startedIntent() }.any { it.component?.className == LauncherActivity::class.java.name }
        }
        // Logout clears the activation and the access token and resets the first screen to
        // UNKNOWN.
        assertFalse(account.isActivation)
        assertTrue(tokens.accessToken.isNullOrBlank())
        assertEquals(AccountData.StartFirstActivity.UNKNOWN, account.startFirstActivity)
    }
}
