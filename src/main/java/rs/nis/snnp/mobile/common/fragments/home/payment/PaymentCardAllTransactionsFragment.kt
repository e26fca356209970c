/*
 * Shows a paged list of payment-card transactions for a from/to date range picked in two date
 * dialogs. Changing either date empties the list and reloads from page zero, and the show-more
 * button requests the next page of the same range. One in-flight flag allows a single request at a
 * time. The last request object sent is kept so that addNewTransactions can drop responses
 * belonging to a range that has since been replaced. Loaded rows accumulate in one list that the
 * adapter shares.
 */
package rs.nis.snnp.mobile.common.fragments.home.payment

import android.app.DatePickerDialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import rs.nis.snnp.common.data.FragmentShowDataBase
import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.activity.HomePageActivity
import rs.nis.snnp.mobile.common.api.request.payment.PaymentCardTransactionsRequestData
import rs.nis.snnp.mobile.common.api.response.payment.PaymentCardTransaction
import rs.nis.snnp.mobile.common.api.response.payment.PaymentCardTransactionsResponseData
import rs.nis.snnp.mobile.common.general.PreferencesHelper
import rs.nis.snnp.mobile.common.request.PaymentAllTransactionsRequestProcessingGUIHandler
import rs.nis.snnp.mobile.common.Constants

class PaymentCardAllTransactionsFragment : BasePaymentFragment<FragmentShowDataBase> {

    /**
     * Scratch calendar shared by the init block and both date pickers; each picker resets its time
     * before use.
     */
    private val myCalendar = Calendar.getInstance()
    private val sdfForDisplay = SimpleDateFormat("dd.MM.yyyy.")
    private val sdfToSend = SimpleDateFormat("yyyy-MM-dd")
    private var dateFrom: Date? = null
    /**
     * Property initialisers and init blocks run in declaration order, so dateTo captures the
     * current moment before the init block moves myCalendar back.
     */
    private var dateTo: Date? = myCalendar.time
    private var paymentCardTransactions = ArrayList<PaymentCardTransaction>()
    private var adapter: PaymentCardTransactionsAdapter? = null
    private var currentPage = 0

    private var paymentCardAllTransactionsRecyclerView: RecyclerView? = null
    /**
     * True from the moment a request is built until a matching response arrives or the list is
     * emptied.
     */
    private var alreadySendRequestForFetchTransaction = false
    /**
     * Compared by reference, not by value, against the request echoed back with each response.
     */
    private var pendingTransactionsRequestData: PaymentCardTransactionsRequestData? = null
    private var notExistsTransactionsInfo: TextView? = null
    private var loadingTransactionsInfo: TextView? = null
    private var showMoreButton: FrameLayout? = null

    init {

        // Moves three months back and then to day 1, keeping the time of day. For example, 15 May
        // becomes 1 February.
        myCalendar.add(Calendar.MONTH, -3)
        myCalendar.set(Calendar.DAY_OF_MONTH, 1)
        dateFrom = myCalendar.time
        // PAYMENT_CARD is not one of the base class's immediate types, so refreshData goes through
        // the init call first.
        paymentFragmentType = HomePageFragmentType.PAYMENT_CARD
    }

    constructor(contentLayoutId: Int) : super(contentLayoutId)
    constructor() : super()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i(TAG, "onCreate " + tag)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflate the layout for this fragment
        val allPaymentTransactionsFragmentView = inflater.inflate(R.layout.fragment_payment_all_transactions, container, false)
        Log.i(TAG, "onCreateView " + tag)


