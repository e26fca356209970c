/*
 * Shows the virtual card program rules as HTML in a web view. create inflates the layout, caches
 * the web view and wires the back link. refreshData fetches the disclaimer for the default
 * language on a background thread and loads it on the UI thread.
 */
package rs.nis.snnp.mobile.common.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout

import org.jetbrains.anko.doAsync

import rs.nis.snnp.common.activity.BaseActivity
import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.api.PublicApi
import rs.nis.snnp.mobile.common.api.request.VirtualCardDisclaimerRequestData
import rs.nis.snnp.mobile.common.api.response.VirtualCardDisclaimerResponse

class VirtualCardProgramRulesActivity : BaseActivity {
    constructor() : super()

    constructor(contentLayoutId: Int) : super(contentLayoutId)
    /**
     * Set in create; refreshData checks it for null, because findViewById returns null when the id
     * is absent.
     */
    var virtualCardDisclaimerWebView: WebView? = null

    override fun create(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_register_virtual_card_program_rules)

        virtualCardDisclaimerWebView =
            findViewById(R.id.virtual_card_disclaimer)

        val enterActivationCodeBackLinear =
            findViewById<LinearLayout>(R.id.enter_activation_code_back)
        enterActivationCodeBackLinear?.setOnClickListener(View.OnClickListener { v: View? -> onBackPressed() })
    }

    override fun refreshData() {
        Log.i("TEST", "Refresh data")
        doAsync {
            val language = CommonGlobalContext.getInstance().getDefaultLanguage()

            var disclaimerLanguage = ""

            // Converts the app language code into the code the request sends, for example "sr"
            // becomes "SRB". Any other language leaves disclaimerLanguage empty.
            when (language) {
                "bg" -> disclaimerLanguage = "BGR"
                "bs" -> disclaimerLanguage = "BIH"
                "sr" -> disclaimerLanguage = "SRB"
            }

            val requestData =
                VirtualCardDisclaimerRequestData(
                    disclaimerLanguage
                )

            // The call runs synchronously, which is why it sits on a background thread. A null
            // call and a null body both give a null response.
            val response: VirtualCardDisclaimerResponse? = PublicApi.create(
                this@VirtualCardProgramRulesActivity
            ).fetchDisclaimer(requestData)?.execute()?.body()
            if (response == null) {
                runOnUiThread { showErrorMessage(getString(R.string.unknown_error)) }
                return@doAsync
            }

            // Shows the error code and description, using empty text for either one if it is null.
            // There is no return here, so the load below still runs.
            if (!response.success) {
                runOnUiThread {
                    showErrorMessage(
                        (getString(R.string.error) + "Error code: "
                                + (if (response.error != null) response.error else "")
                                + "Error message: "
                                + (if (response.errorDescription != null) response.errorDescription else ""))
                    )
                }
            }

            // The web view is touched only on the main thread. A null disclaimerText loads as an
            // empty page.
            runOnUiThread {
                if (virtualCardDisclaimerWebView != null) {
                    virtualCardDisclaimerWebView!!.loadDataWithBaseURL(
                        null,
                        if (response.disclaimerText != null) response.disclaimerText else "",
                        "text/html",
                        "UTF-8",
                        null
                    )
                }
            }
        }
    }

    /**
     * Both overrides only delegate to BaseActivity.
     */
    override fun startProcessingRequest() {
        super.startProcessingRequest()
    }

    override fun finishProcessingRequest() {
        super.finishProcessingRequest()
    }
}
