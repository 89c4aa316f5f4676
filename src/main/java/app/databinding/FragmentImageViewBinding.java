/*
 * Binds the `fragment_image_view` layout: a `FrameLayout` holding a gesture-enabled image view and
 * a SpinKit progress indicator. `inflate` applies the parent's layout params without attaching.
 * `bind` then requires both children and throws a `NullPointerException` naming whichever is
 * missing first.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.github.ybq.android.spinkit.SpinKitView;

import technology.master.mangawebtoon.R;

public final class FragmentImageViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GestureImageView ivGesture;

  @NonNull
  public final SpinKitView progress;

  private FragmentImageViewBinding(@NonNull FrameLayout rootView,
      @NonNull GestureImageView ivGesture, @NonNull SpinKitView progress) {
    this.rootView = rootView;
    this.ivGesture = ivGesture;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_image_view, parent, false);
    // `attachToParent` true requires a non-null parent, since `addView` is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageViewBinding bind(@NonNull View rootView) {
    int id;
    // `ivGesture` is checked before `progress`, so when both are absent the message names
    // `iv_gesture`.
    missingId: {
      id = R.id.iv_gesture;
      GestureImageView ivGesture = ViewBindings.findChildViewById(rootView, R.id.iv_gesture);
      if (ivGesture == null) {
        break missingId;
      }

      id = R.id.progress;
      SpinKitView progress = ViewBindings.findChildViewById(rootView, R.id.progress);
      if (progress == null) {
        break missingId;
      }

      // The root must be a `FrameLayout` for this cast to succeed; `getRoot` returns it with that
      // type.
      return new FragmentImageViewBinding((FrameLayout) rootView, ivGesture, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
