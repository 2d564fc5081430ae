/*
 * Maps the views of the settings screen layout onto typed final fields, so callers can reach them
 * without doing their own id lookups. Control runs from inflate (one or three arguments) to bind
 * and then to the private constructor. inflate builds the view tree from
 * R.layout.activity_settings and may attach it to a parent, and bind resolves every required id
 * under that root. bind either returns a binding whose fields are all non-null or throws
 * NullPointerException naming the first id it could not find, so no instance ever holds a partial
 * set of views. Fields never change after construction, and getRoot returns the tree's root for
 * the caller to place.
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
 * Holds 32 view references, the root plus 31 named children; all of them are final and all are
 * assigned once in the constructor.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Top of the bound tree. It is private and exposed only through getRoot, and it is the same view
   * object bind received, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Public fields such as this one are non-null by construction: bind calls the constructor only
   * after every lookup returned a view, so callers can use them without null checks.
   */
  @NonNull
  public final ImageButton settingsBackButton;

  @NonNull
  public final RelativeLayout settingsBackButtonLayout;

  @NonNull
  public final RelativeLayout settingsDeleteAccount;

  @NonNull
  public final ImageView settingsDeleteAccountIcon;

  @NonNull
  public final TextView settingsDeleteAccountText;

  @NonNull
  public final RelativeLayout settingsFeedback;

  @NonNull
  public final ImageView settingsFeedbackIcon;

  @NonNull
  public final TextView settingsFeedbackText;

  @NonNull
  public final RelativeLayout settingsHeaderLayout;

  @NonNull
  public final RelativeLayout settingsHome;

  @NonNull
  public final ImageView settingsHomeIcon;

  @NonNull
  public final TextView settingsHomeText;

  @NonNull
  public final RelativeLayout settingsPrivacyPolicy;

  @NonNull
  public final ImageView settingsPrivacyPolicyIcon;

  @NonNull
  public final TextView settingsPrivacyPolicyText;

  @NonNull
  public final RelativeLayout settingsRateUs;

  @NonNull
  public final ImageView settingsRateUsIcon;

  @NonNull
  public final TextView settingsRateUsText;

  @NonNull
  public final RelativeLayout settingsShare;

  @NonNull
  public final ImageView settingsShareIcon;

  @NonNull
  public final TextView settingsShareText;

  @NonNull
  public final RelativeLayout settingsTermsOfUse;

  @NonNull
  public final ImageView settingsTermsOfUseIcon;

  @NonNull
  public final TextView settingsTermsOfUseText;

  @NonNull
  public final RelativeLayout settingsTextLayout;

  @NonNull
  public final RelativeLayout settingsTopLayout;

  @NonNull
  public final RelativeLayout settingsUserInfoLayout;

  @NonNull
  public final TextView settingsUserName;

  @NonNull
  public final ImageView settingsUserPic;

  @NonNull
  public final CardView settingsUserPicCardview;

  @NonNull
  public final RelativeLayout settingsUserPicOuterLayout;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null;
   * it stores every reference as given and does no lookups of its own.
   */
  private ActivitySettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton settingsBackButton, @NonNull RelativeLayout settingsBackButtonLayout,
      @NonNull RelativeLayout settingsDeleteAccount, @NonNull ImageView settingsDeleteAccountIcon,
      @NonNull TextView settingsDeleteAccountText, @NonNull RelativeLayout settingsFeedback,
      @NonNull ImageView settingsFeedbackIcon, @NonNull TextView settingsFeedbackText,
      @NonNull RelativeLayout settingsHeaderLayout, @NonNull RelativeLayout settingsHome,
      @NonNull ImageView settingsHomeIcon, @NonNull TextView settingsHomeText,
      @NonNull RelativeLayout settingsPrivacyPolicy, @NonNull ImageView settingsPrivacyPolicyIcon,
      @NonNull TextView settingsPrivacyPolicyText, @NonNull RelativeLayout settingsRateUs,
      @NonNull ImageView settingsRateUsIcon, @NonNull TextView settingsRateUsText,
      @NonNull RelativeLayout settingsShare, @NonNull ImageView settingsShareIcon,
      @NonNull TextView settingsShareText, @NonNull RelativeLayout settingsTermsOfUse,
      @NonNull ImageView settingsTermsOfUseIcon, @NonNull TextView settingsTermsOfUseText,
      @NonNull RelativeLayout settingsTextLayout, @NonNull RelativeLayout settingsTopLayout,
      @NonNull RelativeLayout settingsUserInfoLayout, @NonNull TextView settingsUserName,
      @NonNull ImageView settingsUserPic, @NonNull CardView settingsUserPicCardview,
      @NonNull RelativeLayout settingsUserPicOuterLayout) {
    this.rootView = rootView;
    this.settingsBackButton = settingsBackButton;
    this.settingsBackButtonLayout = settingsBackButtonLayout;
    this.settingsDeleteAccount = settingsDeleteAccount;
    this.settingsDeleteAccountIcon = settingsDeleteAccountIcon;
    this.settingsDeleteAccountText = settingsDeleteAccountText;
    this.settingsFeedback = settingsFeedback;
    this.settingsFeedbackIcon = settingsFeedbackIcon;
    this.settingsFeedbackText = settingsFeedbackText;
    this.settingsHeaderLayout = settingsHeaderLayout;
    this.settingsHome = settingsHome;
    this.settingsHomeIcon = settingsHomeIcon;
    this.settingsHomeText = settingsHomeText;
    this.settingsPrivacyPolicy = settingsPrivacyPolicy;
    this.settingsPrivacyPolicyIcon = settingsPrivacyPolicyIcon;
    this.settingsPrivacyPolicyText = settingsPrivacyPolicyText;
    this.settingsRateUs = settingsRateUs;
    this.settingsRateUsIcon = settingsRateUsIcon;
    this.settingsRateUsText = settingsRateUsText;
    this.settingsShare = settingsShare;
    this.settingsShareIcon = settingsShareIcon;
    this.settingsShareText = settingsShareText;
    this.settingsTermsOfUse = settingsTermsOfUse;
    this.settingsTermsOfUseIcon = settingsTermsOfUseIcon;
    this.settingsTermsOfUseText = settingsTermsOfUseText;
    this.settingsTextLayout = settingsTextLayout;
    this.settingsTopLayout = settingsTopLayout;
    this.settingsUserInfoLayout = settingsUserInfoLayout;
    this.settingsUserName = settingsUserName;
    this.settingsUserPic = settingsUserPic;
    this.settingsUserPicCardview = settingsUserPicCardview;
    this.settingsUserPicOuterLayout = settingsUserPicOuterLayout;
  }

  /**
   * Returns the root stored at construction, typed as RelativeLayout as the ViewBinding override
   * allows; repeated calls give the same object.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attachment; because no parent is given, the inflater
   * does not turn the root's layout attributes into layout params.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a fresh tree on each call and then binds it. When attachToParent is true, parent has
   * to be non-null, because it is dereferenced to add the view.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while still returning the inflated root itself; with attachToRoot true LayoutInflater would
    // return parent instead, which is not the tree bind expects.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, keeps root as the value handed to bind; the view is added
      // after parent's existing children.
      parent.addView(root);
    }
    // If bind throws, the attach step above has already run, and the exception propagates out of
    // inflate.
    return bind(root);
  }

  /**
   * Works on any tree that holds these ids, not only one inflated by this class. It checks each of
   * the 31 ids in a fixed order and stops at the first miss, so only one missing id is reported
   * even when several are absent.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // For example, suppose every view up to settings_home_text exists but settings_privacy_policy
    // does not. The lookup at that step returns null, the break skips the constructor call, and id
    // still holds R.id.settings_privacy_policy for the message below.
    missingId: {
      // id is set before each lookup rather than after, because after a break it must name the
      // view that failed, not the last one that succeeded.
      id = R.id.settings_back_button;
      // The lookup searches under rootView by id and returns null if nothing matches. Its generic
      // result is cast to ImageButton on assignment, so a view of another class carrying this id
      // throws ClassCastException instead of producing null.
      ImageButton settingsBackButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsBackButton == null) {
        break missingId;
      }

      id = R.id.settings_back_button_layout;
      RelativeLayout settingsBackButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsBackButtonLayout == null) {
        break missingId;
      }

      id = R.id.settings_delete_account;
      RelativeLayout settingsDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (settingsDeleteAccount == null) {
        break missingId;
      }

      id = R.id.settings_delete_account_icon;
      ImageView settingsDeleteAccountIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsDeleteAccountIcon == null) {
        break missingId;
      }

      id = R.id.settings_delete_account_text;
      TextView settingsDeleteAccountText = ViewBindings.findChildViewById(rootView, id);
      if (settingsDeleteAccountText == null) {
        break missingId;
      }

      id = R.id.settings_feedback;
      RelativeLayout settingsFeedback = ViewBindings.findChildViewById(rootView, id);
      if (settingsFeedback == null) {
        break missingId;
      }

      id = R.id.settings_feedback_icon;
      ImageView settingsFeedbackIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsFeedbackIcon == null) {
        break missingId;
      }

      id = R.id.settings_feedback_text;
      TextView settingsFeedbackText = ViewBindings.findChildViewById(rootView, id);
      if (settingsFeedbackText == null) {
        break missingId;
      }

      id = R.id.settings_header_layout;
      RelativeLayout settingsHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsHeaderLayout == null) {
        break missingId;
      }

      id = R.id.settings_home;
      RelativeLayout settingsHome = ViewBindings.findChildViewById(rootView, id);
      if (settingsHome == null) {
        break missingId;
      }

      id = R.id.settings_home_icon;
      ImageView settingsHomeIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsHomeIcon == null) {
        break missingId;
      }

      id = R.id.settings_home_text;
      TextView settingsHomeText = ViewBindings.findChildViewById(rootView, id);
      if (settingsHomeText == null) {
        break missingId;
      }

      id = R.id.settings_privacy_policy;
      RelativeLayout settingsPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (settingsPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.settings_privacy_policy_icon;
      ImageView settingsPrivacyPolicyIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsPrivacyPolicyIcon == null) {
        break missingId;
      }

      id = R.id.settings_privacy_policy_text;
      TextView settingsPrivacyPolicyText = ViewBindings.findChildViewById(rootView, id);
      if (settingsPrivacyPolicyText == null) {
        break missingId;
      }

      id = R.id.settings_rate_us;
      RelativeLayout settingsRateUs = ViewBindings.findChildViewById(rootView, id);
      if (settingsRateUs == null) {
        break missingId;
      }

      id = R.id.settings_rate_us_icon;
      ImageView settingsRateUsIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsRateUsIcon == null) {
        break missingId;
      }

      id = R.id.settings_rate_us_text;
      TextView settingsRateUsText = ViewBindings.findChildViewById(rootView, id);
      if (settingsRateUsText == null) {
        break missingId;
      }

      id = R.id.settings_share;
      RelativeLayout settingsShare = ViewBindings.findChildViewById(rootView, id);
      if (settingsShare == null) {
        break missingId;
      }

      id = R.id.settings_share_icon;
      ImageView settingsShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsShareIcon == null) {
        break missingId;
      }

      id = R.id.settings_share_text;
      TextView settingsShareText = ViewBindings.findChildViewById(rootView, id);
      if (settingsShareText == null) {
        break missingId;
      }

      id = R.id.settings_terms_of_use;
      RelativeLayout settingsTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (settingsTermsOfUse == null) {
        break missingId;
      }

      id = R.id.settings_terms_of_use_icon;
      ImageView settingsTermsOfUseIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsTermsOfUseIcon == null) {
        break missingId;
      }

      id = R.id.settings_terms_of_use_text;
      TextView settingsTermsOfUseText = ViewBindings.findChildViewById(rootView, id);
      if (settingsTermsOfUseText == null) {
        break missingId;
      }

      id = R.id.settings_text_layout;
      RelativeLayout settingsTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsTextLayout == null) {
        break missingId;
      }

      id = R.id.settings_top_layout;
      RelativeLayout settingsTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsTopLayout == null) {
        break missingId;
      }

      id = R.id.settings_user_info_layout;
      RelativeLayout settingsUserInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsUserInfoLayout == null) {
        break missingId;
      }

      id = R.id.settings_user_name;
      TextView settingsUserName = ViewBindings.findChildViewById(rootView, id);
      if (settingsUserName == null) {
        break missingId;
      }

      id = R.id.settings_user_pic;
      ImageView settingsUserPic = ViewBindings.findChildViewById(rootView, id);
      if (settingsUserPic == null) {
        break missingId;
      }

      id = R.id.settings_user_pic_cardview;
      CardView settingsUserPicCardview = ViewBindings.findChildViewById(rootView, id);
      if (settingsUserPicCardview == null) {
        break missingId;
      }

      id = R.id.settings_user_pic_outer_layout;
      RelativeLayout settingsUserPicOuterLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsUserPicOuterLayout == null) {
        break missingId;
      }

      // The cast requires the root of the bound tree to be a RelativeLayout; any other root type
      // fails here with ClassCastException, even though every child lookup has passed.
      return new ActivitySettingsBinding((RelativeLayout) rootView, settingsBackButton,
          settingsBackButtonLayout, settingsDeleteAccount, settingsDeleteAccountIcon,
          settingsDeleteAccountText, settingsFeedback, settingsFeedbackIcon, settingsFeedbackText,
          settingsHeaderLayout, settingsHome, settingsHomeIcon, settingsHomeText,
          settingsPrivacyPolicy, settingsPrivacyPolicyIcon, settingsPrivacyPolicyText,
          settingsRateUs, settingsRateUsIcon, settingsRateUsText, settingsShare, settingsShareIcon,
          settingsShareText, settingsTermsOfUse, settingsTermsOfUseIcon, settingsTermsOfUseText,
          settingsTextLayout, settingsTopLayout, settingsUserInfoLayout, settingsUserName,
          settingsUserPic, settingsUserPicCardview, settingsUserPicOuterLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name in the
    // form package:id/entry, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is raised here explicitly, before any binding object exists, so no caller ever
    // receives a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
