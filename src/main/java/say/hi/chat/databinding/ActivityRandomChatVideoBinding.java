/*
 * Gives typed access to the root of the random chat video layout. That layout exposes no child
 * views, so the binding holds only its LinearLayout root.
 */
package say.hi.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import say.hi.chat.R;

public final class ActivityRandomChatVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityRandomChatVideoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRandomChatVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRandomChatVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate, the inflater never attaches the view; addView does that only when
    // asked.
    View root = inflater.inflate(R.layout.activity_random_chat_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRandomChatVideoBinding bind(@NonNull View rootView) {
    // The cast below would let null through, so this check keeps a binding from wrapping a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException.
    return new ActivityRandomChatVideoBinding((LinearLayout) rootView);
  }
}
