/*
 * Binds a layout whose root is itself a single TextView, so there are no child lookups. bind only
 * checks the root for null and casts it, and inflate creates that view from
 * R.layout.virtual_card_gander_options.
 */
package rs.nis.snnp.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import rs.nis.snnp.mobile.common.R;

public final class VirtualCardGanderOptionsBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private VirtualCardGanderOptionsBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static VirtualCardGanderOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VirtualCardGanderOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.virtual_card_gander_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VirtualCardGanderOptionsBinding bind(@NonNull View rootView) {
    // Needed because no child lookup dereferences rootView here; a cast of null does not throw, so
    // without this check a null root would produce a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is anything other than a TextView.
    return new VirtualCardGanderOptionsBinding((TextView) rootView);
  }
}
