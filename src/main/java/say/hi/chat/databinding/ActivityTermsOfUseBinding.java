/*
 * Binds R.layout.activity_terms_of_use to eleven typed final fields and its RelativeLayout root.
 * inflate builds the tree and optionally attaches it to a parent, then passes it to bind. bind
 * resolves each id under the root and either constructs a fully populated binding or throws
 * NullPointerException with the name of the first id it missed. Nothing is mutable after
 * construction, so one binding stays tied to the single tree it was built from.
 */
package say.hi.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import say.hi.chat.R;

public final class ActivityTermsOfUseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as CardView, so a view of another class carrying this id causes ClassCastException in
   * bind rather than a missing-view error.
   */
  @NonNull
  public final CardView touAcceptButton;

  @NonNull
  public final RelativeLayout touAcceptButtonLayout;

  @NonNull
  public final TextView touAcceptButtonText;

  @NonNull
  public final ImageButton touBackButton;

  @NonNull
  public final RelativeLayout touBackButtonLayout;

  @NonNull
  public final RelativeLayout touHeaderLayout;

  @NonNull
  public final ProgressBar touProgressBar;

  @NonNull
  public final TextView touText;

  @NonNull
  public final RelativeLayout touTextLayout;

  @NonNull
  public final TextView touTitleText;

  @NonNull
  public final RelativeLayout touTopLayout;

  /**
   * Stores the twelve references as given; it is reachable only through bind, which has already
   * checked that none is null.
   */
  private ActivityTermsOfUseBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView touAcceptButton, @NonNull RelativeLayout touAcceptButtonLayout,
      @NonNull TextView touAcceptButtonText, @NonNull ImageButton touBackButton,
      @NonNull RelativeLayout touBackButtonLayout, @NonNull RelativeLayout touHeaderLayout,
      @NonNull ProgressBar touProgressBar, @NonNull TextView touText,
      @NonNull RelativeLayout touTextLayout, @NonNull TextView touTitleText,
      @NonNull RelativeLayout touTopLayout) {
    this.rootView = rootView;
    this.touAcceptButton = touAcceptButton;
    this.touAcceptButtonLayout = touAcceptButtonLayout;
    this.touAcceptButtonText = touAcceptButtonText;
    this.touBackButton = touBackButton;
    this.touBackButtonLayout = touBackButtonLayout;
    this.touHeaderLayout = touHeaderLayout;
    this.touProgressBar = touProgressBar;
    this.touText = touText;
    this.touTextLayout = touTextLayout;
    this.touTitleText = touTitleText;
    this.touTopLayout = touTopLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no container, the root gets no layout params from
   * a parent.
   */
  @NonNull
  public static ActivityTermsOfUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsOfUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the call returns the inflated root, which bind needs,
    // rather than parent.
    View root = inflater.inflate(R.layout.activity_terms_of_use, parent, false);
    // When true, parent must be non-null. The view is added before bind runs, so a failure in bind
    // still leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermsOfUseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Ids are checked in the listed order and the first null wins. For example, a tree missing
    // both tou_progress_bar and tou_text reports tou_progress_bar, because its check comes first.
    missingId: {
      id = R.id.tou_accept_button;
      CardView touAcceptButton = ViewBindings.findChildViewById(rootView, id);
      if (touAcceptButton == null) {
        break missingId;
      }

      id = R.id.tou_accept_button_layout;
      RelativeLayout touAcceptButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (touAcceptButtonLayout == null) {
        break missingId;
      }

      id = R.id.tou_accept_button_text;
      TextView touAcceptButtonText = ViewBindings.findChildViewById(rootView, id);
      if (touAcceptButtonText == null) {
        break missingId;
      }

      id = R.id.tou_back_button;
      ImageButton touBackButton = ViewBindings.findChildViewById(rootView, id);
      if (touBackButton == null) {
        break missingId;
      }

      id = R.id.tou_back_button_layout;
      RelativeLayout touBackButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (touBackButtonLayout == null) {
        break missingId;
      }

      id = R.id.tou_header_layout;
      RelativeLayout touHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (touHeaderLayout == null) {
        break missingId;
      }

      id = R.id.tou_progress_bar;
      ProgressBar touProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (touProgressBar == null) {
        break missingId;
      }

      id = R.id.tou_text;
      TextView touText = ViewBindings.findChildViewById(rootView, id);
      if (touText == null) {
        break missingId;
      }

      id = R.id.tou_text_layout;
      RelativeLayout touTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (touTextLayout == null) {
        break missingId;
      }

      id = R.id.tou_title_text;
      TextView touTitleText = ViewBindings.findChildViewById(rootView, id);
      if (touTitleText == null) {
        break missingId;
      }

      id = R.id.tou_top_layout;
      RelativeLayout touTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (touTopLayout == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view; the cast then requires the root to be a
      // RelativeLayout.
      return new ActivityTermsOfUseBinding((RelativeLayout) rootView, touAcceptButton,
          touAcceptButtonLayout, touAcceptButtonText, touBackButton, touBackButtonLayout,
          touHeaderLayout, touProgressBar, touText, touTextLayout, touTitleText, touTopLayout);
    }
    // id still holds the id of the failing lookup here, because each step sets it before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
