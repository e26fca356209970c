/*
 * Binds the single-notification layout, R.layout.fragment_one_notification, to seven typed view
 * fields under a LinearLayout root. inflate builds the tree and hands its root to bind. bind looks
 * up each child by id in a fixed order and throws on the first one absent. Unlike the list
 * screen's binding, no field here reuses the root, so every public field comes from a child
 * lookup.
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

import com.makeramen.roundedimageview.RoundedImageView;

import rs.nis.snnp.mobile.common.R;

public final class FragmentOneNotificationBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; bind casts the given view to LinearLayout, so a
   * root of another type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView editProfileImageView;

  @NonNull
  public final TextView notificationContent;

  /**
   * Typed as the RoundedImageView library class, so the lookup only works if the layout declares
   * that class for this id.
   */
  @NonNull
  public final RoundedImageView notificationItemImage;

  @NonNull
  public final TextView notificationItemTitle;

  @NonNull
  public final FrameLayout notificationOpenTabButton;

  @NonNull
  public final TextView notificationOpenTabButtonText;

  @NonNull
  public final LinearLayout oneNotificationTitle;

  private FragmentOneNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView editProfileImageView, @NonNull TextView notificationContent,
      @NonNull RoundedImageView notificationItemImage, @NonNull TextView notificationItemTitle,
      @NonNull FrameLayout notificationOpenTabButton,
      @NonNull TextView notificationOpenTabButtonText,
      @NonNull LinearLayout oneNotificationTitle) {
    this.rootView = rootView;
    this.editProfileImageView = editProfileImageView;
    this.notificationContent = notificationContent;
    this.notificationItemImage = notificationItemImage;
    this.notificationItemTitle = notificationItemTitle;
    this.notificationOpenTabButton = notificationOpenTabButton;
    this.notificationOpenTabButtonText = notificationOpenTabButtonText;
    this.oneNotificationTitle = oneNotificationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOneNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a tree with no parent; the root's layout attributes take effect only once a caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOneNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root. Passing the parent
    // still lets the inflater create layout params suited to it.
    View root = inflater.inflate(R.layout.fragment_one_notification, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws here, so callers asking to attach
      // must supply the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOneNotificationBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out of the block with its id set.
    int id;
    missingId: {
      // Example: if edit_profile_image_view is missing, the loop of checks stops at once with id
      // holding R.id.edit_profile_image_view, and none of the six later ids are searched.
      id = R.id.edit_profile_image_view;
      ImageView editProfileImageView = ViewBindings.findChildViewById(rootView, id);
      if (editProfileImageView == null) {
        break missingId;
      }

      id = R.id.notification_content;
      TextView notificationContent = ViewBindings.findChildViewById(rootView, id);
      if (notificationContent == null) {
        break missingId;
      }

      id = R.id.notification_item_image;
      RoundedImageView notificationItemImage = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemImage == null) {
        break missingId;
      }

      id = R.id.notification_item_title;
      TextView notificationItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemTitle == null) {
        break missingId;
      }

      id = R.id.notification_open_tab_button;
      FrameLayout notificationOpenTabButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationOpenTabButton == null) {
        break missingId;
      }

      id = R.id.notification_open_tab_button_text;
      TextView notificationOpenTabButtonText = ViewBindings.findChildViewById(rootView, id);
      if (notificationOpenTabButtonText == null) {
        break missingId;
      }

      id = R.id.one_notification_title;
      // Last of the seven lookups; its id is the one reported only if all the earlier lookups
      // succeeded.
      LinearLayout oneNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (oneNotificationTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view, so each constructor argument is non-null
      // as the annotations state.
      return new FragmentOneNotificationBinding((LinearLayout) rootView, editProfileImageView,
          notificationContent, notificationItemImage, notificationItemTitle,
          notificationOpenTabButton, notificationOpenTabButtonText, oneNotificationTitle);
    }
    // Converts the integer id of the first missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces as an unchecked NullPointerException that carries that resource name; no partial
    // binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
