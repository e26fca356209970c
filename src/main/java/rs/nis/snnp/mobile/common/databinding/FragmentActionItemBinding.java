/*
 * Binds the fragment_action_item layout: a LinearLayout root with four TextViews, a
 * RoundedImageView from the makeramen library and a plain View, each located by id. inflate
 * creates the tree and hands its root to bind, which searches for the six children in declaration
 * order. It builds the binding only if every one of them exists. Otherwise the first absent id
 * stops the search and is reported by resource name in a NullPointerException. The resulting
 * object's fields never change, and it exposes the views as public fields alongside getRoot.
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

import com.makeramen.roundedimageview.RoundedImageView;

import rs.nis.snnp.mobile.common.R;

public final class FragmentActionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionItemDesc;

  @NonNull
  public final RoundedImageView actionItemImage;

  @NonNull
  public final TextView actionItemNote;

  /**
   * Typed as a plain View, so the layout may use any view class for this id; bind applies no
   * narrower type check to it.
   */
  @NonNull
  public final View actionItemSeparateLine;

  @NonNull
  public final TextView actionItemTitle;

  @NonNull
  public final TextView actionUrlLink;

  private FragmentActionItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionItemDesc, @NonNull RoundedImageView actionItemImage,
      @NonNull TextView actionItemNote, @NonNull View actionItemSeparateLine,
      @NonNull TextView actionItemTitle, @NonNull TextView actionUrlLink) {
    this.rootView = rootView;
    this.actionItemDesc = actionItemDesc;
    this.actionItemImage = actionItemImage;
    this.actionItemNote = actionItemNote;
    this.actionItemSeparateLine = actionItemSeparateLine;
    this.actionItemTitle = actionItemTitle;
    this.actionUrlLink = actionUrlLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches on its own here. With attachToParent true, the root is added to
    // the parent once by addView, and bind then runs on the same root either way.
    View root = inflater.inflate(R.layout.fragment_action_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActionItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.action_item_desc;
      TextView actionItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (actionItemDesc == null) {
        break missingId;
      }

      // The result is cast to RoundedImageView through the generic return type, so a view of
      // another class under this id raises ClassCastException at this assignment rather than being
      // reported as missing.
      id = R.id.action_item_image;
      RoundedImageView actionItemImage = ViewBindings.findChildViewById(rootView, id);
      if (actionItemImage == null) {
        break missingId;
      }

      id = R.id.action_item_note;
      TextView actionItemNote = ViewBindings.findChildViewById(rootView, id);
      if (actionItemNote == null) {
        break missingId;
      }

      id = R.id.action_item_separate_line;
      View actionItemSeparateLine = ViewBindings.findChildViewById(rootView, id);
      if (actionItemSeparateLine == null) {
        break missingId;
      }

      id = R.id.action_item_title;
      TextView actionItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionItemTitle == null) {
        break missingId;
      }

      id = R.id.action_url_link;
      TextView actionUrlLink = ViewBindings.findChildViewById(rootView, id);
      if (actionUrlLink == null) {
        break missingId;
      }

      return new FragmentActionItemBinding((LinearLayout) rootView, actionItemDesc, actionItemImage,
          actionItemNote, actionItemSeparateLine, actionItemTitle, actionUrlLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
