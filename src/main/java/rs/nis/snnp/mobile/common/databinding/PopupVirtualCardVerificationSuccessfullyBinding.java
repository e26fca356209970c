/*
 * Binds a popup layout with a LinearLayout root, a ScrollView and a FrameLayout button, and
 * exposes both children as final fields. inflate builds the view tree and delegates to bind. bind
 * looks up the two children by id and either returns the binding or throws naming the first
 * missing id, so no field is ever left null.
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

public final class PopupVirtualCardVerificationSuccessfullyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView homeData;

  /**
   * The field name and the layout name differ in wording; the id it is bound to is the one looked
   * up in bind, not anything implied by the class name.
   */
  @NonNull
  public final FrameLayout popupVirtualCardRegisterSuccessfullyGoToApplicationButton;

  private PopupVirtualCardVerificationSuccessfullyBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView homeData,
      @NonNull FrameLayout popupVirtualCardRegisterSuccessfullyGoToApplicationButton) {
    this.rootView = rootView;
    this.homeData = homeData;
    this.popupVirtualCardRegisterSuccessfullyGoToApplicationButton = popupVirtualCardRegisterSuccessfullyGoToApplicationButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupVirtualCardVerificationSuccessfullyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller is responsible for adding the
    // returned root to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupVirtualCardVerificationSuccessfullyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; otherwise it would return the parent and bind would search
    // the wrong tree. The parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.popup_virtual_card_verification_successfully, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and throws NullPointerException if parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupVirtualCardVerificationSuccessfullyBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the one that is missing.
    int id;
    missingId: {
      id = R.id.home_data;
      ScrollView homeData = ViewBindings.findChildViewById(rootView, id);
      if (homeData == null) {
        break missingId;
      }

      id = R.id.popup_virtual_card_register_successfully_go_to_application_button;
      // Searched among descendants of rootView only; the lookup returns null if nothing below the
      // root carries this id.
      FrameLayout popupVirtualCardRegisterSuccessfullyGoToApplicationButton = ViewBindings.findChildViewById(rootView, id);
      if (popupVirtualCardRegisterSuccessfullyGoToApplicationButton == null) {
        break missingId;
      }

      // Only reached when both lookups succeed. The cast requires a LinearLayout root, so calling
      // bind on a root of another type throws ClassCastException.
      return new PopupVirtualCardVerificationSuccessfullyBinding((LinearLayout) rootView,
          homeData, popupVirtualCardRegisterSuccessfullyGoToApplicationButton);
    }
    // id is left at the first failing lookup. If home_data is present but the button is not, the
    // message carries the button's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
