/*
 * Binds one working-hours row, a LinearLayout holding two TextViews, one for the day and one for
 * the hours. inflate creates the row from R.layout.station_working_hours_item and passes it to
 * bind, which finds both text views or throws an exception naming the first one missing.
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

public final class StationWorkingHoursItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView stationWorkingDay;

  @NonNull
  public final TextView stationWorkingHours;

  /**
   * Private, so rows are only built by bind once both text views are found.
   */
  private StationWorkingHoursItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView stationWorkingDay, @NonNull TextView stationWorkingHours) {
    this.rootView = rootView;
    this.stationWorkingDay = stationWorkingDay;
    this.stationWorkingHours = stationWorkingHours;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StationWorkingHoursItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StationWorkingHoursItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the row detached during inflation; when the row is given a parent such
    // as a list container, its layout parameters still come from that parent.
    View root = inflater.inflate(R.layout.station_working_hours_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StationWorkingHoursItemBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing one is reported by its resource name.
    int id;
    // Breaking out leaves id at the view that failed. If the day view is absent, the hours view is
    // never looked up and the day's ID is reported.
    missingId: {
      id = R.id.station_working_day;
      TextView stationWorkingDay = ViewBindings.findChildViewById(rootView, id);
      if (stationWorkingDay == null) {
        break missingId;
      }

      id = R.id.station_working_hours;
      TextView stationWorkingHours = ViewBindings.findChildViewById(rootView, id);
      if (stationWorkingHours == null) {
        break missingId;
      }

      // Throws ClassCastException when the row's root is not a LinearLayout.
      return new StationWorkingHoursItemBinding((LinearLayout) rootView, stationWorkingDay,
          stationWorkingHours);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
