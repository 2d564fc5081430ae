/*
 * Binds the full-screen image layout to four views: a close ImageView, a loading RelativeLayout
 * with its TextView, and a PhotoView. inflate delegates to bind, which looks up the views in field
 * order and throws on the first one missing. As a result, a returned binding always has all four
 * views.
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

import com.github.chrisbanes.photoview.PhotoView;

import say.hi.chat.R;

/**
 * Instances come only from bind, through the private constructor.
 */
public final class ActivityFullScreenImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView fullscreenClose;

  @NonNull
  public final RelativeLayout fullscreenLoadingLayout;

  @NonNull
  public final TextView fullscreenLoadingTextview;

  /**
   * PhotoView is an ImageView subclass that adds zoom gestures. The layout must use that class at
   * this ID, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PhotoView fullscreenPhotoView;

  private ActivityFullScreenImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView fullscreenClose, @NonNull RelativeLayout fullscreenLoadingLayout,
      @NonNull TextView fullscreenLoadingTextview, @NonNull PhotoView fullscreenPhotoView) {
    this.rootView = rootView;
    this.fullscreenClose = fullscreenClose;
    this.fullscreenLoadingLayout = fullscreenLoadingLayout;
    this.fullscreenLoadingTextview = fullscreenLoadingTextview;
    this.fullscreenPhotoView = fullscreenPhotoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullScreenImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_full_screen_image with parent supplying layout params. parent must be
   * non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityFullScreenImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_full_screen_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullScreenImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first null, leaving that view's ID in id.
    missingId: {
      id = R.id.fullscreen_close;
      ImageView fullscreenClose = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenClose == null) {
        break missingId;
      }

      id = R.id.fullscreen_loading_layout;
      RelativeLayout fullscreenLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenLoadingLayout == null) {
        break missingId;
      }

      id = R.id.fullscreen_loading_textview;
      TextView fullscreenLoadingTextview = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenLoadingTextview == null) {
        break missingId;
      }

      id = R.id.fullscreen_photo_view;
      PhotoView fullscreenPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenPhotoView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all four views have been found.
      return new ActivityFullScreenImageBinding((RelativeLayout) rootView, fullscreenClose,
          fullscreenLoadingLayout, fullscreenLoadingTextview, fullscreenPhotoView);
    }
    // The message uses the resource name, for example say.hi.chat:id/fullscreen_close when that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
