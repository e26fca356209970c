/*
 * Holds typed references to the views of the popup_update_app layout: a LinearLayout root, a
 * TextView, an ImageView close control and a FrameLayout upgrade control. Both inflate overloads
 * create the view tree from that layout and pass it to bind. bind looks up each child by id and
 * either returns a binding over all three or throws, naming the first one it could not find. All
 * fields are final and set once in the private constructor, so instances come only from bind.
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

public final class PopupUpdateAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chooseStartAskForHelpInfo;

  @NonNull
  public final ImageView popupUpdateAppCloseButton;

  @NonNull
  public final FrameLayout popupUpdateAppUpgradeButton;

  private PopupUpdateAppBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chooseStartAskForHelpInfo, @NonNull ImageView popupUpdateAppCloseButton,
      @NonNull FrameLayout popupUpdateAppUpgradeButton) {
    this.rootView = rootView;
    this.chooseStartAskForHelpInfo = chooseStartAskForHelpInfo;
    this.popupUpdateAppCloseButton = popupUpdateAppCloseButton;
    this.popupUpdateAppUpgradeButton = popupUpdateAppUpgradeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupUpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is built detached and its layout_ attributes
    // have no container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root, and
    // attaching happens by hand just below. A true attachToParent therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.popup_update_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupUpdateAppBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its id is reported.
    int id;
    missingId: {
      id = R.id.choose_start_ask_for_help_info;
      TextView chooseStartAskForHelpInfo = ViewBindings.findChildViewById(rootView, id);
      if (chooseStartAskForHelpInfo == null) {
        break missingId;
      }

      id = R.id.popup_update_app_close_button;
      ImageView popupUpdateAppCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (popupUpdateAppCloseButton == null) {
        break missingId;
      }

      id = R.id.popup_update_app_upgrade_button;
      FrameLayout popupUpdateAppUpgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (popupUpdateAppUpgradeButton == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, because getRoot promises one; any other root type
      // fails this cast with ClassCastException.
      return new PopupUpdateAppBinding((LinearLayout) rootView, chooseStartAskForHelpInfo,
          popupUpdateAppCloseButton, popupUpdateAppUpgradeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
