/*
 * Binds the notifications_list_row layout: bind looks up four required children below a
 * LinearLayout root, a row container and three text views for date, text and title, and stores
 * them with the root in final fields. The inflate overloads build the row first and then delegate
 * to bind, so a missing child fails the same way on every path.
 */
package rs.nis.snnp.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rs.nis.snnp.mobile.common.R;

public final class NotificationsListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout notificationRow;

  @NonNull
  public final TextView notificationRowDate;

  @NonNull
  public final TextView notificationRowText;

  @NonNull
  public final TextView notificationRowTitle;

  private NotificationsListRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout notificationRow, @NonNull TextView notificationRowDate,
      @NonNull TextView notificationRowText, @NonNull TextView notificationRowTitle) {
    this.rootView = rootView;
    this.notificationRow = notificationRow;
    this.notificationRowDate = notificationRowDate;
    this.notificationRowText = notificationRowText;
    this.notificationRowTitle = notificationRowTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row root itself; with true, inflate would
    // return the parent, and bind would search and cast the parent instead.
    View root = inflater.inflate(R.layout.notifications_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsListRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.notification_row;
      // findChildViewById returns null for any rootView that is not a ViewGroup and searches only
      // its children, never rootView itself. In that case every lookup fails, and the error names
      // notification_row because it is checked first.
      LinearLayout notificationRow = ViewBindings.findChildViewById(rootView, id);
      if (notificationRow == null) {
        break missingId;
      }

      id = R.id.notification_row_date;
      TextView notificationRowDate = ViewBindings.findChildViewById(rootView, id);
      if (notificationRowDate == null) {
        break missingId;
      }

      id = R.id.notification_row_text;
      TextView notificationRowText = ViewBindings.findChildViewById(rootView, id);
      if (notificationRowText == null) {
        break missingId;
      }

      id = R.id.notification_row_title;
      TextView notificationRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationRowTitle == null) {
        break missingId;
      }

      return new NotificationsListRowBinding((LinearLayout) rootView, notificationRow,
          notificationRowDate, notificationRowText, notificationRowTitle);
    }
    // Reached only through a break. For example, id holds notification_row_title when the first
    // three views were found and the title was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
