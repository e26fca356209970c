/*
 * Shows the terms-of-use disclaimer from the members API in a WebView and lets the user accept it
 * with two toggles. onCreateView wires the toggles and calls initializeValue, which fetches the
 * disclaimer in the background. It then keeps its id in disclaimerId and, on the UI thread, loads
 * the HTML and shows the button row. Turning both toggles on posts the acceptance with that id,
 * marks the shared disclaimer data accepted, navigates back and can open a reward popup.
 * alreadySendRequest makes toggle clicks do nothing while that request runs.
 */
package rs.nis.snnp.mobile.common.fragments.home

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import org.jetbrains.anko.doAsync

import rs.nis.snnp.common.data.FragmentShowDataBase
import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.api.MembersApi
import rs.nis.snnp.mobile.common.api.request.AcceptDisclaimerRequestData
import rs.nis.snnp.mobile.common.api.response.AcceptDisclaimerResponseData
import rs.nis.snnp.mobile.common.api.response.DisclaimerResponseData
import rs.nis.snnp.mobile.common.fragments.BaseFragment
import rs.nis.snnp.mobile.common.general.GlobalContext
import rs.nis.snnp.mobile.common.utils.FormatCardNumberUtils

class TermsOfUseFragment: BaseFragment<FragmentShowDataBase> {

  private var termsOfUseWebView: WebView? = null
  private var bottomButtonsLayout: LinearLayout? = null
  /**
   * Current toggle states. The acceptance is sent only when both are true after a click.
   */
  private var iAgree: Boolean = false
  private var iAccept: Boolean = false
  /**
   * Set by initializeValue from a successful fetch and sent back in AcceptDisclaimerRequestData.
   * It stays null until a fetch succeeds.
   */
  var disclaimerId: String? = null
  /**
   * Set true just before the accept request and cleared in its finally block. While it is true,
   * both toggle listeners return at once.
   */
  var alreadySendRequest: Boolean = false

  constructor() : super()
  constructor(contentLayoutId: Int) : super(contentLayoutId)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    Log.i("TEST", "onCreate ${this.tag}")
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val view = inflater.inflate(R.layout.fragment_terms_of_use, container, false)
    Log.i("TEST", "onCreateView ${this.tag}")

    // The title row acts as a back button for the current activity.
    view.findViewById<LinearLayout>(R.id.terms_of_use_title).setOnClickListener {
      CommonGlobalContext.instance.currentActivity?.onBackPressed()
    }

    this.termsOfUseWebView = view.findViewById(R.id.terms_of_use_web_view)

    this.bottomButtonsLayout = view.findViewById(R.id.terms_of_use_bottom_buttons)

    val progressBar = view.findViewById<ProgressBar>(R.id.terms_of_use_progress)

    val iAgreeLayout =  view?.findViewById<LinearLayout>(R.id.terms_of_use_i_agree)
    val iAgreeIcon =  view.findViewById<ImageView>(R.id.terms_of_use_i_agree_icon)
    val iAcceptLayout =  view?.findViewById<LinearLayout>(R.id.terms_of_use_i_accept)
    val iAcceptIcon =  view.findViewById<ImageView>(R.id.terms_of_use_i_accept_icon)

    // Turning agreement off only hides the accept row with INVISIBLE, which keeps its space.
    // iAccept is not cleared, so a later accept click flips whatever value remains.
    iAgreeLayout?.setOnClickListener {
      if (this.alreadySendRequest) {
        return@setOnClickListener
      }
      this.iAgree = !iAgree
      if (this.iAgree) {
        iAgreeIcon.background = context?.getDrawable(R.drawable.i_agree_yes)
        iAcceptLayout?.visibility = View.VISIBLE
      } else {
        iAgreeIcon.background = context?.getDrawable(R.drawable.i_agree_no)
        iAcceptLayout?.visibility = View.INVISIBLE
      }
    }

