/*
 * Binds the popup_choose_start_activity_ask_for_help layout, a LinearLayout root holding a close
 * image, an info text and a ScrollView. The inflate overloads build that tree and pass its root to
 * bind. bind requires all three children and stores them in final fields through the private
 * constructor. A missing child ends the call with an exception naming its resource id.
 */
package rs.nis.snnp.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rs.nis.snnp.mobile.common.R;

public final class PopupChooseStartActivityAskForHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chooseStartAskForHelpCloseButton;

  @NonNull
  public final TextView chooseStartAskForHelpInfo;

  @NonNull
  public final ScrollView homeData;

  private PopupChooseStartActivityAskForHelpBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView chooseStartAskForHelpCloseButton,
      @NonNull TextView chooseStartAskForHelpInfo, @NonNull ScrollView homeData) {
    this.rootView = rootView;
    this.chooseStartAskForHelpCloseButton = chooseStartAskForHelpCloseButton;
    this.chooseStartAskForHelpInfo = chooseStartAskForHelpInfo;
    this.homeData = homeData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupChooseStartActivityAskForHelpBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Returns an unattached popup root with no parent layout params; the caller decides where it
    // is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupChooseStartActivityAskForHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_choose_start_activity_ask_for_help, parent, false);
    if (attachToParent) {
      // parent must be non-null here; a null parent is only usable when attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupChooseStartActivityAskForHelpBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.choose_start_ask_for_help_close_button;
      ImageView chooseStartAskForHelpCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseStartAskForHelpCloseButton == null) {
        break missingId;
      }

      id = R.id.choose_start_ask_for_help_info;
      TextView chooseStartAskForHelpInfo = ViewBindings.findChildViewById(rootView, id);
      if (chooseStartAskForHelpInfo == null) {
        break missingId;
      }

      id = R.id.home_data;
      // The last of three lookups; when it fails, both earlier views were found and the error
      // names home_data.
      ScrollView homeData = ViewBindings.findChildViewById(rootView, id);
      if (homeData == null) {
        break missingId;
      }

      // The cast comes last, so a root of the wrong type shows up as a ClassCastException only
      // after every id has been found.
      return new PopupChooseStartActivityAskForHelpBinding((LinearLayout) rootView,
          chooseStartAskForHelpCloseButton, chooseStartAskForHelpInfo, homeData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
