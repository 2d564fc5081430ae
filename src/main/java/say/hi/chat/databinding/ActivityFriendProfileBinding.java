/*
 * Holds direct references to the views of the friend profile screen, so callers read fields
 * instead of searching the view tree each time. A caller either inflates the layout through one of
 * the two inflate methods or passes an already inflated tree to bind. Both paths end in bind,
 * which looks up thirty-three child views by ID and builds the object through the private
 * constructor. The lookup stops at the first ID that has no view and throws an exception naming
 * that ID, so a returned binding has every field set. All fields are final, and nothing changes
 * after construction.
 */
package say.hi.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import say.hi.chat.R;

/**
 * Implements ViewBinding so that code written against that interface can reach the root through
 * getRoot. Instances come only from bind, because the constructor is private.
 */
public final class ActivityFriendProfileBinding implements ViewBinding {
  /**
   * Top-level view of the layout. It is kept private and exposed only through getRoot, and it is
   * typed as RelativeLayout because bind casts the root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Container, icon, label and value text of the about row. The age, gender, interests and
   * location rows below repeat the same four fields: a RelativeLayout, an ImageView and two
   * TextViews.
   */
  @NonNull
  public final RelativeLayout friendProfileAbout;

  @NonNull
  public final ImageView friendProfileAboutIcon;

  @NonNull
  public final TextView friendProfileAboutLabel;

  @NonNull
  public final TextView friendProfileAboutTextView;

  @NonNull
  public final RelativeLayout friendProfileAge;

  @NonNull
  public final ImageView friendProfileAgeIcon;

  @NonNull
  public final TextView friendProfileAgeLabel;

  @NonNull
  public final TextView friendProfileAgeTextView;

  /**
   * The back button and its surrounding layout are separate fields, so a listener can be attached
   * to either view.
   */
  @NonNull
  public final ImageButton friendProfileBackButton;

  @NonNull
  public final RelativeLayout friendProfileBackButtonLayout;

  @NonNull
  public final RelativeLayout friendProfileGender;

  @NonNull
  public final ImageView friendProfileGenderIcon;

  @NonNull
  public final TextView friendProfileGenderLabel;

  @NonNull
  public final TextView friendProfileGenderTextView;

  @NonNull
  public final RelativeLayout friendProfileHeaderLayout;

  @NonNull
  public final RelativeLayout friendProfileInterests;

  @NonNull
  public final ImageView friendProfileInterestsIcon;

  @NonNull
  public final TextView friendProfileInterestsLabel;

  @NonNull
  public final TextView friendProfileInterestsTextView;

  @NonNull
  public final RelativeLayout friendProfileLocation;

  @NonNull
  public final ImageView friendProfileLocationIcon;

  @NonNull
  public final TextView friendProfileLocationLabel;

  @NonNull
  public final TextView friendProfileLocationTextView;

  /**
   * Screen title text. It is separate from the user name text further down.
   */
  @NonNull
  public final TextView friendProfileTitle;

  @NonNull
  public final RelativeLayout friendProfileTopLayout;

  @NonNull
  public final RelativeLayout friendProfileUserDetailLayout;

  @NonNull
  public final RelativeLayout friendProfileUserInfoLayout;

  /**
   * Despite its name, friendProfileUserName is a RelativeLayout, not text; the view that shows the
   * name string is friendProfileUserNameTextview.
   */
  @NonNull
  public final RelativeLayout friendProfileUserName;

  @NonNull
  public final RelativeLayout friendProfileUserNameLayout;

  @NonNull
  public final TextView friendProfileUserNameTextview;

  /**
   * The profile picture ImageView is bound alongside a CardView and an outer RelativeLayout. Each
   * of the three is its own field and is looked up by its own ID.
   */
  @NonNull
  public final ImageView friendProfileUserPic;

  @NonNull
  public final CardView friendProfileUserPicCardview;

  @NonNull
  public final RelativeLayout friendProfileUserPicOuterLayout;

