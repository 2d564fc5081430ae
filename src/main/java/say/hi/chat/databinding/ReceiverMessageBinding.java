/*
 * Binds receiver_message, a message row with a message layout, the message text, and its time
 * inside a time layout. An instance comes from either inflate overload or from bind on an existing
 * root; bind looks up all four children by id and throws on the first one it cannot find.
 */
package say.hi.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import say.hi.chat.R;

/**
 * bind is the single way to build an instance, because the constructor is private.
 */
public final class ReceiverMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutForMessage;

  @NonNull
  public final TextView receiverMessage;

  @NonNull
  public final TextView receiverMessageTime;

  @NonNull
  public final RelativeLayout receiverMessageTimeLayout;

  private ReceiverMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutForMessage, @NonNull TextView receiverMessage,
      @NonNull TextView receiverMessageTime,
      @NonNull RelativeLayout receiverMessageTimeLayout) {
    this.rootView = rootView;
    this.layoutForMessage = layoutForMessage;
    this.receiverMessage = receiverMessage;
    this.receiverMessageTime = receiverMessageTime;
    this.receiverMessageTimeLayout = receiverMessageTimeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceiverMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceiverMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as this layout's root for bind, while the parent, if given,
    // still supplies layout params.
    View root = inflater.inflate(R.layout.receiver_message, parent, false);
    // Attachment requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceiverMessageBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id that was missing.
    int id;
    missingId: {
      id = R.id.layout_for_message;
      RelativeLayout layoutForMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutForMessage == null) {
        break missingId;
      }

      id = R.id.receiver_message;
      TextView receiverMessage = ViewBindings.findChildViewById(rootView, id);
      if (receiverMessage == null) {
        break missingId;
      }

      id = R.id.receiver_message_time;
      TextView receiverMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (receiverMessageTime == null) {
        break missingId;
      }

      id = R.id.receiver_message_time_layout;
      RelativeLayout receiverMessageTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (receiverMessageTimeLayout == null) {
        break missingId;
      }

      // The cast requires receiver_message's root to be a RelativeLayout, or ClassCastException is
      // thrown.
      return new ReceiverMessageBinding((RelativeLayout) rootView, layoutForMessage,
          receiverMessage, receiverMessageTime, receiverMessageTimeLayout);
    }
    // Example: a layout missing receiver_message_time breaks on the third lookup and the message
    // names that id's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
