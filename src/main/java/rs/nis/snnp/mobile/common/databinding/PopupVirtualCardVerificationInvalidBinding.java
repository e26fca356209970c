/*
 * Binds a popup layout made of a LinearLayout root, a ScrollView and a FrameLayout back button.
 * Callers obtain an instance through inflate, which hands the inflated root to bind, or through
 * bind on an existing root. bind resolves both children in order and throws, naming the first
 * missing one, so a returned binding has both fields set.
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

public final class PopupVirtualCardVerificationInvalidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView homeData;

  @NonNull
  public final FrameLayout popupVirtualCardValidationInvalidBackButton;

  private PopupVirtualCardVerificationInvalidBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView homeData,
      @NonNull FrameLayout popupVirtualCardValidationInvalidBackButton) {
    this.rootView = rootView;
    this.homeData = homeData;
    this.popupVirtualCardValidationInvalidBackButton = popupVirtualCardValidationInvalidBackButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupVirtualCardVerificationInvalidBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The result is not attached and gets no parent layout params; use the three-argument form to
    // give it a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupVirtualCardVerificationInvalidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here so that the value returned by inflate is this layout's root;
    // that root is what bind must receive.
    View root = inflater.inflate(R.layout.popup_virtual_card_verification_invalid, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupVirtualCardVerificationInvalidBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the one that is missing.
    int id;
    missingId: {
      id = R.id.home_data;
      ScrollView homeData = ViewBindings.findChildViewById(rootView, id);
      if (homeData == null) {
        break missingId;
      }

      id = R.id.popup_virtual_card_validation_invalid_back_button;
      // The lookup covers descendants only; a view with this id placed as the root itself would
      // not be found.
      FrameLayout popupVirtualCardValidationInvalidBackButton = ViewBindings.findChildViewById(rootView, id);
      if (popupVirtualCardValidationInvalidBackButton == null) {
        break missingId;
      }

      // Both children are known to be non-null at this point. The cast requires the root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new PopupVirtualCardVerificationInvalidBinding((LinearLayout) rootView, homeData,
          popupVirtualCardValidationInvalidBackButton);
    }
    // Reached only when a lookup broke out of the block. id names the view that failed, such as
    // home_data when the ScrollView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
