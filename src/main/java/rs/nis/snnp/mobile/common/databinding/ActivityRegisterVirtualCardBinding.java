/*
 * Holds typed references to the views of the activity_register_virtual_card layout, so callers can
 * reach each one without repeated lookups. A caller either calls inflate, which inflates the
 * layout and passes the result to bind, or calls bind directly on a view tree that is already
 * inflated. bind looks up every required id below the root in a fixed order. It builds the object
 * only when all of them are present, and otherwise throws a NullPointerException that names the
 * first id it could not find. Once built, the object only stores references: every field is final,
 * and getRoot returns the LinearLayout at the top of the tree.
 */
package rs.nis.snnp.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import rs.nis.snnp.mobile.common.R;

/**
 * Implements ViewBinding so generic code can get the root through getRoot. The constructor is
 * private, so instances come only from bind, either directly or through inflate.
 */
public final class ActivityRegisterVirtualCardBinding implements ViewBinding {
  /**
   * The top of the bound tree, kept private and exposed through getRoot. bind casts the root it
   * receives to LinearLayout, so a root of any other type fails with a ClassCastException and no
   * binding is built.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field below is set once in the constructor and never reassigned. Each is
   * non-null because bind refuses to build the object when any lookup returns null, so callers
   * need no null checks on these fields.
   */
  @NonNull
  public final TextView acceptProgramRulesInfo;

  @NonNull
  public final LinearLayout acceptProgramRulesLinearLayout;

  @NonNull
  public final TextView acceptProgramRulesTextView;

  /**
   * Typed as ToggleButton, so its checked state is read through the CompoundButton API rather than
   * a RadioGroup. The two error TextViews that follow are separate views that bind requires to
   * exist, whether or not they are shown.
   */
  @NonNull
  public final ToggleButton acceptProgramRulesToggleButton;

  @NonNull
  public final TextView acceptProgramRulesToggleErrorTextAfter;

  @NonNull
  public final TextView acceptProgramRulesToggleErrorTextBefore;

  @NonNull
  public final LinearLayout enterActivationCodeBack;

  /**
   * Typed as a FrameLayout rather than a button class, so callers get only FrameLayout and View
   * methods on it, such as click listeners. Its progress indicator is the separate
   * finishRegisterButtonProgress field and is not reached through this container.
   */
  @NonNull
  public final FrameLayout finishRegisterButton;

  @NonNull
  public final ProgressBar finishRegisterButtonProgress;

  @NonNull
  public final LinearLayout news;

  @NonNull
  public final LinearLayout profile;

  @NonNull
  public final TextView profileDataButtonText;

  @NonNull
  public final LinearLayout profilePersonalSubscription;

  @NonNull
  public final LinearLayout profilePromoSubscription;

  @NonNull
  public final LinearLayout proposals;

  @NonNull
  public final TextView proposalsTextView;

  @NonNull
  public final TextView receivedNewsTextView;

  /**
   * Each text input comes as a pair: a TextInputEditText that holds the text and a TextInputLayout
   * whose id is the same name plus _layout. bind requires both members of every pair to exist. The
   * date-of-birth pair differs in name only, since its TextInputLayout field is
   * virtualCardDateOfBirthLabel.
   */
  @NonNull
  public final TextInputEditText virtualCardCity;

  @NonNull
  public final TextInputLayout virtualCardCityLayout;

  @NonNull
  public final TextInputEditText virtualCardDateOfBirth;

  @NonNull
  public final TextInputLayout virtualCardDateOfBirthLabel;

  @NonNull
  public final TextInputEditText virtualCardEmail;

  @NonNull
  public final TextInputLayout virtualCardEmailLayout;

  @NonNull
  public final TextInputEditText virtualCardFirstName;

  @NonNull
  public final TextInputLayout virtualCardFirstNameLayout;

