/*
 * Binds the popup_email_enter_new_invalid layout to its LinearLayout root and three required child
 * views: a text view, a back-button container and a ScrollView. The inflate methods inflate the
 * layout and pass it to bind, and bind can also take a tree inflated elsewhere. Either way, an
 * instance exists only once all three views have been found.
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

public final class PopupEmailEnterNewInvalidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emailEnterNewInvalidText;

  @NonNull
  public final FrameLayout enterNewEmailInvalidBackButton;

  @NonNull
  public final ScrollView homeData;

  /**
   * Only bind calls this, after each of the three lookups has returned a non-null view.
   */
  private PopupEmailEnterNewInvalidBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emailEnterNewInvalidText,
      @NonNull FrameLayout enterNewEmailInvalidBackButton, @NonNull ScrollView homeData) {
    this.rootView = rootView;
    this.emailEnterNewInvalidText = emailEnterNewInvalidText;
    this.enterNewEmailInvalidBackButton = enterNewEmailInvalidBackButton;
    this.homeData = homeData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupEmailEnterNewInvalidBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left unattached and the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupEmailEnterNewInvalidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent, when present, only shapes the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.popup_email_enter_new_invalid, parent, false);
    if (attachToParent) {
      // Attaching is done by hand, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupEmailEnterNewInvalidBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // A tree missing both the text view and the back button reports only
    // email_enter_new_invalid_text, because that lookup runs first.
    missingId: {
      id = R.id.email_enter_new_invalid_text;
      TextView emailEnterNewInvalidText = ViewBindings.findChildViewById(rootView, id);
      if (emailEnterNewInvalidText == null) {
        break missingId;
      }

      id = R.id.enter_new_email_invalid_back_button;
      FrameLayout enterNewEmailInvalidBackButton = ViewBindings.findChildViewById(rootView, id);
      if (enterNewEmailInvalidBackButton == null) {
        break missingId;
      }

      id = R.id.home_data;
      ScrollView homeData = ViewBindings.findChildViewById(rootView, id);
      if (homeData == null) {
        break missingId;
      }

      // The cast happens after every lookup succeeded, so a root of another type fails with
      // ClassCastException, not with the missing-view error.
      return new PopupEmailEnterNewInvalidBinding((LinearLayout) rootView, emailEnterNewInvalidText,
          enterNewEmailInvalidBackButton, homeData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, which keeps bind's @NonNull result true; the message ends
    // with the resource name of the id that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
