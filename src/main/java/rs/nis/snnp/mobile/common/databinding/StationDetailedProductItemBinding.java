/*
 * Binds a layout item with a LinearLayout root that contains an ImageView icon and a nested
 * LinearLayout, both exposed as final fields. inflate builds the item and delegates to bind. bind
 * resolves the two children by id in order and throws at the first one missing, so a constructed
 * binding never has a null field.
 */
package rs.nis.snnp.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rs.nis.snnp.mobile.common.R;

public final class StationDetailedProductItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mapFilterStationProductImageIcon;

  /**
   * A separate LinearLayout from the root: it is found by a child lookup, so it must be a
   * descendant of rootView.
   */
  @NonNull
  public final LinearLayout mapFilterStationProductItem;

  private StationDetailedProductItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView mapFilterStationProductImageIcon,
      @NonNull LinearLayout mapFilterStationProductItem) {
    this.rootView = rootView;
    this.mapFilterStationProductImageIcon = mapFilterStationProductImageIcon;
    this.mapFilterStationProductItem = mapFilterStationProductItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StationDetailedProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller adds the returned root to its
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StationDetailedProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the value returned is the item's own root; bind relies on
    // getting that root and not the parent.
    View root = inflater.inflate(R.layout.station_detailed_product_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StationDetailedProductItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the one that is missing.
    int id;
    missingId: {
      id = R.id.map_filter_station_product_image_icon;
      ImageView mapFilterStationProductImageIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapFilterStationProductImageIcon == null) {
        break missingId;
      }

      id = R.id.map_filter_station_product_item;
      // findChildViewById skips rootView itself, so even though the root is also a LinearLayout it
      // cannot satisfy this lookup; a layout whose root carried this id would fail here.
      LinearLayout mapFilterStationProductItem = ViewBindings.findChildViewById(rootView, id);
      if (mapFilterStationProductItem == null) {
        break missingId;
      }

      // Both views were found by this point. The cast throws ClassCastException if the root is not
      // a LinearLayout.
      return new StationDetailedProductItemBinding((LinearLayout) rootView,
          mapFilterStationProductImageIcon, mapFilterStationProductItem);
    }
    // id still holds the lookup that failed, so the message names the first missing view, for
    // example map_filter_station_product_image_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
