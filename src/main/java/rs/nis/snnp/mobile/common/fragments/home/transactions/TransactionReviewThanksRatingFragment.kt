/*
 * Shows a thank-you screen after a transaction is rated, choosing its message from the rating
 * parsed out of a JSON string. setTransactionThanksDataFromGson stores that data, and _refreshData
 * reads it to set the text in the view that onCreateView created. Both the close button and a
 * five-second timer leave the screen through the activity's back navigation.
 */
package rs.nis.snnp.mobile.common.fragments.home.transactions

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson

import rs.nis.snnp.common.data.FragmentShowDataBase
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.data.TransactionReviewShowFragmentData
import rs.nis.snnp.mobile.common.fragments.BaseFragment

class TransactionReviewThanksRatingFragment: BaseFragment<FragmentShowDataBase> {
    private var transactionReviewTextView: TextView? = null
    private var transactionReviewShowThanksFragmentData: TransactionReviewShowFragmentData? = null

    constructor() : super()
    constructor(contentLayoutId: Int): super(contentLayoutId){}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i(TAG, "onCreate " + tag)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_transaction_review_thanks_for_rating, container, false)
        Log.i(TAG, "onCreateView " + tag)

        transactionReviewTextView = v.findViewById<TextView>(R.id.transaction_review_thanks_text_view)
        // Cleared so that no message shows until _refreshData picks one.
        transactionReviewTextView?.text = ""

        val transactionReviewThanksForRatingCloseButton = v.findViewById<LinearLayout>(R.id.transaction_review_thanks_for_rating_close_button)
        transactionReviewThanksForRatingCloseButton.setOnClickListener {
            homePageActivity.runOnUiThread {
                homePageActivity.onBackPressed()
            }
        }

        return v
    }

    fun setTransactionThanksDataFromGson(gsonData: String?){
        // Null, empty or whitespace-only input loads the transaction destination and keeps any
        // data stored earlier.
        if (gsonData.isNullOrBlank()){
            homePageActivity.loadFragment(R.id.action_transaction)
        } else {
            transactionReviewShowThanksFragmentData = Gson().fromJson(gsonData, TransactionReviewShowFragmentData::class.java)
        }
    }

    override fun _refreshData() {
        Log.i(TAG, "_refreshData refresh TRANSACTION_REVIEW FRAGMENT")

        homePageActivity.runOnUiThread {
            // The rating must convert to exactly 3 for the "_3" text. Null data, a null rating or
            // any other value, such as 2 or 4, falls through to the less-than-3 text.
            if (transactionReviewShowThanksFragmentData != null && transactionReviewShowThanksFragmentData?.rating?.toInt() == 3){
                transactionReviewTextView?.text = homePageActivity.resources.getString(R.string.transaction_review_thanks_3)
            } else {
                transactionReviewTextView?.text = homePageActivity.resources.getString(R.string.transaction_review_thanks_less_than_3)
            }
        }

        //Go back after 5 sec if this fragment is still shown
        Thread{
            // Sleeping on a separate thread keeps the UI thread free during the five-second wait.
            Thread.sleep(5000)

            homePageActivity.runOnUiThread {
                // Without this check, a user who has already moved on to another screen would be
                // sent back from that screen instead.
                if (homePageActivity.currentFragment is TransactionReviewThanksRatingFragment) {
                    homePageActivity.onBackPressed()
                }
            }
        }.start()
    }
}
