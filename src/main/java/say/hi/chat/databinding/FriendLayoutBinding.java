/*
 * Binds friend_layout, a list row showing a friend's picture in a card, name, last message with
 * its timing, an online area and an unseen-message count. Callers get an instance from either
 * inflate overload or by passing an existing row root to bind. bind looks up nine children by id
 * in order and throws on the first missing one; the tenth view, friendLayout, is the root itself
 * and needs no lookup. The resulting object only carries final references, so a row's binding
 * never points at different views later.
 */
package say.hi.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Constructed only inside bind, after every required child has been found.
 */
public final class FriendLayoutBinding implements ViewBinding {
  /**
   * Exposed through getRoot; the same object is also stored in friendLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView friendImage;

  @NonNull
  public final CardView friendImageCardview;

  @NonNull
  public final RelativeLayout friendInfoLayout;

  @NonNull
  public final TextView friendLastMessage;

  @NonNull
  public final TextView friendLastMessageTiming;

  @NonNull
  public final RelativeLayout friendLastMessageTimingLayout;

  @NonNull
  public final RelativeLayout friendLayout;

  @NonNull
  public final TextView friendName;

  @NonNull
  public final RelativeLayout friendOnlineLayout;

  @NonNull
  public final TextView friendUnseenMsgCount;

  private FriendLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView friendImage,
      @NonNull CardView friendImageCardview, @NonNull RelativeLayout friendInfoLayout,
      @NonNull TextView friendLastMessage, @NonNull TextView friendLastMessageTiming,
      @NonNull RelativeLayout friendLastMessageTimingLayout, @NonNull RelativeLayout friendLayout,
      @NonNull TextView friendName, @NonNull RelativeLayout friendOnlineLayout,
      @NonNull TextView friendUnseenMsgCount) {
    this.rootView = rootView;
    this.friendImage = friendImage;
    this.friendImageCardview = friendImageCardview;
    this.friendInfoLayout = friendInfoLayout;
    this.friendLastMessage = friendLastMessage;
    this.friendLastMessageTiming = friendLastMessageTiming;
    this.friendLastMessageTimingLayout = friendLastMessageTimingLayout;
    this.friendLayout = friendLayout;
    this.friendName = friendName;
    this.friendOnlineLayout = friendOnlineLayout;
    this.friendUnseenMsgCount = friendUnseenMsgCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone with no parent, so the root gets no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the row's own root, which bind needs; with true
    // it would return the parent instead.
    View root = inflater.inflate(R.layout.friend_layout, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it with no null
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendLayoutBinding bind(@NonNull View rootView) {
    // Tracks the latest id tried, so the error after the block reports the one that failed.
    int id;
    // Each lookup that returns null breaks here, jumping past the constructor straight to the
    // exception.
    missingId: {
      id = R.id.friend_image;
      ImageView friendImage = ViewBindings.findChildViewById(rootView, id);
      if (friendImage == null) {
        break missingId;
      }

      id = R.id.friend_image_cardview;
      CardView friendImageCardview = ViewBindings.findChildViewById(rootView, id);
      if (friendImageCardview == null) {
        break missingId;
      }

      id = R.id.friend_info_layout;
      RelativeLayout friendInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (friendInfoLayout == null) {
        break missingId;
      }

      id = R.id.friend_last_message;
      TextView friendLastMessage = ViewBindings.findChildViewById(rootView, id);
      if (friendLastMessage == null) {
        break missingId;
      }

      id = R.id.friend_last_message_timing;
      TextView friendLastMessageTiming = ViewBindings.findChildViewById(rootView, id);
      if (friendLastMessageTiming == null) {
        break missingId;
      }

      // Lookups 1 to 6 cover the image, its card, the info layout, the last message, its timing,
      // and the timing's layout; a gap anywhere stops the chain.
      id = R.id.friend_last_message_timing_layout;
      RelativeLayout friendLastMessageTimingLayout = ViewBindings.findChildViewById(rootView, id);
      if (friendLastMessageTimingLayout == null) {
        break missingId;
      }

      // The root view itself is the friend_layout view
      RelativeLayout friendLayout = (RelativeLayout) rootView;

      // No lookup was made for friendLayout, so it can never trigger the missing-id path;
      // findChildViewById searches only below the root and would not return the root itself.
      id = R.id.friend_name;
      TextView friendName = ViewBindings.findChildViewById(rootView, id);
      if (friendName == null) {
        break missingId;
      }

      id = R.id.friend_online_layout;
      RelativeLayout friendOnlineLayout = ViewBindings.findChildViewById(rootView, id);
      if (friendOnlineLayout == null) {
        break missingId;
      }

      id = R.id.friend_unseen_msg_count;
      TextView friendUnseenMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (friendUnseenMsgCount == null) {
        break missingId;
      }

      // rootView fills two slots here, the private root and friendLayout, so getRoot() and
      // friendLayout refer to the same object.
      return new FriendLayoutBinding((RelativeLayout) rootView, friendImage, friendImageCardview,
          friendInfoLayout, friendLastMessage, friendLastMessageTiming,
          friendLastMessageTimingLayout, friendLayout, friendName, friendOnlineLayout,
          friendUnseenMsgCount);
    }
    // Example: if friend_name is absent, the six earlier lookups pass and the message ends with
    // friend_name's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
