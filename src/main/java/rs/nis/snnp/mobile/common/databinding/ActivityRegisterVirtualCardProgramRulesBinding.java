/*
 * Binds the views of the activity_register_virtual_card_program_rules layout: inflate creates the
 * view tree, and bind finds the two required children by id and wraps them with the root in one
 * object whose fields never change. Callers either inflate through this class or pass an already
 * inflated root to bind. Both paths end in bind, so a layout missing either id fails the same way.
 * getRoot returns the LinearLayout that the caller uses as the screen's content.
 */
package rs.nis.snnp.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rs.nis.snnp.mobile.common.R;

/**
 * Pravila korišćenja virtual kartice
 *
 */
public final class ActivityRegisterVirtualCardProgramRulesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout enterActivationCodeBack;

  @NonNull
  public final WebView virtualCardDisclaimer;

  private ActivityRegisterVirtualCardProgramRulesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout enterActivationCodeBack, @NonNull WebView virtualCardDisclaimer) {
    this.rootView = rootView;
    this.enterActivationCodeBack = enterActivationCodeBack;
    this.virtualCardDisclaimer = virtualCardDisclaimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterVirtualCardProgramRulesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterVirtualCardProgramRulesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach here, so the parent only supplies layout parameters for
    // the root; attaching happens once, below, and only when asked.
    View root = inflater.inflate(R.layout.activity_register_virtual_card_program_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterVirtualCardProgramRulesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so leaving this block leaves id set to the first
    // view not found; with both views present the block returns and the throw below is never
    // reached.
    missingId: {
      id = R.id.enter_activation_code_back;
      LinearLayout enterActivationCodeBack = ViewBindings.findChildViewById(rootView, id);
      if (enterActivationCodeBack == null) {
        break missingId;
      }

      id = R.id.virtual_card_disclaimer;
      WebView virtualCardDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (virtualCardDisclaimer == null) {
        break missingId;
      }

      return new ActivityRegisterVirtualCardProgramRulesBinding((LinearLayout) rootView,
          enterActivationCodeBack, virtualCardDisclaimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
