/*
 * Binds the fragment_terms_of_use layout. inflate creates the view tree, and bind resolves twelve
 * required ids in order and wraps them, with the ConstraintLayout root, in an object whose fields
 * never change. The fields cover a WebView, a ProgressBar, title and button rows, and two
 * LinearLayout rows each paired with an ImageView. bind throws NullPointerException naming the
 * first absent id, and ClassCastException if a view or the root has a different class than its
 * field expects.
 */
package rs.nis.snnp.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rs.nis.snnp.mobile.common.R;

@SuppressWarnings("all")
public final class FragmentTermsOfUseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Uses the same id names as FragmentProfileEditBinding's image and text views. Each binding
   * searches only its own root, so the two screens do not interfere.
   */
  @NonNull
  public final ImageView editProfileImageView;

  @NonNull
  public final TextView editProfileTextView;

  @NonNull
  public final LinearLayout fragmentPaymentEnterPin;

  @NonNull
  public final TextView profileNameTextView;

  /**
   * A LinearLayout that is looked up independently of the accept and agree rows. bind does not
   * check that those rows sit inside it.
   */
  @NonNull
  public final LinearLayout termsOfUseBottomButtons;

  @NonNull
  public final LinearLayout termsOfUseIAccept;

  @NonNull
  public final ImageView termsOfUseIAcceptIcon;

  @NonNull
  public final LinearLayout termsOfUseIAgree;

  @NonNull
  public final ImageView termsOfUseIAgreeIcon;

  @NonNull
  public final ProgressBar termsOfUseProgress;

  @NonNull
  public final LinearLayout termsOfUseTitle;

  /**
   * Typed as WebView, so the layout must declare terms_of_use_web_view on a WebView or a subclass
   * of it.
   */
  @NonNull
  public final WebView termsOfUseWebView;

  /**
   * Private, so bind is the only way to build an instance. Every argument has already been checked
   * non-null by bind.
   */
  private FragmentTermsOfUseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView editProfileImageView, @NonNull TextView editProfileTextView,
      @NonNull LinearLayout fragmentPaymentEnterPin, @NonNull TextView profileNameTextView,
      @NonNull LinearLayout termsOfUseBottomButtons, @NonNull LinearLayout termsOfUseIAccept,
      @NonNull ImageView termsOfUseIAcceptIcon, @NonNull LinearLayout termsOfUseIAgree,
      @NonNull ImageView termsOfUseIAgreeIcon, @NonNull ProgressBar termsOfUseProgress,
      @NonNull LinearLayout termsOfUseTitle, @NonNull WebView termsOfUseWebView) {
    this.rootView = rootView;
    this.editProfileImageView = editProfileImageView;
    this.editProfileTextView = editProfileTextView;
    this.fragmentPaymentEnterPin = fragmentPaymentEnterPin;
    this.profileNameTextView = profileNameTextView;
    this.termsOfUseBottomButtons = termsOfUseBottomButtons;
    this.termsOfUseIAccept = termsOfUseIAccept;
    this.termsOfUseIAcceptIcon = termsOfUseIAcceptIcon;
    this.termsOfUseIAgree = termsOfUseIAgree;
    this.termsOfUseIAgreeIcon = termsOfUseIAgreeIcon;
    this.termsOfUseProgress = termsOfUseProgress;
    this.termsOfUseTitle = termsOfUseTitle;
    this.termsOfUseWebView = termsOfUseWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermsOfUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTermsOfUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, so the inflated root, not the parent, is what gets
    // bound. A true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_terms_of_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermsOfUseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the declared order. A break leaves id set to the first failing id, and later
    // ids are never checked.
    missingId: {
      id = R.id.edit_profile_image_view;
      ImageView editProfileImageView = ViewBindings.findChildViewById(rootView, id);
      if (editProfileImageView == null) {
        break missingId;
      }

      id = R.id.edit_profile_text_view;
      TextView editProfileTextView = ViewBindings.findChildViewById(rootView, id);
      if (editProfileTextView == null) {
        break missingId;
      }

      id = R.id.fragment_payment_enter_pin;
      LinearLayout fragmentPaymentEnterPin = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPaymentEnterPin == null) {
        break missingId;
      }

      id = R.id.profile_name_text_view;
      TextView profileNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileNameTextView == null) {
        break missingId;
      }

      id = R.id.terms_of_use_bottom_buttons;
      LinearLayout termsOfUseBottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseBottomButtons == null) {
        break missingId;
      }

      id = R.id.terms_of_use_i_accept;
      LinearLayout termsOfUseIAccept = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseIAccept == null) {
        break missingId;
      }

      id = R.id.terms_of_use_i_accept_icon;
      ImageView termsOfUseIAcceptIcon = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseIAcceptIcon == null) {
        break missingId;
      }

      id = R.id.terms_of_use_i_agree;
      LinearLayout termsOfUseIAgree = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseIAgree == null) {
        break missingId;
      }

      id = R.id.terms_of_use_i_agree_icon;
      ImageView termsOfUseIAgreeIcon = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseIAgreeIcon == null) {
        break missingId;
      }

      id = R.id.terms_of_use_progress;
      ProgressBar termsOfUseProgress = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseProgress == null) {
        break missingId;
      }

      id = R.id.terms_of_use_title;
      LinearLayout termsOfUseTitle = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseTitle == null) {
        break missingId;
      }

      id = R.id.terms_of_use_web_view;
      WebView termsOfUseWebView = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseWebView == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups pass, so a non-ConstraintLayout root fails
      // here with ClassCastException.
      return new FragmentTermsOfUseBinding((ConstraintLayout) rootView, editProfileImageView,
          editProfileTextView, fragmentPaymentEnterPin, profileNameTextView, termsOfUseBottomButtons,
          termsOfUseIAccept, termsOfUseIAcceptIcon, termsOfUseIAgree, termsOfUseIAgreeIcon,
          termsOfUseProgress, termsOfUseTitle, termsOfUseWebView);
    }
    // The resource name, not the raw integer, goes into the message. An id missing from these
    // resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
