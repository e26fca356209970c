/*
 * Binds the fragment_loyalty_card_transactions layout, whose LinearLayout root carries its own id,
 * to an object with seventeen typed view references. inflate creates the tree and delegates to
 * bind. bind finds fifteen children by id, one after another, and takes the remaining reference
 * straight from the root. The instance is created only when every child lookup returns a view.
 * Otherwise the first absent id is reported through a NullPointerException. Both rootView and
 * loyaltyTransactions point to that root.
 */
package rs.nis.snnp.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rs.nis.snnp.mobile.common.R;

public final class FragmentLoyaltyCardTransactionsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same object in loyaltyTransactions.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView forPeriodNotExistsTransactionsInfo;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView loadingTransactionsInfo;

  @NonNull
  public final LinearLayout loyaltyCardTransactionsDateFrom;

  @NonNull
  public final TextView loyaltyCardTransactionsDateFromText;

  @NonNull
  public final LinearLayout loyaltyCardTransactionsDateTo;

  @NonNull
  public final TextView loyaltyCardTransactionsDateToText;

  @NonNull
  public final LinearLayout loyaltyCardTransactionsLimits;

  /**
   * Found and typed here like the other children; setting its adapter and layout manager is left
   * to the caller.
   */
  @NonNull
  public final RecyclerView loyaltyCardTransactionsRecyclerView;

  @NonNull
  public final LinearLayout loyaltyCardTransactionsReviewLayout;

  @NonNull
  public final LinearLayout loyaltyCardTransactionsTitle;

  @NonNull
  public final TextView loyaltyCardTransactionsTitleTextView;

  /**
   * Not a child lookup: bind assigns the root itself, so this field and getRoot return one object.
   */
  @NonNull
  public final LinearLayout loyaltyTransactions;

  @NonNull
  public final FrameLayout showMoreButton;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final LinearLayout transactionReviewCloseButton;

  /**
   * Private; instances come only from bind, with every argument already checked for null or, for
   * loyaltyTransactions, taken from the root.
   */
  private FragmentLoyaltyCardTransactionsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView forPeriodNotExistsTransactionsInfo, @NonNull ImageView imageView,
      @NonNull TextView loadingTransactionsInfo,
      @NonNull LinearLayout loyaltyCardTransactionsDateFrom,
      @NonNull TextView loyaltyCardTransactionsDateFromText,
      @NonNull LinearLayout loyaltyCardTransactionsDateTo,
      @NonNull TextView loyaltyCardTransactionsDateToText,
      @NonNull LinearLayout loyaltyCardTransactionsLimits,
      @NonNull RecyclerView loyaltyCardTransactionsRecyclerView,
      @NonNull LinearLayout loyaltyCardTransactionsReviewLayout,
      @NonNull LinearLayout loyaltyCardTransactionsTitle,
      @NonNull TextView loyaltyCardTransactionsTitleTextView,
      @NonNull LinearLayout loyaltyTransactions, @NonNull FrameLayout showMoreButton,
      @NonNull TextView textView2, @NonNull LinearLayout transactionReviewCloseButton) {
    this.rootView = rootView;
    this.forPeriodNotExistsTransactionsInfo = forPeriodNotExistsTransactionsInfo;
    this.imageView = imageView;
    this.loadingTransactionsInfo = loadingTransactionsInfo;
    this.loyaltyCardTransactionsDateFrom = loyaltyCardTransactionsDateFrom;
    this.loyaltyCardTransactionsDateFromText = loyaltyCardTransactionsDateFromText;
    this.loyaltyCardTransactionsDateTo = loyaltyCardTransactionsDateTo;
    this.loyaltyCardTransactionsDateToText = loyaltyCardTransactionsDateToText;
    this.loyaltyCardTransactionsLimits = loyaltyCardTransactionsLimits;
    this.loyaltyCardTransactionsRecyclerView = loyaltyCardTransactionsRecyclerView;
    this.loyaltyCardTransactionsReviewLayout = loyaltyCardTransactionsReviewLayout;
    this.loyaltyCardTransactionsTitle = loyaltyCardTransactionsTitle;
    this.loyaltyCardTransactionsTitleTextView = loyaltyCardTransactionsTitleTextView;
    this.loyaltyTransactions = loyaltyTransactions;
    this.showMoreButton = showMoreButton;
    this.textView2 = textView2;
    this.transactionReviewCloseButton = transactionReviewCloseButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoyaltyCardTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoyaltyCardTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the parent is used only for layout params, and
    // attaching happens through addView below. A true attachToParent needs a non-null parent, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_loyalty_card_transactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after the optional addView, so the binding and the parent share the same root.
    return bind(root);
  }

  @NonNull
  public static FragmentLoyaltyCardTransactionsBinding bind(@NonNull View rootView) {
    // Always holds the id most recently looked up; after a break it identifies the view that is
    // missing.
    int id;
    // Any null lookup leaves this block early, skipping the constructor, and falls into the throw
    // below.
    missingId: {
      id = R.id.for_period_not_exists_transactions_info;
      // The search covers the views under rootView; the found view is cast to the declared local
      // type.
      TextView forPeriodNotExistsTransactionsInfo = ViewBindings.findChildViewById(rootView, id);
      if (forPeriodNotExistsTransactionsInfo == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.loading_transactions_info;
      TextView loadingTransactionsInfo = ViewBindings.findChildViewById(rootView, id);
      if (loadingTransactionsInfo == null) {
        break missingId;
      }

      id = R.id.loyalty_card_transactions_date_from;
      LinearLayout loyaltyCardTransactionsDateFrom = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardTransactionsDateFrom == null) {
        break missingId;
      }

      id = R.id.loyalty_card_transactions_date_from_text;
      TextView loyaltyCardTransactionsDateFromText = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardTransactionsDateFromText == null) {
        break missingId;
      }

      id = R.id.loyalty_card_transactions_date_to;
      LinearLayout loyaltyCardTransactionsDateTo = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardTransactionsDateTo == null) {
        break missingId;
      }

      id = R.id.loyalty_card_transactions_date_to_text;
      TextView loyaltyCardTransactionsDateToText = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardTransactionsDateToText == null) {
        break missingId;
      }

      id = R.id.loyalty_card_transactions_limits;
      LinearLayout loyaltyCardTransactionsLimits = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardTransactionsLimits == null) {
        break missingId;
      }

      id = R.id.loyalty_card_transactions_recycler_view;
      RecyclerView loyaltyCardTransactionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardTransactionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.loyalty_card_transactions_review_layout;
      LinearLayout loyaltyCardTransactionsReviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardTransactionsReviewLayout == null) {
        break missingId;
      }

      id = R.id.loyalty_card_transactions_title;
      LinearLayout loyaltyCardTransactionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardTransactionsTitle == null) {
        break missingId;
      }

      id = R.id.loyalty_card_transactions_title_text_view;
      TextView loyaltyCardTransactionsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardTransactionsTitleTextView == null) {
        break missingId;
      }

      // The root's own id is not looked up, because the lookup searches children. The root is cast
      // and used directly, so this step has no null check and leaves id unchanged, which is
      // harmless because no break follows before the next assignment.
      LinearLayout loyaltyTransactions = (LinearLayout) rootView;

      // The lookups resume after the root step and keep the order of the field list.
      id = R.id.show_more_button;
      FrameLayout showMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (showMoreButton == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.transaction_review_close_button;
      LinearLayout transactionReviewCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (transactionReviewCloseButton == null) {
        break missingId;
      }

      // Casts rootView to LinearLayout a second time for the private root field; if the root is
      // not a LinearLayout, the earlier cast at loyaltyTransactions has already thrown
      // ClassCastException.
      return new FragmentLoyaltyCardTransactionsBinding((LinearLayout) rootView,
          forPeriodNotExistsTransactionsInfo, imageView, loadingTransactionsInfo,
          loyaltyCardTransactionsDateFrom, loyaltyCardTransactionsDateFromText,
          loyaltyCardTransactionsDateTo, loyaltyCardTransactionsDateToText,
          loyaltyCardTransactionsLimits, loyaltyCardTransactionsRecyclerView,
          loyaltyCardTransactionsReviewLayout, loyaltyCardTransactionsTitle,
          loyaltyCardTransactionsTitleTextView, loyaltyTransactions, showMoreButton, textView2,
          transactionReviewCloseButton);
    }
    // Fifteen checks run in order and stop at the first failure; for example, if only
    // show_more_button is absent, twelve lookups succeed, id equals R.id.show_more_button, and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
