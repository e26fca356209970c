/*
 * Binds the fragment_filter_search layout: a RecyclerView, an EditText and a TextView found by id
 * under a ConstraintLayout root. inflate builds the tree and hands it to bind, which checks the
 * ids in order and throws a NullPointerException naming the first one missing.
 */
package rs.nis.snnp.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rs.nis.snnp.mobile.common.R;

public final class FragmentFilterSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView allFiltersRecyclerView;

  /**
   * Not a separate view: bind sets it to the root itself, so container and getRoot return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText searchFilterEditText;

  @NonNull
  public final TextView textView8;

  private FragmentFilterSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView allFiltersRecyclerView, @NonNull ConstraintLayout container,
      @NonNull EditText searchFilterEditText, @NonNull TextView textView8) {
    this.rootView = rootView;
    this.allFiltersRecyclerView = allFiltersRecyclerView;
    this.container = container;
    this.searchFilterEditText = searchFilterEditText;
    this.textView8 = textView8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_filter_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.all_filters_recycler_view;
      RecyclerView allFiltersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (allFiltersRecyclerView == null) {
        break missingId;
      }

      // No lookup or null check for container, because the root is the view passed in; this cast
      // also runs before the remaining lookups, so a root of another type throws
      // ClassCastException even if a later id is missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.searchFilterEditText;
      EditText searchFilterEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchFilterEditText == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      // rootView is cast a second time here; both casts yield the object already held in
      // container.
      return new FragmentFilterSearchBinding((ConstraintLayout) rootView, allFiltersRecyclerView,
          container, searchFilterEditText, textView8);
    }
    // For example, a layout lacking textView8 reaches this point with id equal to R.id.textView8.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
