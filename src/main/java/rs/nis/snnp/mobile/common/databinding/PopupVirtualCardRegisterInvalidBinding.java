/*
 * Binds the views of a popup layout for an invalid registration: a LinearLayout root, a
 * ScrollView, a FrameLayout back button and an error TextView. inflate builds the view tree and
 * hands its root to bind. bind resolves the three children by id and either returns a fully
 * populated binding or throws, naming the first child it could not find.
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

public final class PopupVirtualCardRegisterInvalidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView homeData;

  @NonNull
  public final FrameLayout popupVirtualCardInvalidRegisterBackButton;

  @NonNull
  public final TextView popupVirtualCardInvalidRegisterErrorText;

  private PopupVirtualCardRegisterInvalidBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView homeData,
      @NonNull FrameLayout popupVirtualCardInvalidRegisterBackButton,
      @NonNull TextView popupVirtualCardInvalidRegisterErrorText) {
    this.rootView = rootView;
    this.homeData = homeData;
    this.popupVirtualCardInvalidRegisterBackButton = popupVirtualCardInvalidRegisterBackButton;
    this.popupVirtualCardInvalidRegisterErrorText = popupVirtualCardInvalidRegisterErrorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupVirtualCardRegisterInvalidBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: it inflates with no parent and does not attach, so the root has no
    // parent-derived layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupVirtualCardRegisterInvalidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false on purpose; if it were true, inflate would return the parent, and
    // bind would then search the parent instead of this layout's root.
    View root = inflater.inflate(R.layout.popup_virtual_card_register_invalid, parent, false);
    if (attachToParent) {
      // This throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupVirtualCardRegisterInvalidBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the one that is missing.
    int id;
    missingId: {
      id = R.id.home_data;
      ScrollView homeData = ViewBindings.findChildViewById(rootView, id);
      if (homeData == null) {
        break missingId;
      }

      id = R.id.popup_virtual_card_invalid_register_back_button;
      // findChildViewById searches only the descendants of rootView and skips rootView itself, so
      // each of these ids must belong to a child of the root and not to the root.
      FrameLayout popupVirtualCardInvalidRegisterBackButton = ViewBindings.findChildViewById(rootView, id);
      if (popupVirtualCardInvalidRegisterBackButton == null) {
        break missingId;
      }

      id = R.id.popup_virtual_card_invalid_register_error_text;
      TextView popupVirtualCardInvalidRegisterErrorText = ViewBindings.findChildViewById(rootView, id);
      if (popupVirtualCardInvalidRegisterErrorText == null) {
        break missingId;
      }

      // Only reached after all three lookups succeed. The cast requires the root of the given view
      // to be a LinearLayout.
      return new PopupVirtualCardRegisterInvalidBinding((LinearLayout) rootView, homeData,
          popupVirtualCardInvalidRegisterBackButton, popupVirtualCardInvalidRegisterErrorText);
    }
    // id still holds the lookup that failed, for example
    // popup_virtual_card_invalid_register_back_button when the ScrollView was found but the button
    // was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
