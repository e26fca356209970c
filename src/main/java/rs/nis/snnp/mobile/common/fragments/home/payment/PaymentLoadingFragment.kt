/*
 * Shows a static loading layout within the payment section, tagged PAYMENT_LOADING. It holds no
 * views or state of its own, so there is nothing for a refresh to reset.
 */
package rs.nis.snnp.mobile.common.fragments.home.payment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import rs.nis.snnp.common.data.FragmentShowDataBase
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.fragments.BaseFragment

class PaymentLoadingFragment : BasePaymentFragment<FragmentShowDataBase> {
    /**
     * Both constructors set the same type, so the fragment is tagged the same way whether Android
     * or the app creates it.
     */
    constructor() {
        paymentFragmentType = BaseFragment.HomePageFragmentType.PAYMENT_LOADING
    }

    constructor(contentLayoutId: Int) : super(contentLayoutId) {
        paymentFragmentType = BaseFragment.HomePageFragmentType.PAYMENT_LOADING
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i(TAG, "onCreate " + tag)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val fragmentLayout: View = inflater.inflate(R.layout.fragment_payment_loading, container, false)
        Log.i(TAG, "onCreateView " + tag)
        return fragmentLayout
    }

    /**
     * Left empty on purpose: the loading layout has no inputs or data that this class keeps.
     */
    override fun _refreshData() {

    }
}
