/*
 * Holds typed references to the views of the popup_station_detailed_gas_station layout so callers
 * can reach them without their own id lookups. Both inflate overloads build the view tree from
 * that layout and pass its root to bind. bind finds each required child by id in a fixed order,
 * stops at the first one that is absent and throws a NullPointerException naming it, and otherwise
 * hands every reference to the private constructor. All fields are final, and they and getRoot
 * point into one view tree.
 */
package rs.nis.snnp.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rs.nis.snnp.mobile.common.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * every public field is therefore a view that bind found under the root, never null.
 */
public final class PopupStationDetailedGasStationBinding implements ViewBinding {
  /**
   * The view handed to bind, returned by getRoot; bind casts it to LinearLayout, so the layout's
   * top element must be a LinearLayout or a ClassCastException follows once all lookups pass.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both lists are only located here; no adapter or layout manager is set, so callers must supply
   * those before any items appear.
   */
  @NonNull
  public final RecyclerView detailedGasStationAvailableFuelList;

  @NonNull
  public final RecyclerView detailedGasStationAvailableServicesList;

  @NonNull
  public final LinearLayout detailedGasStationGroupNextStation;

  /**
   * Active and inactive icons are kept as separate views for both the next and the previous
   * control; nothing here picks one, so callers decide which of each pair is visible.
   */
  @NonNull
  public final ImageView detailedGasStationGroupNextStationActiveIcon;

  @NonNull
  public final ImageView detailedGasStationGroupNextStationInactiveIcon;

  @NonNull
  public final ImageView detailedGasStationGroupPreviousStationActiveIcon;

  @NonNull
  public final LinearLayout detailedGasStationGroupPreviousStationButton;

  @NonNull
  public final ImageView detailedGasStationGroupPreviousStationInactiveIcon;

  @NonNull
  public final TextView detailedGasStationGroupStationNumber;

  @NonNull
  public final LinearLayout detailedGasStationGroupStationsInfo;

  @NonNull
  public final ImageView detailedGasStationMapCenterLocationButton;

  @NonNull
  public final ImageView detailedGasStationMapOpenFullMapButton;

  /**
   * A nested binding rather than a raw View: bind finds the included layout's root by id and wraps
   * it with StationWorkHoursInfoLayoutBinding.bind.
   */
  @NonNull
  public final StationWorkHoursInfoLayoutBinding detailedGasStationOneStationInfo;

  @NonNull
  public final LinearLayout detailedGasStationProductsView;

  @NonNull
  public final LinearLayout detailedGasStationServicesView;

  @NonNull
  public final FrameLayout detailedGasStationStartNavigationButton;

  @NonNull
  public final LinearLayout detailedGasStationTopPadding;

