/*
 * Binds a service item layout with a LinearLayout root containing an ImageView, a TextView and a
 * nested LinearLayout, each exposed as a final field. inflate builds the item and passes its root
 * to bind. bind resolves the three children by id in a fixed order and stops at the first miss, so
 * a returned binding has all three views set.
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

public final class StationDetailedServiceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView filterImageView;

  @NonNull
  public final TextView filterTextView;

  /**
   * Found through a child lookup and therefore a descendant of the root, not the root object that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout mapFindStationAdditionalServiceItem;

  private StationDetailedServiceItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView filterImageView, @NonNull TextView filterTextView,
      @NonNull LinearLayout mapFindStationAdditionalServiceItem) {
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
  public static StationDetailedServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent and false, so the root is neither attached nor
    // given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StationDetailedServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the item root that bind searches; a
    // given parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.station_detailed_service_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StationDetailedServiceItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the one that is missing.
    int id;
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
      // Lookups stop at the first null, so if filter_text_view is missing, this lookup never runs.
      LinearLayout mapFindStationAdditionalServiceItem = ViewBindings.findChildViewById(rootView, id);
      if (mapFindStationAdditionalServiceItem == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new StationDetailedServiceItemBinding((LinearLayout) rootView, filterImageView,
          filterTextView, mapFindStationAdditionalServiceItem);
    }
    // Builds the message from the full resource name of the failing id, so only the first missing
    // view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
