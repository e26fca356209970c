/*
 * Base class for payment home-page fragments that chooses how a refresh runs from
 * paymentFragmentType. Four types go straight to the parent refresh. Any other type, including a
 * still-null one, first calls the home-page init endpoint on a background thread and stores the
 * returned card status globally. It then records the view time and, only for PAYMENT_CARD, runs
 * the parent refresh, but only when the card is ACTIVE or S5 and the PIN flag is set.
 */
package rs.nis.snnp.mobile.common.fragments.home.payment

import org.jetbrains.anko.doAsync
import rs.nis.snnp.common.data.FragmentShowDataBase
import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.mobile.common.api.MembersApi
import rs.nis.snnp.mobile.common.api.request.InitHomeData
import rs.nis.snnp.mobile.common.api.response.payment.PaymentCardStatus
import rs.nis.snnp.mobile.common.fragments.BaseFragment
import rs.nis.snnp.mobile.common.general.GlobalContext
import rs.nis.snnp.mobile.common.general.PreferencesHelper

abstract class BasePaymentFragment<T : FragmentShowDataBase> : BaseFragment<T> {

    constructor() : super() {

    }

    constructor(contentLayoutId: Int) : super(contentLayoutId) {

    }

    var paymentFragmentType: HomePageFragmentType? = null

    override fun refreshData() {

        // These four types skip the init call entirely and refresh at once.
        if (paymentFragmentType == HomePageFragmentType.START_ACTIVATION ||
                paymentFragmentType == HomePageFragmentType.CONFIRM_ACTIVATION ||
                paymentFragmentType == HomePageFragmentType.PAYMENT_INFO ||
                paymentFragmentType == HomePageFragmentType.ENTER_PIN) {
            super.refreshData()
            return
        }

        doAsync {

            // Snapshot taken before the blocking request so that a fragment switch made meanwhile
            // can be detected afterwards.
            val oldFragment = homePageActivity.currentFragment

            val initHomeData = InitHomeData(PreferencesHelper.getInstance().accountData.cardNumber!!)

            val currentActivity = CommonGlobalContext.getInstance().currentActivity!!

            // execute() runs the request synchronously, which is why it sits inside doAsync rather
            // than on the main thread.
            val initHomeResponseData = MembersApi.create(currentActivity)
                    .initHomePage(initHomeData)
                    ?.execute()
                    ?.body()

            if (!initHomeResponseData?.success!!) {
                return@doAsync
            }

            // Ne treba nam refrseh updatesA ako smo se zbog osvezavanja vratili na neki drugi HomepageFragment
            if (homePageActivity.currentFragment != oldFragment) {
                return@doAsync
            }

            // The global status is overwritten even when paymentCardData is absent, in which case
            // it becomes null and the check below fails.
            GlobalContext.getInstance().paymentCardStatus = initHomeResponseData.paymentCardData?.status

            val paymentCaredStatus = GlobalContext.getInstance().paymentCardStatus

            // A status other than ACTIVE or S5, or a PIN flag that is not set, ends the refresh
            // without touching the view time.
            if ((paymentCaredStatus == PaymentCardStatus.ACTIVE ||
                            paymentCaredStatus == PaymentCardStatus.S5) &&
                    PreferencesHelper.getInstance().paymentData.isEnterPin) {

                PreferencesHelper.getInstance().paymentData.setLastViewPaymentTimeInMills(System.currentTimeMillis())

                if (paymentFragmentType == HomePageFragmentType.PAYMENT_CARD) {
                    // Runs on the doAsync background thread, not the main thread.
                    super.refreshData()
                }

            }


        }
    }

}
