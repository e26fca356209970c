/*
 * Read-only view of the same disclaimer: it fetches the disclaimer HTML from the members API in
 * the background and loads it into a WebView on the UI thread. It has no toggles and sends no
 * acceptance. The fetch runs when the view is created and again on each _refreshData call.
 */
package rs.nis.snnp.mobile.common.fragments.home

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout

import org.jetbrains.anko.doAsync

import rs.nis.snnp.common.data.FragmentShowDataBase
import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.api.MembersApi
import rs.nis.snnp.mobile.common.api.response.DisclaimerResponseData
import rs.nis.snnp.mobile.common.fragments.BaseFragment

class TermsOfUseInfoFragment: BaseFragment<FragmentShowDataBase> {

  private var termsOfUseWebView: WebView? = null

  constructor() : super()
  constructor(contentLayoutId: Int) : super(contentLayoutId)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    Log.i("TEST", "onCreate ${this.tag}")
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val view = inflater.inflate(R.layout.fragment_terms_of_use_info, container, false)
    Log.i("TEST", "onCreateView ${this.tag}")

    // The title row acts as a back button for the current activity.
    view.findViewById<LinearLayout>(R.id.terms_of_use_title_info).setOnClickListener {
      CommonGlobalContext.instance.currentActivity?.onBackPressed()
    }

    this.termsOfUseWebView = view.findViewById(R.id.terms_of_use_web_view_info)

    initializeValue()

    return view
  }



  override fun _refreshData() {
    this.initializeValue()
  }

  /**
   * Blocks on the fetch in a background thread. A null body or success false shows an error and
   * leaves the WebView unchanged.
   */
  fun initializeValue() {

    doAsync {
      try {
        val api: MembersApi = MembersApi.create( CommonGlobalContext.instance.currentActivity!! )
        val fetchDisclaimerResponseData: DisclaimerResponseData? = api.fetchDisclaimer()?.execute()?.body()
        if ( fetchDisclaimerResponseData == null || ! fetchDisclaimerResponseData.success ) {
          this@TermsOfUseInfoFragment.getHomePageActivity().showErrorMessage("Unsuccessfully fetch TOS.")
          return@doAsync
        }

        // Only the WebView load runs on the UI thread. A null disclaimer text loads an empty page.
        getHomePageActivity().runOnUiThread {
          val disclaimerText: String = fetchDisclaimerResponseData?.disclaimerText ?: ""
          this@TermsOfUseInfoFragment.termsOfUseWebView?.loadDataWithBaseURL(null, disclaimerText, "text/html", "UTF-8", null)
        }
      } catch (e: Throwable) {
        Log.e(this@TermsOfUseInfoFragment.getTAG(), "Invalid fetched full station details.", e)
        this@TermsOfUseInfoFragment.getHomePageActivity().showErrorMessage("Unsuccessfully fetch TOS.")
      }
    }
  }
}
