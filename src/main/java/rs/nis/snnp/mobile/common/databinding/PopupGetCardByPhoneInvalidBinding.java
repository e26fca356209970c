/*
 * Binds the popup_get_card_by_phone_invalid layout to its LinearLayout root, a back-button
 * FrameLayout, a text view and a ScrollView. The inflate methods inflate the layout and delegate
 * to bind. bind resolves all three ids in order and constructs the instance only when none is
 * missing, so every public field is non-null.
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

public final class PopupGetCardByPhoneInvalidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout getCardByPhoneInvalidBackButton;

  @NonNull
  public final TextView getCardByPhoneInvalidText;

  @NonNull
  public final ScrollView homeData;

  /**
   * Private; bind supplies all four views after its null checks.
   */
  private PopupGetCardByPhoneInvalidBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout getCardByPhoneInvalidBackButton,
      @NonNull TextView getCardByPhoneInvalidText, @NonNull ScrollView homeData) {
    this.rootView = rootView;
    this.getCardByPhoneInvalidBackButton = getCardByPhoneInvalidBackButton;
    this.getCardByPhoneInvalidText = getCardByPhoneInvalidText;
    this.homeData = homeData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupGetCardByPhoneInvalidBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupGetCardByPhoneInvalidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the parent only feeds the root's layout parameters.
    View root = inflater.inflate(R.layout.popup_get_card_by_phone_invalid, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupGetCardByPhoneInvalidBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The first miss in this order is the one reported; with both the back button and the text
    // absent, the message names get_card_by_phone_invalid_back_button.
    missingId: {
      id = R.id.get_card_by_phone_invalid_back_button;
      FrameLayout getCardByPhoneInvalidBackButton = ViewBindings.findChildViewById(rootView, id);
      if (getCardByPhoneInvalidBackButton == null) {
        break missingId;
      }

      id = R.id.get_card_by_phone_invalid_text;
      TextView getCardByPhoneInvalidText = ViewBindings.findChildViewById(rootView, id);
      if (getCardByPhoneInvalidText == null) {
        break missingId;
      }

      id = R.id.home_data;
      ScrollView homeData = ViewBindings.findChildViewById(rootView, id);
      if (homeData == null) {
        break missingId;
      }

      // Cast to LinearLayout only after all three lookups succeed; another root type throws
      // ClassCastException.
      return new PopupGetCardByPhoneInvalidBinding((LinearLayout) rootView,
          getCardByPhoneInvalidBackButton, getCardByPhoneInvalidText, homeData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the missing id, produced by getResourceName above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
