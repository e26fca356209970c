/*
 * Holds typed references to the views of the my_coupons screen layout, which has a
 * ConstraintLayout root. inflate inflates the layout and passes its root to bind. bind finds the
 * back button, the scroll view, the loading layout, the empty-state layout, the RecyclerView and a
 * text view, in that order, and builds the binding only if all six are present. Otherwise it
 * throws, naming the first id it could not find.
 */
package rs.nis.snnp.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rs.nis.snnp.mobile.common.R;

/**
 * Instances come only from bind, so all six fields are always filled.
 */
public final class MyCouponsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView myCouponsBackButton;

  @NonNull
  public final ScrollView myCouponsContentScrollView;

  /**
   * The loading, empty-state and list views are all required at once. bind fails if any one of
   * them is left out of the layout.
   */
  @NonNull
  public final LinearLayout myCouponsLoadingLayout;

  @NonNull
  public final LinearLayout myCouponsNotHaveCouponsLayout;

  @NonNull
  public final RecyclerView myCouponsRecyclerView;

  /**
   * Bound from the id textView. MyOffersBinding binds its own field from an id of the same name in
   * a different layout, so the two fields refer to different views.
   */
  @NonNull
  public final TextView textView;

  private MyCouponsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView myCouponsBackButton, @NonNull ScrollView myCouponsContentScrollView,
      @NonNull LinearLayout myCouponsLoadingLayout,
      @NonNull LinearLayout myCouponsNotHaveCouponsLayout,
      @NonNull RecyclerView myCouponsRecyclerView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.myCouponsBackButton = myCouponsBackButton;
    this.myCouponsContentScrollView = myCouponsContentScrollView;
    this.myCouponsLoadingLayout = myCouponsLoadingLayout;
    this.myCouponsNotHaveCouponsLayout = myCouponsNotHaveCouponsLayout;
    this.myCouponsRecyclerView = myCouponsRecyclerView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the screen root itself. The parent is used
    // only to build layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.my_coupons, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCouponsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first and breaks out of this block on a miss, leaving id at the missing
    // view for the error below.
    missingId: {
      id = R.id.my_coupons_back_button;
      ImageView myCouponsBackButton = ViewBindings.findChildViewById(rootView, id);
      if (myCouponsBackButton == null) {
        break missingId;
      }

      id = R.id.my_coupons_content_scroll_view;
      ScrollView myCouponsContentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (myCouponsContentScrollView == null) {
        break missingId;
      }

      id = R.id.my_coupons_loading_layout;
      LinearLayout myCouponsLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (myCouponsLoadingLayout == null) {
        break missingId;
      }

      id = R.id.my_coupons_not_have_coupons_layout;
      LinearLayout myCouponsNotHaveCouponsLayout = ViewBindings.findChildViewById(rootView, id);
      if (myCouponsNotHaveCouponsLayout == null) {
        break missingId;
      }

      id = R.id.my_coupons_recycler_view;
      RecyclerView myCouponsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (myCouponsRecyclerView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, to match the field type; otherwise the cast throws
      // ClassCastException.
      return new MyCouponsBinding((ConstraintLayout) rootView, myCouponsBackButton,
          myCouponsContentScrollView, myCouponsLoadingLayout, myCouponsNotHaveCouponsLayout,
          myCouponsRecyclerView, textView);
    }
    // The missing id is turned into its resource name so the thrown message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
