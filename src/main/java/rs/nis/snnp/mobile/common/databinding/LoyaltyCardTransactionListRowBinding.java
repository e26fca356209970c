/*
 * Holds typed references to the views of the loyalty_card_transaction_list_row layout, so a caller
 * can fill one transaction row without repeated id lookups. A caller either calls an inflate
 * overload, which inflates the layout and passes its root to bind, or calls bind directly on a
 * view it already has. bind finds seventeen child views by id in a fixed order and passes them,
 * with the root cast to LinearLayout, to the private constructor. Every public field is therefore
 * set once and is never null. If any id is absent, bind throws instead of returning a partial
 * binding.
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

/**
 * Final, and instances come only from bind, so each one carries all seventeen views of a single
 * inflated row. The fields are public final: callers read them directly but cannot replace them.
 */
public final class LoyaltyCardTransactionListRowBinding implements ViewBinding {
  /**
   * Outermost view of the row, exposed only through getRoot. bind casts the root to LinearLayout,
   * so a root of another type fails with ClassCastException before this field is ever set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView homeMonthlyConsumptionImageView;

  @NonNull
  public final LinearLayout loyaltyCardTransactionAmount;

  @NonNull
  public final TextView loyaltyCardTransactionAmountTextView;

  @NonNull
  public final LinearLayout loyaltyCardTransactionDate;

  @NonNull
  public final TextView loyaltyCardTransactionDateTextView;

  /**
   * Looked up by its own id under the root, rather than being the root itself, even though it is
   * also a LinearLayout.
   */
  @NonNull
  public final LinearLayout loyaltyCardTransactionListRow;

  @NonNull
  public final TextView loyaltyCardTransactionPetrolStation;

  @NonNull
  public final LinearLayout loyaltyCardTransactionPoints;

  @NonNull
  public final ImageView loyaltyCardTransactionPointsImageView;

  @NonNull
  public final TextView loyaltyCardTransactionPointsTextView;

  @NonNull
  public final LinearLayout loyaltyCardTransactionProductDescription;

  @NonNull
  public final TextView loyaltyCardTransactionProductDescriptionTextView;

  /**
   * Unlike the other text fields, this TextView has no TextView suffix in its name. Its container
   * is the separate voucher amount layout field below.
   */
  @NonNull
  public final TextView loyaltyCardTransactionVoucherAmount;

  @NonNull
  public final LinearLayout loyaltyCardTransactionVoucherAmountLayout;

  /**
   * Two separate quantity icons are bound. bind requires both, so neither can be removed from the
   * layout without changing this class.
   */
  @NonNull
  public final ImageView transactionItemQuantityIconKom;

  @NonNull
  public final ImageView transactionItemQuantityIconLiter;

  @NonNull
  public final TextView transactionItemQuantityTextView;

