/*
 * Binds the my_vouchers_list_row layout: bind finds seven required children under a LinearLayout
 * root, including a RoundedImageView from the roundedimageview library, and the private
 * constructor stores them in final public fields. The inflate overloads first build the row and
 * then delegate to bind, so every path ends in the same lookups and the same failure on a missing
 * view. Once created, a binding always points at the one row tree it was made from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import rs.nis.snnp.mobile.common.R;

public final class MyVouchersListRowBinding implements ViewBinding {
  /**
   * The row root must be a LinearLayout; bind casts to it only after every child lookup has
   * passed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout couponMoreInfoButton;

  @NonNull
  public final TextView couponMoreInfoButtonText;

  @NonNull
  public final RoundedImageView voucherImageView;

  @NonNull
  public final LinearLayout voucherNumberCircleWrapper;

  @NonNull
  public final TextView voucherNumberOfVoucherTextView;

  @NonNull
  public final TextView voucherNumberOfVoucherXLabelTextView;

  @NonNull
  public final TextView voucherValidToTextView;

  /**
   * Private, so instances come only from bind after all seven views were found; the arguments are
   * not checked again here.
   */
  private MyVouchersListRowBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout couponMoreInfoButton, @NonNull TextView couponMoreInfoButtonText,
      @NonNull RoundedImageView voucherImageView, @NonNull LinearLayout voucherNumberCircleWrapper,
      @NonNull TextView voucherNumberOfVoucherTextView,
      @NonNull TextView voucherNumberOfVoucherXLabelTextView,
      @NonNull TextView voucherValidToTextView) {
    this.rootView = rootView;
    this.couponMoreInfoButton = couponMoreInfoButton;
    this.couponMoreInfoButtonText = couponMoreInfoButtonText;
    this.voucherImageView = voucherImageView;
    this.voucherNumberCircleWrapper = voucherNumberCircleWrapper;
    this.voucherNumberOfVoucherTextView = voucherNumberOfVoucherTextView;
    this.voucherNumberOfVoucherXLabelTextView = voucherNumberOfVoucherXLabelTextView;
    this.voucherValidToTextView = voucherValidToTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyVouchersListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the row is built without parent layout params and left
    // unattached; the caller adds it to a container or uses the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyVouchersListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_vouchers_list_row, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyVouchersListRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.coupon_more_info_button;
      // Lookups run in field order: if both coupon_more_info_button and voucher_image_view were
      // missing, only coupon_more_info_button would be named, because the break leaves at the
      // first null.
      FrameLayout couponMoreInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (couponMoreInfoButton == null) {
        break missingId;
      }

      id = R.id.coupon_more_info_button_text;
      TextView couponMoreInfoButtonText = ViewBindings.findChildViewById(rootView, id);
      if (couponMoreInfoButtonText == null) {
        break missingId;
      }

      id = R.id.voucher_image_view;
      // The assignment casts the generic result to RoundedImageView, so a view of another class
      // under voucher_image_view fails with a ClassCastException here instead of being reported as
      // missing.
      RoundedImageView voucherImageView = ViewBindings.findChildViewById(rootView, id);
      if (voucherImageView == null) {
        break missingId;
      }

      id = R.id.voucher_number_circle_wrapper;
      LinearLayout voucherNumberCircleWrapper = ViewBindings.findChildViewById(rootView, id);
      if (voucherNumberCircleWrapper == null) {
        break missingId;
      }

      id = R.id.voucher_number_of_voucher_text_view;
      TextView voucherNumberOfVoucherTextView = ViewBindings.findChildViewById(rootView, id);
      if (voucherNumberOfVoucherTextView == null) {
        break missingId;
      }

      id = R.id.voucher_number_of_voucher_x_label_text_view;
      TextView voucherNumberOfVoucherXLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (voucherNumberOfVoucherXLabelTextView == null) {
        break missingId;
      }

      id = R.id.voucher_valid_to_text_view;
      TextView voucherValidToTextView = ViewBindings.findChildViewById(rootView, id);
      if (voucherValidToTextView == null) {
        break missingId;
      }

      return new MyVouchersListRowBinding((LinearLayout) rootView, couponMoreInfoButton,
          couponMoreInfoButtonText, voucherImageView, voucherNumberCircleWrapper,
          voucherNumberOfVoucherTextView, voucherNumberOfVoucherXLabelTextView,
          voucherValidToTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
