/*
 * Wraps the popup_verification_email_again_send_code_successfully layout, whose LinearLayout root
 * holds a ScrollView and a FrameLayout continue control. The inflate overloads build the tree and
 * always finish in bind. bind resolves both children by id in a fixed order, so a layout missing
 * either one is rejected before any binding exists. The returned object keeps the same three views
 * for its whole life.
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

public final class PopupVerificationEmailAgainSendCodeSuccessfullyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView homeData;

  @NonNull
  public final FrameLayout popupVerificationEmailAgainSendSuccessfullyContinueButton;

  private PopupVerificationEmailAgainSendCodeSuccessfullyBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView homeData,
      @NonNull FrameLayout popupVerificationEmailAgainSendSuccessfullyContinueButton) {
    this.rootView = rootView;
    this.homeData = homeData;
    this.popupVerificationEmailAgainSendSuccessfullyContinueButton = popupVerificationEmailAgainSendSuccessfullyContinueButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupVerificationEmailAgainSendCodeSuccessfullyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, which suits callers that place the root
    // themselves, for example as a dialog's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupVerificationEmailAgainSendCodeSuccessfullyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by calling addView afterwards rather than by passing true here, so
    // the result is always the new root and never the parent.
    View root = inflater.inflate(R.layout.popup_verification_email_again_send_code_successfully, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupVerificationEmailAgainSendCodeSuccessfullyBinding bind(
      @NonNull View rootView) {
    // The first missing view breaks out so its id is reported.
    int id;
    missingId: {
      id = R.id.home_data;
      ScrollView homeData = ViewBindings.findChildViewById(rootView, id);
      if (homeData == null) {
        break missingId;
      }

      id = R.id.popup_verification_email_again_send_successfully_continue_button;
      FrameLayout popupVerificationEmailAgainSendSuccessfullyContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (popupVerificationEmailAgainSendSuccessfullyContinueButton == null) {
        break missingId;
      }

      // Reached only after both lookups have succeeded; the cast requires the layout's top view to
      // be a LinearLayout.
      return new PopupVerificationEmailAgainSendCodeSuccessfullyBinding((LinearLayout) rootView,
          homeData, popupVerificationEmailAgainSendSuccessfullyContinueButton);
    }
    // getResourceName turns the numeric id into text of the form package:id/home_data. The label
    // above and this String share the name missingId, which Java allows because labels live in
    // their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
