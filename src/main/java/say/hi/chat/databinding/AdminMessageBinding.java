/*
 * Binds R.layout.admin_message to three typed views and its RelativeLayout root. inflate creates
 * the tree and optionally attaches it to a parent. bind looks up each id and returns a binding
 * only when all three exist; otherwise it throws NullPointerException naming the missing id.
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

public final class AdminMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView adminInfoIcon;

  @NonNull
  public final TextView adminMessage;

  @NonNull
  public final RelativeLayout layoutForMessage;

  private AdminMessageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView adminInfoIcon,
      @NonNull TextView adminMessage, @NonNull RelativeLayout layoutForMessage) {
    this.rootView = rootView;
    this.adminInfoIcon = adminInfoIcon;
    this.adminMessage = adminMessage;
    this.layoutForMessage = layoutForMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdminMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdminMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only for layout params keeps the return value as the inflated root; each call
    // yields a separate tree and binding.
    View root = inflater.inflate(R.layout.admin_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdminMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // With admin_info_icon present and admin_message absent, the second check breaks out, id is
    // R.id.admin_message, and the thrown message ends with that resource's full name.
    missingId: {
      id = R.id.admin_info_icon;
      ImageView adminInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (adminInfoIcon == null) {
        break missingId;
      }

      id = R.id.admin_message;
      TextView adminMessage = ViewBindings.findChildViewById(rootView, id);
      if (adminMessage == null) {
        break missingId;
      }

      id = R.id.layout_for_message;
      RelativeLayout layoutForMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutForMessage == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top view is not a
      // RelativeLayout.
      return new AdminMessageBinding((RelativeLayout) rootView, adminInfoIcon, adminMessage,
          layoutForMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
