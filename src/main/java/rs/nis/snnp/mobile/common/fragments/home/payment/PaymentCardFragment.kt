/*
 * Shows a payment card's funds, limit, masked number, validity and due obligations, and lists its
 * recent transactions. _refreshData runs on background threads: it scrolls the page to the top,
 * reads the stored decrypted credentials and, only if both are present, sends the card-data
 * request and then the transactions request. Each request is executed synchronously, and its
 * result is posted to the UI thread through refreshData or replacePaymentTransaction. The
 * transaction list is one ArrayList shared with the adapter and is only changed in place.
 * onCreateView must run first, because every view field stays null until then, and the null-safe
 * calls would silently skip the updates.
 */
package rs.nis.snnp.mobile.common.fragments.home.payment

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Calendar
import org.jetbrains.anko.doAsync
import rs.nis.snnp.common.data.FragmentShowDataBase
import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.common.handler.request.RequestProcessingGUIHandler
import rs.nis.snnp.common.utils.FormatUtil
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.api.MembersApi
import rs.nis.snnp.mobile.common.api.request.payment.PaymentCardGeneralRequestData
import rs.nis.snnp.mobile.common.api.request.payment.PaymentCardTransactionsRequestData
import rs.nis.snnp.mobile.common.api.response.payment.PaymentCardGeneralResponseData
import rs.nis.snnp.mobile.common.api.response.payment.PaymentCardTransaction
import rs.nis.snnp.mobile.common.api.response.payment.PaymentCardTransactionsResponseData
import rs.nis.snnp.mobile.common.fragments.BaseFragment
import rs.nis.snnp.mobile.common.general.PreferencesHelper
import rs.nis.snnp.mobile.common.view.CardBalanceLineView

/**
 * The fragment is tagged as the PAYMENT_CARD home page type by both constructors, so it is tagged
 * the same way whichever one creates it.
 */
class PaymentCardFragment : BasePaymentFragment<FragmentShowDataBase> {

    private var fragmentPaymentCardNestedScroll: NestedScrollView? = null

    private var paymentCardLevelPinkView: CardBalanceLineView? = null
    private var paymentCardAvailable: TextView? = null
    private var paymentCardLimit: TextView? = null
    private var paymentCardReserved: TextView? = null
    private var paymentCardSpent: TextView? = null
    private var paymentCardNumber: TextView? = null
    private var paymentCardValidThrough: TextView? = null
    private var paymentCardObligationsDue: TextView? = null

    private var paymentCardTransactionsRecyclerView: RecyclerView? = null
    /**
     * The same instance is handed to the adapter in onCreateView, and both
     * replacePaymentTransaction and setInitializeState mutate it without reassigning it.
     */
    private var paymentCardTransactions: ArrayList<PaymentCardTransaction> = ArrayList()
    private var adapter: PaymentCardTransactionsAdapter? = null

    private var notExistsTransactionsInfo: TextView? = null
    private var loadingTransactionsInfo: TextView? = null

    constructor(contentLayoutId: Int) : super(contentLayoutId) {
        paymentFragmentType = BaseFragment.HomePageFragmentType.PAYMENT_CARD
    }

    constructor() : super() {
        paymentFragmentType = BaseFragment.HomePageFragmentType.PAYMENT_CARD
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i(TAG, "onCreate $tag")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.i(TAG, "onCreateView $tag")
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it to the container.
        val view = inflater.inflate(R.layout.fragment_payment_card, container, false)

        fragmentPaymentCardNestedScroll = view.findViewById(R.id.fragment_payment_card_nested_scroll)

        paymentCardAvailable = view.findViewById(R.id.payment_card_available)
        paymentCardLimit = view.findViewById(R.id.payment_card_limit)
        paymentCardReserved = view.findViewById(R.id.payment_card_reserved)
        paymentCardSpent = view.findViewById(R.id.payment_card_spent)

        paymentCardNumber = view.findViewById(R.id.payment_card_number)
        paymentCardValidThrough = view.findViewById(R.id.payment_card_valid_through)
        paymentCardObligationsDue = view.findViewById(R.id.payment_card_obligations_due)

        loadingTransactionsInfo = view.findViewById(R.id.loading_transactions_info)
        notExistsTransactionsInfo = view.findViewById(R.id.not_exists_transactions_info)

        paymentCardLevelPinkView = view.findViewById(R.id.payment_card_level_outside_imageview)

        paymentCardTransactionsRecyclerView =
            view.findViewById(R.id.payment_card_transactions_recycler_view)
        adapter = PaymentCardTransactionsAdapter(
            homePageActivity,
            paymentCardTransactions
        )
        paymentCardTransactionsRecyclerView?.adapter = adapter

        val allTransactionsButton: FrameLayout? =
            view.findViewById(R.id.all_transactions_button)

        return view
    }