  /**
   * Each MaterialRadioButton is kept as its own field, apart from its RadioGroup field. Callers
   * can therefore check or query a single button directly, and also read the group's checked id.
   */
  @NonNull
  public final MaterialRadioButton virtualCardGenderFemale;

  @NonNull
  public final LinearLayout virtualCardGenderLayout;

  @NonNull
  public final MaterialRadioButton virtualCardGenderMale;

  @NonNull
  public final RadioGroup virtualCardGenderRadioGroup;

  @NonNull
  public final TextInputEditText virtualCardLastName;

  @NonNull
  public final TextInputLayout virtualCardLastNameLayout;

  @NonNull
  public final TextInputEditText virtualCardPhoneNumber;

  @NonNull
  public final TextInputLayout virtualCardPhoneNumberLayout;

  @NonNull
  public final TextInputEditText virtualCardPostalCode;

  @NonNull
  public final TextInputLayout virtualCardPostalCodeLayout;

  /**
   * The two error-label fields are LinearLayouts, not TextViews, so showing or hiding one affects
   * the whole container and any children it holds.
   */
  @NonNull
  public final LinearLayout virtualCardReceivedNewsErrorLabel;

  @NonNull
  public final MaterialRadioButton virtualCardReceivedNewsNo;

  @NonNull
  public final RadioGroup virtualCardReceivedNewsRadioGroup;

  @NonNull
  public final MaterialRadioButton virtualCardReceivedNewsYes;

  @NonNull
  public final LinearLayout virtualCardReceivedPersonalMessageErrorLabel;

  @NonNull
  public final MaterialRadioButton virtualCardReceivedPersonalNo;

  @NonNull
  public final RadioGroup virtualCardReceivedPersonalRadioGroup;

  @NonNull
  public final MaterialRadioButton virtualCardReceivedPersonalYes;

  /**
   * Kept as a field so callers can scroll the form programmatically. bind requires it like every
   * other view here.
   */
  @NonNull
  public final ScrollView virtualCardScrollView;

  @NonNull
  public final TextInputEditText virtualCardStreet;

  @NonNull
  public final TextInputLayout virtualCardStreetLayout;

  @NonNull
  public final TextInputEditText virtualCardStreetNumber;

  @NonNull
  public final TextInputLayout virtualCardStreetNumberLayout;

