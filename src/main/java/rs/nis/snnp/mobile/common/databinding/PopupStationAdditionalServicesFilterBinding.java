/*
 * Binds the views of R.layout.popup_station_additional_services_filter to typed fields: a
 * RecyclerView of filters, cancel and confirm controls, close and info images, and two text views
 * under a LinearLayout root. Both inflate overloads lead to bind, which resolves the seven ids in
 * a fixed order and builds the binding only when every one is found. Otherwise it throws a
 * NullPointerException carrying the resource name of the first id that failed, and no instance is
 * created.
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

public final class PopupStationAdditionalServicesFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the RecyclerView itself is bound; no adapter or layout manager is set by this class.
   */
  @NonNull
  public final RecyclerView allFiltersRecyclerViewPopup;

  @NonNull
  public final FrameLayout cancelAdditionalServiceFilter;

  @NonNull
  public final ImageView closeServicesFilterPopup;

  @NonNull
  public final LinearLayout confirmAdditionalServiceFilter;

  @NonNull
  public final ImageView servicesFilterInfo;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * Private, so every instance comes from bind with all seven views already confirmed present.
   */
  private PopupStationAdditionalServicesFilterBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView allFiltersRecyclerViewPopup,
      @NonNull FrameLayout cancelAdditionalServiceFilter, @NonNull ImageView closeServicesFilterPopup,
      @NonNull LinearLayout confirmAdditionalServiceFilter, @NonNull ImageView servicesFilterInfo,
      @NonNull TextView textView2, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.allFiltersRecyclerViewPopup = allFiltersRecyclerViewPopup;
    this.cancelAdditionalServiceFilter = cancelAdditionalServiceFilter;
    this.closeServicesFilterPopup = closeServicesFilterPopup;
    this.confirmAdditionalServiceFilter = confirmAdditionalServiceFilter;
    this.servicesFilterInfo = servicesFilterInfo;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root view passed to bind, not a copy, so changes to it show in the live
    // hierarchy.
    return rootView;
  }

  @NonNull
  public static PopupStationAdditionalServicesFilterBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the root detached, for callers that add it to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupStationAdditionalServicesFilterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but never attaches here, so root is always the
    // layout's own root, whichever value attachToParent has.
    View root = inflater.inflate(R.layout.popup_station_additional_services_filter, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupStationAdditionalServicesFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.all_filters_recycler_view_popup;
      // The generic lookup casts its result to RecyclerView on assignment, so a different widget
      // class under this id throws a ClassCastException instead of breaking out of the block.
      RecyclerView allFiltersRecyclerViewPopup = ViewBindings.findChildViewById(rootView, id);
      if (allFiltersRecyclerViewPopup == null) {
        break missingId;
      }

      id = R.id.cancel_additional_service_filter;
      FrameLayout cancelAdditionalServiceFilter = ViewBindings.findChildViewById(rootView, id);
      if (cancelAdditionalServiceFilter == null) {
        break missingId;
      }

      id = R.id.close_services_filter_popup;
      ImageView closeServicesFilterPopup = ViewBindings.findChildViewById(rootView, id);
      if (closeServicesFilterPopup == null) {
        break missingId;
      }

      id = R.id.confirm_additional_service_filter;
      LinearLayout confirmAdditionalServiceFilter = ViewBindings.findChildViewById(rootView, id);
      if (confirmAdditionalServiceFilter == null) {
        break missingId;
      }

      id = R.id.services_filter_info;
      ImageView servicesFilterInfo = ViewBindings.findChildViewById(rootView, id);
      if (servicesFilterInfo == null) {
        break missingId;
      }

      // textView2 and textView3 are the field names used as they appear, and are checked after the
      // five named views.
      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; rootView must be a LinearLayout or
      // this cast throws.
      return new PopupStationAdditionalServicesFilterBinding((LinearLayout) rootView,
          allFiltersRecyclerViewPopup, cancelAdditionalServiceFilter, closeServicesFilterPopup,
          confirmAdditionalServiceFilter, servicesFilterInfo, textView2, textView3);
    }
    // Example: with textView3 alone missing, six checks pass, id holds R.id.textView3, and the
    // message is "Missing required view with ID: " followed by that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