    // Both flags are checked after every flip. For example, agree on and then accept on sends the
    // request, but accept on and then off sends nothing.
    iAcceptLayout?.setOnClickListener {
      if (this.alreadySendRequest) {
        return@setOnClickListener
      }
      this.iAccept = !iAccept
      if (this.iAccept) {
        iAcceptIcon.background = context?.getDrawable(R.drawable.ic_toggle_on)
      } else {
        iAcceptIcon.background = context?.getDrawable(R.drawable.ic_toggle_off)
      }

      if (this.iAgree && this.iAccept) {
        this.alreadySendRequest = true

        getHomePageActivity().runOnUiThread {
          progressBar.visibility = View.VISIBLE
        }

        // The API call runs off the main thread because execute() blocks until the response
        // arrives.
        doAsync {
          try {
            val api: MembersApi = MembersApi.create(CommonGlobalContext.instance.currentActivity!!)
            val acceptDisclaimerResponseData: AcceptDisclaimerResponseData? = api.acceptDisclaimer(AcceptDisclaimerRequestData(this@TermsOfUseFragment.disclaimerId))?.execute()?.body()
            // A failed or empty response shows the error. The code then stops without marking the
            // disclaimer accepted or navigating back.
            if ( acceptDisclaimerResponseData == null || ! acceptDisclaimerResponseData.success ) {
              this@TermsOfUseFragment.getHomePageActivity().showErrorMessage("Unsuccessfully accept TOS.")
              return@doAsync
            }
            // The shared disclaimer data is marked accepted before navigating back, so code that
            // reads it afterwards sees the new state.
            GlobalContext.instance.disclaimerData?.accepted = true
            this@TermsOfUseFragment.getHomePageActivity().runOnUiThread { this@TermsOfUseFragment.getHomePageActivity().onBackPressed() }
            if (acceptDisclaimerResponseData?.showModal == true) {
              // The popup is posted about 400 ms after the back navigation was posted above, so it
              // opens after that navigation.
              Thread {
                Thread.sleep(400)
                this@TermsOfUseFragment.getHomePageActivity().runOnUiThread {
                  this@TermsOfUseFragment.openPopupRewardPointsInfo(acceptDisclaimerResponseData?.cardNumber)
                }
              }.start()
            }
          } finally {
            this@TermsOfUseFragment.alreadySendRequest = false
            getHomePageActivity().runOnUiThread {
              progressBar.visibility = View.GONE
            }
          }
        }
      }
    }

    initializeValue()

    return view
  }



  override fun _refreshData() {
    this.initializeValue()
  }

  /**
   * Fetches the disclaimer with a blocking call on a background thread. A null body, success false
   * or any thrown error shows the same error message, and only a good response updates
   * disclaimerId and the view.
   */
  fun initializeValue() {

    doAsync {
      try {
        val api: MembersApi = MembersApi.create( CommonGlobalContext.instance.currentActivity!! )
        val fetchDisclaimerResponseData: DisclaimerResponseData? = api.fetchDisclaimer()?.execute()?.body()
        if ( fetchDisclaimerResponseData == null || ! fetchDisclaimerResponseData.success ) {
          this@TermsOfUseFragment.getHomePageActivity().showErrorMessage("Unsuccessfully fetch TOS.")
          return@doAsync
        }

        this@TermsOfUseFragment.disclaimerId = fetchDisclaimerResponseData.disclaimerId

        // The WebView and button row are touched only on the UI thread.
        getHomePageActivity().runOnUiThread {
          // A null disclaimer text loads an empty page instead of failing.
          val disclaimerText: String = fetchDisclaimerResponseData.disclaimerText ?: ""
          this@TermsOfUseFragment.termsOfUseWebView?.loadDataWithBaseURL(null, disclaimerText, "text/html", "UTF-8", null)
          this@TermsOfUseFragment.bottomButtonsLayout?.visibility = View.VISIBLE
        }
      } catch (e: Throwable) {
        Log.e(this@TermsOfUseFragment.getTAG(), "Invalid fetched full station details.", e)
        this@TermsOfUseFragment.getHomePageActivity().showErrorMessage("Unsuccessfully fetch TOS.")
      }
    }
  }

  /**
   * Reached only from the accept flow, on the UI thread. It fills the popup text with the masked
   * card number, and both of its buttons call the activity's onBackPressed.
   */
  private fun openPopupRewardPointsInfo(cardNumber: String?) {
    val popupWindow = this.getHomePageActivity().createPopupWindow(R.layout.popup_reward_points_after_confirm_disclaimer)
    val closeButton =  popupWindow?.contentView?.findViewById<LinearLayout>(R.id.popup_reward_points_after_confirm_disclaimer_close_button)
    val continueButton = popupWindow?.contentView?.findViewById<FrameLayout>(R.id.popup_reward_points_after_confirm_disclaimer_continue_button)
    val text =  popupWindow?.contentView?.findViewById<TextView>(R.id.popup_reward_points_after_confirm_disclaimer_text)

    val maskedCardNumber = FormatCardNumberUtils().maskCardNumber(cardNumber)

    text?.text = this.getHomePageActivity().resources.getString(R.string.popup_reward_points_after_confirm_disclaimer_text, maskedCardNumber)

    closeButton?.setOnClickListener {
      this.getHomePageActivity().onBackPressed()
    }

    continueButton?.setOnClickListener {
      this.getHomePageActivity().onBackPressed()
    }

    this.getHomePageActivity().showPopupWindow(popupWindow)
  }
}