  /**
   * Does nothing but store references. Every argument has already been null-checked by bind, which
   * is the only caller. The parameter order must match the argument list at the end of bind,
   * because many parameters share a type and a swap would still compile.
   */
  private ActivityRegisterVirtualCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView acceptProgramRulesInfo,
      @NonNull LinearLayout acceptProgramRulesLinearLayout,
      @NonNull TextView acceptProgramRulesTextView,
      @NonNull ToggleButton acceptProgramRulesToggleButton,
      @NonNull TextView acceptProgramRulesToggleErrorTextAfter,
      @NonNull TextView acceptProgramRulesToggleErrorTextBefore,
      @NonNull LinearLayout enterActivationCodeBack,
      @NonNull FrameLayout finishRegisterButton,
      @NonNull ProgressBar finishRegisterButtonProgress, @NonNull LinearLayout news,
      @NonNull LinearLayout profile, @NonNull TextView profileDataButtonText,
      @NonNull LinearLayout profilePersonalSubscription,
      @NonNull LinearLayout profilePromoSubscription, @NonNull LinearLayout proposals,
      @NonNull TextView proposalsTextView, @NonNull TextView receivedNewsTextView,
      @NonNull TextInputEditText virtualCardCity,
      @NonNull TextInputLayout virtualCardCityLayout,
      @NonNull TextInputEditText virtualCardDateOfBirth,
      @NonNull TextInputLayout virtualCardDateOfBirthLabel,
      @NonNull TextInputEditText virtualCardEmail,
      @NonNull TextInputLayout virtualCardEmailLayout,
      @NonNull TextInputEditText virtualCardFirstName,
      @NonNull TextInputLayout virtualCardFirstNameLayout,
      @NonNull MaterialRadioButton virtualCardGenderFemale,
      @NonNull LinearLayout virtualCardGenderLayout,
      @NonNull MaterialRadioButton virtualCardGenderMale,
      @NonNull RadioGroup virtualCardGenderRadioGroup,
      @NonNull TextInputEditText virtualCardLastName,
      @NonNull TextInputLayout virtualCardLastNameLayout,
      @NonNull TextInputEditText virtualCardPhoneNumber,
      @NonNull TextInputLayout virtualCardPhoneNumberLayout,
      @NonNull TextInputEditText virtualCardPostalCode,
      @NonNull TextInputLayout virtualCardPostalCodeLayout,
      @NonNull LinearLayout virtualCardReceivedNewsErrorLabel,
      @NonNull MaterialRadioButton virtualCardReceivedNewsNo,
      @NonNull RadioGroup virtualCardReceivedNewsRadioGroup,
      @NonNull MaterialRadioButton virtualCardReceivedNewsYes,
      @NonNull LinearLayout virtualCardReceivedPersonalMessageErrorLabel,
      @NonNull MaterialRadioButton virtualCardReceivedPersonalNo,
      @NonNull RadioGroup virtualCardReceivedPersonalRadioGroup,
      @NonNull MaterialRadioButton virtualCardReceivedPersonalYes,
      @NonNull ScrollView virtualCardScrollView, @NonNull TextInputEditText virtualCardStreet,
      @NonNull TextInputLayout virtualCardStreetLayout,
      @NonNull TextInputEditText virtualCardStreetNumber,
      @NonNull TextInputLayout virtualCardStreetNumberLayout) {
    this.rootView = rootView;
    this.acceptProgramRulesInfo = acceptProgramRulesInfo;
    this.acceptProgramRulesLinearLayout = acceptProgramRulesLinearLayout;
    this.acceptProgramRulesTextView = acceptProgramRulesTextView;
    this.acceptProgramRulesToggleButton = acceptProgramRulesToggleButton;
    this.acceptProgramRulesToggleErrorTextAfter = acceptProgramRulesToggleErrorTextAfter;
    this.acceptProgramRulesToggleErrorTextBefore = acceptProgramRulesToggleErrorTextBefore;
    this.enterActivationCodeBack = enterActivationCodeBack;
    this.finishRegisterButton = finishRegisterButton;
    this.finishRegisterButtonProgress = finishRegisterButtonProgress;
    this.news = news;
    this.profile = profile;
    this.profileDataButtonText = profileDataButtonText;
    this.profilePersonalSubscription = profilePersonalSubscription;
    this.profilePromoSubscription = profilePromoSubscription;
    this.proposals = proposals;
    this.proposalsTextView = proposalsTextView;
    this.receivedNewsTextView = receivedNewsTextView;
    this.virtualCardCity = virtualCardCity;
    this.virtualCardCityLayout = virtualCardCityLayout;
    this.virtualCardDateOfBirth = virtualCardDateOfBirth;
    this.virtualCardDateOfBirthLabel = virtualCardDateOfBirthLabel;
    this.virtualCardEmail = virtualCardEmail;
    this.virtualCardEmailLayout = virtualCardEmailLayout;
    this.virtualCardFirstName = virtualCardFirstName;
    this.virtualCardFirstNameLayout = virtualCardFirstNameLayout;
    this.virtualCardGenderFemale = virtualCardGenderFemale;
    this.virtualCardGenderLayout = virtualCardGenderLayout;
    this.virtualCardGenderMale = virtualCardGenderMale;
    this.virtualCardGenderRadioGroup = virtualCardGenderRadioGroup;
    this.virtualCardLastName = virtualCardLastName;
    this.virtualCardLastNameLayout = virtualCardLastNameLayout;
    this.virtualCardPhoneNumber = virtualCardPhoneNumber;
    this.virtualCardPhoneNumberLayout = virtualCardPhoneNumberLayout;
    this.virtualCardPostalCode = virtualCardPostalCode;
    this.virtualCardPostalCodeLayout = virtualCardPostalCodeLayout;
    this.virtualCardReceivedNewsErrorLabel = virtualCardReceivedNewsErrorLabel;
    this.virtualCardReceivedNewsNo = virtualCardReceivedNewsNo;
    this.virtualCardReceivedNewsRadioGroup = virtualCardReceivedNewsRadioGroup;
    this.virtualCardReceivedNewsYes = virtualCardReceivedNewsYes;
    this.virtualCardReceivedPersonalMessageErrorLabel = virtualCardReceivedPersonalMessageErrorLabel;
    this.virtualCardReceivedPersonalNo = virtualCardReceivedPersonalNo;
    this.virtualCardReceivedPersonalRadioGroup = virtualCardReceivedPersonalRadioGroup;
    this.virtualCardReceivedPersonalYes = virtualCardReceivedPersonalYes;
    this.virtualCardScrollView = virtualCardScrollView;
    this.virtualCardStreet = virtualCardStreet;
    this.virtualCardStreetLayout = virtualCardStreetLayout;
    this.virtualCardStreetNumber = virtualCardStreetNumber;
    this.virtualCardStreetNumberLayout = virtualCardStreetNumberLayout;
  }

  /**
   * Returns the same LinearLayout on every call. After inflate(inflater), that view has no parent
   * until the caller attaches it, for example with an activity's setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The root's layout attributes have no container to
   * build LayoutParams from, so whoever attaches the root later supplies them.
   */
  @NonNull
  public static ActivityRegisterVirtualCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because parent.addView is
   * then called on it. With attachToParent false, parent may be null and the result is the same as
   * the one-argument overload.
   */
  @NonNull
  public static ActivityRegisterVirtualCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching is wanted, so the inflater returns the
    // layout's own root rather than the parent. A non-null parent still lets the inflater build
    // LayoutParams for that root. Attachment is done by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_register_virtual_card, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent, using the LayoutParams that the inflater built
      // from parent.
      parent.addView(root);
    }
    // bind runs after attachment. If an id is missing, the exception is thrown while the root is
    // already part of parent's hierarchy.
    return bind(root);
  }

  /**
   * Works on any tree that is already inflated and whose root is a LinearLayout containing all the
   * ids below. It inflates nothing itself, so it can also wrap a view that was inflated elsewhere.
   */
  @NonNull
  public static ActivityRegisterVirtualCardBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value survives a break and can name the
    // missing view in the error after the block.
    int id;
    // A labeled block instead of a loop. Each break jumps straight to the error code after the
    // block, which skips the remaining lookups and the constructor call.
    missingId: {
      // Each step assigns id before its lookup, so when a null check breaks out, id holds exactly
      // the id that was not found. Example: if all views up to accept_program_rules_toggle_button
      // exist but that one is absent, the fourth check breaks with id equal to
      // R.id.accept_program_rules_toggle_button, and no later id is searched.
      id = R.id.accept_program_rules_info;
      // findChildViewById searches the views under rootView for the id and returns null when none
      // matches. The type of the local decides the cast, so a view with the right id but a
      // different class fails with a ClassCastException here, not with the missing-id error.
      TextView acceptProgramRulesInfo = ViewBindings.findChildViewById(rootView, id);
      if (acceptProgramRulesInfo == null) {
        break missingId;
      }

      id = R.id.accept_program_rules_linear_layout;
      LinearLayout acceptProgramRulesLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (acceptProgramRulesLinearLayout == null) {
        break missingId;
      }

      id = R.id.accept_program_rules_text_view;
      TextView acceptProgramRulesTextView = ViewBindings.findChildViewById(rootView, id);
      if (acceptProgramRulesTextView == null) {
        break missingId;
      }

      // Must match a ToggleButton in the layout. A plain Button or a Switch with this id would
      // fail the cast on assignment.
      id = R.id.accept_program_rules_toggle_button;
      ToggleButton acceptProgramRulesToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptProgramRulesToggleButton == null) {
        break missingId;
      }

      id = R.id.accept_program_rules_toggle_error_text_after;
      TextView acceptProgramRulesToggleErrorTextAfter = ViewBindings.findChildViewById(rootView, id);
      if (acceptProgramRulesToggleErrorTextAfter == null) {
        break missingId;
      }

      id = R.id.accept_program_rules_toggle_error_text_before;
      TextView acceptProgramRulesToggleErrorTextBefore = ViewBindings.findChildViewById(rootView, id);
      if (acceptProgramRulesToggleErrorTextBefore == null) {
        break missingId;
      }

      id = R.id.enter_activation_code_back;
      LinearLayout enterActivationCodeBack = ViewBindings.findChildViewById(rootView, id);
      if (enterActivationCodeBack == null) {
        break missingId;
      }

      // The layout must declare this id on a FrameLayout, or on a subclass of it, to pass the
      // cast.
      id = R.id.finish_register_button;
      FrameLayout finishRegisterButton = ViewBindings.findChildViewById(rootView, id);
      if (finishRegisterButton == null) {
        break missingId;
      }

      id = R.id.finish_register_button_progress;
      ProgressBar finishRegisterButtonProgress = ViewBindings.findChildViewById(rootView, id);
      if (finishRegisterButtonProgress == null) {
        break missingId;
      }

      // Very short ids such as news, profile and proposals are looked up the same way. If the
      // layout reuses one of them, the lookup returns the first match the search reaches.
      id = R.id.news;
      LinearLayout news = ViewBindings.findChildViewById(rootView, id);
      if (news == null) {
        break missingId;
      }

      id = R.id.profile;
      LinearLayout profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.profile_data_button_text;
      TextView profileDataButtonText = ViewBindings.findChildViewById(rootView, id);
      if (profileDataButtonText == null) {
        break missingId;
      }

      id = R.id.profile_personal_subscription;
      LinearLayout profilePersonalSubscription = ViewBindings.findChildViewById(rootView, id);
      if (profilePersonalSubscription == null) {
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

      id = R.id.received_news_text_view;
      TextView receivedNewsTextView = ViewBindings.findChildViewById(rootView, id);
      if (receivedNewsTextView == null) {
        break missingId;
      }

      // From here, the lookups for each edit text and its matching layout sit next to each other.
      // A missing layout id breaks out even when its edit text was found.
      id = R.id.virtual_card_city;
      TextInputEditText virtualCardCity = ViewBindings.findChildViewById(rootView, id);
      if (virtualCardCity == null) {
        break missingId;
      }

      id = R.id.virtual_card_city_layout;
      TextInputLayout virtualCardCityLayout = ViewBindings.findChildViewById(rootView, id);
      if (virtualCardCityLayout == null) {
        break missingId;
      }

      id = R.id.virtual_card_date_of_birth;
      TextInputEditText virtualCardDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (virtualCardDateOfBirth == null) {
        break missingId;
      }

      id = R.id.virtual_card_date_of_birth_label;
      TextInputLayout virtualCardDateOfBirthLabel = ViewBindings.findChildViewById(rootView, id);
      if (virtualCardDateOfBirthLabel == null) {
        break missingId;
      }

      id = R.id.virtual_card_email;
      TextInputEditText virtualCardEmail = ViewBindings.findChildViewById(rootView, id);
      if (virtualCardEmail == null) {
        break missingId;
      }

      id = R.id.virtual_card_email_layout;
      TextInputLayout virtualCardEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (virtualCardEmailLayout == null) {
        break missingId;
      }

      id = R.id.virtual_card_first_name;
      TextInputEditText virtualCardFirstName = ViewBindings.findChildViewById(rootView, id);
      if (virtualCardFirstName == null) {
        break missingId;
      }

      id = R.id.virtual_card_first_name_layout;
      TextInputLayout virtualCardFirstNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (virtualCardFirstNameLayout == null) {
        break missingId;
      }

      // The radio buttons and their RadioGroup are separate lookups. A layout that has the group
      // but lacks one button still fails here.
      id = R.id.virtual_card_gender_female;
      MaterialRadioButton virtualCardGenderFemale = ViewBindings.findChildViewById(rootView, id);
      if (virtualCardGenderFemale == null) {
        break missingId;
      }

      id = R.id.virtual_card_gender_layout;
      LinearLayout virtualCardGenderLayout = ViewBindings.findChildViewById(rootView, id);
      if (virtualCardGenderLayout == null) {
        break missingId;
      }

      id = R.id.virtual_card_gender_male;
      MaterialRadioButton virtualCardGenderMale = ViewBindings.findChildViewById(rootView, id);
      if (virtualCardGenderMale == null) {
        break missingId;
      }

      id = R.id.virtual_card_gender_radio_group;
      RadioGroup virtualCardGenderRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (virtualCardGenderRadioGroup == null) {
        break missingId;
      }

      id = R.id.virtual_card_last_name;
      TextInputEditText virtualCardLastName = ViewBindings.findChildViewById(rootView, id);
      if (virtualCardLastName == null) {
        break missingId;
      }

      id = R.id.virtual_card_last_name_layout;
      TextInputLayout virtualCardLastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (virtualCardLastNameLayout == null) {
        break missingId;
      }

      id = R.id.virtual_card_phone_number;
      TextInputEditText virtualCardPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (virtualCardPhoneNumber == null) {
        break missingId;
      }

      id = R.id.virtual_card_phone_number_layout;
      TextInputLayout virtualCardPhoneNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (virtualCardPhoneNumberLayout == null) {
        break missingId;
      }

      id = R.id.virtual_card_postal_code;
      TextInputEditText virtualCardPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (virtualCardPostalCode == null) {
        break missingId;
      }

      id = R.id.virtual_card_postal_code_layout;
      TextInputLayout virtualCardPostalCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (virtualCardPostalCodeLayout == null) {
        break missingId;
      }

      // Both error-label containers must be LinearLayouts in the layout. A TextView with the same
      // id would fail the cast.
      id = R.id.virtual_card_received_news_error_label;
      LinearLayout virtualCardReceivedNewsErrorLabel = ViewBindings.findChildViewById(rootView, id);
      if (virtualCardReceivedNewsErrorLabel == null) {
        break missingId;
      }

      id = R.id.virtual_card_received_news_no;
      MaterialRadioButton virtualCardReceivedNewsNo = ViewBindings.findChildViewById(rootView, id);
      if (virtualCardReceivedNewsNo == null) {
        break missingId;
      }

      id = R.id.virtual_card_received_news_radio_group;
      RadioGroup virtualCardReceivedNewsRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (virtualCardReceivedNewsRadioGroup == null) {
        break missingId;
      }

      id = R.id.virtual_card_received_news_yes;
      MaterialRadioButton virtualCardReceivedNewsYes = ViewBindings.findChildViewById(rootView, id);
      if (virtualCardReceivedNewsYes == null) {
        break missingId;
      }

      id = R.id.virtual_card_received_personal_message_error_label;
      LinearLayout virtualCardReceivedPersonalMessageErrorLabel = ViewBindings.findChildViewById(rootView, id);
      if (virtualCardReceivedPersonalMessageErrorLabel == null) {
        break missingId;
      }

      id = R.id.virtual_card_received_personal_no;
      MaterialRadioButton virtualCardReceivedPersonalNo = ViewBindings.findChildViewById(rootView, id);
      if (virtualCardReceivedPersonalNo == null) {
        break missingId;
      }

      id = R.id.virtual_card_received_personal_radio_group;
      RadioGroup virtualCardReceivedPersonalRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (virtualCardReceivedPersonalRadioGroup == null) {
        break missingId;
      }

      id = R.id.virtual_card_received_personal_yes;
      MaterialRadioButton virtualCardReceivedPersonalYes = ViewBindings.findChildViewById(rootView, id);
      if (virtualCardReceivedPersonalYes == null) {
        break missingId;
      }

      // Without the ScrollView id, binding fails even though every input view above has been
      // found.
      id = R.id.virtual_card_scroll_view;
      ScrollView virtualCardScrollView = ViewBindings.findChildViewById(rootView, id);
      if (virtualCardScrollView == null) {
        break missingId;
      }

      id = R.id.virtual_card_street;
      TextInputEditText virtualCardStreet = ViewBindings.findChildViewById(rootView, id);
      if (virtualCardStreet == null) {
        break missingId;
      }

      id = R.id.virtual_card_street_layout;
      TextInputLayout virtualCardStreetLayout = ViewBindings.findChildViewById(rootView, id);
      if (virtualCardStreetLayout == null) {
        break missingId;
      }

      id = R.id.virtual_card_street_number;
      TextInputEditText virtualCardStreetNumber = ViewBindings.findChildViewById(rootView, id);
      if (virtualCardStreetNumber == null) {
        break missingId;
      }

      // The last required id. Once past it, every local is non-null and the constructor call can
      // run.
      id = R.id.virtual_card_street_number_layout;
      TextInputLayout virtualCardStreetNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (virtualCardStreetNumberLayout == null) {
        break missingId;
      }

      // The cast to LinearLayout is the only check on the root's own type. Because it comes after
      // all the lookups, a tree that has every id but a different root type fails here with a
      // ClassCastException.
      return new ActivityRegisterVirtualCardBinding((LinearLayout) rootView, acceptProgramRulesInfo,
          acceptProgramRulesLinearLayout, acceptProgramRulesTextView, acceptProgramRulesToggleButton,
          acceptProgramRulesToggleErrorTextAfter, acceptProgramRulesToggleErrorTextBefore,
          enterActivationCodeBack, finishRegisterButton, finishRegisterButtonProgress, news, profile,
          profileDataButtonText, profilePersonalSubscription, profilePromoSubscription, proposals,
          proposalsTextView, receivedNewsTextView, virtualCardCity, virtualCardCityLayout,
          virtualCardDateOfBirth, virtualCardDateOfBirthLabel, virtualCardEmail,
          virtualCardEmailLayout, virtualCardFirstName, virtualCardFirstNameLayout,
          virtualCardGenderFemale, virtualCardGenderLayout, virtualCardGenderMale,
          virtualCardGenderRadioGroup, virtualCardLastName, virtualCardLastNameLayout,
          virtualCardPhoneNumber, virtualCardPhoneNumberLayout, virtualCardPostalCode,
          virtualCardPostalCodeLayout, virtualCardReceivedNewsErrorLabel, virtualCardReceivedNewsNo,
          virtualCardReceivedNewsRadioGroup, virtualCardReceivedNewsYes,
          virtualCardReceivedPersonalMessageErrorLabel, virtualCardReceivedPersonalNo,
          virtualCardReceivedPersonalRadioGroup, virtualCardReceivedPersonalYes, virtualCardScrollView,
          virtualCardStreet, virtualCardStreetLayout, virtualCardStreetNumber,
          virtualCardStreetNumberLayout);
    }
    // Reached only through a break. getResourceName turns the int id into its full name, of the
    // form package:id/entry, so the message names the view even though only the int was kept.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException whose message is a fixed prefix followed by the resource
    // name. For example, the message ends in id/virtual_card_city when only that view was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
