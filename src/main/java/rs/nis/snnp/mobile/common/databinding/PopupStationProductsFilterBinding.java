/*
 * Binds the popup_station_products_filter layout: a RecyclerView, two image views, two text views,
 * a FrameLayout and an inner LinearLayout. Either inflate overload builds the tree and hands its
 * root to bind, which resolves seven ids in a fixed order and throws a NullPointerException naming
 * the first one it cannot find. On success the private constructor stores the root and all seven
 * views in final fields.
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

public final class PopupStationProductsFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only located by bind; adapter and layout manager are left to the caller.
   */
  @NonNull
  public final RecyclerView allStationProductsFiltersRecyclerView;

  /**
   * The cancel and confirm views differ in type, a FrameLayout and a LinearLayout, so code
   * treating them alike must use the common View or ViewGroup type.
   */
  @NonNull
  public final FrameLayout cancelProductFilters;

  @NonNull
  public final ImageView closeProductsFilterPopup;

  @NonNull
  public final LinearLayout confirmProductFilters;

  @NonNull
  public final ImageView productsFilterInfo;

  /**
   * textView2 and textView3 keep the layout's plain ids; nothing here gives them content, so any
   * text comes from the layout or the caller.
   */
  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * Only stores its arguments; bind is the sole caller and guarantees none is null.
   */
  private PopupStationProductsFilterBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView allStationProductsFiltersRecyclerView,
      @NonNull FrameLayout cancelProductFilters, @NonNull ImageView closeProductsFilterPopup,
      @NonNull LinearLayout confirmProductFilters, @NonNull ImageView productsFilterInfo,
      @NonNull TextView textView2, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.allStationProductsFiltersRecyclerView = allStationProductsFiltersRecyclerView;
    this.cancelProductFilters = cancelProductFilters;
    this.closeProductsFilterPopup = closeProductsFilterPopup;
    this.confirmProductFilters = confirmProductFilters;
    this.productsFilterInfo = productsFilterInfo;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupStationProductsFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupStationProductsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root; attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_station_products_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupStationProductsFilterBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups follow the order below; when several views are absent, only the first in this
      // order appears in the exception.
      id = R.id.all_station_products_filters_recycler_view;
      RecyclerView allStationProductsFiltersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (allStationProductsFiltersRecyclerView == null) {
        break missingId;
      }

      id = R.id.cancel_product_filters;
      FrameLayout cancelProductFilters = ViewBindings.findChildViewById(rootView, id);
      if (cancelProductFilters == null) {
        break missingId;
      }

      id = R.id.close_products_filter_popup;
      ImageView closeProductsFilterPopup = ViewBindings.findChildViewById(rootView, id);
      if (closeProductsFilterPopup == null) {
        break missingId;
      }

      id = R.id.confirm_product_filters;
      LinearLayout confirmProductFilters = ViewBindings.findChildViewById(rootView, id);
      if (confirmProductFilters == null) {
        break missingId;
      }

      id = R.id.products_filter_info;
      ImageView productsFilterInfo = ViewBindings.findChildViewById(rootView, id);
      if (productsFilterInfo == null) {
        break missingId;
      }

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

      // Reached only after all seven lookups succeed; the root must be a LinearLayout for the cast
      // to pass.
      return new PopupStationProductsFilterBinding((LinearLayout) rootView,
          allStationProductsFiltersRecyclerView, cancelProductFilters, closeProductsFilterPopup,
          confirmProductFilters, productsFilterInfo, textView2, textView3);
    }
    // Turns the last assigned id into its resource name, for example cancel_product_filters when
    // only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
