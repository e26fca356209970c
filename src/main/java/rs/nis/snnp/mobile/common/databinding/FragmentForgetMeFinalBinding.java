/*
 * Wraps the fragment_forget_me_final layout, a ScrollView root, in an object that holds typed,
 * non-null references to eight of its child views. Both inflate overloads build the view tree and
 * then hand it to bind. bind looks up each child by id and builds the instance only when every
 * lookup succeeds. If a lookup fails, bind throws and names the missing id. Callers reach the tree
 * through getRoot and through the public fields, which never change after construction.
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

public final class FragmentForgetMeFinalBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the same object bind received, cast to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout forgetMeFinalCancel;

  @NonNull
  public final TextView forgetMeFinalDoNotProceedTexView;

  @NonNull
  public final ImageView forgetMeFinalInfoImageView;

  @NonNull
  public final TextView forgetMeFinalInfoTextView;

  @NonNull
  public final FrameLayout forgetMeFinalProceed;

  @NonNull
  public final TextView forgetMeWarningProceedTextView;

  @NonNull
  public final LinearLayout fragmentPaymentStartActivation;

  @NonNull
  public final ImageView imageView2;

  private FragmentForgetMeFinalBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout forgetMeFinalCancel,
      @NonNull TextView forgetMeFinalDoNotProceedTexView,
      @NonNull ImageView forgetMeFinalInfoImageView, @NonNull TextView forgetMeFinalInfoTextView,
      @NonNull FrameLayout forgetMeFinalProceed, @NonNull TextView forgetMeWarningProceedTextView,
      @NonNull LinearLayout fragmentPaymentStartActivation, @NonNull ImageView imageView2) {
    this.rootView = rootView;
    this.forgetMeFinalCancel = forgetMeFinalCancel;
    this.forgetMeFinalDoNotProceedTexView = forgetMeFinalDoNotProceedTexView;
    this.forgetMeFinalInfoImageView = forgetMeFinalInfoImageView;
    this.forgetMeFinalInfoTextView = forgetMeFinalInfoTextView;
    this.forgetMeFinalProceed = forgetMeFinalProceed;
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
  public static FragmentForgetMeFinalBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false builds a detached tree with no layout params from any parent; the
    // caller attaches it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgetMeFinalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so the parent only supplies layout params and the inflater never
    // attaches; attaching is done by addView below. When attachToParent is true the parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_forget_me_final, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so the returned binding wraps the same view that was added to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentForgetMeFinalBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break it still names the view that
    // failed.
    int id;
    // Each failed lookup breaks out of this block past the return, so control reaches the throw
    // below only when a required view is missing.
    missingId: {
      id = R.id.forget_me_final_cancel;
      // Searches the views under rootView for the id; the result is typed by the local variable,
      // so a view of another class with this id would fail at the cast.
      FrameLayout forgetMeFinalCancel = ViewBindings.findChildViewById(rootView, id);
      if (forgetMeFinalCancel == null) {
        break missingId;
      }

      id = R.id.forget_me_final_do_not_proceed_tex_view;
      TextView forgetMeFinalDoNotProceedTexView = ViewBindings.findChildViewById(rootView, id);
      if (forgetMeFinalDoNotProceedTexView == null) {
        break missingId;
      }

      id = R.id.forget_me_final_info_image_view;
      ImageView forgetMeFinalInfoImageView = ViewBindings.findChildViewById(rootView, id);
      if (forgetMeFinalInfoImageView == null) {
        break missingId;
      }

      id = R.id.forget_me_final_info_text_view;
      TextView forgetMeFinalInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (forgetMeFinalInfoTextView == null) {
        break missingId;
      }

      id = R.id.forget_me_final_proceed;
      FrameLayout forgetMeFinalProceed = ViewBindings.findChildViewById(rootView, id);
      if (forgetMeFinalProceed == null) {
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

      // The cast throws ClassCastException if the view passed to bind is not a ScrollView.
      return new FragmentForgetMeFinalBinding((ScrollView) rootView, forgetMeFinalCancel,
          forgetMeFinalDoNotProceedTexView, forgetMeFinalInfoImageView, forgetMeFinalInfoTextView,
          forgetMeFinalProceed, forgetMeWarningProceedTextView, fragmentPaymentStartActivation,
          imageView2);
    }
    // Lookups run in field order, so the first missing one is reported; for example, if only
    // forget_me_final_proceed is absent, id still holds R.id.forget_me_final_proceed and the
    // message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
