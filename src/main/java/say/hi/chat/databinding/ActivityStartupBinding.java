/*
 * Maps the views of R.layout.activity_startup onto six typed final fields plus the root. inflate
 * builds the tree and hands it to bind. bind looks up each id in turn and calls the private
 * constructor only when all six are found; otherwise it throws NullPointerException naming the
 * first missing id. getRoot returns the bound root.
 */
package say.hi.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import say.hi.chat.R;

public final class ActivityStartupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView slide;

  @NonNull
  public final ImageView startupBackground;

  @NonNull
  public final CardView startupCardview;

  @NonNull
  public final TextView startupChatText;

  @NonNull
  public final ImageView startupConnectMessage;

  @NonNull
  public final ProgressBar startupProgressBar;

  /**
   * Only bind calls this, so every argument has already been checked for null.
   */
  private ActivityStartupBinding(@NonNull RelativeLayout rootView, @NonNull ImageView slide,
      @NonNull ImageView startupBackground, @NonNull CardView startupCardview,
      @NonNull TextView startupChatText, @NonNull ImageView startupConnectMessage,
      @NonNull ProgressBar startupProgressBar) {
    this.rootView = rootView;
    this.slide = slide;
    this.startupBackground = startupBackground;
    this.startupCardview = startupCardview;
    this.startupChatText = startupChatText;
    this.startupConnectMessage = startupConnectMessage;
    this.startupProgressBar = startupProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the new root itself, while parent, if given,
    // still supplies layout params; attaching is left to the next step.
    View root = inflater.inflate(R.layout.activity_startup, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Checks run in the order slide, startup_background, startup_cardview, startup_chat_text,
    // startup_connect_message, startup_progress_bar. If both the card view and the progress bar
    // are missing, only startup_cardview is reported.
    missingId: {
      id = R.id.slide;
      ImageView slide = ViewBindings.findChildViewById(rootView, id);
      if (slide == null) {
        break missingId;
      }

      id = R.id.startup_background;
      ImageView startupBackground = ViewBindings.findChildViewById(rootView, id);
      if (startupBackground == null) {
        break missingId;
      }

      id = R.id.startup_cardview;
      CardView startupCardview = ViewBindings.findChildViewById(rootView, id);
      if (startupCardview == null) {
        break missingId;
      }

      id = R.id.startup_chat_text;
      TextView startupChatText = ViewBindings.findChildViewById(rootView, id);
      if (startupChatText == null) {
        break missingId;
      }

      id = R.id.startup_connect_message;
      ImageView startupConnectMessage = ViewBindings.findChildViewById(rootView, id);
      if (startupConnectMessage == null) {
        break missingId;
      }

      id = R.id.startup_progress_bar;
      ProgressBar startupProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (startupProgressBar == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityStartupBinding((RelativeLayout) rootView, slide, startupBackground,
          startupCardview, startupChatText, startupConnectMessage, startupProgressBar);
    }
    // id names the failed lookup; for example, when only the progress bar is absent it is
    // R.id.startup_progress_bar, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
