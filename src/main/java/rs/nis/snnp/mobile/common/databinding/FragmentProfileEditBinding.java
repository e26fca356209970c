/*
 * Holds typed references to the views of the fragment_profile_edit layout, so callers reach each
 * view without their own id lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind looks up each required id in a fixed order and passes all thirty views, plus
 * the root, to the private constructor. Every field is final and set only there, so a binding
 * never changes which views it points to. A layout that lacks any of the ids, or whose root is not
 * a ConstraintLayout, makes bind throw instead of returning a partial binding.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import rs.nis.snnp.mobile.common.R;

@SuppressWarnings("all")
public final class FragmentProfileEditBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, kept private and exposed through getRoot. bind casts the
   * root to ConstraintLayout, so a layout with any other root class fails with ClassCastException
   * there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under id choose_gender_button and stored as a LinearLayout. If the layout puts that id
   * on another view class, the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout chooseGenderButton;

  @NonNull
  public final TextInputEditText editProfileCity;

  /**
   * The next three fields come from separate ids. bind does not check how these views are nested,
   * only that each one exists somewhere under the root.
   */
  @NonNull
  public final FrameLayout editProfileDataButton;

  /**
   * Typed as ProgressBar, so the view carrying edit_profile_data_button_progress must be a
   * ProgressBar or a subclass of it.
   */
  @NonNull
  public final ProgressBar editProfileDataButtonProgress;

  @NonNull
  public final TextView editProfileDataButtonText;

  @NonNull
  public final TextInputEditText editProfileDateOfBirth;

  @NonNull
  public final TextInputLayout editProfileDateOfBirthLabel;

  @NonNull
  public final TextInputEditText editProfileEmail;

  @NonNull
  public final TextInputLayout editProfileEmailLayout;

  @NonNull
  public final TextInputEditText editProfileFirstName;

  @NonNull
  public final TextInputEditText editProfileFirstNameAndSurname;

  @NonNull
  public final TextInputLayout editProfileFirstNameAndSurnameLayout;

  @NonNull
  public final TextInputLayout editProfileFirstNameLayout;

  @NonNull
  public final TextView editProfileGender;

  @NonNull
  public final TextView editProfileGenderFemale;

  @NonNull
  public final TextView editProfileGenderMale;

  @NonNull
  public final ImageView editProfileImageView;

  @NonNull
  public final TextInputEditText editProfileLastName;

  @NonNull
  public final TextInputLayout editProfileLastNameLayout;

  @NonNull
  public final TextInputEditText editProfilePhoneNumber;

  @NonNull
  public final TextInputLayout editProfilePhoneNumberLayout;

  @NonNull
  public final TextInputEditText editProfileStreet;

  @NonNull
  public final TextView editProfileTextView;

  @NonNull
  public final LinearLayout editProfileTitle;

  /**
   * This id is also required by FragmentTermsOfUseBinding. R.id gives one integer per name across
   * layouts, but each binding searches only its own tree.
   */
  @NonNull
  public final LinearLayout fragmentPaymentEnterPin;

  @NonNull
  public final ImageView genderArrowImageViewDown;

  @NonNull
  public final ImageView genderArrowImageViewRight;

  @NonNull
  public final TextView genderLabel;

  @NonNull
  public final LinearLayout profile;

  /**
   * Declared as plain View, so any view class under this id satisfies bind. Only the absence of
   * the id can fail this lookup.
   */
  @NonNull
  public final View searchStationsStationItemSeparateLine;

  /**
   * Private, so instances exist only through bind. It stores the references as given and relies on
   * bind having already proved each one non-null.
   */
  private FragmentProfileEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout chooseGenderButton, @NonNull TextInputEditText editProfileCity,
      @NonNull FrameLayout editProfileDataButton,
      @NonNull ProgressBar editProfileDataButtonProgress,
      @NonNull TextView editProfileDataButtonText,
      @NonNull TextInputEditText editProfileDateOfBirth,
      @NonNull TextInputLayout editProfileDateOfBirthLabel,
      @NonNull TextInputEditText editProfileEmail,
      @NonNull TextInputLayout editProfileEmailLayout,
      @NonNull TextInputEditText editProfileFirstName,
      @NonNull TextInputEditText editProfileFirstNameAndSurname,
      @NonNull TextInputLayout editProfileFirstNameAndSurnameLayout,
      @NonNull TextInputLayout editProfileFirstNameLayout, @NonNull TextView editProfileGender,
      @NonNull TextView editProfileGenderFemale, @NonNull TextView editProfileGenderMale,
      @NonNull ImageView editProfileImageView, @NonNull TextInputEditText editProfileLastName,
      @NonNull TextInputLayout editProfileLastNameLayout,
      @NonNull TextInputEditText editProfilePhoneNumber,
      @NonNull TextInputLayout editProfilePhoneNumberLayout,
      @NonNull TextInputEditText editProfileStreet, @NonNull TextView editProfileTextView,
      @NonNull LinearLayout editProfileTitle, @NonNull LinearLayout fragmentPaymentEnterPin,
      @NonNull ImageView genderArrowImageViewDown,
      @NonNull ImageView genderArrowImageViewRight, @NonNull TextView genderLabel,
      @NonNull LinearLayout profile, @NonNull View searchStationsStationItemSeparateLine) {
    this.rootView = rootView;
    this.chooseGenderButton = chooseGenderButton;
    this.editProfileCity = editProfileCity;
    this.editProfileDataButton = editProfileDataButton;
    this.editProfileDataButtonProgress = editProfileDataButtonProgress;
    this.editProfileDataButtonText = editProfileDataButtonText;
    this.editProfileDateOfBirth = editProfileDateOfBirth;
    this.editProfileDateOfBirthLabel = editProfileDateOfBirthLabel;
    this.editProfileEmail = editProfileEmail;
    this.editProfileEmailLayout = editProfileEmailLayout;
    this.editProfileFirstName = editProfileFirstName;
    this.editProfileFirstNameAndSurname = editProfileFirstNameAndSurname;
    this.editProfileFirstNameAndSurnameLayout = editProfileFirstNameAndSurnameLayout;
    this.editProfileFirstNameLayout = editProfileFirstNameLayout;
    this.editProfileGender = editProfileGender;
    this.editProfileGenderFemale = editProfileGenderFemale;
    this.editProfileGenderMale = editProfileGenderMale;
    this.editProfileImageView = editProfileImageView;
    this.editProfileLastName = editProfileLastName;
    this.editProfileLastNameLayout = editProfileLastNameLayout;
    this.editProfilePhoneNumber = editProfilePhoneNumber;
    this.editProfilePhoneNumberLayout = editProfilePhoneNumberLayout;
    this.editProfileStreet = editProfileStreet;
    this.editProfileTextView = editProfileTextView;
    this.editProfileTitle = editProfileTitle;
    this.fragmentPaymentEnterPin = fragmentPaymentEnterPin;
    this.genderArrowImageViewDown = genderArrowImageViewDown;
    this.genderArrowImageViewRight = genderArrowImageViewRight;
    this.genderLabel = genderLabel;
    this.profile = profile;
    this.searchStationsStationItemSeparateLine = searchStationsStationItemSeparateLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false for attachment, so it returns the layout's own root
    // rather than the parent. Passing parent still lets it build layout params of the parent's
    // type for that root.
    View root = inflater.inflate(R.layout.fragment_profile_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, and the lookups search from root downward. Attaching the
    // root therefore does not change what bind finds.
    return bind(root);
  }

  @NonNull
  public static FragmentProfileEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step either stores a non-null view or breaks out of this block. The steps run in order,
    // so only the first missing id is reported. For example, if both edit_profile_city and profile
    // are absent, the message names edit_profile_city.
    missingId: {
      id = R.id.choose_gender_button;
      LinearLayout chooseGenderButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseGenderButton == null) {
        break missingId;
      }

      id = R.id.edit_profile_city;
      TextInputEditText editProfileCity = ViewBindings.findChildViewById(rootView, id);
      if (editProfileCity == null) {
        break missingId;
      }

      // Each lookup is typed by its local variable. A FrameLayout is expected here, even though
      // the field name suggests a button.
      id = R.id.edit_profile_data_button;
      FrameLayout editProfileDataButton = ViewBindings.findChildViewById(rootView, id);
      if (editProfileDataButton == null) {
        break missingId;
      }

      id = R.id.edit_profile_data_button_progress;
      ProgressBar editProfileDataButtonProgress = ViewBindings.findChildViewById(rootView, id);
      if (editProfileDataButtonProgress == null) {
        break missingId;
      }

      id = R.id.edit_profile_data_button_text;
      TextView editProfileDataButtonText = ViewBindings.findChildViewById(rootView, id);
      if (editProfileDataButtonText == null) {
        break missingId;
      }

      id = R.id.edit_profile_date_of_birth;
      TextInputEditText editProfileDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (editProfileDateOfBirth == null) {
        break missingId;
      }

      id = R.id.edit_profile_date_of_birth_label;
      TextInputLayout editProfileDateOfBirthLabel = ViewBindings.findChildViewById(rootView, id);
      if (editProfileDateOfBirthLabel == null) {
        break missingId;
      }

      id = R.id.edit_profile_email;
      TextInputEditText editProfileEmail = ViewBindings.findChildViewById(rootView, id);
      if (editProfileEmail == null) {
        break missingId;
      }

      id = R.id.edit_profile_email_layout;
      TextInputLayout editProfileEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (editProfileEmailLayout == null) {
        break missingId;
      }

      id = R.id.edit_profile_first_name;
      TextInputEditText editProfileFirstName = ViewBindings.findChildViewById(rootView, id);
      if (editProfileFirstName == null) {
        break missingId;
      }

      id = R.id.edit_profile_first_name_and_surname;
      TextInputEditText editProfileFirstNameAndSurname = ViewBindings.findChildViewById(rootView, id);
      if (editProfileFirstNameAndSurname == null) {
        break missingId;
      }

      id = R.id.edit_profile_first_name_and_surname_layout;
      TextInputLayout editProfileFirstNameAndSurnameLayout = ViewBindings.findChildViewById(rootView, id);
      if (editProfileFirstNameAndSurnameLayout == null) {
        break missingId;
      }

      id = R.id.edit_profile_first_name_layout;
      TextInputLayout editProfileFirstNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (editProfileFirstNameLayout == null) {
        break missingId;
      }

      // The three gender text views and the later gender arrows and label are separate required
      // ids. Removing any one of them from the layout breaks bind for the whole screen.
      id = R.id.edit_profile_gender;
      TextView editProfileGender = ViewBindings.findChildViewById(rootView, id);
      if (editProfileGender == null) {
        break missingId;
      }

      id = R.id.edit_profile_gender_female;
      TextView editProfileGenderFemale = ViewBindings.findChildViewById(rootView, id);
      if (editProfileGenderFemale == null) {
        break missingId;
      }

      id = R.id.edit_profile_gender_male;
      TextView editProfileGenderMale = ViewBindings.findChildViewById(rootView, id);
      if (editProfileGenderMale == null) {
        break missingId;
      }

      id = R.id.edit_profile_image_view;
      ImageView editProfileImageView = ViewBindings.findChildViewById(rootView, id);
      if (editProfileImageView == null) {
        break missingId;
      }

      id = R.id.edit_profile_last_name;
      TextInputEditText editProfileLastName = ViewBindings.findChildViewById(rootView, id);
      if (editProfileLastName == null) {
        break missingId;
      }

      id = R.id.edit_profile_last_name_layout;
      TextInputLayout editProfileLastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (editProfileLastNameLayout == null) {
        break missingId;
      }

      id = R.id.edit_profile_phone_number;
      TextInputEditText editProfilePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editProfilePhoneNumber == null) {
        break missingId;
      }

      id = R.id.edit_profile_phone_number_layout;
      TextInputLayout editProfilePhoneNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (editProfilePhoneNumberLayout == null) {
        break missingId;
      }

      id = R.id.edit_profile_street;
      TextInputEditText editProfileStreet = ViewBindings.findChildViewById(rootView, id);
      if (editProfileStreet == null) {
        break missingId;
      }

      id = R.id.edit_profile_text_view;
      TextView editProfileTextView = ViewBindings.findChildViewById(rootView, id);
      if (editProfileTextView == null) {
        break missingId;
      }

      id = R.id.edit_profile_title;
      LinearLayout editProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (editProfileTitle == null) {
        break missingId;
      }

      id = R.id.fragment_payment_enter_pin;
      LinearLayout fragmentPaymentEnterPin = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPaymentEnterPin == null) {
        break missingId;
      }

      id = R.id.gender_arrow_image_view_down;
      ImageView genderArrowImageViewDown = ViewBindings.findChildViewById(rootView, id);
      if (genderArrowImageViewDown == null) {
        break missingId;
      }

      id = R.id.gender_arrow_image_view_right;
      ImageView genderArrowImageViewRight = ViewBindings.findChildViewById(rootView, id);
      if (genderArrowImageViewRight == null) {
        break missingId;
      }

      id = R.id.gender_label;
      TextView genderLabel = ViewBindings.findChildViewById(rootView, id);
      if (genderLabel == null) {
        break missingId;
      }

      id = R.id.profile;
      LinearLayout profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      // This is the last required id. Because its declared type is View, this step can only fail
      // by absence.
      id = R.id.search_stations_station_item_separate_line;
      View searchStationsStationItemSeparateLine = ViewBindings.findChildViewById(rootView, id);
      if (searchStationsStationItemSeparateLine == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast happens here, after all lookups,
      // so a wrong root class gives ClassCastException even though every child id was found.
      return new FragmentProfileEditBinding((ConstraintLayout) rootView, chooseGenderButton,
          editProfileCity, editProfileDataButton, editProfileDataButtonProgress,
          editProfileDataButtonText, editProfileDateOfBirth, editProfileDateOfBirthLabel,
          editProfileEmail, editProfileEmailLayout, editProfileFirstName,
          editProfileFirstNameAndSurname, editProfileFirstNameAndSurnameLayout,
          editProfileFirstNameLayout, editProfileGender, editProfileGenderFemale,
          editProfileGenderMale, editProfileImageView, editProfileLastName,
          editProfileLastNameLayout, editProfilePhoneNumber, editProfilePhoneNumberLayout,
          editProfileStreet, editProfileTextView, editProfileTitle, fragmentPaymentEnterPin,
          genderArrowImageViewDown, genderArrowImageViewRight, genderLabel, profile,
          searchStationsStationItemSeparateLine);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as an exception rather than returned as null, so a binding that
    // bind returns never holds a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