  /**
   * These two keep the layout's plain ids imageView and textView2;
   * PopupStationProductsFilterBinding also looks up textView2, which causes no clash because each
   * binding searches only under its own root.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView2;

  /**
   * Only stores its arguments without checks, so the non-null promise of every field depends on
   * bind, its sole caller.
   */
  private PopupStationDetailedGasStationBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView detailedGasStationAvailableFuelList,
      @NonNull RecyclerView detailedGasStationAvailableServicesList,
      @NonNull LinearLayout detailedGasStationGroupNextStation,
      @NonNull ImageView detailedGasStationGroupNextStationActiveIcon,
      @NonNull ImageView detailedGasStationGroupNextStationInactiveIcon,
      @NonNull ImageView detailedGasStationGroupPreviousStationActiveIcon,
      @NonNull LinearLayout detailedGasStationGroupPreviousStationButton,
      @NonNull ImageView detailedGasStationGroupPreviousStationInactiveIcon,
      @NonNull TextView detailedGasStationGroupStationNumber,
      @NonNull LinearLayout detailedGasStationGroupStationsInfo,
      @NonNull ImageView detailedGasStationMapCenterLocationButton,
      @NonNull ImageView detailedGasStationMapOpenFullMapButton,
      @NonNull StationWorkHoursInfoLayoutBinding detailedGasStationOneStationInfo,
      @NonNull LinearLayout detailedGasStationProductsView,
      @NonNull LinearLayout detailedGasStationServicesView,
      @NonNull FrameLayout detailedGasStationStartNavigationButton,
      @NonNull LinearLayout detailedGasStationTopPadding, @NonNull ImageView imageView,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.detailedGasStationAvailableFuelList = detailedGasStationAvailableFuelList;
    this.detailedGasStationAvailableServicesList = detailedGasStationAvailableServicesList;
    this.detailedGasStationGroupNextStation = detailedGasStationGroupNextStation;
    this.detailedGasStationGroupNextStationActiveIcon = detailedGasStationGroupNextStationActiveIcon;
    this.detailedGasStationGroupNextStationInactiveIcon = detailedGasStationGroupNextStationInactiveIcon;
    this.detailedGasStationGroupPreviousStationActiveIcon = detailedGasStationGroupPreviousStationActiveIcon;
    this.detailedGasStationGroupPreviousStationButton = detailedGasStationGroupPreviousStationButton;
    this.detailedGasStationGroupPreviousStationInactiveIcon = detailedGasStationGroupPreviousStationInactiveIcon;
    this.detailedGasStationGroupStationNumber = detailedGasStationGroupStationNumber;
    this.detailedGasStationGroupStationsInfo = detailedGasStationGroupStationsInfo;
    this.detailedGasStationMapCenterLocationButton = detailedGasStationMapCenterLocationButton;
    this.detailedGasStationMapOpenFullMapButton = detailedGasStationMapOpenFullMapButton;
    this.detailedGasStationOneStationInfo = detailedGasStationOneStationInfo;
    this.detailedGasStationProductsView = detailedGasStationProductsView;
    this.detailedGasStationServicesView = detailedGasStationServicesView;
    this.detailedGasStationStartNavigationButton = detailedGasStationStartNavigationButton;
    this.detailedGasStationTopPadding = detailedGasStationTopPadding;
    this.imageView = imageView;
    this.textView2 = textView2;
  }

  /**
   * Returns the same LinearLayout that bind received; after inflate(inflater) nothing else holds
   * it, so the caller has to place it in a container or window for it to show.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a container and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static PopupStationDetailedGasStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupStationDetailedGasStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching: LayoutInflater then uses parent only to build
    // the root's layout params and returns the layout root rather than parent, which is what bind
    // must receive.
    View root = inflater.inflate(R.layout.popup_station_detailed_gas_station, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly; the root is appended after parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds these ids, not only one made by inflate; each id is searched
   * among rootView's descendants, and lookups run in the order written, so a layout missing
   * several views reports only the first.
   */
  @NonNull
  public static PopupStationDetailedGasStationBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Every failed check breaks out of this labelled block with id left at the failing lookup; the
    // success path returns inside it, so falling out of the block always ends in the throw below.
    missingId: {
      id = R.id.detailed_gas_station_available_fuel_list;
      RecyclerView detailedGasStationAvailableFuelList = ViewBindings.findChildViewById(rootView, id);
      if (detailedGasStationAvailableFuelList == null) {
        break missingId;
      }

      // Example: if the fuel list is found but this lookup returns null, id holds
      // detailed_gas_station_available_services_list at the break, and the exception message names
      // that resource rather than the fuel list.
      id = R.id.detailed_gas_station_available_services_list;
      RecyclerView detailedGasStationAvailableServicesList = ViewBindings.findChildViewById(rootView, id);
      if (detailedGasStationAvailableServicesList == null) {
        break missingId;
      }

      id = R.id.detailed_gas_station_group_next_station;
      LinearLayout detailedGasStationGroupNextStation = ViewBindings.findChildViewById(rootView, id);
      if (detailedGasStationGroupNextStation == null) {
        break missingId;
      }

      id = R.id.detailed_gas_station_group_next_station_active_icon;
      ImageView detailedGasStationGroupNextStationActiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (detailedGasStationGroupNextStationActiveIcon == null) {
        break missingId;
      }

      id = R.id.detailed_gas_station_group_next_station_inactive_icon;
      ImageView detailedGasStationGroupNextStationInactiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (detailedGasStationGroupNextStationInactiveIcon == null) {
        break missingId;
      }

      id = R.id.detailed_gas_station_group_previous_station_active_icon;
      ImageView detailedGasStationGroupPreviousStationActiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (detailedGasStationGroupPreviousStationActiveIcon == null) {
        break missingId;
      }

      id = R.id.detailed_gas_station_group_previous_station_button;
      LinearLayout detailedGasStationGroupPreviousStationButton = ViewBindings.findChildViewById(rootView, id);
      if (detailedGasStationGroupPreviousStationButton == null) {
        break missingId;
      }

      id = R.id.detailed_gas_station_group_previous_station_inactive_icon;
      ImageView detailedGasStationGroupPreviousStationInactiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (detailedGasStationGroupPreviousStationInactiveIcon == null) {
        break missingId;
      }

      id = R.id.detailed_gas_station_group_station_number;
      TextView detailedGasStationGroupStationNumber = ViewBindings.findChildViewById(rootView, id);
      if (detailedGasStationGroupStationNumber == null) {
        break missingId;
      }

      id = R.id.detailed_gas_station_group_stations_info;
      LinearLayout detailedGasStationGroupStationsInfo = ViewBindings.findChildViewById(rootView, id);
      if (detailedGasStationGroupStationsInfo == null) {
        break missingId;
      }

      id = R.id.detailed_gas_station_map_center_location_button;
      ImageView detailedGasStationMapCenterLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (detailedGasStationMapCenterLocationButton == null) {
        break missingId;
      }

      id = R.id.detailed_gas_station_map_open_full_map_button;
      ImageView detailedGasStationMapOpenFullMapButton = ViewBindings.findChildViewById(rootView, id);
      if (detailedGasStationMapOpenFullMapButton == null) {
        break missingId;
      }

      id = R.id.detailed_gas_station_one_station_info;
      // Looked up as a plain View because only its root is needed here; the next step turns it
      // into a nested binding.
      View detailedGasStationOneStationInfo = ViewBindings.findChildViewById(rootView, id);
      if (detailedGasStationOneStationInfo == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so when a later view is missing
      // it is simply dropped along with the thrown exception.
      StationWorkHoursInfoLayoutBinding binding_detailedGasStationOneStationInfo = StationWorkHoursInfoLayoutBinding.bind(detailedGasStationOneStationInfo);

      id = R.id.detailed_gas_station_products_view;
      LinearLayout detailedGasStationProductsView = ViewBindings.findChildViewById(rootView, id);
      if (detailedGasStationProductsView == null) {
        break missingId;
      }

      id = R.id.detailed_gas_station_services_view;
      LinearLayout detailedGasStationServicesView = ViewBindings.findChildViewById(rootView, id);
      if (detailedGasStationServicesView == null) {
        break missingId;
      }

      id = R.id.detailed_gas_station_start_navigation_button;
      FrameLayout detailedGasStationStartNavigationButton = ViewBindings.findChildViewById(rootView, id);
      if (detailedGasStationStartNavigationButton == null) {
        break missingId;
      }

      id = R.id.detailed_gas_station_top_padding;
      LinearLayout detailedGasStationTopPadding = ViewBindings.findChildViewById(rootView, id);
      if (detailedGasStationTopPadding == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; arguments must follow the constructor's
      // parameter order, since several neighbours share a type and a swap would still compile.
      return new PopupStationDetailedGasStationBinding((LinearLayout) rootView,
          detailedGasStationAvailableFuelList, detailedGasStationAvailableServicesList,
          detailedGasStationGroupNextStation, detailedGasStationGroupNextStationActiveIcon,
          detailedGasStationGroupNextStationInactiveIcon,
          detailedGasStationGroupPreviousStationActiveIcon,
          detailedGasStationGroupPreviousStationButton,
          detailedGasStationGroupPreviousStationInactiveIcon,
          detailedGasStationGroupStationNumber, detailedGasStationGroupStationsInfo,
          detailedGasStationMapCenterLocationButton, detailedGasStationMapOpenFullMapButton,
          binding_detailedGasStationOneStationInfo, detailedGasStationProductsView,
          detailedGasStationServicesView, detailedGasStationStartNavigationButton,
          detailedGasStationTopPadding, imageView, textView2);
    }
    // Converts the numeric id left by the failing lookup into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
