/*
 * Gives typed access to the popup_verification_email_successfully layout: a LinearLayout root, a
 * ScrollView and a FrameLayout continue control. Every inflate path ends in bind, which finds both
 * children by id and builds the binding only when both exist. A missing child ends bind with a
 * NullPointerException that names its id, so no partial binding ever reaches callers.
 */
package rs.nis.snnp.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rs.nis.snnp.mobile.common.R;

public final class PopupVerificationEmailSuccessfullyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView homeData;

  @NonNull
  public final FrameLayout popupVerificationEmailSuccessfullyContinueButton;

  private PopupVerificationEmailSuccessfullyBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView homeData,
      @NonNull FrameLayout popupVerificationEmailSuccessfullyContinueButton) {
    this.rootView = rootView;
    this.homeData = homeData;
    this.popupVerificationEmailSuccessfullyContinueButton = popupVerificationEmailSuccessfullyContinueButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupVerificationEmailSuccessfullyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the root gets its layout params only when a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupVerificationEmailSuccessfullyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the result is always the layout's own root; addView below
    // covers attachToParent and needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_verification_email_successfully, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupVerificationEmailSuccessfullyBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its id is reported.
    int id;
    // Two lookups run in order; if both views are absent, only home_data is named, because the
    // first failure ends the block.
    missingId: {
      id = R.id.home_data;
      ScrollView homeData = ViewBindings.findChildViewById(rootView, id);
      if (homeData == null) {
        break missingId;
      }

      id = R.id.popup_verification_email_successfully_continue_button;
      FrameLayout popupVerificationEmailSuccessfullyContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (popupVerificationEmailSuccessfullyContinueButton == null) {
        break missingId;
      }

      // Casting the root to LinearLayout is what lets getRoot return that type. A layout whose top
      // view is another type throws here.
      return new PopupVerificationEmailSuccessfullyBinding((LinearLayout) rootView, homeData,
          popupVerificationEmailSuccessfullyContinueButton);
    }
    // Reached only through a break, with id holding the resource id of the child that could not be
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
