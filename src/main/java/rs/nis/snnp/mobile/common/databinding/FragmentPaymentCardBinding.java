/*
 * Holds typed references to the views of the fragment_payment_card layout that are looked up by
 * id, so callers reach them as fields instead of searching the tree again. A caller gets an
 * instance through inflate, which inflates the layout and hands its root to bind, or through bind
 * directly on a view tree that is already inflated. bind looks up each id under the root in a
 * fixed order and throws at the first one that is absent. When all are found, it passes every view
 * to the private constructor, which stores them in final fields. Nothing is reassigned afterwards,
 * so one binding stays tied to one view tree for its whole life.
 */
package rs.nis.snnp.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rs.nis.snnp.mobile.common.R;
import rs.nis.snnp.mobile.common.view.CardBalanceLineView;

/**
 * Implements ViewBinding, whose only required method is getRoot; inflate and bind are static
 * members of this class alone.
 */
public final class FragmentPaymentCardBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout. It is private, so getRoot is the only way to
   * read it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below is final and set once by the constructor. Each one is non-null
   * because bind refuses to build a binding when any lookup fails. This field is typed as
   * FrameLayout, so the view under all_transactions_button has to be a FrameLayout or a subclass;
   * otherwise bind throws ClassCastException when it assigns the lookup result.
   */
  @NonNull
  public final FrameLayout allTransactionsButton;

  @NonNull
  public final LinearLayout available;

  @NonNull
  public final LinearLayout cardNumber;

  /**
   * A descendant of rootView, not the root itself: bind finds it with findChildViewById, which
   * searches the root's children and their subtrees. That is why it needs its own field next to
   * rootView.
   */
  @NonNull
  public final LinearLayout fragmentPaymentCard;

  /**
   * A NestedScrollView from androidx.core; the binding only stores it and sets no scroll position.
   */
  @NonNull
  public final NestedScrollView fragmentPaymentCardNestedScroll;

  @NonNull
  public final LinearLayout fundsDistribution;

  /**
   * The funds distribution entries come as ImageView and TextView pairs for available, reserved
   * and spent. Each half of a pair is a separate lookup, so a missing image or a missing label
   * alone is enough to stop bind.
   */
  @NonNull
  public final ImageView fundsDistributionAvailableImageView;

  @NonNull
  public final TextView fundsDistributionAvailableLabel;

  @NonNull
  public final ImageView fundsDistributionReservedImageView;

  @NonNull
  public final TextView fundsDistributionReservedLabel;

  @NonNull
  public final ImageView fundsDistributionSpentImageView;

  @NonNull
  public final TextView fundsDistributionSpentLabel;

  @NonNull
  public final LinearLayout limit;

  /**
   * loadingTransactionsInfo and notExistsTransactionsInfo are two separate TextViews. bind only
   * requires both to exist and sets nothing on either, so which one is visible is left to the code
   * that uses the binding.
   */
  @NonNull
  public final TextView loadingTransactionsInfo;

  @NonNull
  public final TextView notExistsTransactionsInfo;

  @NonNull
  public final LinearLayout obligationsDue;

  @NonNull
  public final TextView paymentCardAvailable;

  @NonNull
  public final ImageView paymentCardAvailableImageView;

  @NonNull
  public final TextView paymentCardAvailableLabel;

  @NonNull
  public final LinearLayout paymentCardCardLevel;

  @NonNull
  public final ImageView paymentCardCardNumberImageView;

  @NonNull
  public final TextView paymentCardCardNumberLabel;

  @NonNull
  public final LinearLayout paymentCardData;

  /**
   * Typed as TextView despite its name. The type comes from the local variable that bind assigns
   * it to, so the view under payment_card_level_inside_imageview has to be a TextView or a
   * subclass.
   */
  @NonNull
  public final TextView paymentCardLevelInsideImageview;

  /**
   * A CardBalanceLineView from this project's view package. bind's lookup result is cast to it in
   * the same way as to the platform widget types.
   */
  @NonNull
  public final CardBalanceLineView paymentCardLevelOutsideImageview;

  /**
   * A RelativeLayout, unlike the LinearLayout containers around it; its type is checked in bind
   * the same way as every other field.
   */
  @NonNull
  public final RelativeLayout paymentCardLevelRelative;

  @NonNull
  public final TextView paymentCardLimit;

  @NonNull
  public final ImageView paymentCardLimitImageView;

  @NonNull
  public final TextView paymentCardLimitLabel;

  @NonNull
  public final TextView paymentCardNumber;

  @NonNull
  public final TextView paymentCardObligationsDue;

  @NonNull
  public final ImageView paymentCardObligationsDueImageView;

  @NonNull
  public final TextView paymentCardObligationsDueLabel;

  @NonNull
  public final LinearLayout paymentCardPoweredBy;

  @NonNull
  public final ImageView paymentCardPoweredByImageView;

  @NonNull
  public final TextView paymentCardPoweredByLabel;

  @NonNull
  public final TextView paymentCardReserved;

  @NonNull
  public final ImageView paymentCardReservedImageView;

  @NonNull
  public final TextView paymentCardReservedLabel;

  @NonNull
  public final TextView paymentCardSpent;

  @NonNull
  public final ImageView paymentCardSpentImageView;

  @NonNull
  public final TextView paymentCardSpentLabel;

  @NonNull
  public final LinearLayout paymentCardTitle;

  @NonNull
  public final TextView paymentCardTitleLabel;

  /**
   * The transaction list. The binding sets no adapter and no layout manager on it, so whoever uses
   * the binding has to attach both before any rows can appear.
   */
  @NonNull
  public final RecyclerView paymentCardTransactionsRecyclerView;

  @NonNull
  public final TextView paymentCardValidThrough;

  @NonNull
  public final ImageView paymentCardValidThroughImageView;

  @NonNull
  public final TextView paymentCardValidThroughLabel;

  /**
   * paymentList and paymentListLabel are separate lookups, so the container and its label are
   * checked independently.
   */
  @NonNull
  public final LinearLayout paymentList;

  @NonNull
  public final TextView paymentListLabel;

  /**
   * Field order, constructor parameters and the lookups in bind all follow the same sequence of
   * names, sorted alphabetically. Keeping the three in step makes a misplaced argument easier to
   * spot.
   */
  @NonNull
  public final LinearLayout reserved;

  @NonNull
  public final LinearLayout spent;

  @NonNull
  public final LinearLayout validThrough;

  /**
   * Private, so bind is the only way to create a binding. It does no checking of its own and
   * relies on bind having already rejected every null. Arguments are positional, and several
   * neighbours share a type, for example runs of TextView parameters. A swap in bind's call would
   * therefore still compile and put a view into the wrong field.
   */
  private FragmentPaymentCardBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout allTransactionsButton, @NonNull LinearLayout available,
      @NonNull LinearLayout cardNumber, @NonNull LinearLayout fragmentPaymentCard,
      @NonNull NestedScrollView fragmentPaymentCardNestedScroll,
      @NonNull LinearLayout fundsDistribution,
      @NonNull ImageView fundsDistributionAvailableImageView,
      @NonNull TextView fundsDistributionAvailableLabel,
      @NonNull ImageView fundsDistributionReservedImageView,
      @NonNull TextView fundsDistributionReservedLabel,
      @NonNull ImageView fundsDistributionSpentImageView,
      @NonNull TextView fundsDistributionSpentLabel, @NonNull LinearLayout limit,
      @NonNull TextView loadingTransactionsInfo, @NonNull TextView notExistsTransactionsInfo,
      @NonNull LinearLayout obligationsDue, @NonNull TextView paymentCardAvailable,
      @NonNull ImageView paymentCardAvailableImageView,
      @NonNull TextView paymentCardAvailableLabel, @NonNull LinearLayout paymentCardCardLevel,
      @NonNull ImageView paymentCardCardNumberImageView,
      @NonNull TextView paymentCardCardNumberLabel, @NonNull LinearLayout paymentCardData,
      @NonNull TextView paymentCardLevelInsideImageview,
      @NonNull CardBalanceLineView paymentCardLevelOutsideImageview,
      @NonNull RelativeLayout paymentCardLevelRelative, @NonNull TextView paymentCardLimit,
      @NonNull ImageView paymentCardLimitImageView, @NonNull TextView paymentCardLimitLabel,
      @NonNull TextView paymentCardNumber, @NonNull TextView paymentCardObligationsDue,
      @NonNull ImageView paymentCardObligationsDueImageView,
      @NonNull TextView paymentCardObligationsDueLabel,
      @NonNull LinearLayout paymentCardPoweredBy,
      @NonNull ImageView paymentCardPoweredByImageView,
      @NonNull TextView paymentCardPoweredByLabel, @NonNull TextView paymentCardReserved,
      @NonNull ImageView paymentCardReservedImageView,
      @NonNull TextView paymentCardReservedLabel, @NonNull TextView paymentCardSpent,
      @NonNull ImageView paymentCardSpentImageView, @NonNull TextView paymentCardSpentLabel,
      @NonNull LinearLayout paymentCardTitle, @NonNull TextView paymentCardTitleLabel,
      @NonNull RecyclerView paymentCardTransactionsRecyclerView,
      @NonNull TextView paymentCardValidThrough,
      @NonNull ImageView paymentCardValidThroughImageView,
      @NonNull TextView paymentCardValidThroughLabel, @NonNull LinearLayout paymentList,
      @NonNull TextView paymentListLabel, @NonNull LinearLayout reserved,
      @NonNull LinearLayout spent, @NonNull LinearLayout validThrough) {
    // Plain assignments in parameter order; no view is modified, measured or attached here.
    this.rootView = rootView;
    this.allTransactionsButton = allTransactionsButton;
    this.available = available;
    this.cardNumber = cardNumber;
    this.fragmentPaymentCard = fragmentPaymentCard;
    this.fragmentPaymentCardNestedScroll = fragmentPaymentCardNestedScroll;
    this.fundsDistribution = fundsDistribution;
    this.fundsDistributionAvailableImageView = fundsDistributionAvailableImageView;
    this.fundsDistributionAvailableLabel = fundsDistributionAvailableLabel;
    this.fundsDistributionReservedImageView = fundsDistributionReservedImageView;
    this.fundsDistributionReservedLabel = fundsDistributionReservedLabel;
    this.fundsDistributionSpentImageView = fundsDistributionSpentImageView;
    this.fundsDistributionSpentLabel = fundsDistributionSpentLabel;
    this.limit = limit;
    this.loadingTransactionsInfo = loadingTransactionsInfo;
    this.notExistsTransactionsInfo = notExistsTransactionsInfo;
    this.obligationsDue = obligationsDue;
    this.paymentCardAvailable = paymentCardAvailable;
    this.paymentCardAvailableImageView = paymentCardAvailableImageView;
    this.paymentCardAvailableLabel = paymentCardAvailableLabel;
    this.paymentCardCardLevel = paymentCardCardLevel;
    this.paymentCardCardNumberImageView = paymentCardCardNumberImageView;
    this.paymentCardCardNumberLabel = paymentCardCardNumberLabel;
    this.paymentCardData = paymentCardData;
    this.paymentCardLevelInsideImageview = paymentCardLevelInsideImageview;
    this.paymentCardLevelOutsideImageview = paymentCardLevelOutsideImageview;
    this.paymentCardLevelRelative = paymentCardLevelRelative;
    this.paymentCardLimit = paymentCardLimit;
    this.paymentCardLimitImageView = paymentCardLimitImageView;
    this.paymentCardLimitLabel = paymentCardLimitLabel;
    this.paymentCardNumber = paymentCardNumber;
    this.paymentCardObligationsDue = paymentCardObligationsDue;
    this.paymentCardObligationsDueImageView = paymentCardObligationsDueImageView;
    this.paymentCardObligationsDueLabel = paymentCardObligationsDueLabel;
    this.paymentCardPoweredBy = paymentCardPoweredBy;
    this.paymentCardPoweredByImageView = paymentCardPoweredByImageView;
    this.paymentCardPoweredByLabel = paymentCardPoweredByLabel;
    this.paymentCardReserved = paymentCardReserved;
    this.paymentCardReservedImageView = paymentCardReservedImageView;
    this.paymentCardReservedLabel = paymentCardReservedLabel;
    this.paymentCardSpent = paymentCardSpent;
    this.paymentCardSpentImageView = paymentCardSpentImageView;
    this.paymentCardSpentLabel = paymentCardSpentLabel;
    this.paymentCardTitle = paymentCardTitle;
    this.paymentCardTitleLabel = paymentCardTitleLabel;
    this.paymentCardTransactionsRecyclerView = paymentCardTransactionsRecyclerView;
    this.paymentCardValidThrough = paymentCardValidThrough;
    this.paymentCardValidThroughImageView = paymentCardValidThroughImageView;
    this.paymentCardValidThroughLabel = paymentCardValidThroughLabel;
    this.paymentList = paymentList;
    this.paymentListLabel = paymentListLabel;
    this.reserved = reserved;
    this.spent = spent;
    this.validThrough = validThrough;
  }

  /**
   * Narrows ViewBinding's return type from View to LinearLayout, so callers can use LinearLayout
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same object that was passed to bind, which is the inflated root when the binding came
    // from inflate.
    return rootView;
  }

  /**
   * The form without a parent. Because LayoutInflater then has no parent to build LayoutParams
   * from, the layout_ attributes on the XML root are not applied until the view is added to some
   * parent with params.
   */
  @NonNull
  public static FragmentPaymentCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false.
   */
  @NonNull
  public static FragmentPaymentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root gets LayoutParams matching that parent, but attachToRoot is
    // always false. That makes inflate return the new root itself rather than parent, which is the
    // view bind needs.
    View root = inflater.inflate(R.layout.fragment_payment_card, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException. A parent is
    // therefore required whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind. If bind then throws because a view is missing, the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view tree inflated from this layout. rootView must be a LinearLayout; otherwise
   * the cast in the constructor call throws ClassCastException, and it does so only after every
   * lookup has succeeded.
   */
  @NonNull
  public static FragmentPaymentCardBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    // The found views are locals that live only inside this labeled block, so the constructor call
    // has to stay inside it as well. id is declared outside the block so that, after a break, it
    // still holds the id of the lookup that failed.
    missingId: {
      // Each step stores the id before the lookup, which keeps id equal to the failing lookup at
      // the moment of the break. Example: if both limit and spent are absent, limit is checked
      // earlier, so the message names limit and spent is never looked up.
      id = R.id.all_transactions_button;
      // findChildViewById searches below rootView, not rootView itself. Its generic result is cast
      // to the type of the local variable, which is where a view of the wrong class would throw.
      FrameLayout allTransactionsButton = ViewBindings.findChildViewById(rootView, id);
      if (allTransactionsButton == null) {
        break missingId;
      }

      id = R.id.available;
      LinearLayout available = ViewBindings.findChildViewById(rootView, id);
      if (available == null) {
        break missingId;
      }

      id = R.id.card_number;
      LinearLayout cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.fragment_payment_card;
      LinearLayout fragmentPaymentCard = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPaymentCard == null) {
        break missingId;
      }

      id = R.id.fragment_payment_card_nested_scroll;
      NestedScrollView fragmentPaymentCardNestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPaymentCardNestedScroll == null) {
        break missingId;
      }

      id = R.id.funds_distribution;
      LinearLayout fundsDistribution = ViewBindings.findChildViewById(rootView, id);
      if (fundsDistribution == null) {
        break missingId;
      }

      id = R.id.funds_distribution_available_image_view;
      ImageView fundsDistributionAvailableImageView = ViewBindings.findChildViewById(rootView, id);
      if (fundsDistributionAvailableImageView == null) {
        break missingId;
      }

      id = R.id.funds_distribution_available_label;
      TextView fundsDistributionAvailableLabel = ViewBindings.findChildViewById(rootView, id);
      if (fundsDistributionAvailableLabel == null) {
        break missingId;
      }

      id = R.id.funds_distribution_reserved_image_view;
      ImageView fundsDistributionReservedImageView = ViewBindings.findChildViewById(rootView, id);
      if (fundsDistributionReservedImageView == null) {
        break missingId;
      }

      id = R.id.funds_distribution_reserved_label;
      TextView fundsDistributionReservedLabel = ViewBindings.findChildViewById(rootView, id);
      if (fundsDistributionReservedLabel == null) {
        break missingId;
      }

      id = R.id.funds_distribution_spent_image_view;
      ImageView fundsDistributionSpentImageView = ViewBindings.findChildViewById(rootView, id);
      if (fundsDistributionSpentImageView == null) {
        break missingId;
      }

      id = R.id.funds_distribution_spent_label;
      TextView fundsDistributionSpentLabel = ViewBindings.findChildViewById(rootView, id);
      if (fundsDistributionSpentLabel == null) {
        break missingId;
      }

      id = R.id.limit;
      LinearLayout limit = ViewBindings.findChildViewById(rootView, id);
      if (limit == null) {
        break missingId;
      }

      id = R.id.loading_transactions_info;
      TextView loadingTransactionsInfo = ViewBindings.findChildViewById(rootView, id);
      if (loadingTransactionsInfo == null) {
        break missingId;
      }

      id = R.id.not_exists_transactions_info;
      TextView notExistsTransactionsInfo = ViewBindings.findChildViewById(rootView, id);
      if (notExistsTransactionsInfo == null) {
        break missingId;
      }

      id = R.id.obligations_due;
      LinearLayout obligationsDue = ViewBindings.findChildViewById(rootView, id);
      if (obligationsDue == null) {
        break missingId;
      }

      id = R.id.payment_card_available;
      TextView paymentCardAvailable = ViewBindings.findChildViewById(rootView, id);
      if (paymentCardAvailable == null) {
        break missingId;
      }

      id = R.id.payment_card_available_image_view;
      ImageView paymentCardAvailableImageView = ViewBindings.findChildViewById(rootView, id);
      if (paymentCardAvailableImageView == null) {
        break missingId;
      }

      id = R.id.payment_card_available_label;
      TextView paymentCardAvailableLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentCardAvailableLabel == null) {
        break missingId;
      }

      id = R.id.payment_card_card_level;
      LinearLayout paymentCardCardLevel = ViewBindings.findChildViewById(rootView, id);
      if (paymentCardCardLevel == null) {
        break missingId;
      }

      id = R.id.payment_card_card_number_image_view;
      ImageView paymentCardCardNumberImageView = ViewBindings.findChildViewById(rootView, id);
      if (paymentCardCardNumberImageView == null) {
        break missingId;
      }

      id = R.id.payment_card_card_number_label;
      TextView paymentCardCardNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentCardCardNumberLabel == null) {
        break missingId;
      }

      id = R.id.payment_card_data;
      LinearLayout paymentCardData = ViewBindings.findChildViewById(rootView, id);
      if (paymentCardData == null) {
        break missingId;
      }

      // The result is assigned to a TextView, so a different widget class under this id fails
      // right here, before any later lookup runs.
      id = R.id.payment_card_level_inside_imageview;
      TextView paymentCardLevelInsideImageview = ViewBindings.findChildViewById(rootView, id);
      if (paymentCardLevelInsideImageview == null) {
        break missingId;
      }

      id = R.id.payment_card_level_outside_imageview;
      // Same lookup and cast as the platform widgets; a plain View left under this id would fail
      // the cast to CardBalanceLineView.
      CardBalanceLineView paymentCardLevelOutsideImageview = ViewBindings.findChildViewById(rootView, id);
      if (paymentCardLevelOutsideImageview == null) {
        break missingId;
      }

      id = R.id.payment_card_level_relative;
      RelativeLayout paymentCardLevelRelative = ViewBindings.findChildViewById(rootView, id);
      if (paymentCardLevelRelative == null) {
        break missingId;
      }

      id = R.id.payment_card_limit;
      TextView paymentCardLimit = ViewBindings.findChildViewById(rootView, id);
      if (paymentCardLimit == null) {
        break missingId;
      }

      id = R.id.payment_card_limit_image_view;
      ImageView paymentCardLimitImageView = ViewBindings.findChildViewById(rootView, id);
      if (paymentCardLimitImageView == null) {
        break missingId;
      }

      id = R.id.payment_card_limit_label;
      TextView paymentCardLimitLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentCardLimitLabel == null) {
        break missingId;
      }

      id = R.id.payment_card_number;
      TextView paymentCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (paymentCardNumber == null) {
        break missingId;
      }

      id = R.id.payment_card_obligations_due;
      TextView paymentCardObligationsDue = ViewBindings.findChildViewById(rootView, id);
      if (paymentCardObligationsDue == null) {
        break missingId;
      }

      id = R.id.payment_card_obligations_due_image_view;
      ImageView paymentCardObligationsDueImageView = ViewBindings.findChildViewById(rootView, id);
      if (paymentCardObligationsDueImageView == null) {
        break missingId;
      }

      id = R.id.payment_card_obligations_due_label;
      TextView paymentCardObligationsDueLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentCardObligationsDueLabel == null) {
        break missingId;
      }

      id = R.id.payment_card_powered_by;
      LinearLayout paymentCardPoweredBy = ViewBindings.findChildViewById(rootView, id);
      if (paymentCardPoweredBy == null) {
        break missingId;
      }

      id = R.id.payment_card_powered_by_image_view;
      ImageView paymentCardPoweredByImageView = ViewBindings.findChildViewById(rootView, id);
      if (paymentCardPoweredByImageView == null) {
        break missingId;
      }

      id = R.id.payment_card_powered_by_label;
      TextView paymentCardPoweredByLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentCardPoweredByLabel == null) {
        break missingId;
      }

      id = R.id.payment_card_reserved;
      TextView paymentCardReserved = ViewBindings.findChildViewById(rootView, id);
      if (paymentCardReserved == null) {
        break missingId;
      }

      id = R.id.payment_card_reserved_image_view;
      ImageView paymentCardReservedImageView = ViewBindings.findChildViewById(rootView, id);
      if (paymentCardReservedImageView == null) {
        break missingId;
      }

      id = R.id.payment_card_reserved_label;
      TextView paymentCardReservedLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentCardReservedLabel == null) {
        break missingId;
      }

      id = R.id.payment_card_spent;
      TextView paymentCardSpent = ViewBindings.findChildViewById(rootView, id);
      if (paymentCardSpent == null) {
        break missingId;
      }

      id = R.id.payment_card_spent_image_view;
      ImageView paymentCardSpentImageView = ViewBindings.findChildViewById(rootView, id);
      if (paymentCardSpentImageView == null) {
        break missingId;
      }

      id = R.id.payment_card_spent_label;
      TextView paymentCardSpentLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentCardSpentLabel == null) {
        break missingId;
      }

      id = R.id.payment_card_title;
      LinearLayout paymentCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentCardTitle == null) {
        break missingId;
      }

      id = R.id.payment_card_title_label;
      TextView paymentCardTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentCardTitleLabel == null) {
        break missingId;
      }

      id = R.id.payment_card_transactions_recycler_view;
      // Only presence and class are checked; the RecyclerView comes back with no adapter or layout
      // manager set.
      RecyclerView paymentCardTransactionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (paymentCardTransactionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.payment_card_valid_through;
      TextView paymentCardValidThrough = ViewBindings.findChildViewById(rootView, id);
      if (paymentCardValidThrough == null) {
        break missingId;
      }

      id = R.id.payment_card_valid_through_image_view;
      ImageView paymentCardValidThroughImageView = ViewBindings.findChildViewById(rootView, id);
      if (paymentCardValidThroughImageView == null) {
        break missingId;
      }

      id = R.id.payment_card_valid_through_label;
      TextView paymentCardValidThroughLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentCardValidThroughLabel == null) {
        break missingId;
      }

      // From here on, the lookups cover the list section and the last three row containers, still
      // in alphabetical order.
      id = R.id.payment_list;
      LinearLayout paymentList = ViewBindings.findChildViewById(rootView, id);
      if (paymentList == null) {
        break missingId;
      }

      id = R.id.payment_list_label;
      TextView paymentListLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentListLabel == null) {
        break missingId;
      }

      id = R.id.reserved;
      LinearLayout reserved = ViewBindings.findChildViewById(rootView, id);
      if (reserved == null) {
        break missingId;
      }

      id = R.id.spent;
      LinearLayout spent = ViewBindings.findChildViewById(rootView, id);
      if (spent == null) {
        break missingId;
      }

      id = R.id.valid_through;
      // The last lookup in the sequence. Getting past it means every id above resolved to a view
      // of the expected type.
      LinearLayout validThrough = ViewBindings.findChildViewById(rootView, id);
      if (validThrough == null) {
        break missingId;
      }

      // Reached only when no lookup returned null. The argument order must match the constructor's
      // parameter order exactly, because the compiler catches only mismatched types, not swapped
      // views of the same type.
      return new FragmentPaymentCardBinding((LinearLayout) rootView, allTransactionsButton,
          available, cardNumber, fragmentPaymentCard, fragmentPaymentCardNestedScroll,
          fundsDistribution, fundsDistributionAvailableImageView, fundsDistributionAvailableLabel,
          fundsDistributionReservedImageView, fundsDistributionReservedLabel,
          fundsDistributionSpentImageView, fundsDistributionSpentLabel, limit, loadingTransactionsInfo,
          notExistsTransactionsInfo, obligationsDue, paymentCardAvailable,
          paymentCardAvailableImageView, paymentCardAvailableLabel, paymentCardCardLevel,
          paymentCardCardNumberImageView, paymentCardCardNumberLabel, paymentCardData,
          paymentCardLevelInsideImageview, paymentCardLevelOutsideImageview, paymentCardLevelRelative,
          paymentCardLimit, paymentCardLimitImageView, paymentCardLimitLabel, paymentCardNumber,
          paymentCardObligationsDue, paymentCardObligationsDueImageView, paymentCardObligationsDueLabel,
          paymentCardPoweredBy, paymentCardPoweredByImageView, paymentCardPoweredByLabel,
          paymentCardReserved, paymentCardReservedImageView, paymentCardReservedLabel,
          paymentCardSpent, paymentCardSpentImageView, paymentCardSpentLabel, paymentCardTitle,
          paymentCardTitleLabel, paymentCardTransactionsRecyclerView, paymentCardValidThrough,
          paymentCardValidThroughImageView, paymentCardValidThroughLabel, paymentList, paymentListLabel,
          reserved, spent, validThrough);
    }
    // id still holds the value stored just before the failed lookup. getResourceName turns it into
    // the package:type/name form, which is easier to read in the message than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it propagates through inflate to the caller without a throws clause. No
    // binding is ever returned with some fields filled and others missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
