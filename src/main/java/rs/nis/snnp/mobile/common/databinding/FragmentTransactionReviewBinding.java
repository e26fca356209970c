/*
 * Wraps the fragment_transaction_review layout in an object holding typed references to its
 * LinearLayout root and ten child views, so callers do not repeat view lookups. Callers get an
 * instance from inflate, which builds the view tree and then hands it to bind, or they call bind
 * on a tree they already have. bind looks up each required child by id in a fixed order and throws
 * a NullPointerException naming the first id it cannot find. A constructed instance therefore
 * never holds a null field, and the private constructor only stores the references it is given.
 */
package rs.nis.snnp.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rs.nis.snnp.mobile.common.R;

public final class FragmentTransactionReviewBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as loyaltyTransactions, because bind passes the
   * root view in both positions.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not found by id lookup: bind fills it by casting the root view itself, so it aliases rootView.
   */
  @NonNull
  public final LinearLayout loyaltyTransactions;

  @NonNull
  public final RecyclerView reasonDissatisfactionRecyclerView;

  @NonNull
  public final LinearLayout transactionReviewCloseButton;

  @NonNull
  public final TextView transactionReviewErrorDescriptionTextView;

  @NonNull
  public final TextView transactionReviewErrorDissatisfactionReasonsTextView;

  @NonNull
  public final LinearLayout transactionReviewLayout;

  @NonNull
  public final EditText transactionReviewRatingDescription;

  @NonNull
  public final LinearLayout transactionReviewRatingLessThan3;

  @NonNull
  public final FrameLayout transactionReviewSendButton;

  @NonNull
  public final TextView transactionReviewSendButtonTextView;

  @NonNull
  public final TextView transactionReviewTopTextView;

  private FragmentTransactionReviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout loyaltyTransactions,
      @NonNull RecyclerView reasonDissatisfactionRecyclerView,
      @NonNull LinearLayout transactionReviewCloseButton,
      @NonNull TextView transactionReviewErrorDescriptionTextView,
      @NonNull TextView transactionReviewErrorDissatisfactionReasonsTextView,
      @NonNull LinearLayout transactionReviewLayout,
      @NonNull EditText transactionReviewRatingDescription,
      @NonNull LinearLayout transactionReviewRatingLessThan3,
      @NonNull FrameLayout transactionReviewSendButton,
      @NonNull TextView transactionReviewSendButtonTextView,
      @NonNull TextView transactionReviewTopTextView) {
    this.rootView = rootView;
    this.loyaltyTransactions = loyaltyTransactions;
    this.reasonDissatisfactionRecyclerView = reasonDissatisfactionRecyclerView;
    this.transactionReviewCloseButton = transactionReviewCloseButton;
    this.transactionReviewErrorDescriptionTextView = transactionReviewErrorDescriptionTextView;
    this.transactionReviewErrorDissatisfactionReasonsTextView = transactionReviewErrorDissatisfactionReasonsTextView;
    this.transactionReviewLayout = transactionReviewLayout;
    this.transactionReviewRatingDescription = transactionReviewRatingDescription;
    this.transactionReviewRatingLessThan3 = transactionReviewRatingLessThan3;
    this.transactionReviewSendButton = transactionReviewSendButton;
    this.transactionReviewSendButtonTextView = transactionReviewSendButtonTextView;
    this.transactionReviewTopTextView = transactionReviewTopTextView;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, matching the cast bind applies to the
   * root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater ignores the root's layout params from the layout file, and the
   * caller has to place the returned root.
   */
  @NonNull
  public static FragmentTransactionReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransactionReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params for the
    // root, and addView below does any attaching; a true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_transaction_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so a failed lookup throws while the root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionReviewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found, for the message below.
    int id;
    // Labeled block: any missing child jumps past the return to the throw, so the constructor is
    // reached only when every lookup succeeded.
    missingId: {
      // Unchecked cast: a root that is not a LinearLayout fails here with ClassCastException
      // before any id lookup.
      LinearLayout loyaltyTransactions = (LinearLayout) rootView;

      id = R.id.reason_dissatisfaction_recycler_view;
      // findChildViewById searches below the root, so these views may be nested; lookups stop at
      // the first miss, so if both the recycler view and the top text view were absent, only
      // reason_dissatisfaction_recycler_view is reported.
      RecyclerView reasonDissatisfactionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (reasonDissatisfactionRecyclerView == null) {
        break missingId;
      }

      id = R.id.transaction_review_close_button;
      LinearLayout transactionReviewCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (transactionReviewCloseButton == null) {
        break missingId;
      }

      id = R.id.transaction_review_error_description_text_view;
      TextView transactionReviewErrorDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (transactionReviewErrorDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.transaction_review_error_dissatisfaction_reasons_text_view;
      TextView transactionReviewErrorDissatisfactionReasonsTextView = ViewBindings.findChildViewById(rootView, id);
      if (transactionReviewErrorDissatisfactionReasonsTextView == null) {
        break missingId;
      }

      id = R.id.transaction_review_layout;
      LinearLayout transactionReviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (transactionReviewLayout == null) {
        break missingId;
      }

      id = R.id.transaction_review_rating_description;
      EditText transactionReviewRatingDescription = ViewBindings.findChildViewById(rootView, id);
      if (transactionReviewRatingDescription == null) {
        break missingId;
      }

      id = R.id.transaction_review_rating_less_than_3;
      LinearLayout transactionReviewRatingLessThan3 = ViewBindings.findChildViewById(rootView, id);
      if (transactionReviewRatingLessThan3 == null) {
        break missingId;
      }

      id = R.id.transaction_review_send_button;
      FrameLayout transactionReviewSendButton = ViewBindings.findChildViewById(rootView, id);
      if (transactionReviewSendButton == null) {
        break missingId;
      }

      id = R.id.transaction_review_send_button_text_view;
      TextView transactionReviewSendButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (transactionReviewSendButtonTextView == null) {
        break missingId;
      }

      id = R.id.transaction_review_top_text_view;
      TextView transactionReviewTopTextView = ViewBindings.findChildViewById(rootView, id);
      if (transactionReviewTopTextView == null) {
        break missingId;
      }

      // rootView is cast again instead of reusing loyaltyTransactions; both arguments end up as
      // the same object.
      return new FragmentTransactionReviewBinding((LinearLayout) rootView, loyaltyTransactions,
          reasonDissatisfactionRecyclerView, transactionReviewCloseButton,
          transactionReviewErrorDescriptionTextView,
          transactionReviewErrorDissatisfactionReasonsTextView, transactionReviewLayout,
          transactionReviewRatingDescription, transactionReviewRatingLessThan3,
          transactionReviewSendButton, transactionReviewSendButtonTextView,
          transactionReviewTopTextView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
