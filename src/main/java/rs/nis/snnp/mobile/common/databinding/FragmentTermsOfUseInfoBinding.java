/*
 * Binds the fragment_terms_of_use_info layout by resolving three required views, a TextView, a
 * LinearLayout and a WebView, under a ConstraintLayout root. inflate builds the tree and defers to
 * bind, which throws NullPointerException naming the first absent id.
 */
package rs.nis.snnp.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rs.nis.snnp.mobile.common.R;

@SuppressWarnings("all")
public final class FragmentTermsOfUseInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView editProfileTextView;

  @NonNull
  public final LinearLayout termsOfUseTitleInfo;

  @NonNull
  public final WebView termsOfUseWebViewInfo;

  private FragmentTermsOfUseInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView editProfileTextView, @NonNull LinearLayout termsOfUseTitleInfo,
      @NonNull WebView termsOfUseWebViewInfo) {
    this.rootView = rootView;
    this.editProfileTextView = editProfileTextView;
    this.termsOfUseTitleInfo = termsOfUseTitleInfo;
    this.termsOfUseWebViewInfo = termsOfUseWebViewInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermsOfUseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTermsOfUseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached manually only when asked, and a null parent with attachToParent true
    // throws at addView.
    View root = inflater.inflate(R.layout.fragment_terms_of_use_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermsOfUseInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The three lookups run in order and stop at the first missing id, which id still holds after
    // the break.
    missingId: {
      id = R.id.edit_profile_text_view;
      TextView editProfileTextView = ViewBindings.findChildViewById(rootView, id);
      if (editProfileTextView == null) {
        break missingId;
      }

      id = R.id.terms_of_use_title_info;
      LinearLayout termsOfUseTitleInfo = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseTitleInfo == null) {
        break missingId;
      }

      id = R.id.terms_of_use_web_view_info;
      WebView termsOfUseWebViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseWebViewInfo == null) {
        break missingId;
      }

      // The root cast happens only here, so a root that is not a ConstraintLayout fails with
      // ClassCastException after all three lookups succeed.
      return new FragmentTermsOfUseInfoBinding((ConstraintLayout) rootView, editProfileTextView,
          termsOfUseTitleInfo, termsOfUseWebViewInfo);
    }
    // The id is turned into its resource name for the message, which reports only that first
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
