/*
 * Binds the activity_start_mobile_activation layout, a ScrollView holding two EditText fields, two
 * LinearLayout containers, two ImageViews and two TextViews. inflate builds the tree and passes
 * the root to bind, which looks up all eight children by id in a fixed order and returns one
 * object exposing them as public final fields. A missing child stops the lookup at that point and
 * raises an exception naming its resource. As a result, either every field is set or no binding is
 * created.
 */
package rs.nis.snnp.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rs.nis.snnp.mobile.common.R;

/**
 * Activation screen start
 *
 */
public final class ActivityStartMobileActivationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText activationCodeEditText;

  @NonNull
  public final EditText cardNumberTextEdit;

  @NonNull
  public final LinearLayout forgetCardNumberButton;

  @NonNull
  public final LinearLayout startActivationCardButton;

  @NonNull
  public final ImageView startActivationSNNPImage;

  @NonNull
  public final ImageView startActivationTopImage;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView versionName;

  private ActivityStartMobileActivationBinding(@NonNull ScrollView rootView,
      @NonNull EditText activationCodeEditText, @NonNull EditText cardNumberTextEdit,
      @NonNull LinearLayout forgetCardNumberButton, @NonNull LinearLayout startActivationCardButton,
      @NonNull ImageView startActivationSNNPImage, @NonNull ImageView startActivationTopImage,
      @NonNull TextView textView2, @NonNull TextView versionName) {
    this.rootView = rootView;
    this.activationCodeEditText = activationCodeEditText;
    this.cardNumberTextEdit = cardNumberTextEdit;
    this.forgetCardNumberButton = forgetCardNumberButton;
    this.startActivationCardButton = startActivationCardButton;
    this.startActivationSNNPImage = startActivationSNNPImage;
    this.startActivationTopImage = startActivationTopImage;
    this.textView2 = textView2;
    this.versionName = versionName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartMobileActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartMobileActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets the inflater size the root from the parent's
    // layout parameters without adding it; the explicit addView below adds it when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_start_mobile_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartMobileActivationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order the fields are declared. The first absent id ends the block with id
    // still set to it, and the views after it are not searched.
    missingId: {
      id = R.id.activationCodeEditText;
      EditText activationCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (activationCodeEditText == null) {
        break missingId;
      }

      id = R.id.cardNumberTextEdit;
      EditText cardNumberTextEdit = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberTextEdit == null) {
        break missingId;
      }

      id = R.id.forget_card_number_button;
      LinearLayout forgetCardNumberButton = ViewBindings.findChildViewById(rootView, id);
      if (forgetCardNumberButton == null) {
        break missingId;
      }

      id = R.id.start_activation_card_button;
      LinearLayout startActivationCardButton = ViewBindings.findChildViewById(rootView, id);
      if (startActivationCardButton == null) {
        break missingId;
      }

      id = R.id.startActivationSNNPImage;
      ImageView startActivationSNNPImage = ViewBindings.findChildViewById(rootView, id);
      if (startActivationSNNPImage == null) {
        break missingId;
      }

      id = R.id.startActivationTopImage;
      ImageView startActivationTopImage = ViewBindings.findChildViewById(rootView, id);
      if (startActivationTopImage == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The field is named versionName while the layout id is version_name; the id, not the field
      // name, is what must exist in the layout.
      id = R.id.version_name;
      TextView versionName = ViewBindings.findChildViewById(rootView, id);
      if (versionName == null) {
        break missingId;
      }

      return new ActivityStartMobileActivationBinding((ScrollView) rootView, activationCodeEditText,
          cardNumberTextEdit, forgetCardNumberButton, startActivationCardButton,
          startActivationSNNPImage, startActivationTopImage, textView2, versionName);
    }
    // getResourceName turns the numeric id into its full resource name for the message, so a
    // failure on the last lookup reports the package, the id type and the version_name entry after
    // the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
