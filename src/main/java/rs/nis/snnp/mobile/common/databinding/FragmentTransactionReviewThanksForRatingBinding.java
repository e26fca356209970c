/*
 * Wraps the fragment_transaction_review_thanks_for_rating layout, exposing its LinearLayout root
 * twice, as rootView and loyaltyTransactions, together with a close-button container and a text
 * view. inflate creates the tree and passes it to bind. bind casts the root and then looks up the
 * two children by id, throwing a NullPointerException with the resource name of the first one not
 * found.
 */
package rs.nis.snnp.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rs.nis.snnp.mobile.common.R;

public final class FragmentTransactionReviewThanksForRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled with the root view itself, not by id lookup, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout loyaltyTransactions;

  @NonNull
  public final LinearLayout transactionReviewThanksForRatingCloseButton;

  @NonNull
  public final TextView transactionReviewThanksTextView;

  private FragmentTransactionReviewThanksForRatingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout loyaltyTransactions,
      @NonNull LinearLayout transactionReviewThanksForRatingCloseButton,
      @NonNull TextView transactionReviewThanksTextView) {
    this.rootView = rootView;
    this.loyaltyTransactions = loyaltyTransactions;
    this.transactionReviewThanksForRatingCloseButton = transactionReviewThanksForRatingCloseButton;
    this.transactionReviewThanksTextView = transactionReviewThanksTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransactionReviewThanksForRatingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, so the root keeps no container layout params and is left unattached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransactionReviewThanksForRatingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; parent only supplies layout params, and
    // addView does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_transaction_review_thanks_for_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionReviewThanksForRatingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first, so a root of another type fails with ClassCastException before
      // either child is looked up.
      LinearLayout loyaltyTransactions = (LinearLayout) rootView;

      // The close button is checked before the text view; if both are absent, only
      // transaction_review_thanks_for_rating_close_button is named.
      id = R.id.transaction_review_thanks_for_rating_close_button;
      LinearLayout transactionReviewThanksForRatingCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (transactionReviewThanksForRatingCloseButton == null) {
        break missingId;
      }

      id = R.id.transaction_review_thanks_text_view;
      TextView transactionReviewThanksTextView = ViewBindings.findChildViewById(rootView, id);
      if (transactionReviewThanksTextView == null) {
        break missingId;
      }

      return new FragmentTransactionReviewThanksForRatingBinding((LinearLayout) rootView,
          loyaltyTransactions, transactionReviewThanksForRatingCloseButton,
          transactionReviewThanksTextView);
    }
    // id still holds the id whose lookup returned null when the break jumped here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
