/*
 * Shows a message for the current payment card status and, for some statuses, a tappable phone
 * number or a link to a document. The constructors tag the fragment as the payment info page, and
 * onCreateView finds the three text views and hides the two optional ones. _refreshData then reads
 * the status from GlobalContext on the UI thread, picks the text and decides whether a call center
 * number is shown. The number it picks is kept in callNumber, which the dial click listener set up
 * in onCreateView reads later.
 */
package rs.nis.snnp.mobile.common.fragments.home.payment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.LayoutRes

import rs.nis.snnp.common.data.FragmentShowDataBase
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.api.response.payment.PaymentCardStatus
import rs.nis.snnp.mobile.common.fragments.BaseFragment
import rs.nis.snnp.mobile.common.general.GlobalContext
import rs.nis.snnp.mobile.common.general.GlobalContextPreferences

class PaymentCardInfoFragment: BasePaymentFragment<FragmentShowDataBase>{

    /**
     * Main status message; it is filled by _refreshData and stays null until onCreateView has run.
     */
    private var statusInfoText: TextView? = null

    /**
     * Shows the call center number; it starts hidden and is shown only when the status sets one of
     * the call center flags.
     */
    private var statusInfoCallCenter: TextView? = null

    /**
     * Link text for the document listing all stations; it starts hidden and is shown only for
     * NONEXISTANT.
     */
    private var statusAllStationText: TextView? = null

    /**
     * Number dialled when statusInfoCallCenter is tapped, set in _refreshData; while it is null a
     * tap does nothing.
     */
    private var callNumber: String? = null

    /**
     * Both constructors set paymentFragmentType to PAYMENT_INFO, so the base class sees the same
     * page type whichever constructor builds the fragment.
     */
    constructor():super(){
        paymentFragmentType = BaseFragment.HomePageFragmentType.PAYMENT_INFO
    }
    constructor(@LayoutRes contentLayoutId: Int):super(contentLayoutId){
        paymentFragmentType = BaseFragment.HomePageFragmentType.PAYMENT_INFO
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Log.i(TAG, "onCreate " + tag)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_payment_info, container, false)
        Log.i(TAG, "onCreateView " + tag)

        statusInfoText = view.findViewById(R.id.status_info_text)
        statusAllStationText = view.findViewById(R.id.status_info_all_stations_text)
        statusInfoCallCenter = view.findViewById(R.id.status_info_call_center)

