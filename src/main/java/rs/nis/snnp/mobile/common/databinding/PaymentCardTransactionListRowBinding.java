/*
 * Binds the payment_card_transaction_list_row layout: bind finds eight required children below a
 * LinearLayout root, three containers with their text views plus an image view and a row
 * container. It passes them to the private constructor, which fills final public fields. Each
 * inflate overload builds the row and then calls bind, and bind can also be called on an existing
 * tree. Any missing child stops binding at the first one found absent.
 */
package rs.nis.snnp.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rs.nis.snnp.mobile.common.R;

public final class PaymentCardTransactionListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView homeMonthlyConsumptionImageView;

  @NonNull
  public final LinearLayout transactionAmount;

  @NonNull
  public final TextView transactionAmountTextView;

  @NonNull
  public final LinearLayout transactionDate;

  @NonNull
  public final TextView transactionDateTextView;

  @NonNull
  public final LinearLayout transactionDescription;

  @NonNull
  public final TextView transactionDescriptionTextView;

  @NonNull
  public final LinearLayout transactionListRow;

  private PaymentCardTransactionListRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView homeMonthlyConsumptionImageView, @NonNull LinearLayout transactionAmount,
      @NonNull TextView transactionAmountTextView, @NonNull LinearLayout transactionDate,
      @NonNull TextView transactionDateTextView, @NonNull LinearLayout transactionDescription,
      @NonNull TextView transactionDescriptionTextView,
      @NonNull LinearLayout transactionListRow) {
    this.rootView = rootView;
    this.homeMonthlyConsumptionImageView = homeMonthlyConsumptionImageView;
    this.transactionAmount = transactionAmount;
    this.transactionAmountTextView = transactionAmountTextView;
    this.transactionDate = transactionDate;
    this.transactionDateTextView = transactionDateTextView;
    this.transactionDescription = transactionDescription;
    this.transactionDescriptionTextView = transactionDescriptionTextView;
    this.transactionListRow = transactionListRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentCardTransactionListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout params for the row root, so the root's
    // layout_ attributes are not turned into params and the row is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentCardTransactionListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets the inflater give the root the
    // parent's layout params without adding it; the addView below attaches only when asked.
    View root = inflater.inflate(R.layout.payment_card_transaction_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentCardTransactionListRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.home_monthly_consumption_image_view;
      // There are eight lookups, and each can end binding. id is overwritten before every search,
      // so the error path names the most recent failing one.
      ImageView homeMonthlyConsumptionImageView = ViewBindings.findChildViewById(rootView, id);
      if (homeMonthlyConsumptionImageView == null) {
        break missingId;
      }

      id = R.id.transaction_amount;
      LinearLayout transactionAmount = ViewBindings.findChildViewById(rootView, id);
      if (transactionAmount == null) {
        break missingId;
      }

      id = R.id.transaction_amount_text_view;
      TextView transactionAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (transactionAmountTextView == null) {
        break missingId;
      }

      id = R.id.transaction_date;
      LinearLayout transactionDate = ViewBindings.findChildViewById(rootView, id);
      if (transactionDate == null) {
        break missingId;
      }

      id = R.id.transaction_date_text_view;
      TextView transactionDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (transactionDateTextView == null) {
        break missingId;
      }

      id = R.id.transaction_description;
      LinearLayout transactionDescription = ViewBindings.findChildViewById(rootView, id);
      if (transactionDescription == null) {
        break missingId;
      }

      id = R.id.transaction_description_text_view;
      TextView transactionDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (transactionDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.transaction_list_row;
      // transaction_list_row is searched for only below the root, so a root that carries this id
      // itself does not satisfy the lookup.
      LinearLayout transactionListRow = ViewBindings.findChildViewById(rootView, id);
      if (transactionListRow == null) {
        break missingId;
      }

      // All stored views belong to the same tree, so keeping a reference to the binding keeps the
      // whole row reachable.
      return new PaymentCardTransactionListRowBinding((LinearLayout) rootView,
          homeMonthlyConsumptionImageView, transactionAmount, transactionAmountTextView,
          transactionDate, transactionDateTextView, transactionDescription,
          transactionDescriptionTextView, transactionListRow);
    }
    // Thrown as a NullPointerException carrying the resource name, for example one ending in
    // id/transaction_amount_text_view when the first two lookups succeeded and the third failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
