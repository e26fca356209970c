/*
 * Binds the popup_get_card_by_phone_info_success layout to its LinearLayout root and five required
 * children: a back-button FrameLayout, a close-button LinearLayout, a text view, a ScrollView and
 * a progress bar. inflate loads the layout and hands it to bind. bind looks up each child by id
 * and either builds the instance with all five views or throws naming the first id it could not
 * find.
 */
package rs.nis.snnp.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rs.nis.snnp.mobile.common.R;

public final class PopupGetCardByPhoneInfoSuccessBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind's cast means the layout's root element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout getCardByPhoneBackButton;

  @NonNull
  public final LinearLayout getCardByPhoneCloseButton;

  @NonNull
  public final TextView getCardByPhoneTextView;

  @NonNull
  public final ScrollView homeData;

  @NonNull
  public final ProgressBar validationEmailConfirmVerificationProgress;

  /**
   * Private; bind is the only caller and passes only views it has checked for null.
   */
  private PopupGetCardByPhoneInfoSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout getCardByPhoneBackButton,
      @NonNull LinearLayout getCardByPhoneCloseButton, @NonNull TextView getCardByPhoneTextView,
      @NonNull ScrollView homeData,
      @NonNull ProgressBar validationEmailConfirmVerificationProgress) {
    this.rootView = rootView;
    this.getCardByPhoneBackButton = getCardByPhoneBackButton;
    this.getCardByPhoneCloseButton = getCardByPhoneCloseButton;
    this.getCardByPhoneTextView = getCardByPhoneTextView;
    this.homeData = homeData;
    this.validationEmailConfirmVerificationProgress = validationEmailConfirmVerificationProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupGetCardByPhoneInfoSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent and without container layout parameters, so the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupGetCardByPhoneInfoSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent, if given, only supplies layout parameters
    // for the root.
    View root = inflater.inflate(R.layout.popup_get_card_by_phone_info_success, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException at this addView.
      parent.addView(root);
    }
    // Both inflate paths finish here, so a layout lacking any required id fails at inflation time
    // rather than later, when a field is used.
    return bind(root);
  }

  @NonNull
  public static PopupGetCardByPhoneInfoSuccessBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Example: if the back and close buttons resolve but get_card_by_phone_text_view is absent,
    // the third break leaves id at that view's id, and the exception names it.
    missingId: {
      id = R.id.get_card_by_phone_back_button;
      FrameLayout getCardByPhoneBackButton = ViewBindings.findChildViewById(rootView, id);
      if (getCardByPhoneBackButton == null) {
        break missingId;
      }

      id = R.id.get_card_by_phone_close_button;
      LinearLayout getCardByPhoneCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (getCardByPhoneCloseButton == null) {
        break missingId;
      }

      id = R.id.get_card_by_phone_text_view;
      TextView getCardByPhoneTextView = ViewBindings.findChildViewById(rootView, id);
      if (getCardByPhoneTextView == null) {
        break missingId;
      }

      id = R.id.home_data;
      ScrollView homeData = ViewBindings.findChildViewById(rootView, id);
      if (homeData == null) {
        break missingId;
      }

      // This id is looked up last, so it is reported only when all four earlier views exist.
      id = R.id.validation_email_confirm_verification_progress;
      ProgressBar validationEmailConfirmVerificationProgress = ViewBindings.findChildViewById(rootView, id);
      if (validationEmailConfirmVerificationProgress == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the root is cast to LinearLayout here.
      return new PopupGetCardByPhoneInfoSuccessBinding((LinearLayout) rootView,
          getCardByPhoneBackButton, getCardByPhoneCloseButton, getCardByPhoneTextView, homeData,
          validationEmailConfirmVerificationProgress);
    }
    // Turns the id kept in id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
