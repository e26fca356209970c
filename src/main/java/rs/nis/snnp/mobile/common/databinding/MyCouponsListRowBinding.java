/*
 * Holds typed references to the views of the my_coupons_list_row layout: a rounded coupon image, a
 * more-info button made of a FrameLayout with a text view inside it, and a nested RecyclerView.
 * inflate inflates the layout and passes its root to bind. bind finds the four views in that order
 * and constructs the binding only when all are found. Otherwise it throws, naming the first id it
 * could not find.
 */
package rs.nis.snnp.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import rs.nis.snnp.mobile.common.R;

public final class MyCouponsListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView couponImageView;

  /**
   * The clickable area is a FrameLayout. Its label is the separate more-info text field, so text
   * and click handling are set on different views.
   */
  @NonNull
  public final FrameLayout couponMoreInfoButton;

  @NonNull
  public final TextView couponMoreInfoButtonText;

  /**
   * A RecyclerView nested inside the row. It shows no items until a caller gives it an adapter and
   * a layout manager.
   */
  @NonNull
  public final RecyclerView couponsGridRecyclerView;

  private MyCouponsListRowBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView couponImageView, @NonNull FrameLayout couponMoreInfoButton,
      @NonNull TextView couponMoreInfoButtonText,
      @NonNull RecyclerView couponsGridRecyclerView) {
    this.rootView = rootView;
    this.couponImageView = couponImageView;
    this.couponMoreInfoButton = couponMoreInfoButton;
    this.couponMoreInfoButtonText = couponMoreInfoButtonText;
    this.couponsGridRecyclerView = couponsGridRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCouponsListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCouponsListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the row root, not the parent, is what bind receives. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.my_coupons_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCouponsListRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first miss. For example, if the image view and the button are found
      // but coupon_more_info_button_text is not, id holds that id when the block is left.
      id = R.id.coupon_image_view;
      RoundedImageView couponImageView = ViewBindings.findChildViewById(rootView, id);
      if (couponImageView == null) {
        break missingId;
      }

      id = R.id.coupon_more_info_button;
      FrameLayout couponMoreInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (couponMoreInfoButton == null) {
        break missingId;
      }

      id = R.id.coupon_more_info_button_text;
      TextView couponMoreInfoButtonText = ViewBindings.findChildViewById(rootView, id);
      if (couponMoreInfoButtonText == null) {
        break missingId;
      }

      id = R.id.coupons_grid_recycler_view;
      RecyclerView couponsGridRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (couponsGridRecyclerView == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new MyCouponsListRowBinding((LinearLayout) rootView, couponImageView,
          couponMoreInfoButton, couponMoreInfoButtonText, couponsGridRecyclerView);
    }
    // The missing id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
