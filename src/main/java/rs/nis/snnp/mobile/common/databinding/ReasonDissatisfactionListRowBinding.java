/*
 * Binds a list row layout whose RelativeLayout root holds a single TextView. inflate builds the
 * row and passes its root to bind. bind looks up that one TextView and throws when it is missing,
 * so a returned binding always holds it.
 */
package rs.nis.snnp.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rs.nis.snnp.mobile.common.R;

public final class ReasonDissatisfactionListRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView reasonDissatisfactionTextView;

  private ReasonDissatisfactionListRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView reasonDissatisfactionTextView) {
    this.rootView = rootView;
    this.reasonDissatisfactionTextView = reasonDissatisfactionTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReasonDissatisfactionListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; a row created this way has no layout params
    // from a list parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReasonDissatisfactionListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that the returned view is the row root, which is what bind
    // expects; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.reason_dissatisfaction_list_row, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReasonDissatisfactionListRowBinding bind(@NonNull View rootView) {
    // With only one required view there is a single lookup, so no labelled block is needed; the
    // check and the throw sit inline.
    int id = R.id.reason_dissatisfaction_text_view;
    TextView reasonDissatisfactionTextView = ViewBindings.findChildViewById(rootView, id);
    if (reasonDissatisfactionTextView == null) {
      // The message uses the full resource name of the id, so it names the missing TextView.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the given root is not a RelativeLayout.
    return new ReasonDissatisfactionListRowBinding((RelativeLayout) rootView,
        reasonDissatisfactionTextView);
  }
}
