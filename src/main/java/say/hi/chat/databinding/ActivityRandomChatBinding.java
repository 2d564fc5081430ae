/*
 * Gives typed access to the views of the random chat screen layout. The inflate methods build the
 * view tree from the layout resource and pass its root to bind. bind looks up 22 child views by
 * id, in a fixed order, and hands them with the root to the private constructor. If any lookup
 * finds nothing, no binding is made and a NullPointerException names the missing id. The root view
 * must be a RelativeLayout.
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

/**
 * The constructor is private, so instances come only from bind. Each field is set once and never
 * changes, so every holder of a binding sees the same view objects.
 */
public final class ActivityRandomChatBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a RelativeLayout instead of a
   * plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is non-null by construction, because bind calls the constructor only
   * after all 22 lookups have returned a view.
   */
  @NonNull
  public final ImageButton randomChatBackButton;

  @NonNull
  public final ImageView randomChatEmojiIcon;

  @NonNull
  public final ImageView randomChatFriendImage;

  @NonNull
  public final CardView randomChatImageCardview;

  /**
   * Typed as the emoji library's EditText subclass, so the view found under this id must be that
   * class or a subclass of it.
   */
  @NonNull
  public final EmojiEditText randomChatInputBox;

  @NonNull
  public final CardView randomChatInputCardview;

  @NonNull
  public final ImageButton randomChatMenu;

  @NonNull
  public final RelativeLayout randomChatOnlineLayout;

  @NonNull
  public final RelativeLayout randomChatOtherUserinfoLayout;

  @NonNull
  public final TextView randomChatOtherUsername;

  @NonNull
  public final RelativeLayout randomChatRecyclerLayout;

  @NonNull
  public final RecyclerView randomChatRecyclerview;

  @NonNull
  public final CardView randomChatSendCardview;

  @NonNull
  public final ImageView randomChatSendIcon;

  @NonNull
  public final RelativeLayout randomChatSendMsgLayout;

  @NonNull
  public final RelativeLayout randomChatTopLayout;

  @NonNull
  public final RelativeLayout randomChatTopLayoutMain;

  @NonNull
  public final ImageView randomChatTypingImage;

  @NonNull
  public final RelativeLayout randomChatTypingLayout;

  @NonNull
  public final TextView randomChatTypingMessage;

  @NonNull
  public final TextView randomChatTypingText;

  @NonNull
  public final RelativeLayout randomChatUsernameLayout;

  /**
   * Every argument is a view bind has already found under rootView. Callers outside this class
   * cannot pass views from another tree.
   */
  private ActivityRandomChatBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton randomChatBackButton, @NonNull ImageView randomChatEmojiIcon,
      @NonNull ImageView randomChatFriendImage, @NonNull CardView randomChatImageCardview,
      @NonNull EmojiEditText randomChatInputBox, @NonNull CardView randomChatInputCardview,
      @NonNull ImageButton randomChatMenu, @NonNull RelativeLayout randomChatOnlineLayout,
      @NonNull RelativeLayout randomChatOtherUserinfoLayout,
      @NonNull TextView randomChatOtherUsername, @NonNull RelativeLayout randomChatRecyclerLayout,
      @NonNull RecyclerView randomChatRecyclerview, @NonNull CardView randomChatSendCardview,
      @NonNull ImageView randomChatSendIcon, @NonNull RelativeLayout randomChatSendMsgLayout,
      @NonNull RelativeLayout randomChatTopLayout, @NonNull RelativeLayout randomChatTopLayoutMain,
      @NonNull ImageView randomChatTypingImage, @NonNull RelativeLayout randomChatTypingLayout,
      @NonNull TextView randomChatTypingMessage, @NonNull TextView randomChatTypingText,
      @NonNull RelativeLayout randomChatUsernameLayout) {
    this.rootView = rootView;
    this.randomChatBackButton = randomChatBackButton;
    this.randomChatEmojiIcon = randomChatEmojiIcon;
    this.randomChatFriendImage = randomChatFriendImage;
    this.randomChatImageCardview = randomChatImageCardview;
    this.randomChatInputBox = randomChatInputBox;
    this.randomChatInputCardview = randomChatInputCardview;
    this.randomChatMenu = randomChatMenu;
    this.randomChatOnlineLayout = randomChatOnlineLayout;
    this.randomChatOtherUserinfoLayout = randomChatOtherUserinfoLayout;
    this.randomChatOtherUsername = randomChatOtherUsername;
    this.randomChatRecyclerLayout = randomChatRecyclerLayout;
    this.randomChatRecyclerview = randomChatRecyclerview;
    this.randomChatSendCardview = randomChatSendCardview;
    this.randomChatSendIcon = randomChatSendIcon;
    this.randomChatSendMsgLayout = randomChatSendMsgLayout;
    this.randomChatTopLayout = randomChatTopLayout;
    this.randomChatTopLayoutMain = randomChatTopLayoutMain;
    this.randomChatTypingImage = randomChatTypingImage;
    this.randomChatTypingLayout = randomChatTypingLayout;
    this.randomChatTypingMessage = randomChatTypingMessage;
    this.randomChatTypingText = randomChatTypingText;
    this.randomChatUsernameLayout = randomChatUsernameLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the object the constructor received, so repeated calls give the same root.
    return rootView;
  }

  @NonNull
  public static ActivityRandomChatBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false are passed, so the returned root has no parent. The caller must
    // attach it itself, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRandomChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here so that the inflater returns the layout's own root rather than
    // parent. A non-null parent still supplies the layout params for that root.
    View root = inflater.inflate(R.layout.activity_random_chat, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView. If bind throws, the root stays added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityRandomChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labeled block and skips the return, so control reaches
    // the throw below. Only a run where all 22 lookups succeed returns from inside the block.
    missingId: {
      id = R.id.random_chat_back_button;
      // findChildViewById searches the views under rootView and returns null when none has the id.
      // The generic result is cast to the local's type, so a view with the right id but the wrong
      // class raises ClassCastException here, not the missing-id error.
      ImageButton randomChatBackButton = ViewBindings.findChildViewById(rootView, id);
      if (randomChatBackButton == null) {
        break missingId;
      }

      id = R.id.random_chat_emoji_icon;
      ImageView randomChatEmojiIcon = ViewBindings.findChildViewById(rootView, id);
      if (randomChatEmojiIcon == null) {
        break missingId;
      }

      id = R.id.random_chat_friend_image;
      ImageView randomChatFriendImage = ViewBindings.findChildViewById(rootView, id);
      if (randomChatFriendImage == null) {
        break missingId;
      }

      id = R.id.random_chat_image_cardview;
      CardView randomChatImageCardview = ViewBindings.findChildViewById(rootView, id);
      if (randomChatImageCardview == null) {
        break missingId;
      }

      id = R.id.random_chat_input_box;
      EmojiEditText randomChatInputBox = ViewBindings.findChildViewById(rootView, id);
      if (randomChatInputBox == null) {
        break missingId;
      }

      id = R.id.random_chat_input_cardview;
      CardView randomChatInputCardview = ViewBindings.findChildViewById(rootView, id);
      if (randomChatInputCardview == null) {
        break missingId;
      }

      id = R.id.random_chat_menu;
      ImageButton randomChatMenu = ViewBindings.findChildViewById(rootView, id);
      if (randomChatMenu == null) {
        break missingId;
      }

      id = R.id.random_chat_online_layout;
      RelativeLayout randomChatOnlineLayout = ViewBindings.findChildViewById(rootView, id);
      if (randomChatOnlineLayout == null) {
        break missingId;
      }

      id = R.id.random_chat_other_userinfo_layout;
      RelativeLayout randomChatOtherUserinfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (randomChatOtherUserinfoLayout == null) {
        break missingId;
      }

      id = R.id.random_chat_other_username;
      TextView randomChatOtherUsername = ViewBindings.findChildViewById(rootView, id);
      if (randomChatOtherUsername == null) {
        break missingId;
      }

      id = R.id.random_chat_recycler_layout;
      RelativeLayout randomChatRecyclerLayout = ViewBindings.findChildViewById(rootView, id);
      if (randomChatRecyclerLayout == null) {
        break missingId;
      }

      // Only the lookup is done here. Setting a layout manager and adapter is left to whoever uses
      // the binding.
      id = R.id.random_chat_recyclerview;
      RecyclerView randomChatRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (randomChatRecyclerview == null) {
        break missingId;
      }

      id = R.id.random_chat_send_cardview;
      CardView randomChatSendCardview = ViewBindings.findChildViewById(rootView, id);
      if (randomChatSendCardview == null) {
        break missingId;
      }

      id = R.id.random_chat_send_icon;
      ImageView randomChatSendIcon = ViewBindings.findChildViewById(rootView, id);
      if (randomChatSendIcon == null) {
        break missingId;
      }

      id = R.id.random_chat_send_msg_layout;
      RelativeLayout randomChatSendMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (randomChatSendMsgLayout == null) {
        break missingId;
      }

      id = R.id.random_chat_top_layout;
      RelativeLayout randomChatTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (randomChatTopLayout == null) {
        break missingId;
      }

      id = R.id.random_chat_top_layout_main;
      RelativeLayout randomChatTopLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (randomChatTopLayoutMain == null) {
        break missingId;
      }

      id = R.id.random_chat_typing_image;
      ImageView randomChatTypingImage = ViewBindings.findChildViewById(rootView, id);
      if (randomChatTypingImage == null) {
        break missingId;
      }

      id = R.id.random_chat_typing_layout;
      RelativeLayout randomChatTypingLayout = ViewBindings.findChildViewById(rootView, id);
      if (randomChatTypingLayout == null) {
        break missingId;
      }

      id = R.id.random_chat_typing_message;
      TextView randomChatTypingMessage = ViewBindings.findChildViewById(rootView, id);
      if (randomChatTypingMessage == null) {
        break missingId;
      }

      id = R.id.random_chat_typing_text;
      TextView randomChatTypingText = ViewBindings.findChildViewById(rootView, id);
      if (randomChatTypingText == null) {
        break missingId;
      }

      id = R.id.random_chat_username_layout;
      RelativeLayout randomChatUsernameLayout = ViewBindings.findChildViewById(rootView, id);
      if (randomChatUsernameLayout == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only at this point, so a root of another class passes
      // all the lookups and then fails with ClassCastException.
      return new ActivityRandomChatBinding((RelativeLayout) rootView, randomChatBackButton,
          randomChatEmojiIcon, randomChatFriendImage, randomChatImageCardview, randomChatInputBox,
          randomChatInputCardview, randomChatMenu, randomChatOnlineLayout,
          randomChatOtherUserinfoLayout, randomChatOtherUsername, randomChatRecyclerLayout,
          randomChatRecyclerview, randomChatSendCardview, randomChatSendIcon, randomChatSendMsgLayout,
          randomChatTopLayout, randomChatTopLayoutMain, randomChatTypingImage, randomChatTypingLayout,
          randomChatTypingMessage, randomChatTypingText, randomChatUsernameLayout);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry. If
    // random_chat_menu were absent, for example, the first six lookups would succeed, the seventh
    // would break, and id would still hold R.id.random_chat_menu, so the message would end in
    // id/random_chat_menu.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of a null binding. Callers therefore never receive
    // a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
