/*
 * Binds the activity_my_profile layout to typed view references. It either inflates that layout or
 * takes a root that is already inflated, looks up forty-two descendant views by resource ID, and
 * passes them to a private constructor that stores them in final public fields. Control always
 * runs from inflate to bind to the constructor, and bind is the only caller of that constructor,
 * so an instance exists only when every listed view was found. A failed lookup stops at the first
 * missing ID and throws with that ID's resource name, and no partial object is ever returned.
 */
package say.hi.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import say.hi.chat.R;

/**
 * Immutable holder for one inflated view tree. Every reference is fixed when the object is built,
 * so if the layout's views are replaced later, these fields still point at the old views. Callers
 * read the views through the public fields and the root through getRoot().
 */
public final class ActivityMyProfileBinding implements ViewBinding {
  /**
   * The root that bind was given, stored after a cast to RelativeLayout. It is kept private and
   * exposed only through getRoot(), which narrows the ViewBinding return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public field below, this is assigned exactly once in the constructor. It is never
   * null, because bind breaks out before construction whenever a lookup returns null. The field
   * types match the local types that bind declares for each ID.
   */
  @NonNull
  public final RelativeLayout myProfileAbout;

  @NonNull
  public final EditText myProfileAboutEditText;

  @NonNull
  public final ImageView myProfileAboutIcon;

  @NonNull
  public final TextView myProfileAboutLabel;

  @NonNull
  public final RelativeLayout myProfileAge;

  @NonNull
  public final ImageView myProfileAgeIcon;

  @NonNull
  public final TextView myProfileAgeLabel;

  @NonNull
  public final Spinner myProfileAgeSpinner;

  @NonNull
  public final ImageButton myProfileBackButton;

  @NonNull
  public final RelativeLayout myProfileBackButtonLayout;

  @NonNull
  public final ImageView myProfileEditUsernameButton;

  @NonNull
  public final RelativeLayout myProfileGender;

  /**
   * A TextView separate from the gender label; this binding only exposes it, and whatever it shows
   * or hides is decided by its callers.
   */
  @NonNull
  public final TextView myProfileGenderError;

  @NonNull
  public final ImageView myProfileGenderIcon;

  @NonNull
  public final TextView myProfileGenderLabel;

  @NonNull
  public final Spinner myProfileGenderSpinner;

  @NonNull
  public final RelativeLayout myProfileHeaderLayout;

  @NonNull
  public final RelativeLayout myProfileInterests;

  @NonNull
  public final EditText myProfileInterestsEditText;

  @NonNull
  public final ImageView myProfileInterestsIcon;

  @NonNull
  public final TextView myProfileInterestsLabel;

  @NonNull
  public final RelativeLayout myProfileLocation;

  @NonNull
  public final EditText myProfileLocationEditText;

  @NonNull
  public final ImageView myProfileLocationIcon;

  @NonNull
  public final TextView myProfileLocationLabel;

  /**
   * The CardView and the two fields after it are held separately, so callers can change each one
   * independently, for example its visibility or its text.
   */
  @NonNull
  public final CardView myProfileSaveCardview;

  @NonNull
  public final ProgressBar myProfileSaveProgressBar;

  @NonNull
  public final TextView myProfileSaveText;

  @NonNull
  public final TextView myProfileTitle;

  @NonNull
  public final RelativeLayout myProfileTopLayout;

  @NonNull
  public final ImageView myProfileUpdatePhoto;

  @NonNull
  public final ProgressBar myProfileUpdateProgressBar;

  @NonNull
  public final RelativeLayout myProfileUserDetailLayout;

  @NonNull
  public final RelativeLayout myProfileUserInfoLayout;

  @NonNull
  public final RelativeLayout myProfileUserName;

  @NonNull
  public final EditText myProfileUserNameEdittext;

  @NonNull
  public final RelativeLayout myProfileUserNameLayout;

  @NonNull
  public final TextView myProfileUserNameTextview;

  @NonNull
  public final ImageView myProfileUserPic;

  @NonNull
  public final CardView myProfileUserPicCardview;

  @NonNull
  public final RelativeLayout myProfileUserPicInnerLayout;

  @NonNull
  public final RelativeLayout myProfileUserPicOuterLayout;

