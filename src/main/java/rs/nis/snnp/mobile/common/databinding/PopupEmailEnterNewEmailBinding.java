/*
 * Connects the popup_email_enter_new_email layout to typed references: its LinearLayout root and
 * seven required child views, among them an email input field with its wrapping layout, a progress
 * bar and two button containers. Both inflate methods end in bind, and bind can also take a view
 * tree inflated elsewhere. bind resolves every child id before the private constructor runs, so an
 * instance never holds a null view; a lookup that finds nothing throws instead.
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

public final class PopupEmailEnterNewEmailBinding implements ViewBinding {
  /**
   * The top view of the bound tree, returned by getRoot; bind casts whatever view it receives to
   * LinearLayout, so the layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout enterNewEmailCloseButton;

  @NonNull
  public final FrameLayout enterNewEmailConfirmButton;

  @NonNull
  public final ProgressBar enterNewEmailConfirmProgress;

  @NonNull
  public final TextInputEditText enterNewEmailText;

  @NonNull
  public final TextInputLayout enterNewEmailTextLayout;

  @NonNull
  public final ScrollView homeData;

  @NonNull
  public final TextView verifiedEmailEnterCodeTextView;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private PopupEmailEnterNewEmailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout enterNewEmailCloseButton,
      @NonNull FrameLayout enterNewEmailConfirmButton,
      @NonNull ProgressBar enterNewEmailConfirmProgress,
      @NonNull TextInputEditText enterNewEmailText,
      @NonNull TextInputLayout enterNewEmailTextLayout, @NonNull ScrollView homeData,
      @NonNull TextView verifiedEmailEnterCodeTextView) {
    this.rootView = rootView;
    this.enterNewEmailCloseButton = enterNewEmailCloseButton;
    this.enterNewEmailConfirmButton = enterNewEmailConfirmButton;
    this.enterNewEmailConfirmProgress = enterNewEmailConfirmProgress;
    this.enterNewEmailText = enterNewEmailText;
    this.enterNewEmailTextLayout = enterNewEmailTextLayout;
    this.homeData = homeData;
    this.verifiedEmailEnterCodeTextView = verifiedEmailEnterCodeTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupEmailEnterNewEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, and
    // nothing is attached; the caller adds getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupEmailEnterNewEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater uses parent only to build the root's layout parameters;
    // attaching, when asked for, happens in the explicit addView below.
    View root = inflater.inflate(R.layout.popup_email_enter_new_email, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that case needs a non-null parent; with null,
      // this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupEmailEnterNewEmailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run in this fixed order and stop at the first miss, so when several views are absent
    // only the earliest one in this order is reported.
    missingId: {
      id = R.id.enter_new_email_close_button;
      LinearLayout enterNewEmailCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (enterNewEmailCloseButton == null) {
        break missingId;
      }

      // For example, if the close button resolves but this lookup returns null, id still holds the
      // confirm button's id when the block is left, and the message names
      // enter_new_email_confirm_button.
      id = R.id.enter_new_email_confirm_button;
      FrameLayout enterNewEmailConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (enterNewEmailConfirmButton == null) {
        break missingId;
      }

      id = R.id.enter_new_email_confirm_progress;
      ProgressBar enterNewEmailConfirmProgress = ViewBindings.findChildViewById(rootView, id);
      if (enterNewEmailConfirmProgress == null) {
        break missingId;
      }

      id = R.id.enter_new_email_text;
      TextInputEditText enterNewEmailText = ViewBindings.findChildViewById(rootView, id);
      if (enterNewEmailText == null) {
        break missingId;
      }

      id = R.id.enter_new_email_text_layout;
      TextInputLayout enterNewEmailTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (enterNewEmailTextLayout == null) {
        break missingId;
      }

      id = R.id.home_data;
      ScrollView homeData = ViewBindings.findChildViewById(rootView, id);
      if (homeData == null) {
        break missingId;
      }

      id = R.id.verified_email_enter_code_text_view;
      TextView verifiedEmailEnterCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (verifiedEmailEnterCodeTextView == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups have succeeded; a root that is not a
      // LinearLayout raises ClassCastException here.
      return new PopupEmailEnterNewEmailBinding((LinearLayout) rootView, enterNewEmailCloseButton,
          enterNewEmailConfirmButton, enterNewEmailConfirmProgress, enterNewEmailText,
          enterNewEmailTextLayout, homeData, verifiedEmailEnterCodeTextView);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message ends
    // in something like id/home_data rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
