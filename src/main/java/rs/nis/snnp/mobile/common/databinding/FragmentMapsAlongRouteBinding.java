/*
 * Wraps the fragment_maps_along_route layout, which has a LinearLayout root, exposing two
 * MaterialAutoCompleteTextView inputs, two ImageViews and the root itself under a second name.
 * inflate builds the tree and calls bind. bind resolves four children by id in order and assigns
 * alongRouteStartEndLayout from the root without a lookup. A missing child stops binding with a
 * NullPointerException that names its id.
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

import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import rs.nis.snnp.mobile.common.R;

public final class FragmentMapsAlongRouteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView alongRouteBackButton;

  @NonNull
  public final MaterialAutoCompleteTextView alongRouteEndDestination;

  @NonNull
  public final ImageView alongRouteStartDestinationMyLocationIcon;

  /**
   * Refers to the root view itself, the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout alongRouteStartEndLayout;

  @NonNull
  public final MaterialAutoCompleteTextView alongRouteStartLocation;

  /**
   * Reached only through bind, so every field is non-null once an instance exists.
   */
  private FragmentMapsAlongRouteBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView alongRouteBackButton,
      @NonNull MaterialAutoCompleteTextView alongRouteEndDestination,
      @NonNull ImageView alongRouteStartDestinationMyLocationIcon,
      @NonNull LinearLayout alongRouteStartEndLayout,
      @NonNull MaterialAutoCompleteTextView alongRouteStartLocation) {
    this.rootView = rootView;
    this.alongRouteBackButton = alongRouteBackButton;
    this.alongRouteEndDestination = alongRouteEndDestination;
    this.alongRouteStartDestinationMyLocationIcon = alongRouteStartDestinationMyLocationIcon;
    this.alongRouteStartEndLayout = alongRouteStartEndLayout;
    this.alongRouteStartLocation = alongRouteStartLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapsAlongRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapsAlongRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater; the parent only supplies layout params, and addView
    // below attaches when asked. That path requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_maps_along_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapsAlongRouteBinding bind(@NonNull View rootView) {
    // Set before each lookup so that the throw can name the id that failed.
    int id;
    // A null lookup breaks out of this labeled block to the throw; reaching the return means all
    // four children were found.
    missingId: {
      id = R.id.along_route_back_button;
      ImageView alongRouteBackButton = ViewBindings.findChildViewById(rootView, id);
      if (alongRouteBackButton == null) {
        break missingId;
      }

      id = R.id.along_route_end_destination;
      MaterialAutoCompleteTextView alongRouteEndDestination = ViewBindings.findChildViewById(rootView, id);
      if (alongRouteEndDestination == null) {
        break missingId;
      }

      id = R.id.along_route_start_destination_my_location_icon;
      ImageView alongRouteStartDestinationMyLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (alongRouteStartDestinationMyLocationIcon == null) {
        break missingId;
      }

      // The root holds this id, so it is cast directly instead of searched for among children; it
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout alongRouteStartEndLayout = (LinearLayout) rootView;

      id = R.id.along_route_start_location;
      MaterialAutoCompleteTextView alongRouteStartLocation = ViewBindings.findChildViewById(rootView, id);
      if (alongRouteStartLocation == null) {
        break missingId;
      }

      return new FragmentMapsAlongRouteBinding((LinearLayout) rootView, alongRouteBackButton,
          alongRouteEndDestination, alongRouteStartDestinationMyLocationIcon,
          alongRouteStartEndLayout, alongRouteStartLocation);
    }
    // If along_route_start_location is the only absent view, the first three lookups pass, id
    // holds its id, and the message reports it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
