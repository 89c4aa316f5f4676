/*
 * Holds the two typed children of the image_view_item layout, a GestureImageView and a
 * SpinKitView. inflate makes the root without attaching and passes it to bind. bind looks up
 * iv_gesture, then progress, and throws NullPointerException naming the first one absent.
 * Otherwise it builds the binding with the root cast to ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.github.ybq.android.spinkit.SpinKitView;

import technology.master.mangawebtoon.R;

public final class ImageViewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GestureImageView gestureImage;

  @NonNull
  public final SpinKitView progressView;

  private ImageViewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull GestureImageView gestureImage, @NonNull SpinKitView progressView) {
    this.rootView = rootView;
    this.gestureImage = gestureImage;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only a three-argument form exists; a true attachToParent needs a non-null parent.
   */
  @NonNull
  public static ImageViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageViewItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_gesture;
      // The result is cast to GestureImageView at this assignment, so the layout must declare that
      // library type under iv_gesture.
      GestureImageView gestureImage = ViewBindings.findChildViewById(rootView, id);
      if (gestureImage == null) {
        break missingId;
      }

      id = R.id.progress;
      SpinKitView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the root cast comes last, so a missing child is
      // reported first.
      return new ImageViewItemBinding((ConstraintLayout) rootView, gestureImage, progressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