        statusInfoCallCenter?.visibility = View.GONE
        statusAllStationText?.visibility = View.GONE

        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is used.
        statusInfoCallCenter?.setOnClickListener(OnClickListener {
            if(callNumber == null) return@OnClickListener

            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:$callNumber")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
            startActivity(intent)
        })
        return view
    }

    override fun _refreshData() {
        // The body changes views, so it is posted to the UI thread in case _refreshData is called
        // from a background thread.
        homePageActivity.runOnUiThread{
            // Declared without a value: every branch of the when below assigns it, so a new
            // PaymentCardStatus constant without a branch would leave it unassigned and fail to
            // compile.
            var defaultText: String
            var callCenterNis = false
            var callCenterSber = false
            // A null status, for example before any status has been loaded, takes the same branch
            // as DEFAULT.
            val cardStatus = GlobalContext.instance.paymentCardStatus
            when(cardStatus){
                null,
                PaymentCardStatus.DEFAULT->{
                    defaultText = homePageActivity.getString(R.string.payment_card_status_DEFAULT)
                }
                // NONEXISTANT is the only status that shows the all-stations link, and its click
                // listener opens the document in whatever app handles an ACTION_VIEW of that URL.
                PaymentCardStatus.NONEXISTANT->{
                    defaultText = homePageActivity.getString(R.string.payment_card_status_NONEXISTANT)
                    statusAllStationText?.visibility = View.VISIBLE
                    statusAllStationText?.setOnClickListener(OnClickListener {
                        homePageActivity.runOnUiThread {
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW, Uri.parse(
                                    "https://www.fuelstations.example/wp-content/uploads/2021/06/spisak-benzinskih-stanica-gde-podneti-zahtev-lat.pdf")))
                        }
                    })
                }
                PaymentCardStatus.S1->{
                    defaultText = homePageActivity.getString(R.string.payment_card_status_S1)
                }
                PaymentCardStatus.S2->{
                    defaultText = homePageActivity.getString(R.string.payment_card_status_S2)
                }
                PaymentCardStatus.S2Z->{
                    defaultText = homePageActivity.getString(R.string.payment_card_status_S2Z)
                    // S2Z, S3B, S3C and S6B set callCenterNis, while S4B, S8A and S8B set
                    // callCenterSber, and every other status leaves both flags false.
                    callCenterNis = true;
                }
                PaymentCardStatus.S3A->{
                    defaultText = homePageActivity.getString(R.string.payment_card_status_S3A)
                }
                PaymentCardStatus.S3B->{
                    defaultText = homePageActivity.getString(R.string.payment_card_status_S3B)
                    callCenterNis = true;
                }
                PaymentCardStatus.S3C->{
                    defaultText = homePageActivity.getString(R.string.payment_card_status_S3C)
                    callCenterNis = true;
                }
                PaymentCardStatus.S4A->{
                    defaultText = homePageActivity.getString(R.string.payment_card_status_S4A)
                }
                PaymentCardStatus.S4B->{
                    defaultText = homePageActivity.getString(R.string.payment_card_status_S4B)
                    callCenterSber = true;
                }
                PaymentCardStatus.S4C->{
                    defaultText = homePageActivity.getString(R.string.payment_card_status_S4C)
                }
                PaymentCardStatus.S5->{
                    defaultText = homePageActivity.getString(R.string.payment_card_status_S5)
                }
                PaymentCardStatus.S6B->{
                    defaultText = homePageActivity.getString(R.string.payment_card_status_S6B)
                    callCenterNis = true;
                }
                PaymentCardStatus.S7->{
                    defaultText = homePageActivity.getString(R.string.payment_card_status_S7)
                }
                PaymentCardStatus.S8A->{
                    defaultText = homePageActivity.getString(R.string.payment_card_status_S8A)
                    callCenterSber = true;
                }
                PaymentCardStatus.S8B->{
                    defaultText = homePageActivity.getString(R.string.payment_card_status_S8B)
                    callCenterSber = true;
                }
                PaymentCardStatus.ACTIVE->{
                    defaultText = homePageActivity.getString(R.string.payment_card_status_ACTIVE)
                }
                PaymentCardStatus.BLOCKED->{
                    defaultText = homePageActivity.getString(R.string.payment_card_status_BLOCKED)
                }
                PaymentCardStatus.DECLINED->{
                    defaultText = homePageActivity.getString(R.string.payment_card_status_DECLINED)
                }
            }
            statusInfoText?.text = defaultText


            // No branch sets both flags, but if one did, the callCenterSber block runs second and
            // its number would replace the callCenterNis one in both the text and callNumber.
            if (callCenterNis  || callCenterSber) {
                if(callCenterNis) {
                    statusInfoCallCenter?.text =
                        GlobalContextPreferences.instance.callNumberNisCenter
                    // The number is stored as well as shown, because the click listener from
                    // onCreateView reads callNumber rather than the view text.
                    callNumber = GlobalContextPreferences.instance.callNumberNisCenter
                }
                if(callCenterSber) {
                    statusInfoCallCenter?.text =
                        GlobalContextPreferences.instance.callNumberSberCenter
                    callNumber = GlobalContextPreferences.instance.callNumberSberCenter
                }

                statusInfoCallCenter?.visibility = View.VISIBLE
            } else {
                // Hides the number again when a later refresh gives a status that needs no call
                // center.
                statusInfoCallCenter?.visibility = View.GONE

            }
        }
    }
}
