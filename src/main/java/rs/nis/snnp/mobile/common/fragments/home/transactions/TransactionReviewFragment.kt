/*
 * Runs the review screen shown after a transaction: the user picks one of three smiley ratings,
 * may pick reasons for dissatisfaction, writes a description, and sends it. The host activity
 * passes JSON to setTransactionDataFromGson. _refreshData then checks the parsed data and calls
 * initializeTransactionRatings, which wires the three rating buttons and applies the stored rating
 * through handleClickOnRating. That method rewrites the texts, hint, description height and smiley
 * highlight, and shows the reasons list only for ratings other than 3. sendReview checks the input
 * on a background thread and posts the rating, description and selected reason ids, a list shared
 * with the adapter. The alreadySentSaveReviewRequest flag ignores rating changes and new sends
 * while a request is running.
 */
package rs.nis.snnp.mobile.common.fragments.home.transactions

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.gson.Gson

import org.jetbrains.anko.doAsync

import rs.nis.snnp.common.data.FragmentShowDataBase
import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.common.handler.request.RequestProcessingGUIHandler
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.activity.HomePageActivity
import rs.nis.snnp.mobile.common.api.MembersApi
import rs.nis.snnp.mobile.common.api.request.SaveTransactionReviewRequestData
import rs.nis.snnp.mobile.common.data.ReasonForDissatisfactionData
import rs.nis.snnp.mobile.common.data.TransactionReviewShowFragmentData
import rs.nis.snnp.mobile.common.fragments.BaseFragment

class TransactionReviewFragment : BaseFragment<FragmentShowDataBase> {

    private var reviewSmileyImageView1: ImageView? = null
    private var reviewSmileyImageView2: ImageView? = null
    private var reviewSmileyImageView3: ImageView? = null

    private var reviewDescriptionTextErrorTextView: TextView? = null
    private var reviewDissatisfactionReasonsErrorTextView: TextView? = null

    private var transactionReviewTopTextView: TextView? = null
    private var transactionReviewSendButtonTextView: TextView? = null

    private var transactionReviewRating1Button: LinearLayout? = null
    private var transactionReviewRating2Button: LinearLayout? = null
    private var transactionReviewRating3Button: LinearLayout? = null

    private var ratingDescription: EditText? = null


    private var sendReviewButton: FrameLayout? = null

    /**
     * Starts at 0 until handleClickOnRating runs. sendReview treats any value below 3, 0 included,
     * as a dissatisfied rating that needs at least one reason.
     */
    private var lastRating: Int = 0

    private var reasonDissatisfactionRecyclerView: RecyclerView? = null
    private var adapter: ReasonDissatisfactionAdapter? = null

    /**
     * The adapter holds this same list instance. Reasons that initializeTransactionRatings appends
     * here show up after the adapter is notified of the change.
     */
    private var possibleReasonDissatisfactionDataList: ArrayList<ReasonForDissatisfactionData> = ArrayList();

    /**
     * Shared with the adapter, which receives it in onCreateView. sendReview checks its size and
     * sends it as it is. Choosing rating 3 clears it.
     */
    private val dissatisfactionReasonIdsSelected = ArrayList<Long>()
    private var ratingLessThan3Layout: LinearLayout? = null

    /**
     * Loaded once in onCreateView. handleClickOnRating sets the drawable matching the chosen
     * rating as the background of that smiley only.
     */
    private var rating1SmileyCircleDrawable: Drawable? = null
    private var rating2SmileyCircleDrawable: Drawable? = null
    private var rating3SmileyCircleDrawable: Drawable? = null

    /**
     * Set only by setTransactionDataFromGson. _refreshData requires it, and its approvalCode,
     * loyaltyProfileUniqueId and rating fields, to be non-null before it builds the screen.
     */
    private var transactionReviewShowFragmentData: TransactionReviewShowFragmentData? = null

