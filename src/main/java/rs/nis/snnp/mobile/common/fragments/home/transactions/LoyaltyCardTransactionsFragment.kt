/*
 * Shows a paged list of loyalty card transactions for a user-chosen date range, along with an
 * optional prompt to rate the last transaction. The two date pickers and the Show more button
 * change dateFrom, dateTo or currentPage and then call refreshData. _refreshData sends a review
 * lookup and a transaction page request on background threads, and transaction pages return on the
 * UI thread to addNewTransactions, which appends them to the list the adapter shares and updates
 * the loading, empty and Show more views. The in-flight flag and the request generation counter
 * tie these paths together: emptyTransactionList must run before a date-change refresh so the new
 * request is not blocked and older responses are dropped.
 */
package rs.nis.snnp.mobile.common.fragments.home.transactions

import android.app.DatePickerDialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import org.jetbrains.anko.doAsync
import rs.nis.snnp.common.data.FragmentShowDataBase
import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.common.handler.request.RequestProcessingGUIHandler
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.api.MembersApi
import rs.nis.snnp.mobile.common.api.request.loyalty.LoyaltyCardTransactionsRequestData
import rs.nis.snnp.mobile.common.api.response.loyalty.LastTransactionForReviewResponseData
import rs.nis.snnp.mobile.common.api.response.loyalty.LoyaltyCardTransaction
import rs.nis.snnp.mobile.common.api.response.loyalty.LoyaltyCardTransactionsResponseData
import rs.nis.snnp.mobile.common.data.TransactionReviewShowFragmentData
import rs.nis.snnp.mobile.common.fragments.BaseFragment
import rs.nis.snnp.mobile.common.general.PreferencesHelper
import rs.nis.snnp.mobile.common.Constants

class LoyaltyCardTransactionsFragment : BaseFragment<FragmentShowDataBase> {

    /**
     * Created in onCreateView over loyaltyCardTransactions, so a notifyDataSetChanged call is
     * enough to show appended or cleared rows.
     */
    private var adapter : LoyaltyCardTransactionsAdapter? = null
    /**
     * Zero-based page index sent with each transactions request. Show more increments it and
     * emptyTransactionList resets it to 0.
     */
    private var currentPage = 0
    private var loyaltyCardTransactionsRecyclerView: RecyclerView? = null
    private var transactionReviewRating1Button : LinearLayout? = null
    private var transactionReviewRating2Button : LinearLayout? = null
    private var transactionReviewRating3Button : LinearLayout? = null
    private var transactionReviewLayout : LinearLayout? = null
    private var loadingTransactionsInfo : TextView? = null
    private var notExistsTransactionsInfo : TextView? = null
    private var showMoreButton : FrameLayout? = null
    /**
     * The adapter holds this exact instance, so it is only mutated in place (addAll, clear) and
     * never reassigned.
     */
    private var loyaltyCardTransactions = arrayListOf<LoyaltyCardTransaction>()
    /**
     * Shared scratch calendar for the constructors and both picker listeners. Each picker click
     * first sets its time to the current bound, so the dialog opens on that day and the picked
     * date keeps that bound's time of day.
     */
    private val myCalendar = Calendar.getInstance()
    private val sdfForDisplay = SimpleDateFormat("dd.MM.yyyy.")
    /**
     * Also used to compare dates at day precision in the picker listeners, not only to format
     * request parameters.
     */
    private val sdfToSend = SimpleDateFormat("yyyy-MM-dd")
    /**
     * lateinit is satisfied because both constructors assign dateFrom and dateTo before any view
     * code reads them.
     */
    private lateinit var dateFrom: Date
    private lateinit var dateTo: Date
    /**
     * In-flight guard checked by _refreshData and Show more. It is cleared by a successful
     * response, by an I/O failure of the current generation, and by emptyTransactionList.
     */
    private var alreadySendRequestForFetchTransaction = false
    /**
     * Incremented by emptyTransactionList. A response is applied only if the value captured when
     * its request was sent still matches.
     */
    private var transactionsRequestGeneration = 0

    /**
     * Initial range: dateTo is now, and dateFrom is day 1 of the month three months earlier, with
     * the current time of day. Any day in month 5 gives dateFrom on day 1 of month 2, and clamping
     * by Calendar.add on day 31 does not matter because the day is then set to 1.
     */
    constructor() : super(){
        myCalendar.time = Date()
        dateTo = myCalendar.time
        myCalendar.add(Calendar.MONTH, -3)
        myCalendar.set(Calendar.DAY_OF_MONTH, 1)
        dateFrom = myCalendar.time
    }

