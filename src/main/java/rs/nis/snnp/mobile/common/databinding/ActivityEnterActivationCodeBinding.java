/*
 * Binds the eight children of the activity_enter_activation_code layout, an EditText plus several
 * TextView and ImageView children, to typed fields. inflate creates the layout and hands its root
 * to bind. bind looks up every child by id in a fixed order and returns a binding only when all
 * are present; otherwise it throws, naming the first missing id.
 */
package rs.nis.snnp.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rs.nis.snnp.mobile.common.R;

public final class ActivityEnterActivationCodeBinding implements ViewBinding {
  /**
   * Root view of the inflated layout, handed back by getRoot. bind casts the root to LinearLayout,
   * so the layout must use one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView enterActivationCodeBack;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final EditText smsActivationCodeEditText;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  private ActivityEnterActivationCodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView enterActivationCodeBack, @NonNull ImageView imageView,
      @NonNull ImageView imageView1, @NonNull EditText smsActivationCodeEditText,
      @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView4,
      @NonNull TextView textView5) {
    this.rootView = rootView;
    this.enterActivationCodeBack = enterActivationCodeBack;
    this.imageView = imageView;
    this.imageView1 = imageView1;
    this.smsActivationCodeEditText = smsActivationCodeEditText;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView4 = textView4;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnterActivationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterActivationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added to parent by hand, which requires a non-null
    // parent when attachToParent is true. bind then checks the children.
    View root = inflater.inflate(R.layout.activity_enter_activation_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnterActivationCodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in declaration order and each sets id first. If textView2 and textView5 were
    // both absent, the exception would name textView2, the earlier one.
    missingId: {
      id = R.id.enter_activation_code_back;
      TextView enterActivationCodeBack = ViewBindings.findChildViewById(rootView, id);
      if (enterActivationCodeBack == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.smsActivationCodeEditText;
      EditText smsActivationCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (smsActivationCodeEditText == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // Reached only after all eight lookups found a view, so no field is ever null.
      return new ActivityEnterActivationCodeBinding((LinearLayout) rootView, enterActivationCodeBack,
          imageView, imageView1, smsActivationCodeEditText, textView, textView2, textView4,
          textView5);
    }
    // Resolves the id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
