/*
 * Binds custom_dialog_text_layout, a dialog with a title, a message, an edit text inside its own
 * layout, and left and right button cards that each carry a label and a progress bar. Callers
 * obtain an instance from either inflate overload or by passing an existing root to bind; every
 * path ends in bind. bind resolves ten children by id, one after another, and throws on the first
 * that is missing, naming it. Once built, the instance only exposes final references to those
 * views and the root.
 */
package say.hi.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * The private constructor means bind is the single place an instance is made, after all ten
 * lookups succeed.
 */
public final class CustomDialogTextLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout, matching the cast performed in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText dialogEditText;

  @NonNull
  public final RelativeLayout dialogEditTextLayout;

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

  @NonNull
  public final TextView dialogTitleText;

  private CustomDialogTextLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText dialogEditText, @NonNull RelativeLayout dialogEditTextLayout,
      @NonNull CardView dialogLeftButton, @NonNull TextView dialogLeftButtonText,
      @NonNull ProgressBar dialogLeftProgressbar, @NonNull CardView dialogRightButton,
      @NonNull TextView dialogRightButtonText, @NonNull ProgressBar dialogRightProgressbar,
      @NonNull TextView dialogText, @NonNull TextView dialogTitleText) {
    this.rootView = rootView;
    this.dialogEditText = dialogEditText;
    this.dialogEditTextLayout = dialogEditTextLayout;
    this.dialogLeftButton = dialogLeftButton;
    this.dialogLeftButtonText = dialogLeftButtonText;
    this.dialogLeftProgressbar = dialogLeftProgressbar;
    this.dialogRightButton = dialogRightButton;
    this.dialogRightButtonText = dialogRightButtonText;
    this.dialogRightProgressbar = dialogRightProgressbar;
    this.dialogText = dialogText;
    this.dialogTitleText = dialogTitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the root detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here guarantees the returned view is this layout's root rather than the parent, which
    // bind needs; the parent is still used to build layout params.
    View root = inflater.inflate(R.layout.custom_dialog_text_layout, parent, false);
    // A true flag with a null parent fails at addView, so callers must pass a parent whenever they
    // ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogTextLayoutBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, on failure, it still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.dialog_edit_text;
      EditText dialogEditText = ViewBindings.findChildViewById(rootView, id);
      if (dialogEditText == null) {
        break missingId;
      }

      // The edit text was looked up before its container; findChildViewById searches the whole
      // subtree below the root, so nested views resolve regardless of this order.
      id = R.id.dialog_edit_text_layout;
      RelativeLayout dialogEditTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogEditTextLayout == null) {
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

      // The tenth and last lookup; reaching it means the nine earlier views were all found.
      id = R.id.dialog_title_text;
      TextView dialogTitleText = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleText == null) {
        break missingId;
      }

      // Reached only when no lookup broke out, so every argument here is non-null as the fields
      // require.
      return new CustomDialogTextLayoutBinding((RelativeLayout) rootView, dialogEditText,
          dialogEditTextLayout, dialogLeftButton, dialogLeftButtonText, dialogLeftProgressbar,
          dialogRightButton, dialogRightButtonText, dialogRightProgressbar, dialogText,
          dialogTitleText);
    }
    // Example: a layout lacking dialog_title_text passes nine lookups, breaks on the tenth, and
    // the message carries dialog_title_text's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
