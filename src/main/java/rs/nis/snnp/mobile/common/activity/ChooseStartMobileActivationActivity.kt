/*
 * Shows the start screen where the user picks between activating an existing card and registering
 * a virtual card, with a help link alongside. On create it loads default texts from
 * GlobalContextPreferences, clears the stored preferences, and records this screen as the start
 * activity in the account data. It then finds three views in the layout and attaches click
 * listeners to them. The card button opens StartMobileActivationActivity directly, while the
 * virtual card button and the help link each open a popup built by createPopupWindow, shown by
 * showPopupWindow and dismissed through closePopupWindow.
 */
package rs.nis.snnp.mobile.common.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import rs.nis.snnp.common.activity.BaseActivity
import rs.nis.snnp.common.utils.FormatUtil
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.data.AccountData
import rs.nis.snnp.mobile.common.general.GlobalContextPreferences
import rs.nis.snnp.mobile.common.general.PreferencesHelper

class ChooseStartMobileActivationActivity : BaseActivity {

    private var startActivationCardButton: FrameLayout? = null
    private var startRegisterVirtualCardButton: FrameLayout? = null
    private var askForHelpLink: TextView? = null

    private var cardNumber: EditText? = null
    private var cardNumberDynamicChange: Boolean = false
    private var phoneNumber: EditText? = null

    private var defaultPhoneTextForShow: String = "Unknown"
    private var defaultPhoneNumberStart: String = "Unknown"
    private var defaultCardNumber: String = "Unknown"

    private var previousCardNumber: String = ""
    private var lastCardNumberChar: Char = ' '

    constructor() : super()

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    override fun refreshData() {
        Log.i("TEST", "Refresh data")
    }

    override fun create(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_choose_start_mobile_activation)

        this.defaultPhoneTextForShow =
            GlobalContextPreferences.instance.startMobileDefaultPhoneTextForShow
        this.defaultPhoneNumberStart =
            GlobalContextPreferences.instance.startMobileDefaultPhoneNumberStart
        this.defaultCardNumber = GlobalContextPreferences.instance.startMobileDefaultCardNumber

        // Stored data is cleared on every visit to this screen, and only after that is this screen
        // recorded as the start activity. EnterActivationCodeActivity reads that marker to decide
        // whether it may open.
        PreferencesHelper.instance.removeDataFromPreferences()
        PreferencesHelper.instance.accountData.startFirstActivity =
            AccountData.StartFirstActivity.CHOOSE_START_MOBILE_ACTIVATION

        // findViewById can return null here, so a listener is attached only when the view exists
        // in the layout.
        val startActivationCardButton1: FrameLayout? = this.findViewById(R.id.start_activation_card_button)
        this.startActivationCardButton = startActivationCardButton1
        startActivationCardButton1?.setOnClickListener {
            val i = Intent(this, StartMobileActivationActivity::class.java)
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(i)
        }

        val startRegisterVirtualCardButton1: FrameLayout? = this.findViewById(R.id.start_register_virtual_card_button)
        this.startRegisterVirtualCardButton = startRegisterVirtualCardButton1
        startRegisterVirtualCardButton1?.setOnClickListener {
            this.createAndShowConfirmYearsPopup()
        }

        val askForHelpLink1: TextView? = this.findViewById(R.id.choose_start_ask_for_help_link)
        this.askForHelpLink = askForHelpLink1
        askForHelpLink1?.setOnClickListener {
            this.createAndShowHelpPopup()
        }
    }

    /**
     * super is not called, so this activity is not finished; the launcher home screen is brought
     * up instead, which leaves the app in the background.
     */
    override fun onBackPressed() {
        val homeIntent = Intent(Intent.ACTION_MAIN)
        homeIntent.addCategory(Intent.CATEGORY_HOME)
        homeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(homeIntent)
    }

    /**
     * Builds the help popup: the close button dismisses it, and the info text is filled with the
     * callNumberNisCenter value before FormatUtil.formatTextViewForLinkAll formats it. If the
     * popup or any child view is null, the null-safe calls skip that step.
     */
    private fun createAndShowHelpPopup() {
        val askForHelpPopup = this.createPopupWindow(R.layout.popup_choose_start_activity_ask_for_help)
        val closeButton: ImageView? = askForHelpPopup
            ?.contentView
            ?.findViewById(R.id.choose_start_ask_for_help_close_button)
        closeButton?.setOnClickListener {
            this.closePopupWindow()
        }
        val helpInfo: TextView? = askForHelpPopup?.contentView?.findViewById(R.id.choose_start_ask_for_help_info)
        helpInfo?.text = this.resources.getString(
            R.string.choose_start_activity_ask_for_help_info,
            GlobalContextPreferences.instance.callNumberNisCenter)
        FormatUtil.formatTextViewForLinkAll(helpInfo)
        this.showPopupWindow(askForHelpPopup)
    }

    /**
     * Asks for confirmation before virtual card registration. Yes opens
     * VirtualCardRegisterActivity without closing the popup first, and No only closes the popup.
     */
    private fun createAndShowConfirmYearsPopup() {
        val startRegVirtualCardPopup =
            this.createPopupWindow(R.layout.popup_choose_start_activity_start_reg_virtual_card)
        val yesButton: FrameLayout? =
            startRegVirtualCardPopup?.contentView?.findViewById(R.id.popup_start_reg_virtual_card_yes_button)
        yesButton?.setOnClickListener {
            val intent = Intent(this, VirtualCardRegisterActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
        val noButton: FrameLayout? =
            startRegVirtualCardPopup?.contentView?.findViewById(R.id.popup_start_reg_virtual_card_no_button)
        noButton?.setOnClickListener {
            this.closePopupWindow()
        }
        this.showPopupWindow(startRegVirtualCardPopup)
    }

}
