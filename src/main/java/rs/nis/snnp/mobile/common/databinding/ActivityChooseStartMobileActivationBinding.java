/*
 * Binds the views of the activity_choose_start_mobile_activation layout to typed fields, so
 * callers reach them without id lookups. inflate builds the layout and passes its root to bind.
 * bind looks up each required child by id and either returns a binding that holds them all or
 * throws, naming the first id it could not find.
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

public final class ActivityChooseStartMobileActivationBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot. bind casts it to LinearLayout, so the layout's
   * root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chooseStartAskForHelpLink;

  @NonNull
  public final FrameLayout startActivationCardButton;

  @NonNull
  public final ImageView startActivationSNNPImage;

  @NonNull
  public final FrameLayout startRegisterVirtualCardButton;

  private ActivityChooseStartMobileActivationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chooseStartAskForHelpLink, @NonNull FrameLayout startActivationCardButton,
      @NonNull ImageView startActivationSNNPImage,
      @NonNull FrameLayout startRegisterVirtualCardButton) {
    this.rootView = rootView;
    this.chooseStartAskForHelpLink = chooseStartAskForHelpLink;
    this.startActivationCardButton = startActivationCardButton;
    this.startActivationSNNPImage = startActivationSNNPImage;
    this.startRegisterVirtualCardButton = startRegisterVirtualCardButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseStartMobileActivationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseStartMobileActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root afterwards, so parent must be non-null when
    // attachToParent is true. bind runs in either case.
    View root = inflater.inflate(R.layout.activity_choose_start_mobile_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseStartMobileActivationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores its id before looking the view up, so a break leaves id holding the missing
    // one. For example, a missing help link ends with choose_start_ask_for_help_link.
    missingId: {
      id = R.id.choose_start_ask_for_help_link;
      TextView chooseStartAskForHelpLink = ViewBindings.findChildViewById(rootView, id);
      if (chooseStartAskForHelpLink == null) {
        break missingId;
      }

      id = R.id.start_activation_card_button;
      FrameLayout startActivationCardButton = ViewBindings.findChildViewById(rootView, id);
      if (startActivationCardButton == null) {
        break missingId;
      }

      id = R.id.startActivationSNNPImage;
      ImageView startActivationSNNPImage = ViewBindings.findChildViewById(rootView, id);
      if (startActivationSNNPImage == null) {
        break missingId;
      }

      id = R.id.start_register_virtual_card_button;
      FrameLayout startRegisterVirtualCardButton = ViewBindings.findChildViewById(rootView, id);
      if (startRegisterVirtualCardButton == null) {
        break missingId;
      }

      return new ActivityChooseStartMobileActivationBinding((LinearLayout) rootView,
          chooseStartAskForHelpLink, startActivationCardButton, startActivationSNNPImage,
          startRegisterVirtualCardButton);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
