/*
 * Turns the station work-hours summary layout into a set of typed view references. A caller either
 * inflates R.layout.station_details_station_work_hours_info_layout through inflate, which passes
 * the new root to bind, or passes an already inflated root straight to bind. bind looks up each of
 * the eight child views by resource ID. It then builds the binding holding all of them, or throws
 * an exception naming the first ID it could not find. The object keeps only final references fixed
 * at construction, so it holds no other state. Its root must be a LinearLayout, because bind casts
 * it to one.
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

public final class StationDetailsStationWorkHoursInfoLayoutBinding implements ViewBinding {
  /**
   * Same view that was passed to bind, after the cast to LinearLayout; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout groupStationBaseInfoLayout;

  @NonNull
  public final TextView stationInfoCurrentOpenInfo;

  @NonNull
  public final TextView stationInfoDurationDistanceTime;

  @NonNull
  public final LinearLayout stationInfoDurationDistanceTimeLayout;

  @NonNull
  public final ImageView stationInfoOperationIconClose;

  @NonNull
  public final ImageView stationInfoOperationIconOpen;

  @NonNull
  public final TextView stationInfoStationName;

  @NonNull
  public final LinearLayout stationInfoWorkTimesShort;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private StationDetailsStationWorkHoursInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout groupStationBaseInfoLayout,
      @NonNull TextView stationInfoCurrentOpenInfo, @NonNull TextView stationInfoDurationDistanceTime,
      @NonNull LinearLayout stationInfoDurationDistanceTimeLayout,
      @NonNull ImageView stationInfoOperationIconClose,
      @NonNull ImageView stationInfoOperationIconOpen, @NonNull TextView stationInfoStationName,
      @NonNull LinearLayout stationInfoWorkTimesShort) {
    this.rootView = rootView;
    this.groupStationBaseInfoLayout = groupStationBaseInfoLayout;
    this.stationInfoCurrentOpenInfo = stationInfoCurrentOpenInfo;
    this.stationInfoDurationDistanceTime = stationInfoDurationDistanceTime;
    this.stationInfoDurationDistanceTimeLayout = stationInfoDurationDistanceTimeLayout;
    this.stationInfoOperationIconClose = stationInfoOperationIconClose;
    this.stationInfoOperationIconOpen = stationInfoOperationIconOpen;
    this.stationInfoStationName = stationInfoStationName;
    this.stationInfoWorkTimesShort = stationInfoWorkTimesShort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StationDetailsStationWorkHoursInfoLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the inflater has no container to resolve the root's
    // layout parameters against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StationDetailsStationWorkHoursInfoLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent; bind needs that root both to search for children and to cast.
    View root = inflater.inflate(R.layout.station_details_station_work_hours_info_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StationDetailsStationWorkHoursInfoLayoutBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block while id still holds the ID being
    // searched for, so the code after the block can name exactly that view.
    missingId: {
      id = R.id.group_station_base_info_layout;
      // The generic lookup is typed by the variable it is assigned to. A view that has this ID but
      // a different class therefore fails with ClassCastException, not with the missing-view
      // error.
      LinearLayout groupStationBaseInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupStationBaseInfoLayout == null) {
        break missingId;
      }

      id = R.id.station_info_current_open_info;
      TextView stationInfoCurrentOpenInfo = ViewBindings.findChildViewById(rootView, id);
      if (stationInfoCurrentOpenInfo == null) {
        break missingId;
      }

      id = R.id.station_info_duration_distance_time;
      TextView stationInfoDurationDistanceTime = ViewBindings.findChildViewById(rootView, id);
      if (stationInfoDurationDistanceTime == null) {
        break missingId;
      }

      id = R.id.station_info_duration_distance_time_layout;
      LinearLayout stationInfoDurationDistanceTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (stationInfoDurationDistanceTimeLayout == null) {
        break missingId;
      }

      id = R.id.station_info_operation_icon_close;
      ImageView stationInfoOperationIconClose = ViewBindings.findChildViewById(rootView, id);
      if (stationInfoOperationIconClose == null) {
        break missingId;
      }

      id = R.id.station_info_operation_icon_open;
      ImageView stationInfoOperationIconOpen = ViewBindings.findChildViewById(rootView, id);
      if (stationInfoOperationIconOpen == null) {
        break missingId;
      }

      id = R.id.station_info_station_name;
      TextView stationInfoStationName = ViewBindings.findChildViewById(rootView, id);
      if (stationInfoStationName == null) {
        break missingId;
      }

      id = R.id.station_info_work_times_short;
      LinearLayout stationInfoWorkTimesShort = ViewBindings.findChildViewById(rootView, id);
      if (stationInfoWorkTimesShort == null) {
        break missingId;
      }

      // The root itself is cast here; a root that is not a LinearLayout throws ClassCastException
      // even when every child was found.
      return new StationDetailsStationWorkHoursInfoLayoutBinding((LinearLayout) rootView,
          groupStationBaseInfoLayout, stationInfoCurrentOpenInfo, stationInfoDurationDistanceTime,
          stationInfoDurationDistanceTimeLayout, stationInfoOperationIconClose,
          stationInfoOperationIconOpen, stationInfoStationName, stationInfoWorkTimesShort);
    }
    // Reached only through a break, and it converts the numeric ID into its package:type/entry
    // form. For example, a missing station name view yields a message ending in
    // id/station_info_station_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
