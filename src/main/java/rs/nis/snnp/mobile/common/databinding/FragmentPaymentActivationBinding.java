/*
 * Binds the payment activation layout, R.layout.fragment_payment_activation, whose root is a
 * ScrollView, to eleven typed view fields. inflate builds the tree and passes its root to bind.
 * bind finds each child by id, stops at the first absent one and throws with that id's resource
 * name. Three fields are Material TextInputEditText views, and a lookup only succeeds when the
 * layout uses that class for the id. Fields are final and set once, so the binding stays tied to
 * the tree it came from.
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

import com.google.android.material.textfield.TextInputEditText;

import rs.nis.snnp.mobile.common.R;

public final class FragmentPaymentActivationBinding implements ViewBinding {
  /**
   * A ScrollView, not a LinearLayout like the other screens here; getRoot returns this type, so
   * callers get ScrollView methods without a cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout confirmEntryPinCode;

  /**
   * Typed as TextInputEditText, like pinCode and smsActivationCodeEditText, so all three expose
   * the editable text methods of that class directly.
   */
  @NonNull
  public final TextInputEditText confirmPinCode;

  @NonNull
  public final LinearLayout fragmentPaymentCardActivation;

  @NonNull
  public final ImageView imageView;

  /**
   * Separate from imageView; the two fields map to two distinct ids, R.id.imageView and
   * R.id.imageView1.
   */
  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TextView paymentActivationBackButton;

  @NonNull
  public final TextView paymentActivationInfo;

  @NonNull
  public final TextInputEditText pinCode;

  @NonNull
  public final TextInputEditText smsActivationCodeEditText;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  private FragmentPaymentActivationBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout confirmEntryPinCode, @NonNull TextInputEditText confirmPinCode,
      @NonNull LinearLayout fragmentPaymentCardActivation, @NonNull ImageView imageView,
      @NonNull ImageView imageView1, @NonNull TextView paymentActivationBackButton,
      @NonNull TextView paymentActivationInfo, @NonNull TextInputEditText pinCode,
      @NonNull TextInputEditText smsActivationCodeEditText, @NonNull TextView textView,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.confirmEntryPinCode = confirmEntryPinCode;
    this.confirmPinCode = confirmPinCode;
    this.fragmentPaymentCardActivation = fragmentPaymentCardActivation;
    this.imageView = imageView;
    this.imageView1 = imageView1;
    this.paymentActivationBackButton = paymentActivationBackButton;
    this.paymentActivationInfo = paymentActivationInfo;
    this.pinCode = pinCode;
    this.smsActivationCodeEditText = smsActivationCodeEditText;
    this.textView = textView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentActivationBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree; the root's layout attributes are applied only after a caller adds
    // it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the result is the ScrollView root itself. A given parent still
    // supplies layout params for it.
    View root = inflater.inflate(R.layout.fragment_payment_activation, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentActivationBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out of the block with its id set.
    int id;
    missingId: {
      // Example: if confirmEntryPinCode is found but confirmPinCode is not, id is left at
      // R.id.confirmPinCode. The other nine lookups are skipped, and that id names the view in the
      // error.
      id = R.id.confirmEntryPinCode;
      FrameLayout confirmEntryPinCode = ViewBindings.findChildViewById(rootView, id);
      if (confirmEntryPinCode == null) {
        break missingId;
      }

      id = R.id.confirmPinCode;
      TextInputEditText confirmPinCode = ViewBindings.findChildViewById(rootView, id);
      if (confirmPinCode == null) {
        break missingId;
      }

      id = R.id.fragment_payment_card_activation;
      LinearLayout fragmentPaymentCardActivation = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPaymentCardActivation == null) {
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

      id = R.id.payment_activation_back_button;
      TextView paymentActivationBackButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentActivationBackButton == null) {
        break missingId;
      }

      id = R.id.payment_activation_info;
      TextView paymentActivationInfo = ViewBindings.findChildViewById(rootView, id);
      if (paymentActivationInfo == null) {
        break missingId;
      }

      id = R.id.pinCode;
      TextInputEditText pinCode = ViewBindings.findChildViewById(rootView, id);
      if (pinCode == null) {
        break missingId;
      }

      id = R.id.smsActivationCodeEditText;
      TextInputEditText smsActivationCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (smsActivationCodeEditText == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Eleventh and last lookup; reaching the constructor below means every id resolved.
      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Casts the root to ScrollView only after all lookups pass. A root of another type therefore
      // passes every id check and then fails here with ClassCastException, not the missing-view
      // error.
      return new FragmentPaymentActivationBinding((ScrollView) rootView, confirmEntryPinCode,
          confirmPinCode, fragmentPaymentCardActivation, imageView, imageView1,
          paymentActivationBackButton, paymentActivationInfo, pinCode, smsActivationCodeEditText,
          textView, textView2);
    }
    // Resolves the integer id of the first missing view to its full resource name, so the message
    // names it in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException; callers never receive a binding with null
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
