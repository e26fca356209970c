/*
 * Binds the filter_grid_item layout: a LinearLayout root holding an ImageView, a TextView and a
 * nested LinearLayout, each found by id. Both inflate overloads defer to bind, which checks the
 * three children in order. It returns a binding only when all three exist, and otherwise throws
 * with the name of the first missing id. Each call builds a new binding around the given root, and
 * nothing is cached between calls.
 */
package rs.nis.snnp.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rs.nis.snnp.mobile.common.R;

public final class FilterGridItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView filterImageView;

  @NonNull
  public final TextView filterTextView;

  /**
   * Looked up by id under the root, so the layout must contain a LinearLayout carrying
   * map_find_station_additional_service_item.
   */
  @NonNull
  public final LinearLayout mapFindStationAdditionalServiceItem;

  private FilterGridItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView filterImageView,
      @NonNull TextView filterTextView, @NonNull LinearLayout mapFindStationAdditionalServiceItem) {
    this.rootView = rootView;
    this.filterImageView = filterImageView;
    this.filterTextView = filterTextView;
    this.mapFindStationAdditionalServiceItem = mapFindStationAdditionalServiceItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterGridItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Example: if filter_image_view and filter_text_view are found but the third id is absent, id
    // ends as R.id.map_find_station_additional_service_item and the exception message names that
    // resource.
    missingId: {
      id = R.id.filter_image_view;
      ImageView filterImageView = ViewBindings.findChildViewById(rootView, id);
      if (filterImageView == null) {
        break missingId;
      }

      id = R.id.filter_text_view;
      TextView filterTextView = ViewBindings.findChildViewById(rootView, id);
      if (filterTextView == null) {
        break missingId;
      }

      id = R.id.map_find_station_additional_service_item;
      LinearLayout mapFindStationAdditionalServiceItem = ViewBindings.findChildViewById(rootView, id);
      if (mapFindStationAdditionalServiceItem == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      return new FilterGridItemBinding((LinearLayout) rootView, filterImageView, filterTextView,
          mapFindStationAdditionalServiceItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
