/*
 * Holds typed references to the views of the my_offers screen layout, which has a ConstraintLayout
 * root. The screen has an actions container, entries for actions, coupons, notifications and
 * vouchers, a notifications icon and badge text inside a FrameLayout, and a text view. inflate
 * inflates the layout and passes its root to bind. bind finds all nine views in a fixed order and
 * builds the binding only if each one exists. Otherwise it throws, naming the first id it could
 * not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rs.nis.snnp.mobile.common.R;

public final class MyOffersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final LinearLayout myActions;

  @NonNull
  public final LinearLayout myCoupons;

  @NonNull
  public final LinearLayout myNotifications;

  /**
   * The badge text, its FrameLayout and the notifications icon are bound as three separate views.
   * A caller updates the badge text on its own view, without going through the notifications entry
   * layout.
   */
  @NonNull
  public final TextView myNotificationsBadgeText;

  @NonNull
  public final FrameLayout myNotificationsFrameLayout;

  @NonNull
  public final ImageView myNotificationsImageView;

  @NonNull
  public final LinearLayout myVouchers;

  /**
   * Bound from the id textView, an id name that MyCouponsBinding also uses in its own layout.
   */
  @NonNull
  public final TextView textView;

  /**
   * Private; bind has already checked each of the nine views for null before calling this.
   */
  private MyOffersBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionsLayout, @NonNull LinearLayout myActions,
      @NonNull LinearLayout myCoupons, @NonNull LinearLayout myNotifications,
      @NonNull TextView myNotificationsBadgeText, @NonNull FrameLayout myNotificationsFrameLayout,
      @NonNull ImageView myNotificationsImageView, @NonNull LinearLayout myVouchers,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.actionsLayout = actionsLayout;
    this.myActions = myActions;
    this.myCoupons = myCoupons;
    this.myNotifications = myNotifications;
    this.myNotificationsBadgeText = myNotificationsBadgeText;
    this.myNotificationsFrameLayout = myNotificationsFrameLayout;
    this.myNotificationsImageView = myNotificationsImageView;
    this.myVouchers = myVouchers;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyOffersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyOffersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately so that the
    // returned root is the screen itself.
    View root = inflater.inflate(R.layout.my_offers, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyOffersBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup and breaks out of this block on a miss. The id left
    // behind is the first one missing, in the order below.
    missingId: {
      // For example, if actions_layout, my_actions and my_coupons are found but my_notifications
      // is not, the block is left with id set to my_notifications, and no later lookups run.
      id = R.id.actions_layout;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.my_actions;
      LinearLayout myActions = ViewBindings.findChildViewById(rootView, id);
      if (myActions == null) {
        break missingId;
      }

      id = R.id.my_coupons;
      LinearLayout myCoupons = ViewBindings.findChildViewById(rootView, id);
      if (myCoupons == null) {
        break missingId;
      }

      id = R.id.my_notifications;
      LinearLayout myNotifications = ViewBindings.findChildViewById(rootView, id);
      if (myNotifications == null) {
        break missingId;
      }

      id = R.id.my_notifications_badge_text;
      TextView myNotificationsBadgeText = ViewBindings.findChildViewById(rootView, id);
      if (myNotificationsBadgeText == null) {
        break missingId;
      }

      id = R.id.my_notifications_frame_layout;
      FrameLayout myNotificationsFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (myNotificationsFrameLayout == null) {
        break missingId;
      }

      id = R.id.my_notifications_image_view;
      ImageView myNotificationsImageView = ViewBindings.findChildViewById(rootView, id);
      if (myNotificationsImageView == null) {
        break missingId;
      }

      id = R.id.my_vouchers;
      LinearLayout myVouchers = ViewBindings.findChildViewById(rootView, id);
      if (myVouchers == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, to match the rootView field, or this cast throws
      // ClassCastException.
      return new MyOffersBinding((ConstraintLayout) rootView, actionsLayout, myActions, myCoupons,
          myNotifications, myNotificationsBadgeText, myNotificationsFrameLayout,
          myNotificationsImageView, myVouchers, textView);
    }
    // Turns the missing numeric id into its resource name. This can itself throw
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
