/*
 * Exposes the views of the popup_verification_email_invalid layout: a LinearLayout root, a
 * ScrollView, a FrameLayout back control and a TextView. inflate creates the tree from the layout
 * and hands it straight to bind. bind resolves the three children by id in order and constructs
 * the binding only when all are present; otherwise it throws with the readable name of the first
 * absent id. Callers then read the public final fields, or call getRoot to place the popup's root
 * view.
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

public final class PopupVerificationEmailInvalidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView homeData;

  @NonNull
  public final FrameLayout popupVerificationEmailInvalidBackButton;

  @NonNull
  public final TextView verificationEmailInvalidText;

  private PopupVerificationEmailInvalidBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView homeData, @NonNull FrameLayout popupVerificationEmailInvalidBackButton,
      @NonNull TextView verificationEmailInvalidText) {
    this.rootView = rootView;
    this.homeData = homeData;
    this.popupVerificationEmailInvalidBackButton = popupVerificationEmailInvalidBackButton;
    this.verificationEmailInvalidText = verificationEmailInvalidText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupVerificationEmailInvalidBinding inflate(@NonNull LayoutInflater inflater) {
    // Both inflate overloads end in bind. With this one, the root stays unattached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupVerificationEmailInvalidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand, so the value passed to bind is the inflated root,
    // never the parent. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.popup_verification_email_invalid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupVerificationEmailInvalidBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its id is reported.
    int id;
    // A lookup also fails if the id exists only outside rootView's subtree, because
    // findChildViewById searches only under the view it is given.
    missingId: {
      id = R.id.home_data;
      ScrollView homeData = ViewBindings.findChildViewById(rootView, id);
      if (homeData == null) {
        break missingId;
      }

      id = R.id.popup_verification_email_invalid_back_button;
      FrameLayout popupVerificationEmailInvalidBackButton = ViewBindings.findChildViewById(rootView, id);
      if (popupVerificationEmailInvalidBackButton == null) {
        break missingId;
      }

      id = R.id.verification_email_invalid_text;
      TextView verificationEmailInvalidText = ViewBindings.findChildViewById(rootView, id);
      if (verificationEmailInvalidText == null) {
        break missingId;
      }

      // Requires the top view to be a LinearLayout; a different root type throws
      // ClassCastException even when all three children were found.
      return new PopupVerificationEmailInvalidBinding((LinearLayout) rootView, homeData,
          popupVerificationEmailInvalidBackButton, verificationEmailInvalidText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
