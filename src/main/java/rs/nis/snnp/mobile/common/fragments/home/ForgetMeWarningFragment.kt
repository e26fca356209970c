/*
 * Warning screen shown before forgetting the user. Proceed loads the final forget-me fragment
 * under the profile-more tab, and cancel presses back. After the view exists, the info text is
 * filled in one of two ways: with a clickable part that opens the terms screen, or, when the
 * default language is "bg", as plain text from a separate string. onCreateView stores the info
 * text view in a field, and onViewCreated reads it with !!, relying on Android calling
 * onCreateView first.
 */
package rs.nis.snnp.mobile.common.fragments.home

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import rs.nis.snnp.common.data.FragmentShowDataBase
import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.fragments.BaseFragment
import rs.nis.snnp.mobile.common.utils.PartTextLinked

class ForgetMeWarningFragment : BaseFragment<FragmentShowDataBase> {

    /**
     * Set in onCreateView and read in onViewCreated; null before the view is created.
     */
    var forgetMeTextInfoTextView: TextView? = null

    constructor() : super()

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i("TEST", "onCreate " + tag)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_forget_me_warning, container, false)

        val forget_me_warning_proceed = view.findViewById<FrameLayout>(R.id.forget_me_warning_proceed)
        val forget_me_warning_cancel = view.findViewById<FrameLayout>(R.id.forget_me_warning_cancel)
        forgetMeTextInfoTextView = view.findViewById(R.id.forget_me_warning_info_text_view)

        // Navigation is posted to the UI thread and shows MORE_FORGET_ME_FINAL, the screen that
        // actually sends the request.
        forget_me_warning_proceed.setOnClickListener {
            homePageActivity.runOnUiThread {
                homePageActivity.loadFragment(R.id.action_profile_more, BaseFragment.HomePageFragmentType.MORE_FORGET_ME_FINAL)
            }
        }

        forget_me_warning_cancel.setOnClickListener {
            CommonGlobalContext.getInstance().getCurrentActivity()?.onBackPressed()
        }



        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
            // Every default language except "bg" gets the linked text; "bg" gets the plain string
            // without a link.
            if (CommonGlobalContext.getInstance().getDefaultLanguage() != "bg") {
                val partTextLinked = PartTextLinked()

                // Sets the message text and makes the linked substring clickable in the link
                // color; tapping it loads MORE_TOS_INFO in the same tab.
                partTextLinked.setMessageWithClickableLink(forgetMeTextInfoTextView!!, context?.resources?.getString(R.string.fragment_forget_me_warning_info_request)!!,
                        getContext()?.resources?.getString(R.string.fragment_forget_me_warning_info_request_linked_text)!!,
                        homePageActivity.resources.getColor(R.color.textColorLink)) {
                    homePageActivity.loadFragment(R.id.action_profile_more, BaseFragment.HomePageFragmentType.MORE_TOS_INFO)
                }
            }else{
                forgetMeTextInfoTextView?.text = getContext()?.resources?.getString(R.string.fragment_forget_me_warning_info)
        }
    }

    override fun _refreshData() {
        Log.i("TEST", "Refresh data")
    }

}