    override fun _refreshData() {
        // This block is separate from the data block below, so the scroll is not ordered against
        // the requests; only the view call is posted to the UI thread.
        doAsync {
            homePageActivity.runOnUiThread { fragmentPaymentCardNestedScroll?.fullScroll(View.FOCUS_UP) }
        }

        doAsync {
            // If either credential is null, no request is sent and no error is shown, so the
            // loading text set by setInitializeState stays visible.
            if (PreferencesHelper.getInstance().paymentData.getDecryptedUsername() != null
                && PreferencesHelper.getInstance().paymentData.getDecryptedPassword() != null
            ) {
                val paymentCardGeneralData = PaymentCardGeneralRequestData(
                    PreferencesHelper.getInstance().paymentData.getDecryptedUsername(),
                    PreferencesHelper.getInstance().paymentData.getDecryptedPassword()
                )
                try {
                    // A null current activity throws here, and the outer catch reports it as a
                    // connection problem.
                    val paymentCardGeneralDataRequest =
                        MembersApi.create(CommonGlobalContext.getInstance().currentActivity!!)
                            .getPaymentCardData(
                                paymentCardGeneralData
                            )
                    var paymentCardGeneralDataResponse: PaymentCardGeneralResponseData? = null
                    try {
                        // execute() blocks this background thread until the response arrives. Only
                        // a NullPointerException is caught here; network errors fall through to
                        // the outer Throwable catch.
                        paymentCardGeneralDataResponse = paymentCardGeneralDataRequest?.execute()?.body()
                    } catch (e: NullPointerException) {
                        Log.e(
                            RequestProcessingGUIHandler.TAG,
                            "Execute send request throw NullPointerException exception",
                            e
                        )
                        homePageActivity
                            .showErrorMessage("paymentCardGeneralDataResponse is null")
                    }

                    // The card data is applied only when a body was received and it reports
                    // success. Otherwise one of the two diagnostic messages below is shown.
                    if (paymentCardGeneralDataResponse != null
                        && paymentCardGeneralDataResponse.success
                    ) {
                        // The !! on each amount and on validTo throws inside this UI-thread block,
                        // where the try around the call logs a successful response with missing
                        // card data. Only the card number falls back to an empty string.
                        homePageActivity.runOnUiThread {
                            try {
                            refreshData(
                                paymentCardAvailable = paymentCardGeneralDataResponse.paymentCardData?.availableFunds!!,
                                paymentCardLimit = paymentCardGeneralDataResponse.paymentCardData?.limit!!,
                                paymentCardReserved = paymentCardGeneralDataResponse.paymentCardData?.reserved!!,
                                paymentCardSpent = paymentCardGeneralDataResponse.paymentCardData?.spent!!,
                                paymentCardNumber = paymentCardGeneralDataResponse.paymentCardData?.pan
                                    ?: "",
                                paymentCardValidThrough = paymentCardGeneralDataResponse.paymentCardData?.validTo!!,
                                paymentCardObligationsDue = paymentCardGeneralDataResponse.paymentCardData?.dueObligations!!
                            )
                            } catch (e: NullPointerException) {
                                Log.e(TAG, "Payment card data is incomplete", e)
                            }
                        }
                    } else {
                        if (paymentCardGeneralDataResponse == null)
                        {
                            homePageActivity
                                .showErrorMessage("paymentCardGeneralDataResponse is null in else")
                        }

                        if (paymentCardGeneralDataResponse != null
                            && !paymentCardGeneralDataResponse.success
                        )
                        {
                            homePageActivity
                                .showErrorMessage("paymentCardGeneralDataResponse.success is false in else")
                        }
                    }
                } catch (e: Throwable) {
                    // This shows the localized connection message followed by the exception's own
                    // message. The transactions request below is still sent after this.
                    homePageActivity.showErrorMessage(
                        homePageActivity.getString(R.string.check_intenret_connection_and_try_again)
                                + " " + e.message
                    )
                }

                // Transactions from the first day of the month three months back until today
                val dateFormatter = SimpleDateFormat("yyyy-MM-dd")
                // Worked example: on the 20th of May, subtracting three months gives the 20th of
                // February, and setting the day gives the 1st of February. On the 31st of May,
                // Calendar clamps to the last day of February first, but setting the day to 1
                // gives the same start.
                val realTimeCalendar = Calendar.getInstance()
                val today = dateFormatter.format(realTimeCalendar.time)
                realTimeCalendar.add(Calendar.MONTH, -3)
                realTimeCalendar.set(Calendar.DAY_OF_MONTH, 1)
                val threeMonthsAgo = dateFormatter.format(realTimeCalendar.time)

                val paymentCardTransactionsRequestData = PaymentCardTransactionsRequestData(
                    PreferencesHelper.getInstance().paymentData.getDecryptedUsername(),
                    PreferencesHelper.getInstance().paymentData.getDecryptedPassword(),
                    threeMonthsAgo, today, 200, 0
                )
                // The transactions request is sent whether or not the card-data request above
                // succeeded.
                val paymentCardTransactionsRequest =
                    MembersApi.create(CommonGlobalContext.getInstance().currentActivity!!)
                        .getPaymentCardTransactions(paymentCardTransactionsRequestData)
                try {
                    val paymentCardTransactionsResponse = paymentCardTransactionsRequest?.execute()?.body()
                    // A null body, which Retrofit returns for unsuccessful HTTP responses, is
                    // reported, and the list is left as it was.
                    if (paymentCardTransactionsResponse != null) {
                        replacePaymentTransaction(paymentCardTransactionsResponse)
                    } else {
                        homePageActivity.showErrorMessage("paymentCardTransactionsResponseData is null")
                    }
                } catch (e: Throwable) {
                    homePageActivity.showErrorMessage("Send request: Throwable")
                }
            }
        }
    }

