/*
 * Wraps the include_services_button_more layout with typed references to its LinearLayout root, an
 * ImageView, a RelativeLayout button and a LinearLayout button container. inflate creates the tree
 * and passes it to bind, which finds the three children by id in a fixed order. If a child is not
 * found, bind throws a NullPointerException naming the first missing id, so every field of a
 * returned instance is non-null.
 */
package rs.nis.snnp.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rs.nis.snnp.mobile.common.R;

public final class IncludeServicesButtonMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved first by bind, so a layout lacking it reports imageView5 even if the other two views
   * are also missing.
   */
  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final RelativeLayout stationAdditionalServicesFilterButton;

  /**
   * Held next to stationAdditionalServicesFilterButton; nothing in this class switches between the
   * two, so callers handle their visibility.
   */
  @NonNull
  public final LinearLayout stationAdditionalServicesFilterButtonActive;

  private IncludeServicesButtonMoreBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView5,
      @NonNull RelativeLayout stationAdditionalServicesFilterButton,
      @NonNull LinearLayout stationAdditionalServicesFilterButtonActive) {
    this.rootView = rootView;
    this.imageView5 = imageView5;
    this.stationAdditionalServicesFilterButton = stationAdditionalServicesFilterButton;
    this.stationAdditionalServicesFilterButtonActive = stationAdditionalServicesFilterButtonActive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeServicesButtonMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root is detached and placed by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeServicesButtonMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; addView below does the attaching, so attachToParent true
    // with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.include_services_button_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeServicesButtonMoreBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a null lookup breaks to the throw with id still naming that view, so the
    // constructor is reached only when all three are found.
    missingId: {
      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.station_additional_services_filter_button;
      RelativeLayout stationAdditionalServicesFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (stationAdditionalServicesFilterButton == null) {
        break missingId;
      }

      id = R.id.station_additional_services_filter_button_active;
      LinearLayout stationAdditionalServicesFilterButtonActive = ViewBindings.findChildViewById(rootView, id);
      if (stationAdditionalServicesFilterButtonActive == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root of another type fails here with
      // ClassCastException.
      return new IncludeServicesButtonMoreBinding((LinearLayout) rootView, imageView5,
          stationAdditionalServicesFilterButton, stationAdditionalServicesFilterButtonActive);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
