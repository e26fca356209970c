/*
 * Wraps the include_filter_button_more layout with typed references to its LinearLayout root, an
 * ImageView, and two button containers: a RelativeLayout and a LinearLayout. inflate creates the
 * tree and passes it to bind, which finds the three children by id in order and throws a
 * NullPointerException naming the first one it cannot find.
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

public final class IncludeFilterButtonMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved first by bind, so a layout lacking it reports imageView6 even if the other two views
   * are also absent.
   */
  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final RelativeLayout stationProductsFilterButton;

  /**
   * Held next to stationProductsFilterButton; this class never shows, hides or switches either, so
   * that is left to the caller.
   */
  @NonNull
  public final LinearLayout stationProductsFilterButtonActive;

  private IncludeFilterButtonMoreBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView6, @NonNull RelativeLayout stationProductsFilterButton,
      @NonNull LinearLayout stationProductsFilterButtonActive) {
    this.rootView = rootView;
    this.imageView6 = imageView6;
    this.stationProductsFilterButton = stationProductsFilterButton;
    this.stationProductsFilterButtonActive = stationProductsFilterButtonActive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFilterButtonMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFilterButtonMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by addView below, which requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_filter_button_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFilterButtonMoreBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a null lookup breaks to the throw with id still set to the id that failed, so
    // the constructor runs only when all three lookups succeed.
    missingId: {
      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.station_products_filter_button;
      RelativeLayout stationProductsFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (stationProductsFilterButton == null) {
        break missingId;
      }

      id = R.id.station_products_filter_button_active;
      LinearLayout stationProductsFilterButtonActive = ViewBindings.findChildViewById(rootView, id);
      if (stationProductsFilterButtonActive == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a non-LinearLayout root fails
      // here with ClassCastException.
      return new IncludeFilterButtonMoreBinding((LinearLayout) rootView, imageView6,
          stationProductsFilterButton, stationProductsFilterButtonActive);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
