/*
 * Binds the popup_verification_email_invalid_code layout, made of a LinearLayout root with a
 * ScrollView, a FrameLayout back control and a TextView. inflate loads the layout and always
 * delegates to bind. bind looks the children up by id in a fixed sequence, builds the immutable
 * binding only when all three are found, and otherwise throws before any object is created.
 * getRoot hands back the same root that bind received.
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

public final class PopupVerificationEmailInvalidCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView homeData;

  @NonNull
  public final FrameLayout verificationEmailInvalidCodeBackButton;

  @NonNull
  public final TextView verificationEmailInvalidInvalidCode;

  private PopupVerificationEmailInvalidCodeBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView homeData,
      @NonNull FrameLayout verificationEmailInvalidCodeBackButton,
      @NonNull TextView verificationEmailInvalidInvalidCode) {
    this.rootView = rootView;
    this.homeData = homeData;
    this.verificationEmailInvalidCodeBackButton = verificationEmailInvalidCodeBackButton;
    this.verificationEmailInvalidInvalidCode = verificationEmailInvalidInvalidCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupVerificationEmailInvalidCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflation; the caller becomes responsible for adding getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupVerificationEmailInvalidCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent while passing false lets the root's layout_ attributes be resolved
    // against it without attaching. Attaching, when requested, happens separately with addView.
    View root = inflater.inflate(R.layout.popup_verification_email_invalid_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupVerificationEmailInvalidCodeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its id is reported.
    int id;
    // Sequence matters for reporting: home_data is checked first, so a layout lacking every child
    // reports home_data.
    missingId: {
      id = R.id.home_data;
      ScrollView homeData = ViewBindings.findChildViewById(rootView, id);
      if (homeData == null) {
        break missingId;
      }

      id = R.id.verification_email_invalid_code_back_button;
      FrameLayout verificationEmailInvalidCodeBackButton = ViewBindings.findChildViewById(rootView, id);
      if (verificationEmailInvalidCodeBackButton == null) {
        break missingId;
      }

      id = R.id.verification_email_invalid_invalid_code;
      // The TextView type is checked at this assignment, so an id bound to a non-TextView view
      // throws ClassCastException rather than the missing-view exception.
      TextView verificationEmailInvalidInvalidCode = ViewBindings.findChildViewById(rootView, id);
      if (verificationEmailInvalidInvalidCode == null) {
        break missingId;
      }

      return new PopupVerificationEmailInvalidCodeBinding((LinearLayout) rootView, homeData,
          verificationEmailInvalidCodeBackButton, verificationEmailInvalidInvalidCode);
    }
    // Turns the last assigned id into text of the form package:id/name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