  /**
   * Only bind calls this, after it has already confirmed that every argument is non-null. The
   * constructor only stores references and does no lookup of its own.
   */
  private ActivityFriendProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout friendProfileAbout, @NonNull ImageView friendProfileAboutIcon,
      @NonNull TextView friendProfileAboutLabel, @NonNull TextView friendProfileAboutTextView,
      @NonNull RelativeLayout friendProfileAge, @NonNull ImageView friendProfileAgeIcon,
      @NonNull TextView friendProfileAgeLabel, @NonNull TextView friendProfileAgeTextView,
      @NonNull ImageButton friendProfileBackButton,
      @NonNull RelativeLayout friendProfileBackButtonLayout,
      @NonNull RelativeLayout friendProfileGender, @NonNull ImageView friendProfileGenderIcon,
      @NonNull TextView friendProfileGenderLabel, @NonNull TextView friendProfileGenderTextView,
      @NonNull RelativeLayout friendProfileHeaderLayout,
      @NonNull RelativeLayout friendProfileInterests,
      @NonNull ImageView friendProfileInterestsIcon, @NonNull TextView friendProfileInterestsLabel,
      @NonNull TextView friendProfileInterestsTextView,
      @NonNull RelativeLayout friendProfileLocation, @NonNull ImageView friendProfileLocationIcon,
      @NonNull TextView friendProfileLocationLabel,
      @NonNull TextView friendProfileLocationTextView, @NonNull TextView friendProfileTitle,
      @NonNull RelativeLayout friendProfileTopLayout,
      @NonNull RelativeLayout friendProfileUserDetailLayout,
      @NonNull RelativeLayout friendProfileUserInfoLayout,
      @NonNull RelativeLayout friendProfileUserName,
      @NonNull RelativeLayout friendProfileUserNameLayout,
      @NonNull TextView friendProfileUserNameTextview, @NonNull ImageView friendProfileUserPic,
      @NonNull CardView friendProfileUserPicCardview,
      @NonNull RelativeLayout friendProfileUserPicOuterLayout) {
    // Many parameters share a type, so bind must pass them in exactly this declared order. A
    // swapped pair would still compile but would bind the wrong views to the fields.
    this.rootView = rootView;
    this.friendProfileAbout = friendProfileAbout;
    this.friendProfileAboutIcon = friendProfileAboutIcon;
    this.friendProfileAboutLabel = friendProfileAboutLabel;
    this.friendProfileAboutTextView = friendProfileAboutTextView;
    this.friendProfileAge = friendProfileAge;
    this.friendProfileAgeIcon = friendProfileAgeIcon;
    this.friendProfileAgeLabel = friendProfileAgeLabel;
    this.friendProfileAgeTextView = friendProfileAgeTextView;
    this.friendProfileBackButton = friendProfileBackButton;
    this.friendProfileBackButtonLayout = friendProfileBackButtonLayout;
    this.friendProfileGender = friendProfileGender;
    this.friendProfileGenderIcon = friendProfileGenderIcon;
    this.friendProfileGenderLabel = friendProfileGenderLabel;
    this.friendProfileGenderTextView = friendProfileGenderTextView;
    this.friendProfileHeaderLayout = friendProfileHeaderLayout;
    this.friendProfileInterests = friendProfileInterests;
    this.friendProfileInterestsIcon = friendProfileInterestsIcon;
    this.friendProfileInterestsLabel = friendProfileInterestsLabel;
    this.friendProfileInterestsTextView = friendProfileInterestsTextView;
    this.friendProfileLocation = friendProfileLocation;
    this.friendProfileLocationIcon = friendProfileLocationIcon;
    this.friendProfileLocationLabel = friendProfileLocationLabel;
    this.friendProfileLocationTextView = friendProfileLocationTextView;
    this.friendProfileTitle = friendProfileTitle;
    this.friendProfileTopLayout = friendProfileTopLayout;
    this.friendProfileUserDetailLayout = friendProfileUserDetailLayout;
    this.friendProfileUserInfoLayout = friendProfileUserInfoLayout;
    this.friendProfileUserName = friendProfileUserName;
    this.friendProfileUserNameLayout = friendProfileUserNameLayout;
    this.friendProfileUserNameTextview = friendProfileUserNameTextview;
    this.friendProfileUserPic = friendProfileUserPic;
    this.friendProfileUserPicCardview = friendProfileUserPicCardview;
    this.friendProfileUserPicOuterLayout = friendProfileUserPicOuterLayout;
  }

  /**
   * Satisfies ViewBinding by returning the same RelativeLayout that bind received, typed more
   * narrowly than View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that inflates with no parent and without attaching. The caller must then
   * place getRoot() into a hierarchy itself.
   */
  @NonNull
  public static ActivityFriendProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.activity_friend_profile and binds the result. parent may be null only when
   * attachToParent is false, because the attach step calls parent.addView on it.
   */
  @NonNull
  public static ActivityFriendProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always giving false for attachToRoot lets LayoutInflater build layout
    // params from parent without attaching. Because of this, the inflater returns the layout's own
    // root rather than parent, and the attach decision stays in the check below.
    View root = inflater.inflate(R.layout.activity_friend_profile, parent, false);
    if (attachToParent) {
      // The root is attached before bind runs. If a required view is missing, the exception is
      // thrown with the root already added to parent.
      parent.addView(root);
    }
    // Both inflate paths validate through bind, so failures behave the same whether the tree came
    // from here or from the caller.
    return bind(root);
  }

  /**
   * Builds a binding over an existing view tree. rootView must be a RelativeLayout, or the cast at
   * the return throws ClassCastException. Every ID must also resolve to a view of the declared
   * class.
   */
  @NonNull
  public static ActivityFriendProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block. Each step assigns id before searching, so a break leaves id holding the first
    // ID that was not found. Control then skips the return and falls through to the exception
    // after the block.
    missingId: {
      id = R.id.friend_profile_about;
      // findChildViewById returns a generic type, so this assignment casts the view it finds. A
      // view of another class under this ID throws ClassCastException here instead of yielding
      // null.
      RelativeLayout friendProfileAbout = ViewBindings.findChildViewById(rootView, id);
      if (friendProfileAbout == null) {
        // Ends the search at the first missing view. IDs listed after this one are never looked
        // up.
        break missingId;
      }

      id = R.id.friend_profile_about_icon;
      ImageView friendProfileAboutIcon = ViewBindings.findChildViewById(rootView, id);
      if (friendProfileAboutIcon == null) {
        break missingId;
      }

      id = R.id.friend_profile_about_label;
      TextView friendProfileAboutLabel = ViewBindings.findChildViewById(rootView, id);
      if (friendProfileAboutLabel == null) {
        break missingId;
      }

      id = R.id.friend_profile_about_text_view;
      TextView friendProfileAboutTextView = ViewBindings.findChildViewById(rootView, id);
      if (friendProfileAboutTextView == null) {
        break missingId;
      }

      // Example: if the layout lacked friend_profile_age, the four about lookups succeed, id
      // becomes R.id.friend_profile_age, and the search returns null. The break then jumps to the
      // message built from that ID.
      id = R.id.friend_profile_age;
      RelativeLayout friendProfileAge = ViewBindings.findChildViewById(rootView, id);
      if (friendProfileAge == null) {
        break missingId;
      }

      id = R.id.friend_profile_age_icon;
      ImageView friendProfileAgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (friendProfileAgeIcon == null) {
        break missingId;
      }

      id = R.id.friend_profile_age_label;
      TextView friendProfileAgeLabel = ViewBindings.findChildViewById(rootView, id);
      if (friendProfileAgeLabel == null) {
        break missingId;
      }

      id = R.id.friend_profile_age_text_view;
      TextView friendProfileAgeTextView = ViewBindings.findChildViewById(rootView, id);
      if (friendProfileAgeTextView == null) {
        break missingId;
      }

      id = R.id.friend_profile_back_button;
      ImageButton friendProfileBackButton = ViewBindings.findChildViewById(rootView, id);
      if (friendProfileBackButton == null) {
        break missingId;
      }

      id = R.id.friend_profile_back_button_layout;
      RelativeLayout friendProfileBackButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (friendProfileBackButtonLayout == null) {
        break missingId;
      }

      id = R.id.friend_profile_gender;
      RelativeLayout friendProfileGender = ViewBindings.findChildViewById(rootView, id);
      if (friendProfileGender == null) {
        break missingId;
      }

      id = R.id.friend_profile_gender_icon;
      ImageView friendProfileGenderIcon = ViewBindings.findChildViewById(rootView, id);
      if (friendProfileGenderIcon == null) {
        break missingId;
      }

      id = R.id.friend_profile_gender_label;
      TextView friendProfileGenderLabel = ViewBindings.findChildViewById(rootView, id);
      if (friendProfileGenderLabel == null) {
        break missingId;
      }

      id = R.id.friend_profile_gender_text_view;
      TextView friendProfileGenderTextView = ViewBindings.findChildViewById(rootView, id);
      if (friendProfileGenderTextView == null) {
        break missingId;
      }

      // The header, top, detail and info layouts are looked up like leaf views. A missing
      // container fails here even if its child views exist elsewhere in the tree.
      id = R.id.friend_profile_header_layout;
      RelativeLayout friendProfileHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (friendProfileHeaderLayout == null) {
        break missingId;
      }

      id = R.id.friend_profile_interests;
      RelativeLayout friendProfileInterests = ViewBindings.findChildViewById(rootView, id);
      if (friendProfileInterests == null) {
        break missingId;
      }

      id = R.id.friend_profile_interests_icon;
      ImageView friendProfileInterestsIcon = ViewBindings.findChildViewById(rootView, id);
      if (friendProfileInterestsIcon == null) {
        break missingId;
      }

      id = R.id.friend_profile_interests_label;
      TextView friendProfileInterestsLabel = ViewBindings.findChildViewById(rootView, id);
      if (friendProfileInterestsLabel == null) {
        break missingId;
      }

      id = R.id.friend_profile_interests_text_view;
      TextView friendProfileInterestsTextView = ViewBindings.findChildViewById(rootView, id);
      if (friendProfileInterestsTextView == null) {
        break missingId;
      }

      id = R.id.friend_profile_location;
      RelativeLayout friendProfileLocation = ViewBindings.findChildViewById(rootView, id);
      if (friendProfileLocation == null) {
        break missingId;
      }

      id = R.id.friend_profile_location_icon;
      ImageView friendProfileLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (friendProfileLocationIcon == null) {
        break missingId;
      }

      id = R.id.friend_profile_location_label;
      TextView friendProfileLocationLabel = ViewBindings.findChildViewById(rootView, id);
      if (friendProfileLocationLabel == null) {
        break missingId;
      }

      id = R.id.friend_profile_location_text_view;
      TextView friendProfileLocationTextView = ViewBindings.findChildViewById(rootView, id);
      if (friendProfileLocationTextView == null) {
        break missingId;
      }

      id = R.id.friend_profile_title;
      TextView friendProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (friendProfileTitle == null) {
        break missingId;
      }

      id = R.id.friend_profile_top_layout;
      RelativeLayout friendProfileTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (friendProfileTopLayout == null) {
        break missingId;
      }

      id = R.id.friend_profile_user_detail_layout;
      RelativeLayout friendProfileUserDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (friendProfileUserDetailLayout == null) {
        break missingId;
      }

      id = R.id.friend_profile_user_info_layout;
      RelativeLayout friendProfileUserInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (friendProfileUserInfoLayout == null) {
        break missingId;
      }

      id = R.id.friend_profile_user_name;
      RelativeLayout friendProfileUserName = ViewBindings.findChildViewById(rootView, id);
      if (friendProfileUserName == null) {
        break missingId;
      }

      id = R.id.friend_profile_user_name_layout;
      RelativeLayout friendProfileUserNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (friendProfileUserNameLayout == null) {
        break missingId;
      }

      // The lowercase v in Textview matches the ID friend_profile_user_name_textview. Renaming the
      // ID in the layout would change this field's name.
      id = R.id.friend_profile_user_name_textview;
      TextView friendProfileUserNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (friendProfileUserNameTextview == null) {
        break missingId;
      }

      id = R.id.friend_profile_user_pic;
      ImageView friendProfileUserPic = ViewBindings.findChildViewById(rootView, id);
      if (friendProfileUserPic == null) {
        break missingId;
      }

      id = R.id.friend_profile_user_pic_cardview;
      CardView friendProfileUserPicCardview = ViewBindings.findChildViewById(rootView, id);
      if (friendProfileUserPicCardview == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means all thirty-three child views were found.
      id = R.id.friend_profile_user_pic_outer_layout;
      RelativeLayout friendProfileUserPicOuterLayout = ViewBindings.findChildViewById(rootView, id);
      if (friendProfileUserPicOuterLayout == null) {
        break missingId;
      }

      // The root is cast only here, after every child lookup has succeeded. A wrong root class
      // therefore surfaces as ClassCastException rather than as the missing-view message. The
      // argument order must match the constructor's parameter order exactly.
      return new ActivityFriendProfileBinding((RelativeLayout) rootView, friendProfileAbout,
          friendProfileAboutIcon, friendProfileAboutLabel, friendProfileAboutTextView,
          friendProfileAge, friendProfileAgeIcon, friendProfileAgeLabel, friendProfileAgeTextView,
          friendProfileBackButton, friendProfileBackButtonLayout, friendProfileGender,
          friendProfileGenderIcon, friendProfileGenderLabel, friendProfileGenderTextView,
          friendProfileHeaderLayout, friendProfileInterests, friendProfileInterestsIcon,
          friendProfileInterestsLabel, friendProfileInterestsTextView, friendProfileLocation,
          friendProfileLocationIcon, friendProfileLocationLabel, friendProfileLocationTextView,
          friendProfileTitle, friendProfileTopLayout, friendProfileUserDetailLayout,
          friendProfileUserInfoLayout, friendProfileUserName, friendProfileUserNameLayout,
          friendProfileUserNameTextview, friendProfileUserPic, friendProfileUserPicCardview,
          friendProfileUserPicOuterLayout);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, for example
    // say.hi.chat:id/friend_profile_age, so the message names the view rather than a number. This
    // local String does not clash with the missingId label because Java keeps labels in their own
    // namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers of bind and inflate are not forced to catch it, and
    // it only ever describes one missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
