/*
 * Turns the expanded station work-hours layout into typed references to its thirteen child views,
 * among them a RecyclerView for the working-times list. inflate creates the tree from
 * R.layout.station_work_hours_info_layout and hands the root to bind, or a caller passes an
 * existing root to bind directly. bind looks the views up one after another and stops at the first
 * one missing. It then reports that view's resource name instead of returning a partly filled
 * binding. The binding only stores final references, and the root must be a LinearLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rs.nis.snnp.mobile.common.R;

public final class StationWorkHoursInfoLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree as a LinearLayout, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout stationBaseInfoLayout;

  @NonNull
  public final TextView stationInfoCurrentOpenInfo;

  @NonNull
  public final TextView stationInfoDurationDistanceTime;

  @NonNull
  public final LinearLayout stationInfoDurationDistanceTimeLayout;

  @NonNull
  public final TextView stationInfoNearestStationLabel;

  /**
   * The down and up arrow images are held as separate references, and this class sets neither
   * one's visibility.
   */
  @NonNull
  public final ImageView stationInfoOpenStationArrowDown;

  @NonNull
  public final ImageView stationInfoOpenStationArrowUp;

  @NonNull
  public final ImageView stationInfoOperationIconClose;

  @NonNull
  public final ImageView stationInfoOperationIconOpen;

  @NonNull
  public final TextView stationInfoStationName;

  @NonNull
  public final LinearLayout stationInfoWorkTimesShort;

  @NonNull
  public final LinearLayout stationInfoWorkingTimesDetails;

  /**
   * Held as found in the layout; bind gives it no adapter or layout manager, so the code that
   * shows working-time rows must supply them.
   */
  @NonNull
  public final RecyclerView stationInfoWorkingTimesRecyclerView;

  /**
   * Private, so every instance comes from bind, where each argument has already been checked for
   * null.
   */
  private StationWorkHoursInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout stationBaseInfoLayout, @NonNull TextView stationInfoCurrentOpenInfo,
      @NonNull TextView stationInfoDurationDistanceTime,
      @NonNull LinearLayout stationInfoDurationDistanceTimeLayout,
      @NonNull TextView stationInfoNearestStationLabel,
      @NonNull ImageView stationInfoOpenStationArrowDown,
      @NonNull ImageView stationInfoOpenStationArrowUp,
      @NonNull ImageView stationInfoOperationIconClose,
      @NonNull ImageView stationInfoOperationIconOpen, @NonNull TextView stationInfoStationName,
      @NonNull LinearLayout stationInfoWorkTimesShort,
      @NonNull LinearLayout stationInfoWorkingTimesDetails,
      @NonNull RecyclerView stationInfoWorkingTimesRecyclerView) {
    this.rootView = rootView;
    this.stationBaseInfoLayout = stationBaseInfoLayout;
    this.stationInfoCurrentOpenInfo = stationInfoCurrentOpenInfo;
    this.stationInfoDurationDistanceTime = stationInfoDurationDistanceTime;
    this.stationInfoDurationDistanceTimeLayout = stationInfoDurationDistanceTimeLayout;
    this.stationInfoNearestStationLabel = stationInfoNearestStationLabel;
    this.stationInfoOpenStationArrowDown = stationInfoOpenStationArrowDown;
    this.stationInfoOpenStationArrowUp = stationInfoOpenStationArrowUp;
    this.stationInfoOperationIconClose = stationInfoOperationIconClose;
    this.stationInfoOperationIconOpen = stationInfoOperationIconOpen;
    this.stationInfoStationName = stationInfoStationName;
    this.stationInfoWorkTimesShort = stationInfoWorkTimesShort;
    this.stationInfoWorkingTimesDetails = stationInfoWorkingTimesDetails;
    this.stationInfoWorkingTimesRecyclerView = stationInfoWorkingTimesRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StationWorkHoursInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent, which the caller can add to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StationWorkHoursInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, so the value returned is always this layout's root
    // and can be passed to bind.
    View root = inflater.inflate(R.layout.station_work_hours_info_layout, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StationWorkHoursInfoLayoutBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing one is reported by its resource name.
    int id;
    // The lookups run in a fixed order, and that order decides which ID is reported when several
    // views are missing. If both arrow_down and the recycler view are absent, for example, the
    // message names arrow_down, because it is checked first and its break skips the rest.
    missingId: {
      id = R.id.station_base_info_layout;
      // The lookup result is cast to the declared type at assignment, so a view with this ID but
      // another class throws ClassCastException rather than breaking out.
      LinearLayout stationBaseInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (stationBaseInfoLayout == null) {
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

      id = R.id.station_info_nearest_station_label;
      TextView stationInfoNearestStationLabel = ViewBindings.findChildViewById(rootView, id);
      if (stationInfoNearestStationLabel == null) {
        break missingId;
      }

      id = R.id.station_info_open_station_arrow_down;
      ImageView stationInfoOpenStationArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (stationInfoOpenStationArrowDown == null) {
        break missingId;
      }

      id = R.id.station_info_open_station_arrow_up;
      ImageView stationInfoOpenStationArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (stationInfoOpenStationArrowUp == null) {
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

      id = R.id.station_info_working_times_details;
      LinearLayout stationInfoWorkingTimesDetails = ViewBindings.findChildViewById(rootView, id);
      if (stationInfoWorkingTimesDetails == null) {
        break missingId;
      }

      id = R.id.station_info_working_times_recycler_view;
      // The last check; only when all thirteen lookups succeed does control reach the constructor
      // below.
      RecyclerView stationInfoWorkingTimesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (stationInfoWorkingTimesRecyclerView == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a LinearLayout fails with ClassCastException
      // even after every child was found.
      return new StationWorkHoursInfoLayoutBinding((LinearLayout) rootView,
          stationBaseInfoLayout, stationInfoCurrentOpenInfo, stationInfoDurationDistanceTime,
          stationInfoDurationDistanceTimeLayout, stationInfoNearestStationLabel,
          stationInfoOpenStationArrowDown, stationInfoOpenStationArrowUp,
          stationInfoOperationIconClose, stationInfoOperationIconOpen, stationInfoStationName,
          stationInfoWorkTimesShort, stationInfoWorkingTimesDetails,
          stationInfoWorkingTimesRecyclerView);
    }
    // Runs only after a break, and id then still holds the ID that was not found; getResourceName
    // turns it into a readable package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
