/*
 * Wraps the fragment_transaction_review_common layout with typed references to its LinearLayout
 * root and six child views: three LinearLayout containers and three ImageViews, numbered 1 to 3.
 * inflate builds the tree and passes it to bind. bind resolves the three containers first, then
 * the three images, and throws a NullPointerException naming the first id it cannot find. The root
 * is exposed only through getRoot, with no second public field.
 */
package rs.nis.snnp.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rs.nis.snnp.mobile.common.R;

public final class FragmentTransactionReviewCommonBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; bind takes it from the caller's view with an unchecked cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Stored exactly as bind found it; this class attaches no listeners or state to any of the six
   * views.
   */
  @NonNull
  public final LinearLayout transactionReviewRating1;

  @NonNull
  public final LinearLayout transactionReviewRating2;

  @NonNull
  public final LinearLayout transactionReviewRating3;

  @NonNull
  public final ImageView transactionReviewRatingImageView1;

  @NonNull
  public final ImageView transactionReviewRatingImageView2;

  @NonNull
  public final ImageView transactionReviewRatingImageView3;

  private FragmentTransactionReviewCommonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout transactionReviewRating1,
      @NonNull LinearLayout transactionReviewRating2,
      @NonNull LinearLayout transactionReviewRating3,
      @NonNull ImageView transactionReviewRatingImageView1,
      @NonNull ImageView transactionReviewRatingImageView2,
      @NonNull ImageView transactionReviewRatingImageView3) {
    this.rootView = rootView;
    this.transactionReviewRating1 = transactionReviewRating1;
    this.transactionReviewRating2 = transactionReviewRating2;
    this.transactionReviewRating3 = transactionReviewRating3;
    this.transactionReviewRatingImageView1 = transactionReviewRatingImageView1;
    this.transactionReviewRatingImageView2 = transactionReviewRatingImageView2;
    this.transactionReviewRatingImageView3 = transactionReviewRatingImageView3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransactionReviewCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching, so the caller decides where the
    // returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransactionReviewCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets its layout params; attaching happens through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_transaction_review_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a lookup failure here leaves the view
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionReviewCommonBinding bind(@NonNull View rootView) {
    // Records the id being looked up so the error path after the block can name it.
    int id;
    // Six lookups in a fixed order, and the first null breaks out; with rating_2 and image_view_1
    // both absent, the message names transaction_review_rating_2.
    missingId: {
      id = R.id.transaction_review_rating_1;
      LinearLayout transactionReviewRating1 = ViewBindings.findChildViewById(rootView, id);
      if (transactionReviewRating1 == null) {
        break missingId;
      }

      id = R.id.transaction_review_rating_2;
      LinearLayout transactionReviewRating2 = ViewBindings.findChildViewById(rootView, id);
      if (transactionReviewRating2 == null) {
        break missingId;
      }

      id = R.id.transaction_review_rating_3;
      LinearLayout transactionReviewRating3 = ViewBindings.findChildViewById(rootView, id);
      if (transactionReviewRating3 == null) {
        break missingId;
      }

      id = R.id.transaction_review_rating_image_view_1;
      ImageView transactionReviewRatingImageView1 = ViewBindings.findChildViewById(rootView, id);
      if (transactionReviewRatingImageView1 == null) {
        break missingId;
      }

      id = R.id.transaction_review_rating_image_view_2;
      ImageView transactionReviewRatingImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (transactionReviewRatingImageView2 == null) {
        break missingId;
      }

      id = R.id.transaction_review_rating_image_view_3;
      ImageView transactionReviewRatingImageView3 = ViewBindings.findChildViewById(rootView, id);
      if (transactionReviewRatingImageView3 == null) {
        break missingId;
      }

      // The root is cast here rather than at the start, so a root of another type that has all six
      // children fails only at this point, with ClassCastException.
      return new FragmentTransactionReviewCommonBinding((LinearLayout) rootView,
          transactionReviewRating1, transactionReviewRating2, transactionReviewRating3,
          transactionReviewRatingImageView1, transactionReviewRatingImageView2,
          transactionReviewRatingImageView3);
    }
    // Reached only through a break; id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
