/*
 * Binds the popup_loyalty_transaction_info layout to its LinearLayout root and seventeen required
 * child views, most of them text views for transaction amounts, points, date, station and level
 * details. Two inflate methods load the layout and delegate to bind, which can also bind a tree
 * inflated elsewhere. bind resolves each id in turn and passes the views positionally to the
 * private constructor. Any missing id stops construction with a NullPointerException naming that
 * id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rs.nis.snnp.mobile.common.R;

public final class PopupLoyaltyTransactionInfoBinding implements ViewBinding {
  /**
   * The root returned by getRoot; because of bind's cast, the layout's top element has to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cardLevel;

  @NonNull
  public final LinearLayout cardLevelGradient;

  @NonNull
  public final FrameLayout closeTransactionInfoItem;

  @NonNull
  public final TextView homeBonusPointsLabel;

  /**
   * A LinearLayout here, while the home_data views bound in the other popups of this package are
   * ScrollViews; each binding declares the type its own layout uses.
   */
  @NonNull
  public final LinearLayout homeData;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView toNextLevelInfo;

  @NonNull
  public final TextView toNextLevelPoints;

  @NonNull
  public final TextView totalBonusPoints;

  @NonNull
  public final ImageView totalHomeBonusPointsImageView;

  @NonNull
  public final TextView totalHomeBonusPointsLabel;

  @NonNull
  public final TextView transactionAmount;

  @NonNull
  public final TextView transactionBonusPoints;

  @NonNull
  public final TextView transactionInfoDateTime;

  @NonNull
  public final TextView transactionInfoStationName;

  @NonNull
  public final TextView transactionVoucherAmount;

  @NonNull
  public final LinearLayout transactionVoucherAmountLayout;

  /**
   * All eighteen parameters are positional, and thirteen of them are TextViews; swapping two
   * same-typed arguments in bind's call would still compile but bind the wrong views to fields.
   */
  private PopupLoyaltyTransactionInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cardLevel, @NonNull LinearLayout cardLevelGradient,
      @NonNull FrameLayout closeTransactionInfoItem, @NonNull TextView homeBonusPointsLabel,
      @NonNull LinearLayout homeData, @NonNull TextView textView2,
      @NonNull TextView toNextLevelInfo, @NonNull TextView toNextLevelPoints,
      @NonNull TextView totalBonusPoints, @NonNull ImageView totalHomeBonusPointsImageView,
      @NonNull TextView totalHomeBonusPointsLabel, @NonNull TextView transactionAmount,
      @NonNull TextView transactionBonusPoints, @NonNull TextView transactionInfoDateTime,
      @NonNull TextView transactionInfoStationName, @NonNull TextView transactionVoucherAmount,
      @NonNull LinearLayout transactionVoucherAmountLayout) {
    this.rootView = rootView;
    this.cardLevel = cardLevel;
    this.cardLevelGradient = cardLevelGradient;
    this.closeTransactionInfoItem = closeTransactionInfoItem;
    this.homeBonusPointsLabel = homeBonusPointsLabel;
    this.homeData = homeData;
    this.textView2 = textView2;
    this.toNextLevelInfo = toNextLevelInfo;
    this.toNextLevelPoints = toNextLevelPoints;
    this.totalBonusPoints = totalBonusPoints;
    this.totalHomeBonusPointsImageView = totalHomeBonusPointsImageView;
    this.totalHomeBonusPointsLabel = totalHomeBonusPointsLabel;
    this.transactionAmount = transactionAmount;
    this.transactionBonusPoints = transactionBonusPoints;
    this.transactionInfoDateTime = transactionInfoDateTime;
    this.transactionInfoStationName = transactionInfoStationName;
    this.transactionVoucherAmount = transactionVoucherAmount;
    this.transactionVoucherAmountLayout = transactionVoucherAmountLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLoyaltyTransactionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is unattached and has no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLoyaltyTransactionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so inflation never attaches; parent is used only to build the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.popup_loyalty_transaction_info, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    // Both inflate overloads end here, so a layout missing a required id fails as soon as it is
    // inflated.
    return bind(root);
  }

  @NonNull
  public static PopupLoyaltyTransactionInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Ids are looked up in alphabetical order of their names, and the first one missing is the one
    // reported; with card_level and transaction_amount both absent, only card_level is named.
    missingId: {
      id = R.id.card_level;
      TextView cardLevel = ViewBindings.findChildViewById(rootView, id);
      if (cardLevel == null) {
        break missingId;
      }

      id = R.id.card_level_gradient;
      LinearLayout cardLevelGradient = ViewBindings.findChildViewById(rootView, id);
      if (cardLevelGradient == null) {
        break missingId;
      }

      id = R.id.close_transaction_info_item;
      FrameLayout closeTransactionInfoItem = ViewBindings.findChildViewById(rootView, id);
      if (closeTransactionInfoItem == null) {
        break missingId;
      }

      id = R.id.home_bonus_points_label;
      TextView homeBonusPointsLabel = ViewBindings.findChildViewById(rootView, id);
      if (homeBonusPointsLabel == null) {
        break missingId;
      }

      id = R.id.home_data;
      // findChildViewById returns the found view cast to the requested type, so a view of another
      // type under home_data fails with ClassCastException at this assignment instead of returning
      // null.
      LinearLayout homeData = ViewBindings.findChildViewById(rootView, id);
      if (homeData == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.to_next_level_info;
      TextView toNextLevelInfo = ViewBindings.findChildViewById(rootView, id);
      if (toNextLevelInfo == null) {
        break missingId;
      }

      id = R.id.to_next_level_points;
      TextView toNextLevelPoints = ViewBindings.findChildViewById(rootView, id);
      if (toNextLevelPoints == null) {
        break missingId;
      }

      id = R.id.total_bonus_points;
      TextView totalBonusPoints = ViewBindings.findChildViewById(rootView, id);
      if (totalBonusPoints == null) {
        break missingId;
      }

      id = R.id.total_home_bonus_points_image_view;
      // The only ImageView among the children; every other lookup here yields a TextView or a
      // layout container.
      ImageView totalHomeBonusPointsImageView = ViewBindings.findChildViewById(rootView, id);
      if (totalHomeBonusPointsImageView == null) {
        break missingId;
      }

      id = R.id.total_home_bonus_points_label;
      TextView totalHomeBonusPointsLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalHomeBonusPointsLabel == null) {
        break missingId;
      }

      id = R.id.transaction_amount;
      TextView transactionAmount = ViewBindings.findChildViewById(rootView, id);
      if (transactionAmount == null) {
        break missingId;
      }

      id = R.id.transaction_bonus_points;
      TextView transactionBonusPoints = ViewBindings.findChildViewById(rootView, id);
      if (transactionBonusPoints == null) {
        break missingId;
      }

      id = R.id.transaction_info_date_time;
      TextView transactionInfoDateTime = ViewBindings.findChildViewById(rootView, id);
      if (transactionInfoDateTime == null) {
        break missingId;
      }

      id = R.id.transaction_info_station_name;
      TextView transactionInfoStationName = ViewBindings.findChildViewById(rootView, id);
      if (transactionInfoStationName == null) {
        break missingId;
      }

      id = R.id.transaction_voucher_amount;
      TextView transactionVoucherAmount = ViewBindings.findChildViewById(rootView, id);
      if (transactionVoucherAmount == null) {
        break missingId;
      }

      // The last lookup, so its id is reported only when all sixteen earlier views exist.
      id = R.id.transaction_voucher_amount_layout;
      LinearLayout transactionVoucherAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (transactionVoucherAmountLayout == null) {
        break missingId;
      }

      // Reached only when no break fired; the argument order must match the constructor's
      // parameter order exactly.
      return new PopupLoyaltyTransactionInfoBinding((LinearLayout) rootView, cardLevel,
          cardLevelGradient, closeTransactionInfoItem, homeBonusPointsLabel, homeData, textView2,
          toNextLevelInfo, toNextLevelPoints, totalBonusPoints, totalHomeBonusPointsImageView,
          totalHomeBonusPointsLabel, transactionAmount, transactionBonusPoints,
          transactionInfoDateTime, transactionInfoStationName, transactionVoucherAmount,
          transactionVoucherAmountLayout);
    }
    // getResourceName turns the kept numeric id into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
