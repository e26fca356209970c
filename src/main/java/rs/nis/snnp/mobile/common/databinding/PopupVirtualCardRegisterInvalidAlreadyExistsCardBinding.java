/*
 * Holds the views of one popup layout: a LinearLayout root with a ScrollView, a FrameLayout back
 * button and an error TextView, each exposed as a final field. Both inflate overloads end in bind,
 * and bind can also be called directly on a root that is already inflated. bind looks up every
 * required child by id in a fixed order and builds the instance only when all three are found, so
 * a constructed binding never holds a null view.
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

public final class PopupVirtualCardRegisterInvalidAlreadyExistsCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView homeData;

  @NonNull
  public final FrameLayout popupVirtualCardAlreadyExistsCardRegisterBackButton;

  @NonNull
  public final TextView popupVirtualCardAlreadyExistsCardRegisterErrorText;

  private PopupVirtualCardRegisterInvalidAlreadyExistsCardBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView homeData,
      @NonNull FrameLayout popupVirtualCardAlreadyExistsCardRegisterBackButton,
      @NonNull TextView popupVirtualCardAlreadyExistsCardRegisterErrorText) {
    this.rootView = rootView;
    this.homeData = homeData;
    this.popupVirtualCardAlreadyExistsCardRegisterBackButton = popupVirtualCardAlreadyExistsCardRegisterBackButton;
    this.popupVirtualCardAlreadyExistsCardRegisterErrorText = popupVirtualCardAlreadyExistsCardRegisterErrorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupVirtualCardRegisterInvalidAlreadyExistsCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root gets no layout params from a parent
    // and is not added anywhere, so the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupVirtualCardRegisterInvalidAlreadyExistsCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true; attaching
    // happens below instead, so bind always receives the layout's own root and not the parent. A
    // non-null parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.popup_virtual_card_register_invalid_already_exists_card, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null here. The one-argument overload never
      // gets here with a null parent because it passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupVirtualCardRegisterInvalidAlreadyExistsCardBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the one that is missing.
    int id;
    missingId: {
      id = R.id.home_data;
      ScrollView homeData = ViewBindings.findChildViewById(rootView, id);
      if (homeData == null) {
        break missingId;
      }

      id = R.id.popup_virtual_card_already_exists_card_register_back_button;
      FrameLayout popupVirtualCardAlreadyExistsCardRegisterBackButton = ViewBindings.findChildViewById(rootView, id);
      if (popupVirtualCardAlreadyExistsCardRegisterBackButton == null) {
        break missingId;
      }

      id = R.id.popup_virtual_card_already_exists_card_register_error_text;
      TextView popupVirtualCardAlreadyExistsCardRegisterErrorText = ViewBindings.findChildViewById(rootView, id);
      if (popupVirtualCardAlreadyExistsCardRegisterErrorText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, for example
      // when bind is called on the root of a different layout.
      return new PopupVirtualCardRegisterInvalidAlreadyExistsCardBinding((LinearLayout) rootView,
          homeData, popupVirtualCardAlreadyExistsCardRegisterBackButton,
          popupVirtualCardAlreadyExistsCardRegisterErrorText);
    }
    // Reached only through a break. getResourceName turns the failing id into its full resource
    // name, so the message names the first missing view in lookup order: if home_data is absent,
    // it is reported even when the other two are missing as well.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