  /**
   * Private, so the only path to an instance is bind, which has already checked every argument for
   * null. The constructor just stores them.
   */
  private LoyaltyCardTransactionListRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView homeMonthlyConsumptionImageView,
      @NonNull LinearLayout loyaltyCardTransactionAmount,
      @NonNull TextView loyaltyCardTransactionAmountTextView,
      @NonNull LinearLayout loyaltyCardTransactionDate,
      @NonNull TextView loyaltyCardTransactionDateTextView,
      @NonNull LinearLayout loyaltyCardTransactionListRow,
      @NonNull TextView loyaltyCardTransactionPetrolStation,
      @NonNull LinearLayout loyaltyCardTransactionPoints,
      @NonNull ImageView loyaltyCardTransactionPointsImageView,
      @NonNull TextView loyaltyCardTransactionPointsTextView,
      @NonNull LinearLayout loyaltyCardTransactionProductDescription,
      @NonNull TextView loyaltyCardTransactionProductDescriptionTextView,
      @NonNull TextView loyaltyCardTransactionVoucherAmount,
      @NonNull LinearLayout loyaltyCardTransactionVoucherAmountLayout,
      @NonNull ImageView transactionItemQuantityIconKom,
      @NonNull ImageView transactionItemQuantityIconLiter,
      @NonNull TextView transactionItemQuantityTextView) {
    this.rootView = rootView;
    this.homeMonthlyConsumptionImageView = homeMonthlyConsumptionImageView;
    this.loyaltyCardTransactionAmount = loyaltyCardTransactionAmount;
    this.loyaltyCardTransactionAmountTextView = loyaltyCardTransactionAmountTextView;
    this.loyaltyCardTransactionDate = loyaltyCardTransactionDate;
    this.loyaltyCardTransactionDateTextView = loyaltyCardTransactionDateTextView;
    this.loyaltyCardTransactionListRow = loyaltyCardTransactionListRow;
    this.loyaltyCardTransactionPetrolStation = loyaltyCardTransactionPetrolStation;
    this.loyaltyCardTransactionPoints = loyaltyCardTransactionPoints;
    this.loyaltyCardTransactionPointsImageView = loyaltyCardTransactionPointsImageView;
    this.loyaltyCardTransactionPointsTextView = loyaltyCardTransactionPointsTextView;
    this.loyaltyCardTransactionProductDescription = loyaltyCardTransactionProductDescription;
    this.loyaltyCardTransactionProductDescriptionTextView = loyaltyCardTransactionProductDescriptionTextView;
    this.loyaltyCardTransactionVoucherAmount = loyaltyCardTransactionVoucherAmount;
    this.loyaltyCardTransactionVoucherAmountLayout = loyaltyCardTransactionVoucherAmountLayout;
    this.transactionItemQuantityIconKom = transactionItemQuantityIconKom;
    this.transactionItemQuantityIconLiter = transactionItemQuantityIconLiter;
    this.transactionItemQuantityTextView = transactionItemQuantityTextView;
  }

  /**
   * Narrows the View return type of ViewBinding to the concrete LinearLayout, so callers get the
   * root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root's layout_ attributes from XML are then not turned into
   * layout params, and the caller attaches the row itself later.
   */
  @NonNull
  public static LoyaltyCardTransactionListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyCardTransactionListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params from it, but
    // attaching is always false here. Attaching is done separately below, because an inflater that
    // attaches returns the parent rather than the inflated row, and bind needs the row.
    View root = inflater.inflate(R.layout.loyalty_card_transaction_list_row, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoyaltyCardTransactionListRowBinding bind(@NonNull View rootView) {
    // id is assigned before every lookup. When the block is left on a miss, id still holds the id
    // that was not found.
    int id;
    // Labeled block: any failed lookup breaks out to the error path. Reaching the return inside it
    // means all seventeen views were found.
    missingId: {
      // Lookups run in this order and stop at the first miss, so the error names only the first
      // missing view. For example, if the first four lookups succeed and
      // loyalty_card_transaction_date_text_view is absent, id holds that id and the exception
      // names it.
      id = R.id.home_monthly_consumption_image_view;
      ImageView homeMonthlyConsumptionImageView = ViewBindings.findChildViewById(rootView, id);
      if (homeMonthlyConsumptionImageView == null) {
        break missingId;
      }

      id = R.id.loyalty_card_transaction_amount;
      LinearLayout loyaltyCardTransactionAmount = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardTransactionAmount == null) {
        break missingId;
      }

      id = R.id.loyalty_card_transaction_amount_text_view;
      TextView loyaltyCardTransactionAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardTransactionAmountTextView == null) {
        break missingId;
      }

      id = R.id.loyalty_card_transaction_date;
      LinearLayout loyaltyCardTransactionDate = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardTransactionDate == null) {
        break missingId;
      }

      id = R.id.loyalty_card_transaction_date_text_view;
      TextView loyaltyCardTransactionDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardTransactionDateTextView == null) {
        break missingId;
      }

      id = R.id.loyalty_card_transaction_list_row;
      LinearLayout loyaltyCardTransactionListRow = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardTransactionListRow == null) {
        break missingId;
      }

      id = R.id.loyalty_card_transaction_petrol_station;
      TextView loyaltyCardTransactionPetrolStation = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardTransactionPetrolStation == null) {
        break missingId;
      }

      id = R.id.loyalty_card_transaction_points;
      LinearLayout loyaltyCardTransactionPoints = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardTransactionPoints == null) {
        break missingId;
      }

      id = R.id.loyalty_card_transaction_points_image_view;
      ImageView loyaltyCardTransactionPointsImageView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardTransactionPointsImageView == null) {
        break missingId;
      }

      id = R.id.loyalty_card_transaction_points_text_view;
      TextView loyaltyCardTransactionPointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardTransactionPointsTextView == null) {
        break missingId;
      }

      id = R.id.loyalty_card_transaction_product_description;
      LinearLayout loyaltyCardTransactionProductDescription = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardTransactionProductDescription == null) {
        break missingId;
      }

      id = R.id.loyalty_card_transaction_product_description_text_view;
      TextView loyaltyCardTransactionProductDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardTransactionProductDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.loyalty_card_transaction_voucher_amount;
      TextView loyaltyCardTransactionVoucherAmount = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardTransactionVoucherAmount == null) {
        break missingId;
      }

      id = R.id.loyalty_card_transaction_voucher_amount_layout;
      LinearLayout loyaltyCardTransactionVoucherAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardTransactionVoucherAmountLayout == null) {
        break missingId;
      }

      id = R.id.transaction_item_quantity_icon_kom;
      ImageView transactionItemQuantityIconKom = ViewBindings.findChildViewById(rootView, id);
      if (transactionItemQuantityIconKom == null) {
        break missingId;
      }

      id = R.id.transaction_item_quantity_icon_liter;
      ImageView transactionItemQuantityIconLiter = ViewBindings.findChildViewById(rootView, id);
      if (transactionItemQuantityIconLiter == null) {
        break missingId;
      }

      id = R.id.transaction_item_quantity_text_view;
      TextView transactionItemQuantityTextView = ViewBindings.findChildViewById(rootView, id);
      if (transactionItemQuantityTextView == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout to match the rootView field; the cast checks this
      // only at runtime.
      return new LoyaltyCardTransactionListRowBinding((LinearLayout) rootView,
          homeMonthlyConsumptionImageView, loyaltyCardTransactionAmount,
          loyaltyCardTransactionAmountTextView, loyaltyCardTransactionDate,
          loyaltyCardTransactionDateTextView, loyaltyCardTransactionListRow,
          loyaltyCardTransactionPetrolStation, loyaltyCardTransactionPoints,
          loyaltyCardTransactionPointsImageView, loyaltyCardTransactionPointsTextView,
          loyaltyCardTransactionProductDescription,
          loyaltyCardTransactionProductDescriptionTextView, loyaltyCardTransactionVoucherAmount,
          loyaltyCardTransactionVoucherAmountLayout, transactionItemQuantityIconKom,
          transactionItemQuantityIconLiter, transactionItemQuantityTextView);
    }
    // Turns the numeric id into its resource name, in package:type/entry form, so the message
    // names the view. getResourceName throws Resources.NotFoundException if the id is unknown to
    // these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing rather than by returning null, which is what lets
    // every field be declared @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
