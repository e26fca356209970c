/*
 * Holds direct references to the views of the fragment_bonus_points layout, so callers use typed
 * fields instead of their own id lookups. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up each required id in a fixed order and calls the private constructor
 * only when all of them are present. The first absent id stops the lookup and becomes a
 * NullPointerException that names that id's resource, so a returned binding never holds a null
 * view. Fields are final and point at the same view objects as the layout tree.
 */
package rs.nis.snnp.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rs.nis.snnp.mobile.common.R;

/**
 * Implementing ViewBinding lets code that only knows that interface still reach the root view
 * through getRoot.
 */
public final class FragmentBonusPointsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the very view handed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is assigned once in the constructor from bind's lookup of the id with the
   * matching snake_case name, for example this one from R.id.bonus_points.
   */
  @NonNull
  public final LinearLayout bonusPoints;

  @NonNull
  public final LinearLayout cardLevel;

  @NonNull
  public final LinearLayout cardLevelGradient;

  @NonNull
  public final LinearLayout cardNumber;

  @NonNull
  public final ImageView centerLocationButton;

  /**
   * Comes from R.id.fragment_bouns_points; the field and the id share this spelling, so a layout
   * edit that changes only the id makes bind throw for it.
   */
  @NonNull
  public final LinearLayout fragmentBounsPoints;

  @NonNull
  public final TextView homeBonusPoints;

  @NonNull
  public final ImageView homeBonusPointsImageView;

  @NonNull
  public final TextView homeBonusPointsLabel;

  @NonNull
  public final TextView homeCardLevel;

  @NonNull
  public final ImageView homeCardLevelImageView;

  @NonNull
  public final TextView homeCardLevelLabel;

  @NonNull
  public final TextView homeCardNumber;

  @NonNull
  public final ImageView homeCardNumberImageView;

  @NonNull
  public final TextView homeCardNumberLabel;

  @NonNull
  public final LinearLayout homeData;

  @NonNull
  public final TextView homeMonthlyConsumption;

  @NonNull
  public final ImageView homeMonthlyConsumptionImageView;

  /**
   * The Litar fields come from ids ending in _litar, e.g.
   * R.id.home_monthly_consumption_image_view_litar for this one, looked up right after the plain
   * image view id.
   */
  @NonNull
  public final ImageView homeMonthlyConsumptionImageViewLitar;

  @NonNull
  public final TextView homeMonthlyConsumptionLabel;

  @NonNull
  public final TextView homeMonthlyConsumptionLabelLitar;

  @NonNull
  public final TextView homeMonthlyConsumptionLitar;

  @NonNull
  public final TextView homeToPlatinum;

  @NonNull
  public final ImageView homeToPlatinumImageView;

  @NonNull
  public final TextView homeToSegmentLabel;

  /**
   * Unlike most fields, its id R.id.imageView is already camelCase; qrScannerCode and textView2
   * are bound the same way from R.id.qrScannerCode and R.id.textView2.
   */
  @NonNull
  public final ImageView imageView;

  /**
   * Declared as FrameLayout, so the view under R.id.map_layout must be a FrameLayout or a subclass
   * for bind to succeed.
   */
  @NonNull
  public final FrameLayout mapLayout;

  @NonNull
  public final LinearLayout monthlyConsumption;

  @NonNull
  public final LinearLayout monthlyConsumptionLitar;

  @NonNull
  public final ImageView openFullMapButton;

  @NonNull
  public final FrameLayout qrScannerCode;

  @NonNull
  public final ImageView startNavigationButton;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final LinearLayout toPlatinum;

  /**
   * Its id, R.id.virtual_card_scroll_view, is the last one bind checks, so a layout missing both
   * it and an earlier id reports only the earlier one.
   */
  @NonNull
  public final ScrollView virtualCardScrollView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the parameter order must match the call in bind, since many neighbours share a type and a
   * swapped pair would still compile.
   */
  private FragmentBonusPointsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bonusPoints, @NonNull LinearLayout cardLevel,
      @NonNull LinearLayout cardLevelGradient, @NonNull LinearLayout cardNumber,
      @NonNull ImageView centerLocationButton, @NonNull LinearLayout fragmentBounsPoints,
      @NonNull TextView homeBonusPoints, @NonNull ImageView homeBonusPointsImageView,
      @NonNull TextView homeBonusPointsLabel, @NonNull TextView homeCardLevel,
      @NonNull ImageView homeCardLevelImageView, @NonNull TextView homeCardLevelLabel,
      @NonNull TextView homeCardNumber, @NonNull ImageView homeCardNumberImageView,
      @NonNull TextView homeCardNumberLabel, @NonNull LinearLayout homeData,
      @NonNull TextView homeMonthlyConsumption, @NonNull ImageView homeMonthlyConsumptionImageView,
      @NonNull ImageView homeMonthlyConsumptionImageViewLitar,
      @NonNull TextView homeMonthlyConsumptionLabel,
      @NonNull TextView homeMonthlyConsumptionLabelLitar,
      @NonNull TextView homeMonthlyConsumptionLitar, @NonNull TextView homeToPlatinum,
      @NonNull ImageView homeToPlatinumImageView, @NonNull TextView homeToSegmentLabel,
      @NonNull ImageView imageView, @NonNull FrameLayout mapLayout,
      @NonNull LinearLayout monthlyConsumption, @NonNull LinearLayout monthlyConsumptionLitar,
      @NonNull ImageView openFullMapButton, @NonNull FrameLayout qrScannerCode,
      @NonNull ImageView startNavigationButton, @NonNull TextView textView2,
      @NonNull LinearLayout toPlatinum, @NonNull ScrollView virtualCardScrollView) {
    // Only references are stored, so changes made through a field, such as new text, show in the
    // displayed layout directly.
    this.rootView = rootView;
    this.bonusPoints = bonusPoints;
    this.cardLevel = cardLevel;
    this.cardLevelGradient = cardLevelGradient;
    this.cardNumber = cardNumber;
    this.centerLocationButton = centerLocationButton;
    this.fragmentBounsPoints = fragmentBounsPoints;
    this.homeBonusPoints = homeBonusPoints;
    this.homeBonusPointsImageView = homeBonusPointsImageView;
    this.homeBonusPointsLabel = homeBonusPointsLabel;
    this.homeCardLevel = homeCardLevel;
    this.homeCardLevelImageView = homeCardLevelImageView;
    this.homeCardLevelLabel = homeCardLevelLabel;
    this.homeCardNumber = homeCardNumber;
    this.homeCardNumberImageView = homeCardNumberImageView;
    this.homeCardNumberLabel = homeCardNumberLabel;
    this.homeData = homeData;
    this.homeMonthlyConsumption = homeMonthlyConsumption;
    this.homeMonthlyConsumptionImageView = homeMonthlyConsumptionImageView;
    this.homeMonthlyConsumptionImageViewLitar = homeMonthlyConsumptionImageViewLitar;
    this.homeMonthlyConsumptionLabel = homeMonthlyConsumptionLabel;
    this.homeMonthlyConsumptionLabelLitar = homeMonthlyConsumptionLabelLitar;
    this.homeMonthlyConsumptionLitar = homeMonthlyConsumptionLitar;
    this.homeToPlatinum = homeToPlatinum;
    this.homeToPlatinumImageView = homeToPlatinumImageView;
    this.homeToSegmentLabel = homeToSegmentLabel;
    this.imageView = imageView;
    this.mapLayout = mapLayout;
    this.monthlyConsumption = monthlyConsumption;
    this.monthlyConsumptionLitar = monthlyConsumptionLitar;
    this.openFullMapButton = openFullMapButton;
    this.qrScannerCode = qrScannerCode;
    this.startNavigationButton = startNavigationButton;
    this.textView2 = textView2;
    this.toPlatinum = toPlatinum;
    this.virtualCardScrollView = virtualCardScrollView;
  }

  /**
   * Returns the same root on every call; for a binding made by the one-argument inflate, that root
   * has no parent until the caller adds it somewhere.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the layout_ attributes on the XML root are not
   * turned into LayoutParams at this point.
   */
  @NonNull
  public static FragmentBonusPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since the root is then added with parent.addView;
   * with false, parent only serves to build the root's LayoutParams.
   */
  @NonNull
  public static FragmentBonusPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root; with true it would return
    // parent instead, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_bonus_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when it throws for a missing id the root is already attached to
    // parent.
    return bind(root);
  }

  /**
   * Also accepts a tree inflated elsewhere, as long as it came from this layout; the ids are
   * checked in the same order as the fields are declared.
   */
  @NonNull
  public static FragmentBonusPointsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The labeled block lets every failed lookup jump to the shared error code after it, with id
    // still holding the id just tried; success returns from inside the block, so falling out of it
    // always means a miss.
    missingId: {
      // id is reassigned before each lookup so the error path names the right view: if
      // bonus_points exists but card_level does not, the second break leaves id equal to
      // R.id.card_level.
      id = R.id.bonus_points;
      // findChildViewById searches the views below rootView; its generic result is cast on
      // assignment, so a view of the wrong class under an id throws ClassCastException rather than
      // taking the miss path.
      LinearLayout bonusPoints = ViewBindings.findChildViewById(rootView, id);
      if (bonusPoints == null) {
        break missingId;
      }

      id = R.id.card_level;
      LinearLayout cardLevel = ViewBindings.findChildViewById(rootView, id);
      if (cardLevel == null) {
        break missingId;
      }

      id = R.id.card_level_gradient;
      LinearLayout cardLevelGradient = ViewBindings.findChildViewById(rootView, id);
      if (cardLevelGradient == null) {
        break missingId;
      }

      id = R.id.card_number;
      LinearLayout cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.center_location_button;
      ImageView centerLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (centerLocationButton == null) {
        break missingId;
      }

      id = R.id.fragment_bouns_points;
      LinearLayout fragmentBounsPoints = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBounsPoints == null) {
        break missingId;
      }

      id = R.id.home_bonus_points;
      TextView homeBonusPoints = ViewBindings.findChildViewById(rootView, id);
      if (homeBonusPoints == null) {
        break missingId;
      }

      id = R.id.home_bonus_points_image_view;
      ImageView homeBonusPointsImageView = ViewBindings.findChildViewById(rootView, id);
      if (homeBonusPointsImageView == null) {
        break missingId;
      }

      id = R.id.home_bonus_points_label;
      TextView homeBonusPointsLabel = ViewBindings.findChildViewById(rootView, id);
      if (homeBonusPointsLabel == null) {
        break missingId;
      }

      id = R.id.home_card_level;
      TextView homeCardLevel = ViewBindings.findChildViewById(rootView, id);
      if (homeCardLevel == null) {
        break missingId;
      }

      id = R.id.home_card_level_image_view;
      ImageView homeCardLevelImageView = ViewBindings.findChildViewById(rootView, id);
      if (homeCardLevelImageView == null) {
        break missingId;
      }

      id = R.id.home_card_level_label;
      TextView homeCardLevelLabel = ViewBindings.findChildViewById(rootView, id);
      if (homeCardLevelLabel == null) {
        break missingId;
      }

      id = R.id.home_card_number;
      TextView homeCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (homeCardNumber == null) {
        break missingId;
      }

      id = R.id.home_card_number_image_view;
      ImageView homeCardNumberImageView = ViewBindings.findChildViewById(rootView, id);
      if (homeCardNumberImageView == null) {
        break missingId;
      }

      id = R.id.home_card_number_label;
      TextView homeCardNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (homeCardNumberLabel == null) {
        break missingId;
      }

      id = R.id.home_data;
      LinearLayout homeData = ViewBindings.findChildViewById(rootView, id);
      if (homeData == null) {
        break missingId;
      }

      id = R.id.home_monthly_consumption;
      TextView homeMonthlyConsumption = ViewBindings.findChildViewById(rootView, id);
      if (homeMonthlyConsumption == null) {
        break missingId;
      }

      id = R.id.home_monthly_consumption_image_view;
      ImageView homeMonthlyConsumptionImageView = ViewBindings.findChildViewById(rootView, id);
      if (homeMonthlyConsumptionImageView == null) {
        break missingId;
      }

      id = R.id.home_monthly_consumption_image_view_litar;
      ImageView homeMonthlyConsumptionImageViewLitar = ViewBindings.findChildViewById(rootView, id);
      if (homeMonthlyConsumptionImageViewLitar == null) {
        break missingId;
      }

      id = R.id.home_monthly_consumption_label;
      TextView homeMonthlyConsumptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (homeMonthlyConsumptionLabel == null) {
        break missingId;
      }

      id = R.id.home_monthly_consumption_label_litar;
      TextView homeMonthlyConsumptionLabelLitar = ViewBindings.findChildViewById(rootView, id);
      if (homeMonthlyConsumptionLabelLitar == null) {
        break missingId;
      }

      id = R.id.home_monthly_consumption_litar;
      TextView homeMonthlyConsumptionLitar = ViewBindings.findChildViewById(rootView, id);
      if (homeMonthlyConsumptionLitar == null) {
        break missingId;
      }

      id = R.id.home_to_platinum;
      TextView homeToPlatinum = ViewBindings.findChildViewById(rootView, id);
      if (homeToPlatinum == null) {
        break missingId;
      }

      id = R.id.home_to_platinum_image_view;
      ImageView homeToPlatinumImageView = ViewBindings.findChildViewById(rootView, id);
      if (homeToPlatinumImageView == null) {
        break missingId;
      }

      id = R.id.home_to_segment_label;
      TextView homeToSegmentLabel = ViewBindings.findChildViewById(rootView, id);
      if (homeToSegmentLabel == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.map_layout;
      FrameLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.monthly_consumption;
      LinearLayout monthlyConsumption = ViewBindings.findChildViewById(rootView, id);
      if (monthlyConsumption == null) {
        break missingId;
      }

      id = R.id.monthly_consumption_litar;
      LinearLayout monthlyConsumptionLitar = ViewBindings.findChildViewById(rootView, id);
      if (monthlyConsumptionLitar == null) {
        break missingId;
      }

      id = R.id.open_full_map_button;
      ImageView openFullMapButton = ViewBindings.findChildViewById(rootView, id);
      if (openFullMapButton == null) {
        break missingId;
      }

      id = R.id.qrScannerCode;
      FrameLayout qrScannerCode = ViewBindings.findChildViewById(rootView, id);
      if (qrScannerCode == null) {
        break missingId;
      }

      id = R.id.start_navigation_button;
      ImageView startNavigationButton = ViewBindings.findChildViewById(rootView, id);
      if (startNavigationButton == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.to_platinum;
      LinearLayout toPlatinum = ViewBindings.findChildViewById(rootView, id);
      if (toPlatinum == null) {
        break missingId;
      }

      // After this last check every local below is non-null, which the constructor call relies on.
      id = R.id.virtual_card_scroll_view;
      ScrollView virtualCardScrollView = ViewBindings.findChildViewById(rootView, id);
      if (virtualCardScrollView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after all lookups, so a tree whose root is
      // another type but has every child present throws ClassCastException instead of the
      // missing-view error.
      return new FragmentBonusPointsBinding((ConstraintLayout) rootView, bonusPoints, cardLevel,
          cardLevelGradient, cardNumber, centerLocationButton, fragmentBounsPoints, homeBonusPoints,
          homeBonusPointsImageView, homeBonusPointsLabel, homeCardLevel, homeCardLevelImageView,
          homeCardLevelLabel, homeCardNumber, homeCardNumberImageView, homeCardNumberLabel,
          homeData, homeMonthlyConsumption, homeMonthlyConsumptionImageView,
          homeMonthlyConsumptionImageViewLitar, homeMonthlyConsumptionLabel,
          homeMonthlyConsumptionLabelLitar, homeMonthlyConsumptionLitar, homeToPlatinum,
          homeToPlatinumImageView, homeToSegmentLabel, imageView, mapLayout, monthlyConsumption,
          monthlyConsumptionLitar, openFullMapButton, qrScannerCode, startNavigationButton,
          textView2, toPlatinum, virtualCardScrollView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for a readable
    // message; it throws Resources.NotFoundException if the id is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // In the card_level example above the message ends with id/card_level; the exception is
    // unchecked, so callers of inflate and bind need no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
