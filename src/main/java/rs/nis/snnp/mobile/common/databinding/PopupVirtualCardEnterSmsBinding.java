/*
 * Binds the popup_virtual_card_enter_sms layout, a LinearLayout root holding an SMS code field and
 * its TextInputLayout, a text view, a LinearLayout close control, and two FrameLayout controls,
 * each paired with a ProgressBar. inflate builds the tree and passes it to bind, which resolves
 * the nine children by id in a fixed order. Only when every lookup succeeds does bind call the
 * private constructor, so all public fields are non-null on any returned binding. Otherwise bind
 * throws, naming the first id it failed to find.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import rs.nis.snnp.mobile.common.R;

public final class PopupVirtualCardEnterSmsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView homeData;

  /**
   * Bound as a FrameLayout, so the confirm control is a container view, with its progress view
   * held separately in virtualCardConfirmVerificationProgress.
   */
  @NonNull
  public final FrameLayout virtualCardConfirmVerification;

  @NonNull
  public final ProgressBar virtualCardConfirmVerificationProgress;

  @NonNull
  public final FrameLayout virtualCardVerificationAgainSendSms;

  @NonNull
  public final ProgressBar virtualCardVerificationAgainSendSmsProgress;

  /**
   * The close control is a LinearLayout, not a Button, so click handling is set on this container.
   */
  @NonNull
  public final LinearLayout virtualCardVerificationEnterCodeCloseButton;

  @NonNull
  public final TextView virtualCardVerificationEnterCodeTextView;

  /**
   * The editable code field, separate from virtualCardVerificationSmsCodeLayout below, which wraps
   * it. bind looks up the field before the wrapper.
   */
  @NonNull
  public final TextInputEditText virtualCardVerificationSmsCode;

  @NonNull
  public final TextInputLayout virtualCardVerificationSmsCodeLayout;

  private PopupVirtualCardEnterSmsBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView homeData, @NonNull FrameLayout virtualCardConfirmVerification,
      @NonNull ProgressBar virtualCardConfirmVerificationProgress,
      @NonNull FrameLayout virtualCardVerificationAgainSendSms,
      @NonNull ProgressBar virtualCardVerificationAgainSendSmsProgress,
      @NonNull LinearLayout virtualCardVerificationEnterCodeCloseButton,
      @NonNull TextView virtualCardVerificationEnterCodeTextView,
      @NonNull TextInputEditText virtualCardVerificationSmsCode,
      @NonNull TextInputLayout virtualCardVerificationSmsCodeLayout) {
    this.rootView = rootView;
    this.homeData = homeData;
    this.virtualCardConfirmVerification = virtualCardConfirmVerification;
    this.virtualCardConfirmVerificationProgress = virtualCardConfirmVerificationProgress;
    this.virtualCardVerificationAgainSendSms = virtualCardVerificationAgainSendSms;
    this.virtualCardVerificationAgainSendSmsProgress = virtualCardVerificationAgainSendSmsProgress;
    this.virtualCardVerificationEnterCodeCloseButton = virtualCardVerificationEnterCodeCloseButton;
    this.virtualCardVerificationEnterCodeTextView = virtualCardVerificationEnterCodeTextView;
    this.virtualCardVerificationSmsCode = virtualCardVerificationSmsCode;
    this.virtualCardVerificationSmsCodeLayout = virtualCardVerificationSmsCodeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupVirtualCardEnterSmsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with a null parent and no attaching; the root's layout_ attributes are
    // not resolved until a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupVirtualCardEnterSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so that inflate returns the new root itself. When attachToParent is
    // true, addView does the attaching, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.popup_virtual_card_enter_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupVirtualCardEnterSmsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its id is reported.
    int id;
    // The lookup order here sets which id appears in the exception. If both the SMS code field and
    // its layout are missing, the field, checked first, is reported.
    missingId: {
      id = R.id.home_data;
      ScrollView homeData = ViewBindings.findChildViewById(rootView, id);
      if (homeData == null) {
        break missingId;
      }

      id = R.id.virtual_card_confirm_verification;
      // The generic return of findChildViewById is checked against FrameLayout at this assignment.
      // A view of another class under this id throws ClassCastException, not the missing-view
      // exception.
      FrameLayout virtualCardConfirmVerification = ViewBindings.findChildViewById(rootView, id);
      if (virtualCardConfirmVerification == null) {
        break missingId;
      }

      id = R.id.virtual_card_confirm_verification_progress;
      ProgressBar virtualCardConfirmVerificationProgress = ViewBindings.findChildViewById(rootView, id);
      if (virtualCardConfirmVerificationProgress == null) {
        break missingId;
      }

      id = R.id.virtual_card_verification_again_send_sms;
      FrameLayout virtualCardVerificationAgainSendSms = ViewBindings.findChildViewById(rootView, id);
      if (virtualCardVerificationAgainSendSms == null) {
        break missingId;
      }

      id = R.id.virtual_card_verification_again_send_sms_progress;
      ProgressBar virtualCardVerificationAgainSendSmsProgress = ViewBindings.findChildViewById(rootView, id);
      if (virtualCardVerificationAgainSendSmsProgress == null) {
        break missingId;
      }

      id = R.id.virtual_card_verification_enter_code_close_button;
      // A LinearLayout lookup inside a LinearLayout root. The search covers only rootView's own
      // subtree, so an id that exists only elsewhere in the window still counts as missing.
      LinearLayout virtualCardVerificationEnterCodeCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (virtualCardVerificationEnterCodeCloseButton == null) {
        break missingId;
      }

      id = R.id.virtual_card_verification_enter_code_text_view;
      TextView virtualCardVerificationEnterCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (virtualCardVerificationEnterCodeTextView == null) {
        break missingId;
      }

      id = R.id.virtual_card_verification_sms_code;
      TextInputEditText virtualCardVerificationSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (virtualCardVerificationSmsCode == null) {
        break missingId;
      }

      id = R.id.virtual_card_verification_sms_code_layout;
      TextInputLayout virtualCardVerificationSmsCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (virtualCardVerificationSmsCodeLayout == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed; the root cast to LinearLayout must also hold, or
      // a ClassCastException is thrown here.
      return new PopupVirtualCardEnterSmsBinding((LinearLayout) rootView, homeData,
          virtualCardConfirmVerification, virtualCardConfirmVerificationProgress,
          virtualCardVerificationAgainSendSms, virtualCardVerificationAgainSendSmsProgress,
          virtualCardVerificationEnterCodeCloseButton, virtualCardVerificationEnterCodeTextView,
          virtualCardVerificationSmsCode, virtualCardVerificationSmsCodeLayout);
    }
    // id keeps the value assigned just before the failed lookup, and getResourceName turns it into
    // text of the form package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