        val fromDateLayout: LinearLayout? = allPaymentTransactionsFragmentView.findViewById(R.id.all_payments_date_from)
        val fromDateTextView: TextView? = allPaymentTransactionsFragmentView.findViewById(R.id.all_payments_date_from_text)
        val toDateLayout: LinearLayout? = allPaymentTransactionsFragmentView.findViewById(R.id.all_payments_date_to)
        val toDateTextView: TextView? = allPaymentTransactionsFragmentView.findViewById(R.id.all_payments_date_to_text)
        showMoreButton = allPaymentTransactionsFragmentView.findViewById(R.id.show_more_button_all_transactions)
        notExistsTransactionsInfo = allPaymentTransactionsFragmentView.findViewById(R.id.for_period_not_exists_transactions_info)
        loadingTransactionsInfo = allPaymentTransactionsFragmentView.findViewById(R.id.loading_transactions_info)

        paymentCardAllTransactionsRecyclerView = allPaymentTransactionsFragmentView.findViewById(R.id.all_transactions_recycler_view)

        // The adapter receives the same list instance, so later addAll and clear calls change what
        // it shows.
        adapter = PaymentCardTransactionsAdapter(homePageActivity, paymentCardTransactions)
        paymentCardAllTransactionsRecyclerView?.adapter = adapter

        allPaymentTransactionsFragmentView.findViewById<ImageView>(R.id.all_payments_title_image_view).setOnClickListener {
            CommonGlobalContext.getInstance().currentActivity?.onBackPressed()
        }


        if (toDateTextView != null)
            toDateTextView.text = resources.getString(R.string.fragment_payment_card_calendar_to) + " " + sdfForDisplay.format(dateTo)

        if (fromDateTextView != null)
            fromDateTextView.text = resources.getString(R.string.fragment_payment_card_calendar_from) + " " + sdfForDisplay.format(dateFrom)


        if (fromDateLayout != null)

            fromDateLayout.setOnClickListener {
                // Opens the picker on the current start date.
                myCalendar.time = dateFrom

                val fromDateListener: DatePickerDialog.OnDateSetListener = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->

                    myCalendar.set(Calendar.YEAR, year)
                    myCalendar.set(Calendar.MONTH, monthOfYear)
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

                    // Comparing yyyy-MM-dd strings ignores the time of day, so picking the same
                    // day again triggers no reload.
                    if (sdfToSend.format(myCalendar.time) == sdfToSend.format(dateFrom))
                        return@OnDateSetListener

                    dateFrom = myCalendar.time
                    fromDateTextView?.text = activity?.getString(R.string.fragment_payment_card_calendar_from) + " " + sdfForDisplay.format(dateFrom)

                    // Emptying first resets the page to zero and clears the in-flight flag, so the
                    // following refreshData is not blocked by an older request.
                    emptyTransactionList()
                    refreshData()
                }

