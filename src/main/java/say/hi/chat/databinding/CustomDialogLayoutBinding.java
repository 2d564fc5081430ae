/*
 * Wraps the view tree of custom_dialog_layout in an object holding direct references to its image,
 * message text, and left and right button cards, each with its own label and progress bar. Both
 * inflate methods funnel into bind, which also accepts a root the caller already has. bind looks
 * up each child by id in a fixed order and fails on the first one it cannot find, so an instance
 * exists only when all eight views were present. All references are final and set once.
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

/**
 * Instances come only from bind, because the constructor is private and every field must be
 * supplied to it.
 */
public final class CustomDialogLayoutBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which returns it already typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dialogImage;

  @NonNull
  public final CardView dialogLeftButton;

  @NonNull
  public final TextView dialogLeftButtonText;

  @NonNull
  public final ProgressBar dialogLeftProgressbar;

  @NonNull
  public final CardView dialogRightButton;

  @NonNull
  public final TextView dialogRightButtonText;

  @NonNull
  public final ProgressBar dialogRightProgressbar;

  @NonNull
  public final TextView dialogText;

  private CustomDialogLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView dialogImage,
      @NonNull CardView dialogLeftButton, @NonNull TextView dialogLeftButtonText,
      @NonNull ProgressBar dialogLeftProgressbar, @NonNull CardView dialogRightButton,
      @NonNull TextView dialogRightButtonText, @NonNull ProgressBar dialogRightProgressbar,
      @NonNull TextView dialogText) {
    this.rootView = rootView;
    this.dialogImage = dialogImage;
    this.dialogLeftButton = dialogLeftButton;
    this.dialogLeftButtonText = dialogLeftButtonText;
    this.dialogLeftProgressbar = dialogLeftProgressbar;
    this.dialogRightButton = dialogRightButton;
    this.dialogRightButtonText = dialogRightButtonText;
    this.dialogRightProgressbar = dialogRightProgressbar;
    this.dialogText = dialogText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root is inflated without layout params from any
    // parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false always returns the layout's own root; passing true would make the
    // inflater return the parent, and bind would then search the wrong tree. Passing the parent
    // anyway lets the root pick up that parent's layout params.
    View root = inflater.inflate(R.layout.custom_dialog_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it names exactly the view that was
    // missing.
    int id;
    // The first null breaks out of this block and skips the constructor, landing on the exception
    // below.
    missingId: {
      id = R.id.dialog_image;
      ImageView dialogImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogImage == null) {
        break missingId;
      }

      id = R.id.dialog_left_button;
      CardView dialogLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogLeftButton == null) {
        break missingId;
      }

      id = R.id.dialog_left_button_text;
      TextView dialogLeftButtonText = ViewBindings.findChildViewById(rootView, id);
      if (dialogLeftButtonText == null) {
        break missingId;
      }

      id = R.id.dialog_left_progressbar;
      ProgressBar dialogLeftProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (dialogLeftProgressbar == null) {
        break missingId;
      }

      id = R.id.dialog_right_button;
      CardView dialogRightButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogRightButton == null) {
        break missingId;
      }

      id = R.id.dialog_right_button_text;
      TextView dialogRightButtonText = ViewBindings.findChildViewById(rootView, id);
      if (dialogRightButtonText == null) {
        break missingId;
      }

      id = R.id.dialog_right_progressbar;
      ProgressBar dialogRightProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (dialogRightProgressbar == null) {
        break missingId;
      }

      id = R.id.dialog_text;
      TextView dialogText = ViewBindings.findChildViewById(rootView, id);
      if (dialogText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new CustomDialogLayoutBinding((RelativeLayout) rootView, dialogImage, dialogLeftButton,
          dialogLeftButtonText, dialogLeftProgressbar, dialogRightButton, dialogRightButtonText,
          dialogRightProgressbar, dialogText);
    }
    // Example: if dialog_left_button is absent, the image lookup succeeds, the next one breaks,
    // and the message ends with that id's resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
