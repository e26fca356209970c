/*
 * Binds the popup_verification_email_enter_activation_code layout. Its LinearLayout root contains
 * a code entry field inside a TextInputLayout, a text view, a LinearLayout close control, and two
 * FrameLayout controls, each with its own ProgressBar. Callers obtain an instance through inflate
 * or bind. bind finds all nine children by id before building anything, so a caller either gets
 * every view or an exception naming the first absent one. The references are final public fields,
 * read directly by callers once binding succeeds.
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

public final class PopupVerificationEmailEnterActivationCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView homeData;

  /**
   * A separate ProgressBar from the one paired with the resend control, so each FrameLayout
   * control has its own progress view.
   */
  @NonNull
  public final ProgressBar validationEmailConfirmVerificationProgress;

  @NonNull
  public final FrameLayout validationEmailVerificationAgainSendEmail;

  @NonNull
  public final ProgressBar validationEmailVerificationAgainSendEmailProgress;

  @NonNull
  public final FrameLayout verificationEmailConfirmVerificationButton;

  /**
   * Typed as LinearLayout rather than a button, so this close control is a container view and any
   * click handling is set on that container.
   */
  @NonNull
  public final LinearLayout verifiedEmailEnterCodeCloseButton;

  @NonNull
  public final TextView verifiedEmailEnterCodeTextView;

  /**
   * Holds the outer TextInputLayout, while verifiedEmailVerificationEmailCode holds the editable
   * field. Both are bound separately, so callers can reach the wrapper and the text independently.
   */
  @NonNull
  public final TextInputLayout verifiedEmailVerificationActivationCodeLayout;

  @NonNull
  public final TextInputEditText verifiedEmailVerificationEmailCode;

  private PopupVerificationEmailEnterActivationCodeBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView homeData,
      @NonNull ProgressBar validationEmailConfirmVerificationProgress,
      @NonNull FrameLayout validationEmailVerificationAgainSendEmail,
      @NonNull ProgressBar validationEmailVerificationAgainSendEmailProgress,
      @NonNull FrameLayout verificationEmailConfirmVerificationButton,
      @NonNull LinearLayout verifiedEmailEnterCodeCloseButton,
      @NonNull TextView verifiedEmailEnterCodeTextView,
      @NonNull TextInputLayout verifiedEmailVerificationActivationCodeLayout,
      @NonNull TextInputEditText verifiedEmailVerificationEmailCode) {
    this.rootView = rootView;
    this.homeData = homeData;
    this.validationEmailConfirmVerificationProgress = validationEmailConfirmVerificationProgress;
    this.validationEmailVerificationAgainSendEmail = validationEmailVerificationAgainSendEmail;
    this.validationEmailVerificationAgainSendEmailProgress = validationEmailVerificationAgainSendEmailProgress;
    this.verificationEmailConfirmVerificationButton = verificationEmailConfirmVerificationButton;
    this.verifiedEmailEnterCodeCloseButton = verifiedEmailEnterCodeCloseButton;
    this.verifiedEmailEnterCodeTextView = verifiedEmailEnterCodeTextView;
    this.verifiedEmailVerificationActivationCodeLayout = verifiedEmailVerificationActivationCodeLayout;
    this.verifiedEmailVerificationEmailCode = verifiedEmailVerificationEmailCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupVerificationEmailEnterActivationCodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching. The root then gets no layout params from a container until
    // something adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupVerificationEmailEnterActivationCodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument lets the inflater build LayoutParams for the root even though it is not
    // attached here. If attachToParent is true, parent must be non-null, because addView is then
    // called on it.
    View root = inflater.inflate(R.layout.popup_verification_email_enter_activation_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupVerificationEmailEnterActivationCodeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its id is reported.
    int id;
    // The nine lookups run in a fixed order, and id is overwritten before each one. If, say, both
    // the confirm ProgressBar and the resend FrameLayout are missing, the break happens at the
    // ProgressBar, so only its id is reported.
    missingId: {
      id = R.id.home_data;
      ScrollView homeData = ViewBindings.findChildViewById(rootView, id);
      if (homeData == null) {
        break missingId;
      }

      id = R.id.validation_email_confirm_verification_progress;
      // findChildViewById is generic in its return type, so the ProgressBar type is checked where
      // the result is assigned. A view of another type under this id would throw
      // ClassCastException here instead of the missing-view exception.
      ProgressBar validationEmailConfirmVerificationProgress = ViewBindings.findChildViewById(rootView, id);
      if (validationEmailConfirmVerificationProgress == null) {
        break missingId;
      }

      id = R.id.validation_email_verification_again_send_email;
      FrameLayout validationEmailVerificationAgainSendEmail = ViewBindings.findChildViewById(rootView, id);
      if (validationEmailVerificationAgainSendEmail == null) {
        break missingId;
      }

      id = R.id.validation_email_verification_again_send_email_progress;
      ProgressBar validationEmailVerificationAgainSendEmailProgress = ViewBindings.findChildViewById(rootView, id);
      if (validationEmailVerificationAgainSendEmailProgress == null) {
        break missingId;
      }

      id = R.id.verification_email_confirm_verification_button;
      FrameLayout verificationEmailConfirmVerificationButton = ViewBindings.findChildViewById(rootView, id);
      if (verificationEmailConfirmVerificationButton == null) {
        break missingId;
      }

      id = R.id.verified_email_enter_code_close_button;
      LinearLayout verifiedEmailEnterCodeCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (verifiedEmailEnterCodeCloseButton == null) {
        break missingId;
      }

      id = R.id.verified_email_enter_code_text_view;
      TextView verifiedEmailEnterCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (verifiedEmailEnterCodeTextView == null) {
        break missingId;
      }

      id = R.id.verified_email_verification_activation_code_layout;
      TextInputLayout verifiedEmailVerificationActivationCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (verifiedEmailVerificationActivationCodeLayout == null) {
        break missingId;
      }

      id = R.id.verified_email_verification_email_code;
      TextInputEditText verifiedEmailVerificationEmailCode = ViewBindings.findChildViewById(rootView, id);
      if (verifiedEmailVerificationEmailCode == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, so the @NonNull fields hold on every
      // binding this method returns.
      return new PopupVerificationEmailEnterActivationCodeBinding((LinearLayout) rootView,
          homeData, validationEmailConfirmVerificationProgress,
          validationEmailVerificationAgainSendEmail,
          validationEmailVerificationAgainSendEmailProgress,
          verificationEmailConfirmVerificationButton, verifiedEmailEnterCodeCloseButton,
          verifiedEmailEnterCodeTextView, verifiedEmailVerificationActivationCodeLayout,
          verifiedEmailVerificationEmailCode);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into readable text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