                val datePicker = DatePickerDialog(homePageActivity, R.style.Theme_AppCompat_Light_Dialog, fromDateListener,
                        myCalendar.get(Calendar.YEAR),
                        myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)
                )


                // The start date cannot be later than the current end date, which keeps the range
                // from inverting.
                datePicker.datePicker.maxDate = dateTo?.time!!

                datePicker.show()

            }

        if (toDateLayout != null)

            toDateLayout.setOnClickListener {

                myCalendar.time = dateTo

                val toDateListener: DatePickerDialog.OnDateSetListener = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->

                    myCalendar.set(Calendar.YEAR, year)
                    myCalendar.set(Calendar.MONTH, monthOfYear)
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

                    if (sdfToSend.format(myCalendar.time) == sdfToSend.format(dateTo))
                        return@OnDateSetListener

                    dateTo = myCalendar.time
                    toDateTextView?.text = activity?.getString(R.string.fragment_payment_card_calendar_to) + " " + sdfForDisplay.format(dateTo)

                    emptyTransactionList()
                    refreshData()
                }

                val datePicker = DatePickerDialog(homePageActivity, R.style.Theme_AppCompat_Light_Dialog, toDateListener,
                        myCalendar.get(Calendar.YEAR),
                        myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)
                )

                // The end date is bounded by today above and by the start date below.
                datePicker.datePicker.maxDate = Date().time
                datePicker.datePicker.minDate = dateFrom?.time!!
                datePicker.show()


            }

        if (showMoreButton != null) {

            showMoreButton?.setOnClickListener {

                // Taps while a page is loading are ignored, so the same page is not requested
                // twice.
                if (alreadySendRequestForFetchTransaction) {
                    return@setOnClickListener
                }

                // Set before the request, which then fetches the next page of the same range.
                currentPage = paymentCardTransactions.size / Constants.PER_PAGE

                refreshData()
            }
        }

        return allPaymentTransactionsFragmentView
    }

    override fun _refreshData() {

        if (alreadySendRequestForFetchTransaction) {
            return
        }

        // Set before any request is built, so repeated calls return early until addNewTransactions
        // or emptyTransactionList clears the flag.
        alreadySendRequestForFetchTransaction = true

        // Without both stored credentials, no request is built.
        if (PreferencesHelper.getInstance().paymentData.getDecryptedUsername() != null && PreferencesHelper.getInstance().paymentData.getDecryptedPassword() != null) {

            val username = PreferencesHelper.getInstance().paymentData.getDecryptedUsername()
            val password = PreferencesHelper.getInstance().paymentData.getDecryptedPassword()

            val allPaymentAllTransactionsRequestData = PaymentCardTransactionsRequestData(
                    username, password, sdfToSend.format(dateFrom), sdfToSend.format(dateTo), Constants.PER_PAGE, currentPage)
            // Remembered so that addNewTransactions can recognise its own response.
            pendingTransactionsRequestData = allPaymentAllTransactionsRequestData

            // No reference to the handler is kept here; results return through addNewTransactions
            // together with the request object.
            PaymentAllTransactionsRequestProcessingGUIHandler(allPaymentAllTransactionsRequestData, CommonGlobalContext.getInstance().currentActivity as HomePageActivity)
        }

    }

    fun addNewTransactions(paymentCardTransactionsResponseData: PaymentCardTransactionsResponseData, paymentCardTransactionsRequestData: PaymentCardTransactionsRequestData) {
        // A response to a request sent before the list was emptied belongs to an old range.
        if (paymentCardTransactionsRequestData !== pendingTransactionsRequestData) return
        // Rows are appended on the calling thread before the UI update below; an absent page or
        // transaction list fails the !! check.
        paymentCardTransactions.addAll(paymentCardTransactionsResponseData.paymentCardTransactionsPageData?.paymentCardTransactions!!)
        alreadySendRequestForFetchTransaction = false

        // View changes are posted to the UI thread with runOnUiThread.
        homePageActivity.runOnUiThread {

            loadingTransactionsInfo?.visibility = View.GONE

            // Show more stays visible while the server total exceeds the loaded count. For
            // example, a total of 45 with 40 loaded shows it, and 45 loaded hides it. INVISIBLE
            // keeps the button's layout space, unlike GONE.
            if (paymentCardTransactionsResponseData.paymentCardTransactionsPageData?.totalResults!! > paymentCardTransactions.size) {
                showMoreButton?.visibility = View.VISIBLE
            } else {
                showMoreButton?.visibility = View.INVISIBLE;
            }

            // An empty result for the period shows the no-transactions notice in place of the
            // list.
            if (paymentCardTransactions.size == 0) {
                notExistsTransactionsInfo?.visibility = View.VISIBLE
            } else {
                notExistsTransactionsInfo?.visibility = View.GONE
            }

            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Also clears the in-flight flag so a new range can be requested at once, even if an older
     * response is still pending; that response is then dropped.
     */
    fun emptyTransactionList() {
        // The loading notice stays visible until the next accepted response hides it.
        loadingTransactionsInfo?.visibility = View.VISIBLE
        currentPage = 0
        alreadySendRequestForFetchTransaction = false
        pendingTransactionsRequestData = null
        // Cleared in place rather than replaced, because the adapter holds this same list
        // instance.
        paymentCardTransactions.clear()
        // Hidden until the next accepted response decides from its total whether more pages exist.
        showMoreButton?.visibility = View.INVISIBLE
    }
}
