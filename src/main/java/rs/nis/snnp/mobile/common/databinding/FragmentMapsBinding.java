/*
 * Builds the fragment_maps layout and gives callers its nine named child views as typed final
 * fields, so they need no repeated lookups. inflate builds the view tree from
 * R.layout.fragment_maps and hands its root to bind, which can also be called directly on a tree
 * inflated elsewhere. bind resolves each id in a fixed order, stops at the first one it cannot
 * find and throws with that id's resource name. Only when all nine resolve does it call the
 * private constructor, so no field of a returned instance is null.
 */
package rs.nis.snnp.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rs.nis.snnp.mobile.common.R;

public final class FragmentMapsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout backgroundGradientLayer;

  @NonNull
  public final ImageView centerLocationButton;

  @NonNull
  public final ImageView closeMapButton;

  @NonNull
  public final LinearLayout fragmentMaps;

  @NonNull
  public final FrameLayout mapFragmentBottomButtons;

  @NonNull
  public final FrameLayout mapLayout;

  @NonNull
  public final LinearLayout myLocationButton;

  @NonNull
  public final RelativeLayout stationProductsAlongRouteButton;

  @NonNull
  public final RelativeLayout stationSearchButton;

  /**
   * The constructor is private, so instances come only from bind, and that happens only after
   * every lookup has returned a view.
   */
  private FragmentMapsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout backgroundGradientLayer, @NonNull ImageView centerLocationButton,
      @NonNull ImageView closeMapButton, @NonNull LinearLayout fragmentMaps,
      @NonNull FrameLayout mapFragmentBottomButtons, @NonNull FrameLayout mapLayout,
      @NonNull LinearLayout myLocationButton,
      @NonNull RelativeLayout stationProductsAlongRouteButton,
      @NonNull RelativeLayout stationSearchButton) {
    this.rootView = rootView;
    this.backgroundGradientLayer = backgroundGradientLayer;
    this.centerLocationButton = centerLocationButton;
    this.closeMapButton = closeMapButton;
    this.fragmentMaps = fragmentMaps;
    this.mapFragmentBottomButtons = mapFragmentBottomButtons;
    this.mapLayout = mapLayout;
    this.myLocationButton = myLocationButton;
    this.stationProductsAlongRouteButton = stationProductsAlongRouteButton;
    this.stationSearchButton = stationSearchButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no layout params from a container and stays
    // detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always passed false, so it returns the layout root and not the parent, while
    // a given parent still supplies layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_maps, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The block ends in a return, so code after it runs only through a break. For example, if
    // close_map_button is absent, the two lookups before it have succeeded and id still equals
    // R.id.close_map_button.
    missingId: {
      id = R.id.background_gradient_layer;
      // The lookup's generic result is typed by the local variable, so a view of another class
      // under this id fails the assignment with ClassCastException instead of breaking out.
      FrameLayout backgroundGradientLayer = ViewBindings.findChildViewById(rootView, id);
      if (backgroundGradientLayer == null) {
        break missingId;
      }

      id = R.id.center_location_button;
      ImageView centerLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (centerLocationButton == null) {
        break missingId;
      }

      id = R.id.close_map_button;
      ImageView closeMapButton = ViewBindings.findChildViewById(rootView, id);
      if (closeMapButton == null) {
        break missingId;
      }

      id = R.id.fragment_maps;
      LinearLayout fragmentMaps = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMaps == null) {
        break missingId;
      }

      id = R.id.map_fragment_bottom_buttons;
      FrameLayout mapFragmentBottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (mapFragmentBottomButtons == null) {
        break missingId;
      }

      id = R.id.map_layout;
      FrameLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.my_location_button;
      LinearLayout myLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (myLocationButton == null) {
        break missingId;
      }

      id = R.id.station_products_along_route_button;
      RelativeLayout stationProductsAlongRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (stationProductsAlongRouteButton == null) {
        break missingId;
      }

      id = R.id.station_search_button;
      RelativeLayout stationSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (stationSearchButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all nine lookups pass, and a root of any
      // other type throws ClassCastException here.
      return new FragmentMapsBinding((ConstraintLayout) rootView, backgroundGradientLayer,
          centerLocationButton, closeMapButton, fragmentMaps, mapFragmentBottomButtons, mapLayout,
          myLocationButton, stationProductsAlongRouteButton, stationSearchButton);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message names the
    // view, for example one ending in id/map_layout. Only the first missing id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
