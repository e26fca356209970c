/*
 * Binds the popup_station_detailed_gas_station_map layout, whose one required child is a MapView
 * from the app's maps package. inflate builds the tree and calls bind, which looks up that single
 * id and either returns a binding holding the root and the map or throws a NullPointerException
 * naming the id.
 */
package rs.nis.snnp.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rs.nis.snnp.mobile.common.R;
import rs.nis.snnp.mobile.common.maps.MapView;

public final class PopupStationDetailedGasStationMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MapView stationDetailsMapView;

  private PopupStationDetailedGasStationMapBinding(@NonNull LinearLayout rootView,
      @NonNull MapView stationDetailsMapView) {
    this.rootView = rootView;
    this.stationDetailsMapView = stationDetailsMapView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupStationDetailedGasStationMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupStationDetailedGasStationMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout root; with attachToParent true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.popup_station_detailed_gas_station_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupStationDetailedGasStationMapBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.station_details_map_view;
      MapView stationDetailsMapView = ViewBindings.findChildViewById(rootView, id);
      if (stationDetailsMapView == null) {
        break missingId;
      }

      // Reached only when the map view exists; the root cast requires the layout's top element to
      // be a LinearLayout.
      return new PopupStationDetailedGasStationMapBinding((LinearLayout) rootView,
          stationDetailsMapView);
    }
    // With a single lookup, id can only hold station_details_map_view here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
