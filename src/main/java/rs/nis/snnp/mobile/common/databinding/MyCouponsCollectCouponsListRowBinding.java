/*
 * Wraps the my_coupons_collect_coupons_list_row layout, whose LinearLayout root holds one
 * RoundedImageView. inflate inflates the layout and passes its root to bind. bind either returns a
 * binding holding that image view or throws a NullPointerException naming its id.
 */
package rs.nis.snnp.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import rs.nis.snnp.mobile.common.R;

public final class MyCouponsCollectCouponsListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView couponCollectedCouponImageView;

  /**
   * Private; bind passes the image view only after checking it is non-null.
   */
  private MyCouponsCollectCouponsListRowBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView couponCollectedCouponImageView) {
    this.rootView = rootView;
    this.couponCollectedCouponImageView = couponCollectedCouponImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCouponsCollectCouponsListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCouponsCollectCouponsListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching, if asked for, is done below so that bind
    // receives the row root, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.my_coupons_collect_coupons_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCouponsCollectCouponsListRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup, so on failure id always names coupon_collected_coupon_image_view.
      id = R.id.coupon_collected_coupon_image_view;
      RoundedImageView couponCollectedCouponImageView = ViewBindings.findChildViewById(rootView, id);
      if (couponCollectedCouponImageView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type makes this cast throw.
      return new MyCouponsCollectCouponsListRowBinding((LinearLayout) rootView,
          couponCollectedCouponImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
