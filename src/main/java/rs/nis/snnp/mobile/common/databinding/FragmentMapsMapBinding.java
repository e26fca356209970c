/*
 * Binds the fragment_maps_map layout, whose LinearLayout root must hold one MapView from this
 * app's maps package. inflate creates the tree and passes it to bind, which either returns a
 * binding holding that MapView or throws a NullPointerException naming the missing id.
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

public final class FragmentMapsMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MapView mapViewMapFragment;

  private FragmentMapsMapBinding(@NonNull LinearLayout rootView,
      @NonNull MapView mapViewMapFragment) {
    this.rootView = rootView;
    this.mapViewMapFragment = mapViewMapFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapsMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapsMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached so that the result is the layout root. With attachToParent
    // true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_maps_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapsMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.mapViewMapFragment;
      MapView mapViewMapFragment = ViewBindings.findChildViewById(rootView, id);
      if (mapViewMapFragment == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's top element is not a LinearLayout.
      return new FragmentMapsMapBinding((LinearLayout) rootView, mapViewMapFragment);
    }
    // This line is reached only when the single MapView lookup breaks out, so id here is always
    // R.id.mapViewMapFragment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
