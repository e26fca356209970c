/*
 * Binds the views of R.layout.popup_profil_edit_dialog_info to typed fields: inflate builds the
 * view tree and hands its root to bind, which looks up three child ids in a fixed order and either
 * returns an instance holding them or throws, naming the first id it could not find.
 */
package rs.nis.snnp.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rs.nis.snnp.mobile.common.R;

public final class PopupProfilEditDialogInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout homeData;

  @NonNull
  public final ImageView profileEditDialogClose;

  @NonNull
  public final TextView profileEditDialogInfo;

  /**
   * Private, so instances only come from bind after all three lookups succeed, which is what makes
   * every field safe to treat as non-null.
   */
  private PopupProfilEditDialogInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout homeData, @NonNull ImageView profileEditDialogClose,
      @NonNull TextView profileEditDialogInfo) {
    this.rootView = rootView;
    this.homeData = homeData;
    this.profileEditDialogClose = profileEditDialogClose;
    this.profileEditDialogInfo = profileEditDialogInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupProfilEditDialogInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupProfilEditDialogInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the layout's own root rather than
    // parent, while a given parent still supplies the layout params; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.popup_profil_edit_dialog_info, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupProfilEditDialogInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.home_data;
      LinearLayout homeData = ViewBindings.findChildViewById(rootView, id);
      if (homeData == null) {
        break missingId;
      }

      id = R.id.profile_edit_dialog_close;
      ImageView profileEditDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (profileEditDialogClose == null) {
        break missingId;
      }

      id = R.id.profile_edit_dialog_info;
      TextView profileEditDialogInfo = ViewBindings.findChildViewById(rootView, id);
      if (profileEditDialogInfo == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; any other root class ends in a
      // ClassCastException here.
      return new PopupProfilEditDialogInfoBinding((LinearLayout) rootView, homeData,
          profileEditDialogClose, profileEditDialogInfo);
    }
    // Example: if both the close and info views are absent, id still holds
    // R.id.profile_edit_dialog_close, so only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
