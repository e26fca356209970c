/*
 * Binds the three views of the activity_get_card_number_by_phone layout, a TextView, a FrameLayout
 * and an EditText, to typed fields. inflate builds the layout and passes its root to bind. bind
 * finds each child by id and either returns a complete binding or throws, naming the first missing
 * id.
 */
package rs.nis.snnp.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rs.nis.snnp.mobile.common.R;

public final class ActivityGetCardNumberByPhoneBinding implements ViewBinding {
  /**
   * Root returned by getRoot. The cast in bind requires the layout root to be a LinearLayout, or
   * it throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView getCardNumberByPhoneBackButton;

  @NonNull
  public final FrameLayout getCardNumberByPhoneConfirmButton;

  @NonNull
  public final EditText getCardNumberByPhonePhoneEditText;

  private ActivityGetCardNumberByPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView getCardNumberByPhoneBackButton,
      @NonNull FrameLayout getCardNumberByPhoneConfirmButton,
      @NonNull EditText getCardNumberByPhonePhoneEditText) {
    this.rootView = rootView;
    this.getCardNumberByPhoneBackButton = getCardNumberByPhoneBackButton;
    this.getCardNumberByPhoneConfirmButton = getCardNumberByPhoneConfirmButton;
    this.getCardNumberByPhonePhoneEditText = getCardNumberByPhonePhoneEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetCardNumberByPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetCardNumberByPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the return value the layout root itself. The root
    // is then added to parent by hand, so parent must exist when attaching.
    View root = inflater.inflate(R.layout.activity_get_card_number_by_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetCardNumberByPhoneBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so after a break it names the missing view. A missing EditText
    // leaves id at get_card_number_by_phone_phone_edit_text.
    missingId: {
      id = R.id.get_card_number_by_phone_back_button;
      TextView getCardNumberByPhoneBackButton = ViewBindings.findChildViewById(rootView, id);
      if (getCardNumberByPhoneBackButton == null) {
        break missingId;
      }

      id = R.id.get_card_number_by_phone_confirm_button;
      FrameLayout getCardNumberByPhoneConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (getCardNumberByPhoneConfirmButton == null) {
        break missingId;
      }

      id = R.id.get_card_number_by_phone_phone_edit_text;
      EditText getCardNumberByPhonePhoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (getCardNumberByPhonePhoneEditText == null) {
        break missingId;
      }

      return new ActivityGetCardNumberByPhoneBinding((LinearLayout) rootView,
          getCardNumberByPhoneBackButton, getCardNumberByPhoneConfirmButton,
          getCardNumberByPhonePhoneEditText);
    }
    // Converts the numeric id to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
