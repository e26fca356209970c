/*
 * Binds the views of R.layout.popup_saerch_stations_station_item, which holds address, title and
 * working-hours text views and a separator view under a LinearLayout root. inflate builds the tree
 * and passes its root to bind; bind checks four ids one after another, builds the binding when all
 * exist, and otherwise throws with the first missing id's resource name.
 */
package rs.nis.snnp.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rs.nis.snnp.mobile.common.R;

public final class PopupSaerchStationsStationItemBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, so callers can use it as a container without casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView searchStationsStationItemAddress;

  /**
   * Typed as a plain View, so any widget class placed under this id satisfies the lookup; only
   * presence is checked.
   */
  @NonNull
  public final View searchStationsStationItemSeparateLine;

  @NonNull
  public final TextView searchStationsStationItemTitle;

  @NonNull
  public final TextView searchStationsStationItemWorkingHours;

  /**
   * Private; bind is the only path in, so no field can be null once an instance exists.
   */
  private PopupSaerchStationsStationItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView searchStationsStationItemAddress,
      @NonNull View searchStationsStationItemSeparateLine,
      @NonNull TextView searchStationsStationItemTitle,
      @NonNull TextView searchStationsStationItemWorkingHours) {
    this.rootView = rootView;
    this.searchStationsStationItemAddress = searchStationsStationItemAddress;
    this.searchStationsStationItemSeparateLine = searchStationsStationItemSeparateLine;
    this.searchStationsStationItemTitle = searchStationsStationItemTitle;
    this.searchStationsStationItemWorkingHours = searchStationsStationItemWorkingHours;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSaerchStationsStationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSaerchStationsStationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the inflated root itself because attachToRoot is false; passing true
    // would return parent instead and break bind.
    View root = inflater.inflate(R.layout.popup_saerch_stations_station_item, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSaerchStationsStationItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The checks run address, separator, title, then working hours; a missing view earlier in
      // that order hides any missing view after it in the error.
      id = R.id.search_stations_station_item_address;
      TextView searchStationsStationItemAddress = ViewBindings.findChildViewById(rootView, id);
      if (searchStationsStationItemAddress == null) {
        break missingId;
      }

      id = R.id.search_stations_station_item_separate_line;
      View searchStationsStationItemSeparateLine = ViewBindings.findChildViewById(rootView, id);
      if (searchStationsStationItemSeparateLine == null) {
        break missingId;
      }

      id = R.id.search_stations_station_item_title;
      TextView searchStationsStationItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchStationsStationItemTitle == null) {
        break missingId;
      }

      id = R.id.search_stations_station_item_working_hours;
      TextView searchStationsStationItemWorkingHours = ViewBindings.findChildViewById(rootView, id);
      if (searchStationsStationItemWorkingHours == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout for this cast to succeed.
      return new PopupSaerchStationsStationItemBinding((LinearLayout) rootView,
          searchStationsStationItemAddress, searchStationsStationItemSeparateLine,
          searchStationsStationItemTitle, searchStationsStationItemWorkingHours);
    }
    // Example: if only the working-hours view is missing, the first three checks pass and the
    // message ends with the resource name for R.id.search_stations_station_item_working_hours.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
