/*
 * Holds typed references to the views of the notifications screen layout, so callers reach them as
 * fields instead of looking them up by id. Either inflate overload builds the tree from
 * R.layout.fragment_notifications and passes its root to bind. bind finds each required child by
 * id in a fixed order and throws on the first one it cannot find. The root must be a LinearLayout,
 * and the same object backs both the private root field and loyaltyTransactions. Every field is
 * final and set once in the private constructor, so a binding always describes the one tree it was
 * built from.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rs.nis.snnp.mobile.common.R;

public final class FragmentNotificationsBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; it is the same object as loyaltyTransactions,
   * because bind passes the root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView loadingNotificationsInfo;

  @NonNull
  public final LinearLayout loyaltyCardTransactionsLimits;

  @NonNull
  public final LinearLayout loyaltyCardTransactionsTitle;

  @NonNull
  public final TextView loyaltyCardTransactionsTitleTextView;

  /**
   * bind does not search for this one: it assigns the root itself here, so this field can never be
   * the one named in a missing-view error.
   */
  @NonNull
  public final LinearLayout loyaltyTransactions;

  @NonNull
  public final ImageView myNotificationsBackButton;

  @NonNull
  public final TextView notificationsNotExists;

  @NonNull
  public final RecyclerView notificationsRecyclerView;

  @NonNull
  public final NestedScrollView notificationsScrollWrapper;

  @NonNull
  public final FrameLayout showMoreButton;

  @NonNull
  public final TextView textView2;

  private FragmentNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView loadingNotificationsInfo,
      @NonNull LinearLayout loyaltyCardTransactionsLimits,
      @NonNull LinearLayout loyaltyCardTransactionsTitle,
      @NonNull TextView loyaltyCardTransactionsTitleTextView,
      @NonNull LinearLayout loyaltyTransactions, @NonNull ImageView myNotificationsBackButton,
      @NonNull TextView notificationsNotExists, @NonNull RecyclerView notificationsRecyclerView,
      @NonNull NestedScrollView notificationsScrollWrapper, @NonNull FrameLayout showMoreButton,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.loadingNotificationsInfo = loadingNotificationsInfo;
    this.loyaltyCardTransactionsLimits = loyaltyCardTransactionsLimits;
    this.loyaltyCardTransactionsTitle = loyaltyCardTransactionsTitle;
    this.loyaltyCardTransactionsTitleTextView = loyaltyCardTransactionsTitleTextView;
    this.loyaltyTransactions = loyaltyTransactions;
    this.myNotificationsBackButton = myNotificationsBackButton;
    this.notificationsNotExists = notificationsNotExists;
    this.notificationsRecyclerView = notificationsRecyclerView;
    this.notificationsScrollWrapper = notificationsScrollWrapper;
    this.showMoreButton = showMoreButton;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout attributes are not applied until some caller adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root rather than the parent. A
    // non-null parent is still used to build matching layout params for that root.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent set to true needs a non-null parent, or this call throws.
      // addView places the root after the parent's existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out of the block with its id set.
    int id;
    missingId: {
      // Example: if imageView is found but loading_notifications_info is not, the break leaves id
      // equal to R.id.loading_notifications_info, and the lookups after it never run.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.loading_notifications_info;
      TextView loadingNotificationsInfo = ViewBindings.findChildViewById(rootView, id);
      if (loadingNotificationsInfo == null) {
        break missingId;
      }

      id = R.id.loyalty_card_transactions_limits;
      LinearLayout loyaltyCardTransactionsLimits = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardTransactionsLimits == null) {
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

      // This step casts the root instead of searching for a child, so it sets no id. A root of
      // another type throws ClassCastException here instead of the missing-view error.
      LinearLayout loyaltyTransactions = (LinearLayout) rootView;

      id = R.id.my_notifications_back_button;
      ImageView myNotificationsBackButton = ViewBindings.findChildViewById(rootView, id);
      if (myNotificationsBackButton == null) {
        break missingId;
      }

      id = R.id.notifications_not_exists;
      TextView notificationsNotExists = ViewBindings.findChildViewById(rootView, id);
      if (notificationsNotExists == null) {
        break missingId;
      }

      id = R.id.notifications_recycler_view;
      RecyclerView notificationsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (notificationsRecyclerView == null) {
        break missingId;
      }

      id = R.id.notificationsScrollWrapper;
      NestedScrollView notificationsScrollWrapper = ViewBindings.findChildViewById(rootView, id);
      if (notificationsScrollWrapper == null) {
        break missingId;
      }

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

      // Reached only when every lookup found its view. The root is cast again for the private root
      // field, so it and loyaltyTransactions refer to one object.
      return new FragmentNotificationsBinding((LinearLayout) rootView, imageView,
          loadingNotificationsInfo, loyaltyCardTransactionsLimits, loyaltyCardTransactionsTitle,
          loyaltyCardTransactionsTitleTextView, loyaltyTransactions, myNotificationsBackButton,
          notificationsNotExists, notificationsRecyclerView, notificationsScrollWrapper,
          showMoreButton, textView2);
    }
    // getResourceName turns the integer id into its full package:type/entry name, so the message
    // names the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked exception, and bind never returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
