/*
 * Binds the friends screen layout to ten typed child-view fields plus its RelativeLayout root.
 * Callers get an instance either from the inflate methods, which inflate R.layout.activity_friends
 * and then delegate, or from bind on a tree they already have. bind looks up each ID in turn and
 * throws on the first absent view, so every field of a returned instance is non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import say.hi.chat.R;

/**
 * Instances come only from bind, through the private constructor. Fields are final and are never
 * reassigned.
 */
public final class ActivityFriendsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field name follows its ID, friend_back_button_layout, which begins with friend rather than
   * friends like the other IDs here.
   */
  @NonNull
  public final RelativeLayout friendBackButtonLayout;

  @NonNull
  public final ImageButton friendsBackButton;

  @NonNull
  public final RelativeLayout friendsBlockedLayout;

  /**
   * These are Material component views. bind casts to these types, so the layout must declare
   * these classes, or subclasses of them, at these IDs.
   */
  @NonNull
  public final BottomNavigationView friendsBottomNavigationView;

  @NonNull
  public final FloatingActionButton friendsFab;

  @NonNull
  public final ImageView friendsNoFriendImageview;

  @NonNull
  public final RelativeLayout friendsNoFriendLayout;

  @NonNull
  public final RecyclerView friendsRecyclerview;

  @NonNull
  public final TextView friendsTitle;

  @NonNull
  public final RelativeLayout friendsTopLayout;

  /**
   * Parameter order is fixed; bind passes the views in exactly this order, and several share a
   * type.
   */
  private ActivityFriendsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout friendBackButtonLayout, @NonNull ImageButton friendsBackButton,
      @NonNull RelativeLayout friendsBlockedLayout,
      @NonNull BottomNavigationView friendsBottomNavigationView,
      @NonNull FloatingActionButton friendsFab, @NonNull ImageView friendsNoFriendImageview,
      @NonNull RelativeLayout friendsNoFriendLayout, @NonNull RecyclerView friendsRecyclerview,
      @NonNull TextView friendsTitle, @NonNull RelativeLayout friendsTopLayout) {
    this.rootView = rootView;
    this.friendBackButtonLayout = friendBackButtonLayout;
    this.friendsBackButton = friendsBackButton;
    this.friendsBlockedLayout = friendsBlockedLayout;
    this.friendsBottomNavigationView = friendsBottomNavigationView;
    this.friendsFab = friendsFab;
    this.friendsNoFriendImageview = friendsNoFriendImageview;
    this.friendsNoFriendLayout = friendsNoFriendLayout;
    this.friendsRecyclerview = friendsRecyclerview;
    this.friendsTitle = friendsTitle;
    this.friendsTopLayout = friendsTopLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, leaving the caller to place getRoot() into a
   * hierarchy.
   */
  @NonNull
  public static ActivityFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. The inflater uses it only to build layout
   * params, and attaching happens explicitly through addView.
   */
  @NonNull
  public static ActivityFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its search. A break therefore leaves the first missing ID in id and
    // jumps past the return to the exception.
    missingId: {
      id = R.id.friend_back_button_layout;
      RelativeLayout friendBackButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (friendBackButtonLayout == null) {
        break missingId;
      }

      id = R.id.friends_back_button;
      ImageButton friendsBackButton = ViewBindings.findChildViewById(rootView, id);
      if (friendsBackButton == null) {
        break missingId;
      }

      id = R.id.friends_blocked_layout;
      RelativeLayout friendsBlockedLayout = ViewBindings.findChildViewById(rootView, id);
      if (friendsBlockedLayout == null) {
        break missingId;
      }

      id = R.id.friends_bottom_navigation_view;
      // The cast happens on assignment, so a view of a different class under this ID throws
      // ClassCastException instead of yielding null.
      BottomNavigationView friendsBottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (friendsBottomNavigationView == null) {
        break missingId;
      }

      id = R.id.friends_fab;
      FloatingActionButton friendsFab = ViewBindings.findChildViewById(rootView, id);
      if (friendsFab == null) {
        break missingId;
      }

      id = R.id.friends_no_friend_imageview;
      ImageView friendsNoFriendImageview = ViewBindings.findChildViewById(rootView, id);
      if (friendsNoFriendImageview == null) {
        break missingId;
      }

      id = R.id.friends_no_friend_layout;
      RelativeLayout friendsNoFriendLayout = ViewBindings.findChildViewById(rootView, id);
      if (friendsNoFriendLayout == null) {
        break missingId;
      }

      id = R.id.friends_recyclerview;
      RecyclerView friendsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (friendsRecyclerview == null) {
        break missingId;
      }

      id = R.id.friends_title;
      TextView friendsTitle = ViewBindings.findChildViewById(rootView, id);
      if (friendsTitle == null) {
        break missingId;
      }

      id = R.id.friends_top_layout;
      RelativeLayout friendsTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (friendsTopLayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all ten lookups have succeeded.
      return new ActivityFriendsBinding((RelativeLayout) rootView, friendBackButtonLayout,
          friendsBackButton, friendsBlockedLayout, friendsBottomNavigationView, friendsFab,
          friendsNoFriendImageview, friendsNoFriendLayout, friendsRecyclerview, friendsTitle,
          friendsTopLayout);
    }
    // Example: if friends_fab were absent, the first four lookups would succeed and the message
    // would end with say.hi.chat:id/friends_fab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
