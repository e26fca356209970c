/*
 * Holds typed references to the my_vouchers layout so a screen can reach its root and six required
 * child views without repeated lookups. Either inflate overload builds the layout's view tree and
 * passes its root to bind. Callers may also call bind directly on a tree inflated elsewhere. bind
 * finds each child by id and hands them, with the root, to the private constructor. Every field is
 * final and set once, so a binding stays tied to the tree it came from, and a missing child ends
 * binding with an exception rather than a partly filled object.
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

public final class MyVouchersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView myVouchersBackButton;

  @NonNull
  public final ScrollView myVouchersContentScrollView;

  @NonNull
  public final LinearLayout myVouchersLoadingLayout;

  @NonNull
  public final LinearLayout myVouchersNotHaveCouponsLayout;

  @NonNull
  public final RecyclerView myVouchersRecyclerView;

  @NonNull
  public final TextView textView;

  private MyVouchersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView myVouchersBackButton, @NonNull ScrollView myVouchersContentScrollView,
      @NonNull LinearLayout myVouchersLoadingLayout,
      @NonNull LinearLayout myVouchersNotHaveCouponsLayout,
      @NonNull RecyclerView myVouchersRecyclerView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.myVouchersBackButton = myVouchersBackButton;
    this.myVouchersContentScrollView = myVouchersContentScrollView;
    this.myVouchersLoadingLayout = myVouchersLoadingLayout;
    this.myVouchersNotHaveCouponsLayout = myVouchersNotHaveCouponsLayout;
    this.myVouchersRecyclerView = myVouchersRecyclerView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyVouchersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyVouchersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when a parent is given, so inflate returns the layout's
    // own root rather than the parent; the parent only supplies layout params, and attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.my_vouchers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyVouchersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path below, with id
    // still naming the view that was not found; a full pass returns from inside the block and
    // never reaches that path.
    missingId: {
      id = R.id.my_vouchers_back_button;
      ImageView myVouchersBackButton = ViewBindings.findChildViewById(rootView, id);
      if (myVouchersBackButton == null) {
        break missingId;
      }

      id = R.id.my_vouchers_content_scroll_view;
      ScrollView myVouchersContentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (myVouchersContentScrollView == null) {
        break missingId;
      }

      id = R.id.my_vouchers_loading_layout;
      LinearLayout myVouchersLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (myVouchersLoadingLayout == null) {
        break missingId;
      }

      id = R.id.my_vouchers_not_have_coupons_layout;
      LinearLayout myVouchersNotHaveCouponsLayout = ViewBindings.findChildViewById(rootView, id);
      if (myVouchersNotHaveCouponsLayout == null) {
        break missingId;
      }

      id = R.id.my_vouchers_recycler_view;
      RecyclerView myVouchersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (myVouchersRecyclerView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast only after all six children are found, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException, not as a missing view.
      return new MyVouchersBinding((ConstraintLayout) rootView, myVouchersBackButton,
          myVouchersContentScrollView, myVouchersLoadingLayout, myVouchersNotHaveCouponsLayout,
          myVouchersRecyclerView, textView);
    }
    // getResourceName gives the full name in package:type/entry form, for example one ending in
    // id/textView when only the last lookup failed; an id unknown to the resources throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
