/*
 * Wraps the views of the cropimage layout in typed fields so callers do not repeat ID lookups.
 * Both inflate methods end in bind, and a caller may also pass an already inflated root to bind
 * directly. bind finds each required child by ID and throws a NullPointerException naming the
 * first ID it cannot find, so a returned binding never has a null field. The root must be a
 * FrameLayout, or the cast in bind fails with a ClassCastException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsafen.mangawebtoon.FileChooser.CropImageView;

import technology.master.mangawebtoon.R;

public final class CropImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final LinearLayout layoutDone;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final CropImageView thumbImage;

  @NonNull
  public final TextView tvTitle;

  private CropImageBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flBack,
      @NonNull ImageView ivDone, @NonNull LinearLayout layoutDone, @NonNull TextView saveText,
      @NonNull CropImageView thumbImage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flBack = flBack;
    this.ivDone = ivDone;
    this.layoutDone = layoutDone;
    this.saveText = saveText;
    this.thumbImage = thumbImage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the returned root has no parent and the caller
    // has to place it in a view tree for it to show.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CropImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes root the layout's own root view rather than the parent, so bind
    // gets the same kind of view whether or not the caller asked to attach.
    View root = inflater.inflate(R.layout.cropimage, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflating; passing true with a null parent fails here with
      // a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropImageBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its ID.
    int id;
    // The labeled block works like a jump: each failed lookup breaks out with id still holding the
    // ID that was not found, which skips the return and falls through to the error.
    missingId: {
      id = R.id.fl_back;
      FrameLayout flBack = ViewBindings.findChildViewById(rootView, id);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.iv_done;
      ImageView ivDone = ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.layout_done;
      LinearLayout layoutDone = ViewBindings.findChildViewById(rootView, id);
      if (layoutDone == null) {
        break missingId;
      }

      id = R.id.save;
      TextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.thumbImage;
      CropImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; any view whose class differs from its local
      // variable's type already failed with a ClassCastException at its assignment.
      return new CropImageBinding((FrameLayout) rootView, flBack, ivDone, layoutDone, saveText,
          thumbImage, tvTitle);
    }
    // getResourceName turns the numeric ID into its full resource name for the message, so the
    // text names the layout ID rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