    constructor() : super()
    constructor(contentLayoutId: Int) : super(contentLayoutId)

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i(getTAG(), "onCreate " + tag)
    }

    @Override
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_transaction_review, container, false)
        Log.i(getTAG(), "onCreateView " + tag)

        reviewSmileyImageView1 = view.findViewById(R.id.transaction_review_rating_image_view_1);
        reviewSmileyImageView2 = view.findViewById(R.id.transaction_review_rating_image_view_2);
        reviewSmileyImageView3 = view.findViewById(R.id.transaction_review_rating_image_view_3);

        val closeButton = view.findViewById<LinearLayout>(R.id.transaction_review_close_button);
        // Closing goes through the activity's back handling, so it behaves like the system back
        // key.
        closeButton.setOnClickListener {

            getHomePageActivity().runOnUiThread {
                getHomePageActivity().onBackPressed()
            }
        }

        transactionReviewTopTextView = view.findViewById(R.id.transaction_review_top_text_view)
        reviewDissatisfactionReasonsErrorTextView = view.findViewById(R.id.transaction_review_error_dissatisfaction_reasons_text_view)
        reviewDescriptionTextErrorTextView = view.findViewById(R.id.transaction_review_error_description_text_view)
        transactionReviewSendButtonTextView = view.findViewById(R.id.transaction_review_send_button_text_view)
        ratingDescription = view.findViewById(R.id.transaction_review_rating_description)
        // setRawInputType changes only the content type integer and leaves the rest of the view's
        // state alone. The keyboard gets plain text with a Done action.
        ratingDescription?.imeOptions = EditorInfo.IME_ACTION_DONE
        ratingDescription?.setRawInputType(InputType.TYPE_CLASS_TEXT)
        ratingLessThan3Layout = view.findViewById(R.id.transaction_review_rating_less_than_3)
        // Stays hidden until handleClickOnRating applies a rating other than 3.
        ratingLessThan3Layout?.visibility = LinearLayout.GONE
        // Left blank here. handleClickOnRating fills both texts according to the rating.
        transactionReviewTopTextView?.text = "";
        transactionReviewSendButtonTextView?.text = "";

         sendReviewButton = view.findViewById(R.id.transaction_review_send_button)
        sendReviewButton?.setOnClickListener {
            sendReview()
        }

        rating1SmileyCircleDrawable = getHomePageActivity().getDrawable(R.drawable.rating_1_smiley_oval);
        rating2SmileyCircleDrawable = getHomePageActivity().getDrawable(R.drawable.rating_2_smiley_oval);
        rating3SmileyCircleDrawable = getHomePageActivity().getDrawable(R.drawable.rating_3_smiley_oval);


        reasonDissatisfactionRecyclerView = view.findViewById<RecyclerView>(R.id.reason_dissatisfaction_recycler_view)

        // Lays the reason items out in rows, centered horizontally, instead of a single list.
        val flexboxLayoutManager = FlexboxLayoutManager(getContext())
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.justifyContent = JustifyContent.CENTER

        reasonDissatisfactionRecyclerView?.layoutManager = flexboxLayoutManager
        // The list, selection and error view passed here are the same instances the fragment keeps
        // in its fields. Changes made on either side are seen by the other.
        adapter = ReasonDissatisfactionAdapter(getHomePageActivity().baseContext, possibleReasonDissatisfactionDataList,
                dissatisfactionReasonIdsSelected, reviewDissatisfactionReasonsErrorTextView)
        reasonDissatisfactionRecyclerView?.adapter = adapter

        return view

    }


    /**
     * If the data or any required field is missing, the user is sent back to the transaction
     * screen. For example, JSON without a rating redirects there, and nothing is initialized.
     */
    override fun _refreshData() {
        Log.i(getTAG(), "_refreshData refresh TRANSACTION_REVIEW FRAGMENT")

        if(transactionReviewShowFragmentData == null || transactionReviewShowFragmentData?.approvalCode == null ||
            transactionReviewShowFragmentData?.loyaltyProfileUniqueId == null || transactionReviewShowFragmentData?.rating == null) {
            getHomePageActivity().loadFragment(R.id.action_transaction)
        }
        else {
            initializeTransactionRatings(transactionReviewShowFragmentData!!)
        }

    }


    /**
     * Must be called before _refreshData so the data is in place. Null or blank JSON redirects at
     * once and keeps any earlier data. Fields absent from the JSON stay null, which _refreshData
     * then catches.
     */
    fun setTransactionDataFromGson(gsonData: String?) {

        if (gsonData != null && !gsonData.isBlank()) {
            this.transactionReviewShowFragmentData = Gson().fromJson(gsonData, TransactionReviewShowFragmentData::class.java)
        } else {
            getHomePageActivity().loadFragment(R.id.action_transaction)
        }

    }


    /**
     * Reasons are appended, not replaced, on each call. The buttons are looked up from the
     * fragment's current view, so if the view does not exist yet, no listeners are attached.
     */
    private fun initializeTransactionRatings(transactionReviewShowFragmentData: TransactionReviewShowFragmentData) {


        if(transactionReviewShowFragmentData.possibleReasonDissatisfactionList != null) {
            possibleReasonDissatisfactionDataList.addAll(transactionReviewShowFragmentData.possibleReasonDissatisfactionList!!)
        }


        getHomePageActivity().runOnUiThread {


            this.transactionReviewRating1Button = this.view?.findViewById(R.id.transaction_review_rating_1)
            this.transactionReviewRating1Button?.setOnClickListener {
                handleClickOnRating(1)
            }

            this.transactionReviewRating2Button = this.view?.findViewById(R.id.transaction_review_rating_2)
            this.transactionReviewRating2Button?.setOnClickListener {
                handleClickOnRating(2)
            }

            this.transactionReviewRating3Button = this.view?.findViewById(R.id.transaction_review_rating_3)
            this.transactionReviewRating3Button?.setOnClickListener {
                handleClickOnRating(3)
            }
        }
        // _refreshData has already checked that rating is non-null. A value outside 1 to 3 takes
        // the non-3 branch and highlights no smiley.
        handleClickOnRating(transactionReviewShowFragmentData.rating!!)
    }


    /**
     * Set by sendReview just before the network call. Cleared after a failure reply, an exception,
     * or posting the thanks screen.
     */
    private var alreadySentSaveReviewRequest = false
    private fun handleClickOnRating(rating: Int) {
        if(alreadySentSaveReviewRequest) {
            return
        }

        this.lastRating = rating
        // Switching to 3 drops any reasons picked under a lower rating, so a positive review sends
        // an empty list.
        if(rating == 3) {
            this.dissatisfactionReasonIdsSelected.clear()
        }



        // All view changes are posted to the UI thread, because this is also reached from
        // initializeTransactionRatings.
        getHomePageActivity().runOnUiThread {
            val resources = getHomePageActivity().resources

            this.reviewDissatisfactionReasonsErrorTextView?.visibility = View.GONE
            this.reviewDescriptionTextErrorTextView?.visibility = View.GONE

            if(rating == 3) {
                this.ratingLessThan3Layout?.visibility = View.GONE
                this.transactionReviewTopTextView?.text = getHomePageActivity().getString(R.string.transaction_review_top_text_rating_3)
                this.ratingDescription?.hint = getHomePageActivity().getString(R.string.rating_description_hint_rating_3)
                this.transactionReviewSendButtonTextView?.text = getHomePageActivity().getString(R.string.transaction_review_send_review_praise)
                // The value is converted from dp to pixels. At a display density of 2.0, 220 dp
                // becomes 440 px and the 100 dp below becomes 200 px.
                this.ratingDescription?.height =TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 220F, resources.displayMetrics).toInt()
            } else {
                this.ratingLessThan3Layout?.visibility = View.VISIBLE
                this.transactionReviewTopTextView?.text = getHomePageActivity().getString(R.string.transaction_review_top_text_rating_less_than_3)
                this.ratingDescription?.hint = getHomePageActivity().getString(R.string.rating_description_hint_rating_less_than_3)
                this.transactionReviewSendButtonTextView?.text = getHomePageActivity().getString(R.string.transaction_review_send_review)
                this.ratingDescription?.height =TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100F, resources.displayMetrics).toInt()
            }

            // All three backgrounds are cleared first so that only the chosen smiley keeps its
            // circle.
            this.reviewSmileyImageView1?.background = null
            this.reviewSmileyImageView2?.background = null
            this.reviewSmileyImageView3?.background = null

            when(rating) {
                1 -> this.reviewSmileyImageView1?.background = rating1SmileyCircleDrawable
                2 -> this.reviewSmileyImageView2?.background = rating2SmileyCircleDrawable
                3 -> this.reviewSmileyImageView3?.background = rating3SmileyCircleDrawable
            }

            // Redraws the reasons so that newly appended items and a selection cleared by rating 3
            // appear.
            adapter?.notifyDataSetChanged()

        }

    }


    private fun sendReview() {
        if(alreadySentSaveReviewRequest) {
            return
        }
        if(transactionReviewShowFragmentData == null) {
            return
        }
        
        // The checks and the blocking request run off the main thread. Each view change is posted
        // back with runOnUiThread.
        doAsync {

            // A rating of 1 or 2, or 0 if none was applied, with no reason selected shows the
            // reasons error and stops. The in-flight flag is not set, so the user can fix the
            // input and send again.
            if(lastRating < 3) {
                if(dissatisfactionReasonIdsSelected.size == 0) {
                    getHomePageActivity().runOnUiThread {
                        this@TransactionReviewFragment.reviewDissatisfactionReasonsErrorTextView?.visibility =
                                View.VISIBLE
                    }
                    return@doAsync
                }
            }

            // A description of 351 characters or more shows the description error and stops.
            // Exactly 350 characters passes.
            if(ratingDescription?.text.toString().length > 350) {
                getHomePageActivity().runOnUiThread {
                    this@TransactionReviewFragment.reviewDescriptionTextErrorTextView?.visibility =
                            View.VISIBLE
                }
                return@doAsync
            }

            // Set before the request so that taps made while it runs are ignored by both
            // sendReview and handleClickOnRating.
            alreadySentSaveReviewRequest = true
            val servicesAPI = MembersApi.create(CommonGlobalContext.getInstance().getCurrentActivity()!!)
            try {
                val saveTransactionReviewRequestData = SaveTransactionReviewRequestData(
                        transactionReviewShowFragmentData?.approvalCode,
                        transactionReviewShowFragmentData?.loyaltyProfileUniqueId,
                        lastRating,
                        ratingDescription?.text.toString(),
                        dissatisfactionReasonIdsSelected)


                // execute() blocks until the server replies. Only a non-null body with success
                // false stops here. A null body or null response still goes on to the thanks
                // screen.
                val sendRequest = servicesAPI.saveTransactionReview(saveTransactionReviewRequestData)
                val response = sendRequest?.execute()
                val body = response?.body()
                if(body != null) {
                    if (!body.success) {
                        alreadySentSaveReviewRequest = false
                        Log.e(RequestProcessingGUIHandler.TAG, "Invalid send request for saveTransactionReview. Transaction review return success false. ")
                        return@doAsync
                    }
                }


                // Only the rating is passed to the thanks screen, as JSON.
                val data = TransactionReviewShowFragmentData()
                data.rating = lastRating

                getHomePageActivity().runOnUiThread {
                    getHomePageActivity().loadFragment(
                            R.id.action_transaction,
                            BaseFragment.HomePageFragmentType.REVIEW_TRANSACTION_THANKS,
                            true,
                            Gson().toJson(data))
                }
                alreadySentSaveReviewRequest = false
            } catch (e: Throwable) {
                Log.e(RequestProcessingGUIHandler.TAG, "Invalid send request for saveTransactionReview", e)
                alreadySentSaveReviewRequest = false
            }
        }
    }



}
