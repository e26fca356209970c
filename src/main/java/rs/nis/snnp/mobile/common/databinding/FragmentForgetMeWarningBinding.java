/*
 * Builds the fragment_forget_me_warning layout and gives typed access to its ScrollView root and
 * eight required children: a cancel and a proceed frame, three text views, two image views and a
 * LinearLayout. inflate produces the tree, optionally adds it to a parent, and passes it to bind.
 * bind resolves every child by id in a fixed order and returns the binding only if all are found.
 * Otherwise it throws a NullPointerException that carries the resource name of the first absent
 * id.
 */
package rs.nis.snnp.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rs.nis.snnp.mobile.common.R;

public final class FragmentForgetMeWarningBinding implements ViewBinding {
  /**
   * Private root reference, handed out only through getRoot; it is the view passed to bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout forgetMeWarningCancel;

  @NonNull
  public final TextView forgetMeWarningDoNotProceedTexView;

  @NonNull
  public final ImageView forgetMeWarningInfoImageView;

  @NonNull
  public final TextView forgetMeWarningInfoTextView;

  @NonNull
  public final FrameLayout forgetMeWarningProceed;

  @NonNull
  public final TextView forgetMeWarningProceedTextView;

  @NonNull
  public final LinearLayout fragmentPaymentStartActivation;

  @NonNull
  public final ImageView imageView2;

  private FragmentForgetMeWarningBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout forgetMeWarningCancel,
      @NonNull TextView forgetMeWarningDoNotProceedTexView,
      @NonNull ImageView forgetMeWarningInfoImageView, @NonNull TextView forgetMeWarningInfoTextView,
      @NonNull FrameLayout forgetMeWarningProceed, @NonNull TextView forgetMeWarningProceedTextView,
      @NonNull LinearLayout fragmentPaymentStartActivation, @NonNull ImageView imageView2) {
    this.rootView = rootView;
    this.forgetMeWarningCancel = forgetMeWarningCancel;
    this.forgetMeWarningDoNotProceedTexView = forgetMeWarningDoNotProceedTexView;
    this.forgetMeWarningInfoImageView = forgetMeWarningInfoImageView;
    this.forgetMeWarningInfoTextView = forgetMeWarningInfoTextView;
    this.forgetMeWarningProceed = forgetMeWarningProceed;
    this.forgetMeWarningProceedTextView = forgetMeWarningProceedTextView;
    this.fragmentPaymentStartActivation = fragmentPaymentStartActivation;
    this.imageView2 = imageView2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgetMeWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the result is not in any hierarchy
    // yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgetMeWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose: the parent, if any, lends layout params, while the attach step
    // is done by hand below. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_forget_me_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding wraps root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static FragmentForgetMeWarningBinding bind(@NonNull View rootView) {
    // Updated before each lookup; the throw reads it to report which id was not found.
    int id;
    // Labeled block: each null result jumps to the end of the block, skipping the return.
    missingId: {
      id = R.id.forget_me_warning_cancel;
      // Only views below rootView are searched, and the match is cast to the declared type.
      FrameLayout forgetMeWarningCancel = ViewBindings.findChildViewById(rootView, id);
      if (forgetMeWarningCancel == null) {
        break missingId;
      }

      id = R.id.forget_me_warning_do_not_proceed_tex_view;
      TextView forgetMeWarningDoNotProceedTexView = ViewBindings.findChildViewById(rootView, id);
      if (forgetMeWarningDoNotProceedTexView == null) {
        break missingId;
      }

      id = R.id.forget_me_warning_info_image_view;
      ImageView forgetMeWarningInfoImageView = ViewBindings.findChildViewById(rootView, id);
      if (forgetMeWarningInfoImageView == null) {
        break missingId;
      }

      id = R.id.forget_me_warning_info_text_view;
      TextView forgetMeWarningInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (forgetMeWarningInfoTextView == null) {
        break missingId;
      }

      id = R.id.forget_me_warning_proceed;
      FrameLayout forgetMeWarningProceed = ViewBindings.findChildViewById(rootView, id);
      if (forgetMeWarningProceed == null) {
        break missingId;
      }

      id = R.id.forget_me_warning_proceed_text_view;
      TextView forgetMeWarningProceedTextView = ViewBindings.findChildViewById(rootView, id);
      if (forgetMeWarningProceedTextView == null) {
        break missingId;
      }

      id = R.id.fragment_payment_start_activation;
      LinearLayout fragmentPaymentStartActivation = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPaymentStartActivation == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // rootView must really be a ScrollView, or this cast throws ClassCastException.
      return new FragmentForgetMeWarningBinding((ScrollView) rootView, forgetMeWarningCancel,
          forgetMeWarningDoNotProceedTexView, forgetMeWarningInfoImageView, forgetMeWarningInfoTextView,
          forgetMeWarningProceed, forgetMeWarningProceedTextView, fragmentPaymentStartActivation,
          imageView2);
    }
    // If, say, forget_me_warning_info_text_view is the first absent id, the earlier three lookups
    // pass, id holds that id, and the message names it; later ids are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
