/*
 * Holds typed references to the views of the friend chat screen layout, so screen code can reach
 * them without repeated lookups. Both inflate methods build the layout and hand it to bind. bind
 * finds each required child by id and passes them all to the private constructor. If any one child
 * is absent, bind throws with the missing id's resource name instead of returning a partly filled
 * object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vanniktech.emoji.EmojiEditText;

import say.hi.chat.R;

public final class ActivityFriendChatBinding implements ViewBinding {
  /**
   * The top view of the layout, taken from the view given to bind and cast to RelativeLayout
   * there.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is final and marked NonNull because bind builds an instance only after each
   * of its 24 lookups has found a view.
   */
  @NonNull
  public final ImageButton friendChatBackButton;

  @NonNull
  public final RelativeLayout friendChatBackLayout;

  @NonNull
  public final ImageView friendChatEmojiIcon;

  @NonNull
  public final ImageView friendChatFriendImage;

  @NonNull
  public final CardView friendChatImageCardview;

  /**
   * The message input uses the emoji library's EmojiEditText, so the layout must declare that
   * class under this id for the typed lookup to succeed.
   */
  @NonNull
  public final EmojiEditText friendChatInputBox;

  @NonNull
  public final CardView friendChatInputCardview;

  @NonNull
  public final TextView friendChatLastOnline;

  @NonNull
  public final ImageButton friendChatMenu;

  @NonNull
  public final RelativeLayout friendChatMenuLayout;

  @NonNull
  public final RelativeLayout friendChatOnlineLayout;

  @NonNull
  public final TextView friendChatOtherUsername;

  @NonNull
  public final RelativeLayout friendChatRecyclerLayout;

  @NonNull
  public final RecyclerView friendChatRecyclerview;

  @NonNull
  public final CardView friendChatSendCardview;

  @NonNull
  public final ImageView friendChatSendIcon;

  @NonNull
  public final RelativeLayout friendChatSendMsgLayout;

  @NonNull
  public final RelativeLayout friendChatTopLayout;

  @NonNull
  public final RelativeLayout friendChatTopLayoutMain;

  @NonNull
  public final ImageView friendChatTypingImage;

  @NonNull
  public final RelativeLayout friendChatTypingLayout;

  @NonNull
  public final TextView friendChatTypingMessage;

  @NonNull
  public final RelativeLayout friendChatUserInfoLayout;

  @NonNull
  public final RelativeLayout friendChatUsernameLayout;

  /**
   * Only bind calls this constructor, after every lookup has succeeded. The arguments follow the
   * field declaration order, so a new view must be added to the fields, this parameter list and
   * the call in bind together.
   */
  private ActivityFriendChatBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton friendChatBackButton, @NonNull RelativeLayout friendChatBackLayout,
      @NonNull ImageView friendChatEmojiIcon, @NonNull ImageView friendChatFriendImage,
      @NonNull CardView friendChatImageCardview, @NonNull EmojiEditText friendChatInputBox,
      @NonNull CardView friendChatInputCardview, @NonNull TextView friendChatLastOnline,
      @NonNull ImageButton friendChatMenu, @NonNull RelativeLayout friendChatMenuLayout,
      @NonNull RelativeLayout friendChatOnlineLayout, @NonNull TextView friendChatOtherUsername,
      @NonNull RelativeLayout friendChatRecyclerLayout, @NonNull RecyclerView friendChatRecyclerview,
      @NonNull CardView friendChatSendCardview, @NonNull ImageView friendChatSendIcon,
      @NonNull RelativeLayout friendChatSendMsgLayout, @NonNull RelativeLayout friendChatTopLayout,
      @NonNull RelativeLayout friendChatTopLayoutMain, @NonNull ImageView friendChatTypingImage,
      @NonNull RelativeLayout friendChatTypingLayout, @NonNull TextView friendChatTypingMessage,
      @NonNull RelativeLayout friendChatUserInfoLayout,
      @NonNull RelativeLayout friendChatUsernameLayout) {
    this.rootView = rootView;
    this.friendChatBackButton = friendChatBackButton;
    this.friendChatBackLayout = friendChatBackLayout;
    this.friendChatEmojiIcon = friendChatEmojiIcon;
    this.friendChatFriendImage = friendChatFriendImage;
    this.friendChatImageCardview = friendChatImageCardview;
    this.friendChatInputBox = friendChatInputBox;
    this.friendChatInputCardview = friendChatInputCardview;
    this.friendChatLastOnline = friendChatLastOnline;
    this.friendChatMenu = friendChatMenu;
    this.friendChatMenuLayout = friendChatMenuLayout;
    this.friendChatOnlineLayout = friendChatOnlineLayout;
    this.friendChatOtherUsername = friendChatOtherUsername;
    this.friendChatRecyclerLayout = friendChatRecyclerLayout;
    this.friendChatRecyclerview = friendChatRecyclerview;
    this.friendChatSendCardview = friendChatSendCardview;
    this.friendChatSendIcon = friendChatSendIcon;
    this.friendChatSendMsgLayout = friendChatSendMsgLayout;
    this.friendChatTopLayout = friendChatTopLayout;
    this.friendChatTopLayoutMain = friendChatTopLayoutMain;
    this.friendChatTypingImage = friendChatTypingImage;
    this.friendChatTypingLayout = friendChatTypingLayout;
    this.friendChatTypingMessage = friendChatTypingMessage;
    this.friendChatUserInfoLayout = friendChatUserInfoLayout;
    this.friendChatUsernameLayout = friendChatUsernameLayout;
  }

  /**
   * Returns the same view that was passed to bind, ready to be given to setContentView or added to
   * a parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing, so the root's XML layout params are not resolved
   * against any container.
   */
  @NonNull
  public static ActivityFriendChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand. Inflating with attach
    // set to true would return the parent rather than the layout's own root, and bind needs that
    // root.
    View root = inflater.inflate(R.layout.activity_friend_chat, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendChatBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the code after the labeled block knows which view
    // to report when a lookup fails.
    int id;
    // A labeled block: the first lookup that returns null breaks out to the error path below. The
    // block returns a finished binding only if all lookups succeed.
    missingId: {
      id = R.id.friend_chat_back_button;
      // findChildViewById searches rootView's descendants, not rootView itself. Its generic result
      // is cast to the declared type on assignment, so a view of another class under this id fails
      // with ClassCastException rather than null.
      ImageButton friendChatBackButton = ViewBindings.findChildViewById(rootView, id);
      if (friendChatBackButton == null) {
        break missingId;
      }

      id = R.id.friend_chat_back_layout;
      RelativeLayout friendChatBackLayout = ViewBindings.findChildViewById(rootView, id);
      if (friendChatBackLayout == null) {
        break missingId;
      }

      id = R.id.friend_chat_emoji_icon;
      ImageView friendChatEmojiIcon = ViewBindings.findChildViewById(rootView, id);
      if (friendChatEmojiIcon == null) {
        break missingId;
      }

      id = R.id.friend_chat_friend_image;
      ImageView friendChatFriendImage = ViewBindings.findChildViewById(rootView, id);
      if (friendChatFriendImage == null) {
        break missingId;
      }

      id = R.id.friend_chat_image_cardview;
      CardView friendChatImageCardview = ViewBindings.findChildViewById(rootView, id);
      if (friendChatImageCardview == null) {
        break missingId;
      }

      id = R.id.friend_chat_input_box;
      EmojiEditText friendChatInputBox = ViewBindings.findChildViewById(rootView, id);
      if (friendChatInputBox == null) {
        break missingId;
      }

      id = R.id.friend_chat_input_cardview;
      CardView friendChatInputCardview = ViewBindings.findChildViewById(rootView, id);
      if (friendChatInputCardview == null) {
        break missingId;
      }

      id = R.id.friend_chat_last_online;
      TextView friendChatLastOnline = ViewBindings.findChildViewById(rootView, id);
      if (friendChatLastOnline == null) {
        break missingId;
      }

      id = R.id.friend_chat_menu;
      ImageButton friendChatMenu = ViewBindings.findChildViewById(rootView, id);
      if (friendChatMenu == null) {
        break missingId;
      }

      id = R.id.friend_chat_menu_layout;
      RelativeLayout friendChatMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (friendChatMenuLayout == null) {
        break missingId;
      }

      id = R.id.friend_chat_online_layout;
      RelativeLayout friendChatOnlineLayout = ViewBindings.findChildViewById(rootView, id);
      if (friendChatOnlineLayout == null) {
        break missingId;
      }

      id = R.id.friend_chat_other_username;
      TextView friendChatOtherUsername = ViewBindings.findChildViewById(rootView, id);
      if (friendChatOtherUsername == null) {
        break missingId;
      }

      id = R.id.friend_chat_recycler_layout;
      RelativeLayout friendChatRecyclerLayout = ViewBindings.findChildViewById(rootView, id);
      if (friendChatRecyclerLayout == null) {
        break missingId;
      }

      // The order of the lookups decides which missing view is reported. For example, if both the
      // recycler layout and the recyclerview are absent, the error names the recycler layout,
      // because it is checked first.
      id = R.id.friend_chat_recyclerview;
      RecyclerView friendChatRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (friendChatRecyclerview == null) {
        break missingId;
      }

      id = R.id.friend_chat_send_cardview;
      CardView friendChatSendCardview = ViewBindings.findChildViewById(rootView, id);
      if (friendChatSendCardview == null) {
        break missingId;
      }

      id = R.id.friend_chat_send_icon;
      ImageView friendChatSendIcon = ViewBindings.findChildViewById(rootView, id);
      if (friendChatSendIcon == null) {
        break missingId;
      }

      id = R.id.friend_chat_send_msg_layout;
      RelativeLayout friendChatSendMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (friendChatSendMsgLayout == null) {
        break missingId;
      }

      id = R.id.friend_chat_top_layout;
      RelativeLayout friendChatTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (friendChatTopLayout == null) {
        break missingId;
      }

      id = R.id.friend_chat_top_layout_main;
      RelativeLayout friendChatTopLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (friendChatTopLayoutMain == null) {
        break missingId;
      }

      id = R.id.friend_chat_typing_image;
      ImageView friendChatTypingImage = ViewBindings.findChildViewById(rootView, id);
      if (friendChatTypingImage == null) {
        break missingId;
      }

      id = R.id.friend_chat_typing_layout;
      RelativeLayout friendChatTypingLayout = ViewBindings.findChildViewById(rootView, id);
      if (friendChatTypingLayout == null) {
        break missingId;
      }

      id = R.id.friend_chat_typing_message;
      TextView friendChatTypingMessage = ViewBindings.findChildViewById(rootView, id);
      if (friendChatTypingMessage == null) {
        break missingId;
      }

      id = R.id.friend_chat_user_info_layout;
      RelativeLayout friendChatUserInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (friendChatUserInfoLayout == null) {
        break missingId;
      }

      // The last lookup; falling through it means all 24 required children were found.
      id = R.id.friend_chat_username_layout;
      RelativeLayout friendChatUsernameLayout = ViewBindings.findChildViewById(rootView, id);
      if (friendChatUsernameLayout == null) {
        break missingId;
      }

      // rootView is cast only here, so a layout whose children are all present but whose root is
      // not a RelativeLayout fails at this point with ClassCastException.
      return new ActivityFriendChatBinding((RelativeLayout) rootView, friendChatBackButton,
          friendChatBackLayout, friendChatEmojiIcon, friendChatFriendImage, friendChatImageCardview,
          friendChatInputBox, friendChatInputCardview, friendChatLastOnline, friendChatMenu,
          friendChatMenuLayout, friendChatOnlineLayout, friendChatOtherUsername,
          friendChatRecyclerLayout, friendChatRecyclerview, friendChatSendCardview,
          friendChatSendIcon, friendChatSendMsgLayout, friendChatTopLayout, friendChatTopLayoutMain,
          friendChatTypingImage, friendChatTypingLayout, friendChatTypingMessage,
          friendChatUserInfoLayout, friendChatUsernameLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its package, type
    // and entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals that the inflated layout lacks a view this binding requires,
    // and its message ends with that view's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
