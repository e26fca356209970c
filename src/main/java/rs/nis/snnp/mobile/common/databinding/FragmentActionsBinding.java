/*
 * Binds the fragment_actions layout, a LinearLayout root holding a ViewPager and a TextView
 * located by id. inflate builds the tree and passes it to bind, which checks the pager first and
 * the label second. It returns a binding holding both, or throws a NullPointerException naming the
 * first id it could not find.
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
import androidx.viewpager.widget.ViewPager;

import rs.nis.snnp.mobile.common.R;

public final class FragmentActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The ViewPager found under R.id.actions_view_pager; the binding only holds the reference, and
   * nothing here sets an adapter on it.
   */
  @NonNull
  public final ViewPager actionsViewPager;

  @NonNull
  public final TextView paymentCardTitleLabel;

  private FragmentActionsBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager actionsViewPager, @NonNull TextView paymentCardTitleLabel) {
    this.rootView = rootView;
    this.actionsViewPager = actionsViewPager;
    this.paymentCardTitleLabel = paymentCardTitleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If actions_view_pager is absent, the label is never searched, and the message names
    // actions_view_pager even when payment_card_title_label is missing too.
    missingId: {
      id = R.id.actions_view_pager;
      ViewPager actionsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (actionsViewPager == null) {
        break missingId;
      }

      id = R.id.payment_card_title_label;
      TextView paymentCardTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentCardTitleLabel == null) {
        break missingId;
      }

      return new FragmentActionsBinding((LinearLayout) rootView, actionsViewPager,
          paymentCardTitleLabel);
    }
    // Reached only by breaking out of the block above, so id holds the value assigned just before
    // the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