    /**
     * Builds the same initial range as the no-argument constructor and passes contentLayoutId to
     * BaseFragment.
     */
    constructor(contentLayoutId: Int) : super(contentLayoutId){
        myCalendar.time = Date()
        dateTo = myCalendar.time
        myCalendar.add(Calendar.MONTH, -3)
        myCalendar.set(Calendar.DAY_OF_MONTH, 1)
        dateFrom = myCalendar.time
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i(TAG, "onCreate "+this.tag)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_loyalty_card_transactions, container, false)
        Log.i(TAG, "onCreateView "+this.tag)
        val dateFromPickerLayout = view.findViewById<LinearLayout>(R.id.loyalty_card_transactions_date_from)
        val dateFromText = view.findViewById<TextView>(R.id.loyalty_card_transactions_date_from_text)
        val dateToPickerLayout = view.findViewById<LinearLayout>(R.id.loyalty_card_transactions_date_to)
        val dateToText = view.findViewById<TextView>(R.id.loyalty_card_transactions_date_to_text)
        showMoreButton = view.findViewById(R.id.show_more_button)
        loadingTransactionsInfo = view.findViewById(R.id.loading_transactions_info)
        notExistsTransactionsInfo = view.findViewById(R.id.for_period_not_exists_transactions_info)
        transactionReviewLayout = view.findViewById(R.id.loyalty_card_transactions_review_layout)
        val transactionReviewCloseButton = view.findViewById<LinearLayout>(R.id.transaction_review_close_button)
        // The review prompt stays hidden until initializeTransactionRatings receives review data.
        // The close button only hides it again.
        transactionReviewLayout?.visibility = View.GONE
        transactionReviewCloseButton.setOnClickListener {
            transactionReviewLayout?.visibility = View.GONE
        }
        loyaltyCardTransactionsRecyclerView = view.findViewById(R.id.loyalty_card_transactions_recycler_view)
        adapter = LoyaltyCardTransactionsAdapter(loyaltyCardTransactions)
        loyaltyCardTransactionsRecyclerView?.adapter = adapter

        dateFromText?.text = this.homePageActivity!!.getString(R.string.fragment_payment_card_calendar_from)+" "+sdfForDisplay.format(dateFrom)
        dateToText?.text = this.homePageActivity!!.getString(R.string.fragment_payment_card_calendar_to)+" "+sdfForDisplay.format(dateTo)

