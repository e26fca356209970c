/*
 * Binds the fragment_more layout by resolving thirty-six child views under a ConstraintLayout root
 * into public final fields. These are text views, image views, container layouts and three No/Yes
 * pairs of MaterialRadioButtons. inflate builds the tree from R.layout.fragment_more and passes
 * the root to bind, which can also be called on a tree inflated elsewhere. bind looks the ids up
 * one after another in a fixed sequence and stops at the first it cannot find, throwing a
 * NullPointerException that carries its resource name. An instance exists only after every lookup
 * has succeeded, so no field is ever null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;

import rs.nis.snnp.mobile.common.R;

public final class FragmentMoreBinding implements ViewBinding {
  /**
   * This holds the root of the tree, which bind casts to ConstraintLayout; getRoot is its only
   * accessor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The customer support entry is exposed at three levels: its LinearLayout container here, and
   * its ImageView and TextView below, each found separately by id.
   */
  @NonNull
  public final LinearLayout customerSupport;

  @NonNull
  public final ImageView customerSupportImageView;

  @NonNull
  public final TextView customerSupportTextView;

  /**
   * deleteProfileButton is typed as a FrameLayout and not a Button widget, so click listeners
   * attach to this container.
   */
  @NonNull
  public final FrameLayout deleteProfileButton;

  @NonNull
  public final ImageView deleteProfileImageView;

  @NonNull
  public final TextView deleteProfileTextVie4;

  @NonNull
  public final LinearLayout fragmentMoreReceiveInvoiceByEmailErrorLabel;

  /**
   * The invoice-by-email choice is exposed as two separate MaterialRadioButtons, No and Yes. No
   * RadioGroup is bound here, so whether the two exclude each other depends on the layout.
   */
  @NonNull
  public final MaterialRadioButton fragmentMoreReceiveInvoiceByEmailNo;

  @NonNull
  public final MaterialRadioButton fragmentMoreReceiveInvoiceByEmailYes;

  /**
   * The personal option follows the same No/Yes pattern, with two independent fields.
   */
  @NonNull
  public final MaterialRadioButton fragmentMoreReceivedPersonalNo;

  @NonNull
  public final MaterialRadioButton fragmentMoreReceivedPersonalYes;

  /**
   * This view is required like every other one here: if fragment_more lacks an element with this
   * id, bind throws and no binding is created.
   */
  @NonNull
  public final LinearLayout fragmentPaymentEnterPin;

  @NonNull
  public final LinearLayout moreActions;

  @NonNull
  public final LinearLayout moreEmailLayout;

  /**
   * The news pair uses a moreFragment prefix instead of fragmentMore, so its lookups use the
   * more_fragment_received_news ids.
   */
  @NonNull
  public final MaterialRadioButton moreFragmentReceivedNewsNo;

  @NonNull
  public final MaterialRadioButton moreFragmentReceivedNewsYes;

  @NonNull
  public final LinearLayout news;

  @NonNull
  public final LinearLayout profileEdit;

  /**
   * The email has only a TextView here. The name and the phone number each also have a
   * LinearLayout container, profileName and profilePhoneNumber, next to their TextViews.
   */
  @NonNull
  public final TextView profileEmailTextView;

  @NonNull
  public final ImageView profileImageView;

  @NonNull
  public final LinearLayout profileName;

  @NonNull
  public final TextView profileNameTextView;

  /**
   * profilePersonalSubscriptionLayout and profilePromoSubscription are plain LinearLayouts, and
   * the personal radio pair is bound on its own above, not through them.
   */
  @NonNull
  public final LinearLayout profilePersonalSubscriptionLayout;

  @NonNull
  public final LinearLayout profilePhoneNumber;

  @NonNull
  public final TextView profilePhoneNumberTextView;

  @NonNull
  public final LinearLayout profilePromoSubscription;

  /**
   * proposals, like news and customerSupport, is a container whose TextView is found by its own
   * id.
   */
  @NonNull
  public final LinearLayout proposals;

  @NonNull
  public final TextView proposalsTextView;

  @NonNull
  public final LinearLayout receiveInvoiceByEmailLayout;

  @NonNull
  public final TextView receiveInvoiceByEmailTextView;

  @NonNull
  public final TextView receivedNewsTextView;

  /**
   * Sign-out has the same shape as delete-profile: a FrameLayout container plus an ImageView and a
   * TextView, each bound separately.
   */
  @NonNull
  public final FrameLayout signOutButton;

  @NonNull
  public final ImageView signOutImageView;

  @NonNull
  public final TextView signOutTextView;

  /**
   * termsOfUseInfo is bound only as a LinearLayout, with no separate text or image field.
   */
  @NonNull
  public final LinearLayout termsOfUseInfo;

  @NonNull
  public final TextView titleTextView;

  /**
   * The constructor is private and reached only from bind after all thirty-six views are found, so
   * no argument is null. The argument order must match the call in bind exactly: many neighbouring
   * parameters share a type, so a swap would still compile and would wire the wrong views.
   */
  private FragmentMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout customerSupport, @NonNull ImageView customerSupportImageView,
      @NonNull TextView customerSupportTextView, @NonNull FrameLayout deleteProfileButton,
      @NonNull ImageView deleteProfileImageView, @NonNull TextView deleteProfileTextVie4,
      @NonNull LinearLayout fragmentMoreReceiveInvoiceByEmailErrorLabel,
      @NonNull MaterialRadioButton fragmentMoreReceiveInvoiceByEmailNo,
      @NonNull MaterialRadioButton fragmentMoreReceiveInvoiceByEmailYes,
      @NonNull MaterialRadioButton fragmentMoreReceivedPersonalNo,
      @NonNull MaterialRadioButton fragmentMoreReceivedPersonalYes,
      @NonNull LinearLayout fragmentPaymentEnterPin, @NonNull LinearLayout moreActions,
      @NonNull LinearLayout moreEmailLayout,
      @NonNull MaterialRadioButton moreFragmentReceivedNewsNo,
      @NonNull MaterialRadioButton moreFragmentReceivedNewsYes, @NonNull LinearLayout news,
      @NonNull LinearLayout profileEdit, @NonNull TextView profileEmailTextView,
      @NonNull ImageView profileImageView, @NonNull LinearLayout profileName,
      @NonNull TextView profileNameTextView,
      @NonNull LinearLayout profilePersonalSubscriptionLayout,
      @NonNull LinearLayout profilePhoneNumber, @NonNull TextView profilePhoneNumberTextView,
      @NonNull LinearLayout profilePromoSubscription, @NonNull LinearLayout proposals,
      @NonNull TextView proposalsTextView, @NonNull LinearLayout receiveInvoiceByEmailLayout,
      @NonNull TextView receiveInvoiceByEmailTextView, @NonNull TextView receivedNewsTextView,
      @NonNull FrameLayout signOutButton, @NonNull ImageView signOutImageView,
      @NonNull TextView signOutTextView, @NonNull LinearLayout termsOfUseInfo,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.customerSupport = customerSupport;
    this.customerSupportImageView = customerSupportImageView;
    this.customerSupportTextView = customerSupportTextView;
    this.deleteProfileButton = deleteProfileButton;
    this.deleteProfileImageView = deleteProfileImageView;
    this.deleteProfileTextVie4 = deleteProfileTextVie4;
    this.fragmentMoreReceiveInvoiceByEmailErrorLabel = fragmentMoreReceiveInvoiceByEmailErrorLabel;
    this.fragmentMoreReceiveInvoiceByEmailNo = fragmentMoreReceiveInvoiceByEmailNo;
    this.fragmentMoreReceiveInvoiceByEmailYes = fragmentMoreReceiveInvoiceByEmailYes;
    this.fragmentMoreReceivedPersonalNo = fragmentMoreReceivedPersonalNo;
    this.fragmentMoreReceivedPersonalYes = fragmentMoreReceivedPersonalYes;
    this.fragmentPaymentEnterPin = fragmentPaymentEnterPin;
    this.moreActions = moreActions;
    this.moreEmailLayout = moreEmailLayout;
    this.moreFragmentReceivedNewsNo = moreFragmentReceivedNewsNo;
    this.moreFragmentReceivedNewsYes = moreFragmentReceivedNewsYes;
    this.news = news;
    this.profileEdit = profileEdit;
    this.profileEmailTextView = profileEmailTextView;
    this.profileImageView = profileImageView;
    this.profileName = profileName;
    this.profileNameTextView = profileNameTextView;
    this.profilePersonalSubscriptionLayout = profilePersonalSubscriptionLayout;
    this.profilePhoneNumber = profilePhoneNumber;
    this.profilePhoneNumberTextView = profilePhoneNumberTextView;
    this.profilePromoSubscription = profilePromoSubscription;
    this.proposals = proposals;
    this.proposalsTextView = proposalsTextView;
    this.receiveInvoiceByEmailLayout = receiveInvoiceByEmailLayout;
    this.receiveInvoiceByEmailTextView = receiveInvoiceByEmailTextView;
    this.receivedNewsTextView = receivedNewsTextView;
    this.signOutButton = signOutButton;
    this.signOutImageView = signOutImageView;
    this.signOutTextView = signOutTextView;
    this.termsOfUseInfo = termsOfUseInfo;
    this.titleTextView = titleTextView;
  }

  /**
   * This meets ViewBinding.getRoot with the narrower ConstraintLayout return type, so callers get
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always passed false, so it returns the layout root instead of the parent,
    // while a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    // A true flag with a null parent fails with NullPointerException on parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The block ends only by return or break. For example, if news is absent, the sixteen lookups
    // before it have succeeded, id is R.id.news, and the views after it are never searched.
    missingId: {
      id = R.id.customer_support;
      // Each result is typed by its local variable, so a view of a different class under an id
      // fails that assignment with ClassCastException instead of breaking out.
      LinearLayout customerSupport = ViewBindings.findChildViewById(rootView, id);
      if (customerSupport == null) {
        break missingId;
      }

      id = R.id.customer_support_image_view;
      ImageView customerSupportImageView = ViewBindings.findChildViewById(rootView, id);
      if (customerSupportImageView == null) {
        break missingId;
      }

      id = R.id.customer_support_text_view;
      TextView customerSupportTextView = ViewBindings.findChildViewById(rootView, id);
      if (customerSupportTextView == null) {
        break missingId;
      }

      id = R.id.delete_profile_button;
      FrameLayout deleteProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteProfileButton == null) {
        break missingId;
      }

      id = R.id.delete_profile_image_view;
      ImageView deleteProfileImageView = ViewBindings.findChildViewById(rootView, id);
      if (deleteProfileImageView == null) {
        break missingId;
      }

      // Unlike most ids here, this one is camelCase, so a failure message for it shows that
      // spelling.
      id = R.id.deleteProfileTextVie4;
      TextView deleteProfileTextVie4 = ViewBindings.findChildViewById(rootView, id);
      if (deleteProfileTextVie4 == null) {
        break missingId;
      }

      id = R.id.fragment_more_receive_invoice_by_email_error_label;
      LinearLayout fragmentMoreReceiveInvoiceByEmailErrorLabel = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoreReceiveInvoiceByEmailErrorLabel == null) {
        break missingId;
      }

      id = R.id.fragment_more_receive_invoice_by_email_no;
      // Both buttons of each pair are required. A layout with only the Yes button still throws,
      // naming the No id, because No is looked up first.
      MaterialRadioButton fragmentMoreReceiveInvoiceByEmailNo = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoreReceiveInvoiceByEmailNo == null) {
        break missingId;
      }

      id = R.id.fragment_more_receive_invoice_by_email_yes;
      MaterialRadioButton fragmentMoreReceiveInvoiceByEmailYes = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoreReceiveInvoiceByEmailYes == null) {
        break missingId;
      }

      id = R.id.fragment_more_received_personal_no;
      MaterialRadioButton fragmentMoreReceivedPersonalNo = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoreReceivedPersonalNo == null) {
        break missingId;
      }

      id = R.id.fragment_more_received_personal_yes;
      MaterialRadioButton fragmentMoreReceivedPersonalYes = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoreReceivedPersonalYes == null) {
        break missingId;
      }

      id = R.id.fragment_payment_enter_pin;
      LinearLayout fragmentPaymentEnterPin = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPaymentEnterPin == null) {
        break missingId;
      }

      id = R.id.more_actions;
      LinearLayout moreActions = ViewBindings.findChildViewById(rootView, id);
      if (moreActions == null) {
        break missingId;
      }

      id = R.id.more_email_layout;
      LinearLayout moreEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreEmailLayout == null) {
        break missingId;
      }

      id = R.id.more_fragment_received_news_no;
      MaterialRadioButton moreFragmentReceivedNewsNo = ViewBindings.findChildViewById(rootView, id);
      if (moreFragmentReceivedNewsNo == null) {
        break missingId;
      }

      id = R.id.more_fragment_received_news_yes;
      MaterialRadioButton moreFragmentReceivedNewsYes = ViewBindings.findChildViewById(rootView, id);
      if (moreFragmentReceivedNewsYes == null) {
        break missingId;
      }

      id = R.id.news;
      LinearLayout news = ViewBindings.findChildViewById(rootView, id);
      if (news == null) {
        break missingId;
      }

      id = R.id.profile_edit;
      LinearLayout profileEdit = ViewBindings.findChildViewById(rootView, id);
      if (profileEdit == null) {
        break missingId;
      }

      id = R.id.profile_email_text_view;
      TextView profileEmailTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileEmailTextView == null) {
        break missingId;
      }

      id = R.id.profile_image_view;
      ImageView profileImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileImageView == null) {
        break missingId;
      }

      id = R.id.profile_name;
      LinearLayout profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.profile_name_text_view;
      TextView profileNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileNameTextView == null) {
        break missingId;
      }

      id = R.id.profile_personal_subscription_layout;
      LinearLayout profilePersonalSubscriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (profilePersonalSubscriptionLayout == null) {
        break missingId;
      }

      id = R.id.profile_phone_number;
      LinearLayout profilePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (profilePhoneNumber == null) {
        break missingId;
      }

      id = R.id.profile_phone_number_text_view;
      TextView profilePhoneNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (profilePhoneNumberTextView == null) {
        break missingId;
      }

      id = R.id.profile_promo_subscription;
      LinearLayout profilePromoSubscription = ViewBindings.findChildViewById(rootView, id);
      if (profilePromoSubscription == null) {
        break missingId;
      }

      id = R.id.proposals;
      LinearLayout proposals = ViewBindings.findChildViewById(rootView, id);
      if (proposals == null) {
        break missingId;
      }

      id = R.id.proposals_text_view;
      TextView proposalsTextView = ViewBindings.findChildViewById(rootView, id);
      if (proposalsTextView == null) {
        break missingId;
      }

      id = R.id.receive_invoice_by_email_layout;
      LinearLayout receiveInvoiceByEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (receiveInvoiceByEmailLayout == null) {
        break missingId;
      }

      id = R.id.receive_invoice_by_email_text_view;
      TextView receiveInvoiceByEmailTextView = ViewBindings.findChildViewById(rootView, id);
      if (receiveInvoiceByEmailTextView == null) {
        break missingId;
      }

      id = R.id.received_news_text_view;
      TextView receivedNewsTextView = ViewBindings.findChildViewById(rootView, id);
      if (receivedNewsTextView == null) {
        break missingId;
      }

      id = R.id.sign_out_button;
      FrameLayout signOutButton = ViewBindings.findChildViewById(rootView, id);
      if (signOutButton == null) {
        break missingId;
      }

      id = R.id.sign_out_image_view;
      ImageView signOutImageView = ViewBindings.findChildViewById(rootView, id);
      if (signOutImageView == null) {
        break missingId;
      }

      // This is another camelCase id, so its failure message shows it in that spelling and not in
      // snake_case.
      id = R.id.signOutTextView;
      TextView signOutTextView = ViewBindings.findChildViewById(rootView, id);
      if (signOutTextView == null) {
        break missingId;
      }

      id = R.id.terms_of_use_info;
      LinearLayout termsOfUseInfo = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseInfo == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups pass, so a root of another
      // type throws ClassCastException here and not the missing-view exception.
      return new FragmentMoreBinding((ConstraintLayout) rootView, customerSupport,
          customerSupportImageView, customerSupportTextView, deleteProfileButton,
          deleteProfileImageView, deleteProfileTextVie4, fragmentMoreReceiveInvoiceByEmailErrorLabel,
          fragmentMoreReceiveInvoiceByEmailNo, fragmentMoreReceiveInvoiceByEmailYes,
          fragmentMoreReceivedPersonalNo, fragmentMoreReceivedPersonalYes, fragmentPaymentEnterPin,
          moreActions, moreEmailLayout, moreFragmentReceivedNewsNo, moreFragmentReceivedNewsYes,
          news, profileEdit, profileEmailTextView, profileImageView, profileName,
          profileNameTextView, profilePersonalSubscriptionLayout, profilePhoneNumber,
          profilePhoneNumberTextView, profilePromoSubscription, proposals, proposalsTextView,
          receiveInvoiceByEmailLayout, receiveInvoiceByEmailTextView, receivedNewsTextView,
          signOutButton, signOutImageView, signOutTextView, termsOfUseInfo, titleTextView);
    }
    // getResourceName turns the int id into its package:type/entry name, and only the first
    // missing id is reported, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The String local shares the label's name, which Java allows because statement labels have
    // their own namespace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
