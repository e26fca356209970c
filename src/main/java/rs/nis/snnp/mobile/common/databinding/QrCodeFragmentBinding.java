/*
 * Binds a QR code screen whose root is a ConstraintLayout holding two image views, a progress bar,
 * a FrameLayout close control, a LinearLayout and two text views, each exposed as a final field.
 * inflate builds the layout and passes the root to bind. bind checks all seven children by id in
 * declaration order and throws at the first one missing, so a constructed binding has every field
 * non-null. The binding holds only these references and adds no behaviour of its own.
 */
package rs.nis.snnp.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rs.nis.snnp.mobile.common.R;

public final class QrCodeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ProgressBar progressLoader;

  @NonNull
  public final FrameLayout qrCodeClose;

  @NonNull
  public final ImageView qrCodeGenerateView;

  @NonNull
  public final LinearLayout qrCodeScanner;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView5;

  private QrCodeFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView1,
      @NonNull ProgressBar progressLoader, @NonNull FrameLayout qrCodeClose,
      @NonNull ImageView qrCodeGenerateView, @NonNull LinearLayout qrCodeScanner,
      @NonNull TextView textView2, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.progressLoader = progressLoader;
    this.qrCodeClose = qrCodeClose;
    this.qrCodeGenerateView = qrCodeGenerateView;
    this.qrCodeScanner = qrCodeScanner;
    this.textView2 = textView2;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrCodeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no layout params from a parent and is not added to any
    // view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrCodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the layout root that bind needs; the
    // parent, when non-null, still supplies layout params for that root.
    View root = inflater.inflate(R.layout.qr_code_fragment, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrCodeFragmentBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the one that is missing.
    int id;
    // The seven lookups run in a fixed order, and the first null leaves the block at once, so
    // later views are not looked up. For example, if progress_loader is missing, qr_code_close and
    // the remaining ids are never checked.
    missingId: {
      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.progress_loader;
      ProgressBar progressLoader = ViewBindings.findChildViewById(rootView, id);
      if (progressLoader == null) {
        break missingId;
      }

      id = R.id.qr_code_close;
      FrameLayout qrCodeClose = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeClose == null) {
        break missingId;
      }

      id = R.id.qr_code_generate_view;
      ImageView qrCodeGenerateView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeGenerateView == null) {
        break missingId;
      }

      id = R.id.qr_code_scanner;
      // Looked up as a child like any other; findChildViewById skips rootView itself, so this id
      // must sit below the root.
      LinearLayout qrCodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeScanner == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // Reached only when all seven views were found. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new QrCodeFragmentBinding((ConstraintLayout) rootView, imageView1, progressLoader,
          qrCodeClose, qrCodeGenerateView, qrCodeScanner, textView2, textView5);
    }
    // Turns the id of the failing lookup into its full resource name for the message, so a missing
    // textView5 is reported as that single id even though the six before it were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
