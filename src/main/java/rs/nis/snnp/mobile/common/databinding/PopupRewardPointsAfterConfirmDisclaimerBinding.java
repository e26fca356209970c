/*
 * Binds the views of R.layout.popup_reward_points_after_confirm_disclaimer to typed fields,
 * holding a scroll area, a close control, a continue control and a text view under a LinearLayout
 * root. Both inflate overloads end in bind, which resolves the four ids in the order written and
 * returns an instance only when all are present, otherwise throwing with the first missing id's
 * resource name.
 */
package rs.nis.snnp.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rs.nis.snnp.mobile.common.R;

public final class PopupRewardPointsAfterConfirmDisclaimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The id name home_data is also used by other layouts, but here it must resolve to a ScrollView.
   */
  @NonNull
  public final ScrollView homeData;

  @NonNull
  public final LinearLayout popupRewardPointsAfterConfirmDisclaimerCloseButton;

  @NonNull
  public final FrameLayout popupRewardPointsAfterConfirmDisclaimerContinueButton;

  @NonNull
  public final TextView popupRewardPointsAfterConfirmDisclaimerText;

  /**
   * Only reachable from bind, so each argument has already passed its null check.
   */
  private PopupRewardPointsAfterConfirmDisclaimerBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView homeData,
      @NonNull LinearLayout popupRewardPointsAfterConfirmDisclaimerCloseButton,
      @NonNull FrameLayout popupRewardPointsAfterConfirmDisclaimerContinueButton,
      @NonNull TextView popupRewardPointsAfterConfirmDisclaimerText) {
    this.rootView = rootView;
    this.homeData = homeData;
    this.popupRewardPointsAfterConfirmDisclaimerCloseButton = popupRewardPointsAfterConfirmDisclaimerCloseButton;
    this.popupRewardPointsAfterConfirmDisclaimerContinueButton = popupRewardPointsAfterConfirmDisclaimerContinueButton;
    this.popupRewardPointsAfterConfirmDisclaimerText = popupRewardPointsAfterConfirmDisclaimerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRewardPointsAfterConfirmDisclaimerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the returned root detached, for callers that add it to a
    // container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRewardPointsAfterConfirmDisclaimerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the layout root, which bind
    // expects; attaching, if asked for, happens on the next line.
    View root = inflater.inflate(R.layout.popup_reward_points_after_confirm_disclaimer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRewardPointsAfterConfirmDisclaimerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.home_data;
      // The lookup's result type is taken from the declared local, so a view of another class
      // under this id fails at this assignment with a ClassCastException rather than returning
      // null.
      ScrollView homeData = ViewBindings.findChildViewById(rootView, id);
      if (homeData == null) {
        break missingId;
      }

      id = R.id.popup_reward_points_after_confirm_disclaimer_close_button;
      LinearLayout popupRewardPointsAfterConfirmDisclaimerCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (popupRewardPointsAfterConfirmDisclaimerCloseButton == null) {
        break missingId;
      }

      id = R.id.popup_reward_points_after_confirm_disclaimer_continue_button;
      FrameLayout popupRewardPointsAfterConfirmDisclaimerContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (popupRewardPointsAfterConfirmDisclaimerContinueButton == null) {
        break missingId;
      }

      id = R.id.popup_reward_points_after_confirm_disclaimer_text;
      TextView popupRewardPointsAfterConfirmDisclaimerText = ViewBindings.findChildViewById(rootView, id);
      if (popupRewardPointsAfterConfirmDisclaimerText == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout means a root of any other class cannot be bound, even
      // when all four children are found.
      return new PopupRewardPointsAfterConfirmDisclaimerBinding((LinearLayout) rootView, homeData,
          popupRewardPointsAfterConfirmDisclaimerCloseButton,
          popupRewardPointsAfterConfirmDisclaimerContinueButton,
          popupRewardPointsAfterConfirmDisclaimerText);
    }
    // Example: with only the continue button missing, the first two checks pass and id is left at
    // R.id.popup_reward_points_after_confirm_disclaimer_continue_button when the block is exited.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