  /**
   * Private, so the only way to obtain an instance is through bind or inflate, and both of those
   * check every view for null first. The argument order must match the order of the call in bind
   * exactly. Adjacent parameters often share a type, so swapping two of them would still compile
   * but would wire the wrong view into a field.
   */
  private ActivityMyProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout myProfileAbout, @NonNull EditText myProfileAboutEditText,
      @NonNull ImageView myProfileAboutIcon, @NonNull TextView myProfileAboutLabel,
      @NonNull RelativeLayout myProfileAge, @NonNull ImageView myProfileAgeIcon,
      @NonNull TextView myProfileAgeLabel, @NonNull Spinner myProfileAgeSpinner,
      @NonNull ImageButton myProfileBackButton,
      @NonNull RelativeLayout myProfileBackButtonLayout,
      @NonNull ImageView myProfileEditUsernameButton, @NonNull RelativeLayout myProfileGender,
      @NonNull TextView myProfileGenderError, @NonNull ImageView myProfileGenderIcon,
      @NonNull TextView myProfileGenderLabel, @NonNull Spinner myProfileGenderSpinner,
      @NonNull RelativeLayout myProfileHeaderLayout, @NonNull RelativeLayout myProfileInterests,
      @NonNull EditText myProfileInterestsEditText, @NonNull ImageView myProfileInterestsIcon,
      @NonNull TextView myProfileInterestsLabel, @NonNull RelativeLayout myProfileLocation,
      @NonNull EditText myProfileLocationEditText, @NonNull ImageView myProfileLocationIcon,
      @NonNull TextView myProfileLocationLabel, @NonNull CardView myProfileSaveCardview,
      @NonNull ProgressBar myProfileSaveProgressBar, @NonNull TextView myProfileSaveText,
      @NonNull TextView myProfileTitle, @NonNull RelativeLayout myProfileTopLayout,
      @NonNull ImageView myProfileUpdatePhoto, @NonNull ProgressBar myProfileUpdateProgressBar,
      @NonNull RelativeLayout myProfileUserDetailLayout,
      @NonNull RelativeLayout myProfileUserInfoLayout, @NonNull RelativeLayout myProfileUserName,
      @NonNull EditText myProfileUserNameEdittext, @NonNull RelativeLayout myProfileUserNameLayout,
      @NonNull TextView myProfileUserNameTextview, @NonNull ImageView myProfileUserPic,
      @NonNull CardView myProfileUserPicCardview,
      @NonNull RelativeLayout myProfileUserPicInnerLayout,
      @NonNull RelativeLayout myProfileUserPicOuterLayout) {
    // Plain field assignment with no checks of its own. The non-null guarantee comes entirely from
    // the null checks in bind.
    this.rootView = rootView;
    this.myProfileAbout = myProfileAbout;
    this.myProfileAboutEditText = myProfileAboutEditText;
    this.myProfileAboutIcon = myProfileAboutIcon;
    this.myProfileAboutLabel = myProfileAboutLabel;
    this.myProfileAge = myProfileAge;
    this.myProfileAgeIcon = myProfileAgeIcon;
    this.myProfileAgeLabel = myProfileAgeLabel;
    this.myProfileAgeSpinner = myProfileAgeSpinner;
    this.myProfileBackButton = myProfileBackButton;
    this.myProfileBackButtonLayout = myProfileBackButtonLayout;
    this.myProfileEditUsernameButton = myProfileEditUsernameButton;
    this.myProfileGender = myProfileGender;
    this.myProfileGenderError = myProfileGenderError;
    this.myProfileGenderIcon = myProfileGenderIcon;
    this.myProfileGenderLabel = myProfileGenderLabel;
    this.myProfileGenderSpinner = myProfileGenderSpinner;
    this.myProfileHeaderLayout = myProfileHeaderLayout;
    this.myProfileInterests = myProfileInterests;
    this.myProfileInterestsEditText = myProfileInterestsEditText;
    this.myProfileInterestsIcon = myProfileInterestsIcon;
    this.myProfileInterestsLabel = myProfileInterestsLabel;
    this.myProfileLocation = myProfileLocation;
    this.myProfileLocationEditText = myProfileLocationEditText;
    this.myProfileLocationIcon = myProfileLocationIcon;
    this.myProfileLocationLabel = myProfileLocationLabel;
    this.myProfileSaveCardview = myProfileSaveCardview;
    this.myProfileSaveProgressBar = myProfileSaveProgressBar;
    this.myProfileSaveText = myProfileSaveText;
    this.myProfileTitle = myProfileTitle;
    this.myProfileTopLayout = myProfileTopLayout;
    this.myProfileUpdatePhoto = myProfileUpdatePhoto;
    this.myProfileUpdateProgressBar = myProfileUpdateProgressBar;
    this.myProfileUserDetailLayout = myProfileUserDetailLayout;
    this.myProfileUserInfoLayout = myProfileUserInfoLayout;
    this.myProfileUserName = myProfileUserName;
    this.myProfileUserNameEdittext = myProfileUserNameEdittext;
    this.myProfileUserNameLayout = myProfileUserNameLayout;
    this.myProfileUserNameTextview = myProfileUserNameTextview;
    this.myProfileUserPic = myProfileUserPic;
    this.myProfileUserPicCardview = myProfileUserPicCardview;
    this.myProfileUserPicInnerLayout = myProfileUserPicInnerLayout;
    this.myProfileUserPicOuterLayout = myProfileUserPicOuterLayout;
  }

  /**
   * Returns the same object that bind received, so the root is identical to the View passed to
   * bind or produced by inflate.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload that supplies no parent and no attachment. Because the parent is null,
   * the inflater has no container to size the root against, so layout parameters declared on the
   * root element are not resolved against any container.
   */
  @NonNull
  public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attachment, even when a parent is given. The parent is
    // still used to build the root's layout parameters, and attaching is done separately below, so
    // the root returned here is the layout's own root and not the parent. bind needs that root to
    // be the RelativeLayout itself.
    View root = inflater.inflate(R.layout.activity_my_profile, parent, false);
    // With attachToParent true, parent must not be null. Otherwise parent.addView throws a
    // NullPointerException after inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    // An attached root is added to the parent before bind runs. So if bind then throws for a
    // missing view, the inflated tree stays in the parent.
    return bind(root);
  }

  /**
   * Builds a binding from a view that is already inflated. rootView must be a RelativeLayout,
   * because the cast before construction throws ClassCastException for any other type. It must
   * also contain every ID below as a descendant.
   */
  @NonNull
  public static ActivityMyProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path. Because id is
    // overwritten right before each lookup, after a break it still holds the ID that was not
    // found.
    missingId: {
      // Each step sets id, then asks ViewBindings.findChildViewById for a descendant with that ID,
      // typed by the variable it is assigned to. A null result means the ID is absent and breaks
      // out of the block. The lookups run in a fixed order, so only the first missing ID is ever
      // reported.
      id = R.id.my_profile_about;
      // findChildViewById infers its return type from this declaration. If the layout holds a view
      // of another class under this ID, a ClassCastException is thrown here instead of the
      // missing-ID error.
      RelativeLayout myProfileAbout = ViewBindings.findChildViewById(rootView, id);
      if (myProfileAbout == null) {
        break missingId;
      }

      id = R.id.my_profile_about_edit_text;
      EditText myProfileAboutEditText = ViewBindings.findChildViewById(rootView, id);
      if (myProfileAboutEditText == null) {
        break missingId;
      }

      id = R.id.my_profile_about_icon;
      ImageView myProfileAboutIcon = ViewBindings.findChildViewById(rootView, id);
      if (myProfileAboutIcon == null) {
        break missingId;
      }

      id = R.id.my_profile_about_label;
      TextView myProfileAboutLabel = ViewBindings.findChildViewById(rootView, id);
      if (myProfileAboutLabel == null) {
        break missingId;
      }

      id = R.id.my_profile_age;
      RelativeLayout myProfileAge = ViewBindings.findChildViewById(rootView, id);
      if (myProfileAge == null) {
        break missingId;
      }

      id = R.id.my_profile_age_icon;
      ImageView myProfileAgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (myProfileAgeIcon == null) {
        break missingId;
      }

      id = R.id.my_profile_age_label;
      TextView myProfileAgeLabel = ViewBindings.findChildViewById(rootView, id);
      if (myProfileAgeLabel == null) {
        break missingId;
      }

      id = R.id.my_profile_age_spinner;
      Spinner myProfileAgeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (myProfileAgeSpinner == null) {
        break missingId;
      }

      id = R.id.my_profile_back_button;
      ImageButton myProfileBackButton = ViewBindings.findChildViewById(rootView, id);
      if (myProfileBackButton == null) {
        break missingId;
      }

      id = R.id.my_profile_back_button_layout;
      RelativeLayout myProfileBackButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (myProfileBackButtonLayout == null) {
        break missingId;
      }

      id = R.id.my_profile_edit_username_button;
      ImageView myProfileEditUsernameButton = ViewBindings.findChildViewById(rootView, id);
      if (myProfileEditUsernameButton == null) {
        break missingId;
      }

      id = R.id.my_profile_gender;
      RelativeLayout myProfileGender = ViewBindings.findChildViewById(rootView, id);
      if (myProfileGender == null) {
        break missingId;
      }

      // A typical middle step. If this view were removed from the layout, the four lookups before
      // it would succeed, this one would return null, and the error message would name
      // my_profile_gender_error. None of the later IDs would be checked.
      id = R.id.my_profile_gender_error;
      TextView myProfileGenderError = ViewBindings.findChildViewById(rootView, id);
      if (myProfileGenderError == null) {
        break missingId;
      }

      id = R.id.my_profile_gender_icon;
      ImageView myProfileGenderIcon = ViewBindings.findChildViewById(rootView, id);
      if (myProfileGenderIcon == null) {
        break missingId;
      }

      id = R.id.my_profile_gender_label;
      TextView myProfileGenderLabel = ViewBindings.findChildViewById(rootView, id);
      if (myProfileGenderLabel == null) {
        break missingId;
      }

      id = R.id.my_profile_gender_spinner;
      Spinner myProfileGenderSpinner = ViewBindings.findChildViewById(rootView, id);
      if (myProfileGenderSpinner == null) {
        break missingId;
      }

      id = R.id.my_profile_header_layout;
      RelativeLayout myProfileHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (myProfileHeaderLayout == null) {
        break missingId;
      }

      id = R.id.my_profile_interests;
      RelativeLayout myProfileInterests = ViewBindings.findChildViewById(rootView, id);
      if (myProfileInterests == null) {
        break missingId;
      }

      id = R.id.my_profile_interests_edit_text;
      EditText myProfileInterestsEditText = ViewBindings.findChildViewById(rootView, id);
      if (myProfileInterestsEditText == null) {
        break missingId;
      }

      id = R.id.my_profile_interests_icon;
      ImageView myProfileInterestsIcon = ViewBindings.findChildViewById(rootView, id);
      if (myProfileInterestsIcon == null) {
        break missingId;
      }

      id = R.id.my_profile_interests_label;
      TextView myProfileInterestsLabel = ViewBindings.findChildViewById(rootView, id);
      if (myProfileInterestsLabel == null) {
        break missingId;
      }

      id = R.id.my_profile_location;
      RelativeLayout myProfileLocation = ViewBindings.findChildViewById(rootView, id);
      if (myProfileLocation == null) {
        break missingId;
      }

      id = R.id.my_profile_location_edit_text;
      EditText myProfileLocationEditText = ViewBindings.findChildViewById(rootView, id);
      if (myProfileLocationEditText == null) {
        break missingId;
      }

      id = R.id.my_profile_location_icon;
      ImageView myProfileLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (myProfileLocationIcon == null) {
        break missingId;
      }

      id = R.id.my_profile_location_label;
      TextView myProfileLocationLabel = ViewBindings.findChildViewById(rootView, id);
      if (myProfileLocationLabel == null) {
        break missingId;
      }

      // The type here must be the CardView class from androidx, the same class as the field. A
      // view declared in the layout with some other card class would fail at the assignment, not
      // at the null check.
      id = R.id.my_profile_save_cardview;
      CardView myProfileSaveCardview = ViewBindings.findChildViewById(rootView, id);
      if (myProfileSaveCardview == null) {
        break missingId;
      }

      id = R.id.my_profile_save_progress_bar;
      ProgressBar myProfileSaveProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (myProfileSaveProgressBar == null) {
        break missingId;
      }

      id = R.id.my_profile_save_text;
      TextView myProfileSaveText = ViewBindings.findChildViewById(rootView, id);
      if (myProfileSaveText == null) {
        break missingId;
      }

      id = R.id.my_profile_title;
      TextView myProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (myProfileTitle == null) {
        break missingId;
      }

      id = R.id.my_profile_top_layout;
      RelativeLayout myProfileTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (myProfileTopLayout == null) {
        break missingId;
      }

      id = R.id.my_profile_update_photo;
      ImageView myProfileUpdatePhoto = ViewBindings.findChildViewById(rootView, id);
      if (myProfileUpdatePhoto == null) {
        break missingId;
      }

      id = R.id.my_profile_update_progress_bar;
      ProgressBar myProfileUpdateProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (myProfileUpdateProgressBar == null) {
        break missingId;
      }

      id = R.id.my_profile_user_detail_layout;
      RelativeLayout myProfileUserDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (myProfileUserDetailLayout == null) {
        break missingId;
      }

      id = R.id.my_profile_user_info_layout;
      RelativeLayout myProfileUserInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (myProfileUserInfoLayout == null) {
        break missingId;
      }

      id = R.id.my_profile_user_name;
      RelativeLayout myProfileUserName = ViewBindings.findChildViewById(rootView, id);
      if (myProfileUserName == null) {
        break missingId;
      }

      id = R.id.my_profile_user_name_edittext;
      EditText myProfileUserNameEdittext = ViewBindings.findChildViewById(rootView, id);
      if (myProfileUserNameEdittext == null) {
        break missingId;
      }

      id = R.id.my_profile_user_name_layout;
      RelativeLayout myProfileUserNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (myProfileUserNameLayout == null) {
        break missingId;
      }

      id = R.id.my_profile_user_name_textview;
      TextView myProfileUserNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (myProfileUserNameTextview == null) {
        break missingId;
      }

      id = R.id.my_profile_user_pic;
      ImageView myProfileUserPic = ViewBindings.findChildViewById(rootView, id);
      if (myProfileUserPic == null) {
        break missingId;
      }

      id = R.id.my_profile_user_pic_cardview;
      CardView myProfileUserPicCardview = ViewBindings.findChildViewById(rootView, id);
      if (myProfileUserPicCardview == null) {
        break missingId;
      }

      id = R.id.my_profile_user_pic_inner_layout;
      RelativeLayout myProfileUserPicInnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (myProfileUserPicInnerLayout == null) {
        break missingId;
      }

      // Last of the forty-two lookups. Reaching the return below means every ID resolved to a
      // non-null view.
      id = R.id.my_profile_user_pic_outer_layout;
      RelativeLayout myProfileUserPicOuterLayout = ViewBindings.findChildViewById(rootView, id);
      if (myProfileUserPicOuterLayout == null) {
        break missingId;
      }

      // rootView itself is never looked up, so its ID plays no part in the checks. Only its class
      // matters, through this cast. The arguments go to the constructor in its declared parameter
      // order.
      return new ActivityMyProfileBinding((RelativeLayout) rootView, myProfileAbout,
          myProfileAboutEditText, myProfileAboutIcon, myProfileAboutLabel, myProfileAge,
          myProfileAgeIcon, myProfileAgeLabel, myProfileAgeSpinner, myProfileBackButton,
          myProfileBackButtonLayout, myProfileEditUsernameButton, myProfileGender,
          myProfileGenderError, myProfileGenderIcon, myProfileGenderLabel, myProfileGenderSpinner,
          myProfileHeaderLayout, myProfileInterests, myProfileInterestsEditText,
          myProfileInterestsIcon, myProfileInterestsLabel, myProfileLocation,
          myProfileLocationEditText, myProfileLocationIcon, myProfileLocationLabel,
          myProfileSaveCardview, myProfileSaveProgressBar, myProfileSaveText, myProfileTitle,
          myProfileTopLayout, myProfileUpdatePhoto, myProfileUpdateProgressBar,
          myProfileUserDetailLayout, myProfileUserInfoLayout, myProfileUserName,
          myProfileUserNameEdittext, myProfileUserNameLayout, myProfileUserNameTextview,
          myProfileUserPic, myProfileUserPicCardview, myProfileUserPicInnerLayout,
          myProfileUserPicOuterLayout);
    }
    // Reached only through a break. getResourceName turns the integer ID into a readable name of
    // the form package:id/entry. For example, a missing my_profile_title yields a name ending in
    // id/my_profile_title. An ID with no resource entry would raise Resources.NotFoundException
    // here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying that name, rather than by
    // returning null. inflate passes this exception on to its caller unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