    /**
     * Called from the background thread. It posts two UI tasks in order: the first hides the
     * loading text and toggles the empty-list text, and the second swaps the rows and notifies the
     * adapter.
     */
    fun replacePaymentTransaction(paymentCardTransactionsResponseData: PaymentCardTransactionsResponseData) {
        homePageActivity.runOnUiThread {
            loadingTransactionsInfo?.visibility = View.GONE

            // The empty message is hidden only when the page data exists and its list is non-null
            // with at least one entry. A missing page or an empty list both show it.
            if (paymentCardTransactionsResponseData.paymentCardTransactionsPageData != null
                && paymentCardTransactionsResponseData.paymentCardTransactionsPageData?.paymentCardTransactions != null
                && paymentCardTransactionsResponseData.paymentCardTransactionsPageData?.paymentCardTransactions!!.size != 0
            ) {
                notExistsTransactionsInfo?.visibility = View.GONE
            } else {
                notExistsTransactionsInfo?.visibility = View.VISIBLE
            }
        }

        // The adapter was built over this exact list instance, so it is cleared and refilled in
        // place rather than reassigned; a new list would leave the adapter showing stale rows.
        // The list is read on the calling thread and applied on the UI thread, after the UI post
        // above. Throws if the page data or its transaction list is null, even though the
        // visibility check above tolerates both.
        val newTransactions = paymentCardTransactionsResponseData.paymentCardTransactionsPageData?.paymentCardTransactions!!

        homePageActivity.runOnUiThread {
            paymentCardTransactions.clear()
            paymentCardTransactions.addAll(newTransactions)
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Touches views, so it must run on the UI thread, as it does from _refreshData. The gauge
     * receives available, reserved and spent, but not the limit.
     */
    fun refreshData(
        paymentCardAvailable: Double,
        paymentCardLimit: Double,
        paymentCardReserved: Double,
        paymentCardSpent: Double,
        paymentCardNumber: String,
        paymentCardValidThrough: String,
        paymentCardObligationsDue: Double
    ) {
        Log.i(TAG, "refreshData ")

        paymentCardLevelPinkView?.setAmounts(paymentCardAvailable, paymentCardReserved, paymentCardSpent)
        paymentCardLevelPinkView?.invalidate()

        // Group digits in fours and mask the middle eight
        var tmpHiddenPaymentCardNumber = ""
        // Worked example: "1111222233334444" becomes "1111 **** **** 4444". Indices 4 to 11 are
        // starred, and a space is added before indices 4, 8 and 12. A number of four characters or
        // fewer is shown unmasked, and an empty one yields an empty string.
        for (i in paymentCardNumber.indices) {
            if (i % 4 == 0 && i > 0) {
                tmpHiddenPaymentCardNumber += " "
            }
            if (i >= 4 && i <= 11) {
                tmpHiddenPaymentCardNumber += "*"
            } else {
                tmpHiddenPaymentCardNumber += paymentCardNumber[i]
            }
        }

        this.paymentCardAvailable?.text =
            SpannableStringBuilder(FormatUtil.numberFormat(paymentCardAvailable))
        this.paymentCardLimit?.text = SpannableStringBuilder(FormatUtil.numberFormat(paymentCardLimit))
        this.paymentCardReserved?.text = SpannableStringBuilder(FormatUtil.numberFormat(paymentCardReserved))
        // Only the spent amount gets the RSD suffix; the other amounts show the bare formatted
        // number.
        this.paymentCardSpent?.text = SpannableStringBuilder("${FormatUtil.numberFormat(paymentCardSpent)} RSD")

        this.paymentCardNumber?.text = SpannableStringBuilder(tmpHiddenPaymentCardNumber)
        this.paymentCardValidThrough?.text =
            SpannableStringBuilder(paymentCardValidThrough)

        this.paymentCardObligationsDue?.text =
            SpannableStringBuilder(FormatUtil.numberFormat(paymentCardObligationsDue))
    }

    /**
     * Puts the transactions area back into its loading state before a refresh. INVISIBLE keeps the
     * space of the empty-list text, whereas replacePaymentTransaction uses GONE. The list is
     * cleared on the calling thread, and only the adapter notification is posted to the UI thread.
     */
    fun setInitializeState() {
        notExistsTransactionsInfo?.visibility = View.INVISIBLE
        loadingTransactionsInfo?.visibility = View.VISIBLE
        paymentCardTransactions.clear()
        homePageActivity.runOnUiThread { adapter?.notifyDataSetChanged() }
    }
}
