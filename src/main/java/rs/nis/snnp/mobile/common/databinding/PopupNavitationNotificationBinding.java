/*
 * Binds the popup_navitation_notification layout to its LinearLayout root and four required
 * children: a close ImageView, an OK-button FrameLayout, and two text views for the notification's
 * text and title. inflate loads the layout and hands it to bind, which finds each child by id and
 * either builds the instance or throws naming the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rs.nis.snnp.mobile.common.R;

public final class PopupNavitationNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView notificationClose;

  @NonNull
  public final FrameLayout notificationOkButton;

  @NonNull
  public final TextView notificationText;

  @NonNull
  public final TextView notificationTitle;

  /**
   * Only bind calls this, once all four views have been found; the two TextView parameters come
   * last, text before title, and must be passed in that order.
   */
  private PopupNavitationNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView notificationClose, @NonNull FrameLayout notificationOkButton,
      @NonNull TextView notificationText, @NonNull TextView notificationTitle) {
    this.rootView = rootView;
    this.notificationClose = notificationClose;
    this.notificationOkButton = notificationOkButton;
    this.notificationText = notificationText;
    this.notificationTitle = notificationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupNavitationNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, no attach: the caller is responsible for placing getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupNavitationNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; a non-null parent only supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.popup_navitation_notification, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupNavitationNotificationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Checked in this order, so a layout lacking both the close image and the title reports
    // notification_close.
    missingId: {
      id = R.id.notification_close;
      ImageView notificationClose = ViewBindings.findChildViewById(rootView, id);
      if (notificationClose == null) {
        break missingId;
      }

      id = R.id.notification_ok_button;
      FrameLayout notificationOkButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationOkButton == null) {
        break missingId;
      }

      id = R.id.notification_text;
      TextView notificationText = ViewBindings.findChildViewById(rootView, id);
      if (notificationText == null) {
        break missingId;
      }

      // Looked up last; a missing title is reported only when the other three views exist.
      id = R.id.notification_title;
      TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      // The cast runs after every lookup succeeded, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new PopupNavitationNotificationBinding((LinearLayout) rootView, notificationClose,
          notificationOkButton, notificationText, notificationTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers of bind always receive a fully populated
    // instance or an exception naming the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