        dateFromPickerLayout?.setOnClickListener {
            myCalendar.time = dateFrom
            val dpd = DatePickerDialog(
                homePageActivity,
                R.style.Theme_AppCompat_Light_Dialog,
                { view, year, monthOfYear, dayOfMonth ->
                    myCalendar.set(Calendar.YEAR, year)
                    myCalendar.set(Calendar.MONTH, monthOfYear)
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

                    // Comparing the yyyy-MM-dd strings means re-picking the same day, even with a
                    // different time of day, keeps the list and sends no request.
                    if (sdfToSend.format(myCalendar.time)==sdfToSend.format(dateFrom))
                         return@DatePickerDialog
                    dateFrom = myCalendar.time
                    dateFromText?.text = this.homePageActivity!!.getString(R.string.fragment_payment_card_calendar_from)+" "+sdfForDisplay.format(dateFrom)
                    // The reset must come before refreshData: it clears the in-flight flag so the
                    // new request is not blocked, and it bumps the generation so a still-running
                    // older request is discarded.
                    this.emptyTransactionList()
                    refreshData()
                },
                myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH))
            // dateFrom cannot be picked after dateTo.
            dpd.datePicker.maxDate = dateTo?.time!!
            dpd.show()
        }

        dateToPickerLayout?.setOnClickListener {
            myCalendar.time = dateTo
            val dpd =
                DatePickerDialog(
                    homePageActivity,
                    R.style.Theme_AppCompat_Light_Dialog,
                    { view, year, monthOfYear, dayOfMonth ->
                        myCalendar.set(Calendar.YEAR, year)
                        myCalendar.set(Calendar.MONTH, monthOfYear)
                        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

                        // Same day-level check as the From picker, against dateTo.
                        if (sdfToSend.format(myCalendar.time)==sdfToSend.format(dateTo))
                            return@DatePickerDialog
                        dateTo = myCalendar.time
                        dateToText?.text = this.homePageActivity!!.getString(R.string.fragment_payment_card_calendar_to) + " " + sdfForDisplay.format(
                            dateTo
                        )
                        this.emptyTransactionList()
                        refreshData()
                    },
                    myCalendar.get(Calendar.YEAR),
                    myCalendar.get(Calendar.MONTH),
                    myCalendar.get(Calendar.DAY_OF_MONTH)
                )

            // Date picker dialog should not show dates in the future
            dpd.datePicker.maxDate = Date().time

            // Set min date based on dateFrom date, so that the period for which we will search is correct
            dpd.datePicker.minDate = dateFrom?.time!!
            dpd.show()
        }

        showMoreButton?.setOnClickListener {
            // The guard comes before the increment so that a tap during a pending request does not
            // advance currentPage without fetching that page.
            if(alreadySendRequestForFetchTransaction)
                return@setOnClickListener
            currentPage ++
            refreshData()
        }
        return view
    }

    override fun _refreshData() {
        Log.i(TAG, "_refreshData refres LOYALTY TRANSACTIONS")
        // Only one transactions request at a time; later calls return without sending anything
        // until the flag is cleared.
        if(alreadySendRequestForFetchTransaction)
            return
        alreadySendRequestForFetchTransaction = true

        // The end date sent is the day after dateTo. For example, dateTo on the last day of a
        // month is sent as day 1 of the next month.
        val calendarInstance = Calendar.getInstance()
        calendarInstance.time = dateTo
        calendarInstance.add(Calendar.DATE, 1)
        val datePlus1DayToSearch = calendarInstance.time

        // The review lookup runs on each call that passes the guard, including Show more pages. It
        // is not subject to the generation check.
        doAsync {
            val requestCall = MembersApi.create(CommonGlobalContext.instance.currentActivity!!).fetchLastTransactionForReview()

            try {
                val result = requestCall?.execute()?.body()
                // With no data, the review prompt is left as it is.
                if (result?.data == null)
                    return@doAsync
                this@LoyaltyCardTransactionsFragment.initializeTransactionRatings(result.data!!)
            } catch (npe:NullPointerException) {
                Log.e(RequestProcessingGUIHandler.TAG,"Invalid send request for fetchLastTransactionForReview",npe)
            }
        }

        // Built on the calling thread, so the request uses the dates and page as they are now, and
        // later picker changes do not alter it.
        val loyaltyCardTransactionsRequestData = LoyaltyCardTransactionsRequestData(
            PreferencesHelper.getInstance().accountData.cardNumber!!,
            sdfToSend.format(dateFrom),
            sdfToSend.format(datePlus1DayToSearch),
            Constants.PER_PAGE,
            currentPage
        )

        // The request runs in the background. Results are handed to the UI thread and dropped if
        // the date range has changed since the request was sent.
        val requestGeneration = transactionsRequestGeneration
        doAsync {
            val requestCall = MembersApi.create(CommonGlobalContext.instance.currentActivity!!).getLoyaltyCardTransactions(loyaltyCardTransactionsRequestData)

            try {
                val result = requestCall?.execute()?.body()
                // A null body reaches addNewTransactions as null and is treated like a failed
                // response.
                homePageActivity?.runOnUiThread {
                    if (requestGeneration == transactionsRequestGeneration)
                        this@LoyaltyCardTransactionsFragment.addNewTransactions(result)
                }

            } catch (npe:NullPointerException) {
                Log.e(RequestProcessingGUIHandler.TAG,"Execute send request throw NullPointerException exception",npe)
            } catch (ioe: IOException) {
                Log.e(RequestProcessingGUIHandler.TAG,"Execute send request throw IOException exception",ioe)
                // Only the current generation clears the flag. A stale failure leaves it to
                // emptyTransactionList, which already reset it.
                homePageActivity?.runOnUiThread {
                    if (requestGeneration == transactionsRequestGeneration) {
                        alreadySendRequestForFetchTransaction = false
                        this@LoyaltyCardTransactionsFragment.addNewTransactions(null)
                    }
                }
            }
        }
    }

    fun addNewTransactions (loyaltyCardTransactionsResponseData: LoyaltyCardTransactionsResponseData?) {

        // Data is accepted only when the response is non-null, success is true and the page list
        // is non-null. Otherwise nothing is appended, but the views below are still updated.
        if(loyaltyCardTransactionsResponseData !=null && loyaltyCardTransactionsResponseData.success && loyaltyCardTransactionsResponseData.loyaltyCardTransactionsPageData?.loyaltyCardTransactions !=null) {
            // The in-flight flag is cleared here only on a successful response with a non-null
            // list; an I/O failure clears it in _refreshData.
            // After a failed or empty response, refreshData and Show more stay blocked until
            // emptyTransactionList resets the flag, which happens when either date changes.
            alreadySendRequestForFetchTransaction = false
            // Pages accumulate: each Show more response is appended after the rows already loaded.
            loyaltyCardTransactions.addAll(loyaltyCardTransactionsResponseData.loyaltyCardTransactionsPageData?.loyaltyCardTransactions?:ArrayList())
        }

        // Callers already run on the UI thread, and Activity.runOnUiThread then executes the block
        // immediately.
        homePageActivity?.runOnUiThread {

            this.loadingTransactionsInfo?.visibility=View.GONE
            this.adapter?.notifyDataSetChanged()

            // With totalResults 3, Show more stays visible for pages 0 and 1 and hides on page 2
            // because 2 < 2 is false. A null response counts as 0, and 0 < -1 hides it.
            if (this.currentPage.toLong() < (loyaltyCardTransactionsResponseData?.loyaltyCardTransactionsPageData?.totalResults?: 0L)-1) {
                this.showMoreButton?.visibility = View.VISIBLE
            } else {
                this.showMoreButton?.visibility = View.INVISIBLE
            }

            // The empty-period message depends on the whole accumulated list, not on the latest
            // page.
            if (this.loyaltyCardTransactions.size == 0) {
                this.notExistsTransactionsInfo?.visibility=View.VISIBLE
            } else {
                this.notExistsTransactionsInfo?.visibility=View.GONE
            }
        }
    }

    /**
     * Shows the review prompt and binds its three buttons to ratings 1 to 3, all carrying the same
     * lastTransactionForReviewResponseData. Each call replaces the click listeners, so the data
     * from the latest lookup is used.
     */
    private fun initializeTransactionRatings(lastTransactionForReviewResponseData: LastTransactionForReviewResponseData) {
        homePageActivity?.runOnUiThread {

            // Skipped when the activity's current fragment is not of this type, for example after
            // the user has navigated elsewhere while the lookup ran.
            if (homePageActivity.currentFragment !is LoyaltyCardTransactionsFragment) {
                return@runOnUiThread
            }

            transactionReviewLayout?.visibility = View.VISIBLE
            transactionReviewRating1Button = this.view?.findViewById(R.id.transaction_review_rating_1)
            transactionReviewRating2Button = this.view?.findViewById(R.id.transaction_review_rating_2)
            transactionReviewRating3Button = this.view?.findViewById(R.id.transaction_review_rating_3)

            transactionReviewRating1Button?.setOnClickListener {
                handlingClickOnRating(1,lastTransactionForReviewResponseData)
            }
            transactionReviewRating2Button?.setOnClickListener {
                handlingClickOnRating(2,lastTransactionForReviewResponseData)
            }
            transactionReviewRating3Button?.setOnClickListener {
                handlingClickOnRating(3,lastTransactionForReviewResponseData)
            }
        }
    }

    /**
     * Copies the profile id, approval code and dissatisfaction reasons from the review data, adds
     * the chosen rating, and passes the result as JSON to loadFragment for the REVIEW_TRANSACTION
     * screen.
     */
    private fun handlingClickOnRating(rating : Int,lastTransactionForReviewResponseData: LastTransactionForReviewResponseData) {
        val transactionReviewShowFragmentData = TransactionReviewShowFragmentData()
        transactionReviewShowFragmentData.loyaltyProfileUniqueId = lastTransactionForReviewResponseData.loyaltyProfileUniqueId
        transactionReviewShowFragmentData.approvalCode = lastTransactionForReviewResponseData.approvalCode
        transactionReviewShowFragmentData.rating = rating
        transactionReviewShowFragmentData.possibleReasonDissatisfactionList = lastTransactionForReviewResponseData.possibleReasonForDissatisfactionList

        homePageActivity.runOnUiThread {
            homePageActivity.loadFragment(
                R.id.action_transaction,
                BaseFragment.HomePageFragmentType.REVIEW_TRANSACTION,
                true,
                Gson().toJson(transactionReviewShowFragmentData)
            )
        }
    }

    /**
     * Resets paging and view state before a date-range reload. The list is cleared in place, so
     * the adapter sees the same instance.
     */
    fun emptyTransactionList() {
        this.loadingTransactionsInfo?.visibility=View.VISIBLE
        this.currentPage = 0
        // Any request already sent now carries an older generation, so its response or failure is
        // ignored when it reaches the UI thread.
        this.transactionsRequestGeneration++
        this.alreadySendRequestForFetchTransaction = false
        this.loyaltyCardTransactions.clear()
        this.showMoreButton?.visibility=View.INVISIBLE
        this.notExistsTransactionsInfo?.visibility=View.GONE
    }


}
