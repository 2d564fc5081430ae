/*
 * Binds sender_message, a message row with a message layout, the message text, its time in a time
 * layout, and a status text and status image inside a status layout. Either inflate overload or a
 * direct call to bind produces an instance, and every path runs through bind. bind resolves all
 * seven children by id in a set order and throws on the first absent one, so a returned binding
 * always holds all seven views plus the root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import say.hi.chat.R;

/**
 * Constructed only from bind, via the private constructor.
 */
public final class SenderMessageBinding implements ViewBinding {
  /**
   * getRoot returns this as a RelativeLayout, the type bind casts the root to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutForMessage;

  @NonNull
  public final TextView senderMessage;

  @NonNull
  public final TextView senderMessageStatus;

  @NonNull
  public final ImageView senderMessageStatusImage;

  @NonNull
  public final RelativeLayout senderMessageStatusLayout;

  @NonNull
  public final TextView senderMessageTime;

  @NonNull
  public final RelativeLayout senderMessageTimeLayout;

  private SenderMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutForMessage, @NonNull TextView senderMessage,
      @NonNull TextView senderMessageStatus, @NonNull ImageView senderMessageStatusImage,
      @NonNull RelativeLayout senderMessageStatusLayout, @NonNull TextView senderMessageTime,
      @NonNull RelativeLayout senderMessageTimeLayout) {
    this.rootView = rootView;
    this.layoutForMessage = layoutForMessage;
    this.senderMessage = senderMessage;
    this.senderMessageStatus = senderMessageStatus;
    this.senderMessageStatusImage = senderMessageStatusImage;
    this.senderMessageStatusLayout = senderMessageStatusLayout;
    this.senderMessageTime = senderMessageTime;
    this.senderMessageTimeLayout = senderMessageTimeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SenderMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SenderMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false guarantees the returned view is this layout's root, which bind relies on; true
    // would return the parent.
    View root = inflater.inflate(R.layout.sender_message, parent, false);
    // A null parent with attachToParent true fails at this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SenderMessageBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so the exception can report the failing id.
    int id;
    // A null from any lookup breaks out of this block, bypassing the constructor.
    missingId: {
      // The id name layout_for_message is also looked up by ReceiverMessageBinding, so both row
      // layouts share the same id constant for it.
      id = R.id.layout_for_message;
      RelativeLayout layoutForMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutForMessage == null) {
        break missingId;
      }

      id = R.id.sender_message;
      TextView senderMessage = ViewBindings.findChildViewById(rootView, id);
      if (senderMessage == null) {
        break missingId;
      }

      id = R.id.sender_message_status;
      TextView senderMessageStatus = ViewBindings.findChildViewById(rootView, id);
      if (senderMessageStatus == null) {
        break missingId;
      }

      // The status text and image are checked separately from their layout, so each must be
      // present as its own view.
      id = R.id.sender_message_status_image;
      ImageView senderMessageStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (senderMessageStatusImage == null) {
        break missingId;
      }

      id = R.id.sender_message_status_layout;
      RelativeLayout senderMessageStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (senderMessageStatusLayout == null) {
        break missingId;
      }

      id = R.id.sender_message_time;
      TextView senderMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (senderMessageTime == null) {
        break missingId;
      }

      id = R.id.sender_message_time_layout;
      RelativeLayout senderMessageTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (senderMessageTimeLayout == null) {
        break missingId;
      }

      // Only reached after all seven lookups returned non-null views, matching the @NonNull
      // fields.
      return new SenderMessageBinding((RelativeLayout) rootView, layoutForMessage, senderMessage,
          senderMessageStatus, senderMessageStatusImage, senderMessageStatusLayout, senderMessageTime,
          senderMessageTimeLayout);
    }
    // Example: without sender_message_status_image, three lookups pass, the fourth breaks, and the
    // message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
