/*
 * Binds one entry of the popup_station_producs_filter_item layout, exposing its image view and an
 * inner LinearLayout. inflate creates the entry, optionally appends it to a parent, and calls
 * bind, which checks the icon first and the item layout second and throws a NullPointerException
 * naming whichever is missing first.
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

public final class PopupStationProducsFilterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mapFilterStationProductImageIcon;

  /**
   * Held apart from rootView: bind finds it by its own id beneath the root, so the layout must
   * give this inner layout that id.
   */
  @NonNull
  public final LinearLayout mapFilterStationProductItem;

  private PopupStationProducsFilterItemBinding(@NonNull LinearLayout rootView,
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
  public static PopupStationProducsFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupStationProducsFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the entry's layout params during inflation; the entry is
    // added to it afterwards when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_station_producs_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupStationProducsFilterItemBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.map_filter_station_product_image_icon;
      ImageView mapFilterStationProductImageIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapFilterStationProductImageIcon == null) {
        break missingId;
      }

      // If the icon exists but this lookup fails, id already holds map_filter_station_product_item
      // at the break, so the message names the item, not the icon.
      id = R.id.map_filter_station_product_item;
      LinearLayout mapFilterStationProductItem = ViewBindings.findChildViewById(rootView, id);
      if (mapFilterStationProductItem == null) {
        break missingId;
      }

      return new PopupStationProducsFilterItemBinding((LinearLayout) rootView,
          mapFilterStationProductImageIcon, mapFilterStationProductItem);
    }
    // Resolves the id left by the failing lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
