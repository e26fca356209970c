/*
 * Binds the popup_station_search layout, exposing two image views, an EditText, a RecyclerView and
 * a FrameLayout. inflate builds the tree and passes its root to bind, which resolves the five ids
 * in order and either returns a binding with final references to them or throws a
 * NullPointerException naming the first id it cannot find.
 */
package rs.nis.snnp.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rs.nis.snnp.mobile.common.R;

public final class PopupStationSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeSearchStationsPopupButton;

  @NonNull
  public final ImageView imageView4;

  /**
   * The one editable view in these bindings; bind attaches no listener, so any reaction to typed
   * text must be added by the caller.
   */
  @NonNull
  public final EditText mapFindAddress;

  /**
   * Only located here; the caller supplies its adapter and layout manager.
   */
  @NonNull
  public final RecyclerView searchStationsRecyclerView;

  @NonNull
  public final FrameLayout searchStationsShowMoreButton;

  private PopupStationSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeSearchStationsPopupButton, @NonNull ImageView imageView4,
      @NonNull EditText mapFindAddress, @NonNull RecyclerView searchStationsRecyclerView,
      @NonNull FrameLayout searchStationsShowMoreButton) {
    this.rootView = rootView;
    this.closeSearchStationsPopupButton = closeSearchStationsPopupButton;
    this.imageView4 = imageView4;
    this.mapFindAddress = mapFindAddress;
    this.searchStationsRecyclerView = searchStationsRecyclerView;
    this.searchStationsShowMoreButton = searchStationsShowMoreButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupStationSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupStationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root; attaching then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.popup_station_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupStationSearchBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.close_search_stations_popup_button;
      ImageView closeSearchStationsPopupButton = ViewBindings.findChildViewById(rootView, id);
      if (closeSearchStationsPopupButton == null) {
        break missingId;
      }

      // Example: if the close button is found but imageView4 is not, id equals the imageView4 id
      // at the break and the message names it, while the later three views are never searched.
      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.map_find_address;
      EditText mapFindAddress = ViewBindings.findChildViewById(rootView, id);
      if (mapFindAddress == null) {
        break missingId;
      }

      id = R.id.search_stations_recycler_view;
      RecyclerView searchStationsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchStationsRecyclerView == null) {
        break missingId;
      }

      id = R.id.search_stations_show_more_button;
      FrameLayout searchStationsShowMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (searchStationsShowMoreButton == null) {
        break missingId;
      }

      // Reached only when all five views exist; the root must be a LinearLayout for the cast.
      return new PopupStationSearchBinding((LinearLayout) rootView, closeSearchStationsPopupButton,
          imageView4, mapFindAddress, searchStationsRecyclerView, searchStationsShowMoreButton);
    }
    // Resolves the id left by the failing lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
