/*
 * Binds the popup_choose_start_activity_start_reg_virtual_card layout: a LinearLayout root with an
 * info text, a ScrollView and two FrameLayout buttons, one for no and one for yes. Both inflate
 * overloads build the tree and delegate to bind. bind requires all four children and passes them
 * with the root to the private constructor, whose final fields then never change. A missing child
 * ends binding with an exception naming it.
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

public final class PopupChooseStartActivityStartRegVirtualCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chooseStartAskForHelpInfo;

  @NonNull
  public final ScrollView homeData;

  @NonNull
  public final FrameLayout popupStartRegVirtualCardNoButton;

  @NonNull
  public final FrameLayout popupStartRegVirtualCardYesButton;

  private PopupChooseStartActivityStartRegVirtualCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chooseStartAskForHelpInfo, @NonNull ScrollView homeData,
      @NonNull FrameLayout popupStartRegVirtualCardNoButton,
      @NonNull FrameLayout popupStartRegVirtualCardYesButton) {
    this.rootView = rootView;
    this.chooseStartAskForHelpInfo = chooseStartAskForHelpInfo;
    this.homeData = homeData;
    this.popupStartRegVirtualCardNoButton = popupStartRegVirtualCardNoButton;
    this.popupStartRegVirtualCardYesButton = popupStartRegVirtualCardYesButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupChooseStartActivityStartRegVirtualCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupChooseStartActivityStartRegVirtualCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the popup root as the returned view, which bind must be able to
    // cast to LinearLayout; the parent only contributes layout params.
    View root = inflater.inflate(R.layout.popup_choose_start_activity_start_reg_virtual_card,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupChooseStartActivityStartRegVirtualCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The choose_start_ask_for_help_info and home_data ids are also used by
      // PopupChooseStartActivityAskForHelpBinding. Each binding searches only the tree it is
      // given, so the same id resolves to a different view in each.
      id = R.id.choose_start_ask_for_help_info;
      TextView chooseStartAskForHelpInfo = ViewBindings.findChildViewById(rootView, id);
      if (chooseStartAskForHelpInfo == null) {
        break missingId;
      }

      id = R.id.home_data;
      ScrollView homeData = ViewBindings.findChildViewById(rootView, id);
      if (homeData == null) {
        break missingId;
      }

      id = R.id.popup_start_reg_virtual_card_no_button;
      FrameLayout popupStartRegVirtualCardNoButton = ViewBindings.findChildViewById(rootView, id);
      if (popupStartRegVirtualCardNoButton == null) {
        break missingId;
      }

      id = R.id.popup_start_reg_virtual_card_yes_button;
      // The yes button is looked up last; if the no button is missing, this lookup never runs.
      FrameLayout popupStartRegVirtualCardYesButton = ViewBindings.findChildViewById(rootView, id);
      if (popupStartRegVirtualCardYesButton == null) {
        break missingId;
      }

      return new PopupChooseStartActivityStartRegVirtualCardBinding((LinearLayout) rootView,
          chooseStartAskForHelpInfo, homeData, popupStartRegVirtualCardNoButton,
          popupStartRegVirtualCardYesButton);
    }
    // Only the first missing id is reported, so after adding it to the layout, the next bind may
    // still stop at a later missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
