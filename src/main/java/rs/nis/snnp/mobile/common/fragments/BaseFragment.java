/*
 * Gives every home-page fragment a typed handle on HomePageActivity and forwards the base class's
 * refresh hook to the subclass's _refreshData. onAttach stores the activity once, and the getter
 * falls back to the global current activity only while nothing has been stored.
 */
package rs.nis.snnp.mobile.common.fragments;

import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import rs.nis.snnp.common.data.FragmentShowDataBase;
import rs.nis.snnp.common.fragment.CommonBaseFragment;
import rs.nis.snnp.common.general.CommonGlobalContext;
import rs.nis.snnp.mobile.common.activity.HomePageActivity;

/**
 * Base of the fragments shown inside HomePageActivity.
 */
public abstract class BaseFragment<T extends FragmentShowDataBase> extends CommonBaseFragment<T> {

    public enum HomePageFragmentType {
        BONUS_CARD,
        MAP,
        QR_CODE,
        MY_OFFERS,
        MY_OFFERS_NOTIFICATIONS,
        ONE_NOTIFICATION,
        OFFERS_ACTIONS,
        MY_COUPONS,
        MY_VOUCHERS,
        REVIEW_TRANSACTION,
        REVIEW_TRANSACTION_THANKS,
        MORE_INFO,
        MORE_EDITING,
        MORE_TOS_INFO,
        MORE_ACTIONS,
        MORE_FORGET_ME_WARNING,
        MORE_FORGET_ME_FINAL,
        PAYMENT_CARD,
        PAYMENT_INFO,
        PAYMENTS_ALL,
        PAYMENT_LOADING,
        START_ACTIVATION,
        CONFIRM_ACTIVATION,
        ENTER_PIN
    }

    public BaseFragment() {
        super();
    }

    public BaseFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    private HomePageActivity homePageActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the fragment is attached to any other activity,
        // so these fragments can only be hosted by HomePageActivity.
        homePageActivity = (HomePageActivity) context;
    }

    /**
     * The activity this fragment was attached to; kept after it is detached, for work still under way.
     * Before its add transaction has run, the current activity, which made it (HomePageActivity.loadFragment).
     */
    public HomePageActivity getHomePageActivity() {
        // The fallback cast also throws when the current activity is not a HomePageActivity.
        return homePageActivity != null ? homePageActivity : (HomePageActivity) CommonGlobalContext.Companion.getInstance().getCurrentActivity();
    }

    @Override
    protected void __refreshData() {
        // Forwards the base class's hook, so each subclass implements only _refreshData.
        _refreshData();
    }

    /**
     * Runs on the thread started by refreshData.
     */
    protected abstract void _refreshData();
}
