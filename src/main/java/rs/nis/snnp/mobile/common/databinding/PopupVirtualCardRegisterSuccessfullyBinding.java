/*
 * Binds a popup layout that has a LinearLayout root, a ScrollView and a FrameLayout continue
 * button. Views come from inflating the layout or from a root the caller already holds; either
 * way, bind checks both children by id before the private constructor runs. The binding object
 * itself holds no state beyond these three references.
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

public final class PopupVirtualCardRegisterSuccessfullyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView homeData;

  @NonNull
  public final FrameLayout popupVirtualCardRegisterSuccessfullyContinueButton;

  private PopupVirtualCardRegisterSuccessfullyBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView homeData,
      @NonNull FrameLayout popupVirtualCardRegisterSuccessfullyContinueButton) {
    this.rootView = rootView;
    this.homeData = homeData;
    this.popupVirtualCardRegisterSuccessfullyContinueButton = popupVirtualCardRegisterSuccessfullyContinueButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupVirtualCardRegisterSuccessfullyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupVirtualCardRegisterSuccessfullyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root can take its layout params; attaching is done by hand
    // below so that bind gets the inflated root.
    View root = inflater.inflate(R.layout.popup_virtual_card_register_successfully, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException, before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupVirtualCardRegisterSuccessfullyBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the one that is missing.
    int id;
    missingId: {
      id = R.id.home_data;
      ScrollView homeData = ViewBindings.findChildViewById(rootView, id);
      if (homeData == null) {
        // Lookups run in declaration order and stop at the first miss, so only one missing id is
        // ever reported per call.
        break missingId;
      }

      id = R.id.popup_virtual_card_register_successfully_continue_button;
      FrameLayout popupVirtualCardRegisterSuccessfullyContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (popupVirtualCardRegisterSuccessfullyContinueButton == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if bind is given a view whose type is not
      // LinearLayout, even when both children are present.
      return new PopupVirtualCardRegisterSuccessfullyBinding((LinearLayout) rootView, homeData,
          popupVirtualCardRegisterSuccessfullyContinueButton);
    }
    // Builds the error text from the full resource name of the id that failed, so the message
    // identifies the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
