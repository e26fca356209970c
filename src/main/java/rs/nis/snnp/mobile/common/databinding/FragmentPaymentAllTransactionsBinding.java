/*
 * Binds the all-payments transactions layout, R.layout.fragment_payment_all_transactions, to
 * fifteen typed view fields under a LinearLayout root. inflate builds the tree and hands the root
 * to bind. bind first takes the root itself as allPayments, then finds each remaining child by id
 * in a fixed order. The first id not found ends the search and is reported by its resource name in
 * the exception. The date-from and date-to containers each pair with a TextView field, and the
 * recycler view, the loading and empty-period texts and the show-more button are all required, so
 * a layout missing any of them cannot be bound. All fields are final and set once.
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

public final class FragmentPaymentAllTransactionsBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; bind passes the same object for allPayments.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not found by id: bind assigns the root here, so this field can never be the one named as
   * missing.
   */
  @NonNull
  public final LinearLayout allPayments;

  @NonNull
  public final LinearLayout allPaymentsDateFrom;

  @NonNull
  public final TextView allPaymentsDateFromText;

  @NonNull
  public final LinearLayout allPaymentsDateTo;

  @NonNull
  public final TextView allPaymentsDateToText;

  @NonNull
  public final LinearLayout allPaymentsLimits;

  @NonNull
  public final LinearLayout allPaymentsTitle;

  @NonNull
  public final ImageView allPaymentsTitleImageView;

  @NonNull
  public final TextView allPaymentsTitleTextView;

  @NonNull
  public final RecyclerView allTransactionsRecyclerView;

  @NonNull
  public final TextView forPeriodNotExistsTransactionsInfo;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView loadingTransactionsInfo;

  @NonNull
  public final FrameLayout showMoreButtonAllTransactions;

  @NonNull
  public final TextView textView2;

  private FragmentPaymentAllTransactionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout allPayments, @NonNull LinearLayout allPaymentsDateFrom,
      @NonNull TextView allPaymentsDateFromText, @NonNull LinearLayout allPaymentsDateTo,
      @NonNull TextView allPaymentsDateToText, @NonNull LinearLayout allPaymentsLimits,
      @NonNull LinearLayout allPaymentsTitle, @NonNull ImageView allPaymentsTitleImageView,
      @NonNull TextView allPaymentsTitleTextView,
      @NonNull RecyclerView allTransactionsRecyclerView,
      @NonNull TextView forPeriodNotExistsTransactionsInfo, @NonNull ImageView imageView,
      @NonNull TextView loadingTransactionsInfo,
      @NonNull FrameLayout showMoreButtonAllTransactions, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.allPayments = allPayments;
    this.allPaymentsDateFrom = allPaymentsDateFrom;
    this.allPaymentsDateFromText = allPaymentsDateFromText;
    this.allPaymentsDateTo = allPaymentsDateTo;
    this.allPaymentsDateToText = allPaymentsDateToText;
    this.allPaymentsLimits = allPaymentsLimits;
    this.allPaymentsTitle = allPaymentsTitle;
    this.allPaymentsTitleImageView = allPaymentsTitleImageView;
    this.allPaymentsTitleTextView = allPaymentsTitleTextView;
    this.allTransactionsRecyclerView = allTransactionsRecyclerView;
    this.forPeriodNotExistsTransactionsInfo = forPeriodNotExistsTransactionsInfo;
    this.imageView = imageView;
    this.loadingTransactionsInfo = loadingTransactionsInfo;
    this.showMoreButtonAllTransactions = showMoreButtonAllTransactions;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentAllTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a parentless tree, so the root's layout attributes are not applied until some
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentAllTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root, not the parent. A non-null
    // parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_payment_all_transactions, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws. The root goes
      // after the parent's existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentAllTransactionsBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out of the block with its id set.
    int id;
    missingId: {
      // First step, before any id is set, because it casts instead of searching. A
      // non-LinearLayout root throws ClassCastException here, so no missing-view message can name
      // it.
      LinearLayout allPayments = (LinearLayout) rootView;

      // Example: if all_payments_date_from is found but all_payments_date_from_text is not, id
      // ends at R.id.all_payments_date_from_text, and the twelve lookups after it are never made.
      id = R.id.all_payments_date_from;
      LinearLayout allPaymentsDateFrom = ViewBindings.findChildViewById(rootView, id);
      if (allPaymentsDateFrom == null) {
        break missingId;
      }

      id = R.id.all_payments_date_from_text;
      TextView allPaymentsDateFromText = ViewBindings.findChildViewById(rootView, id);
      if (allPaymentsDateFromText == null) {
        break missingId;
      }

      id = R.id.all_payments_date_to;
      LinearLayout allPaymentsDateTo = ViewBindings.findChildViewById(rootView, id);
      if (allPaymentsDateTo == null) {
        break missingId;
      }

      id = R.id.all_payments_date_to_text;
      TextView allPaymentsDateToText = ViewBindings.findChildViewById(rootView, id);
      if (allPaymentsDateToText == null) {
        break missingId;
      }

      id = R.id.all_payments_limits;
      LinearLayout allPaymentsLimits = ViewBindings.findChildViewById(rootView, id);
      if (allPaymentsLimits == null) {
        break missingId;
      }

      id = R.id.all_payments_title;
      LinearLayout allPaymentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (allPaymentsTitle == null) {
        break missingId;
      }

      id = R.id.all_payments_title_image_view;
      ImageView allPaymentsTitleImageView = ViewBindings.findChildViewById(rootView, id);
      if (allPaymentsTitleImageView == null) {
        break missingId;
      }

      id = R.id.all_payments_title_text_view;
      TextView allPaymentsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (allPaymentsTitleTextView == null) {
        break missingId;
      }

      id = R.id.all_transactions_recycler_view;
      RecyclerView allTransactionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (allTransactionsRecyclerView == null) {
        break missingId;
      }

      // Like loading_transactions_info and show_more_button_all_transactions below, this view is
      // required, so bind throws if the layout omits it.
      id = R.id.for_period_not_exists_transactions_info;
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

      id = R.id.show_more_button_all_transactions;
      FrameLayout showMoreButtonAllTransactions = ViewBindings.findChildViewById(rootView, id);
      if (showMoreButtonAllTransactions == null) {
        break missingId;
      }

      // Last of the fourteen id lookups; its id is reported only if every earlier one succeeded.
      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The root is cast again for the private
      // root field, so it and allPayments refer to one object.
      return new FragmentPaymentAllTransactionsBinding((LinearLayout) rootView, allPayments,
          allPaymentsDateFrom, allPaymentsDateFromText, allPaymentsDateTo, allPaymentsDateToText,
          allPaymentsLimits, allPaymentsTitle, allPaymentsTitleImageView, allPaymentsTitleTextView,
          allTransactionsRecyclerView, forPeriodNotExistsTransactionsInfo, imageView,
          loadingTransactionsInfo, showMoreButtonAllTransactions, textView2);
    }
    // Turns the integer id of the first missing view into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with an unchecked NullPointerException and never returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
