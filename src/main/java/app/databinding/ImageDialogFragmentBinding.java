/*
 * Holds typed views for the image_dialog_fragment layout. Both inflate overloads inflate without
 * attaching and hand the root to bind. bind looks up three children by id, then casts the root and
 * calls the private constructor. The first missing id is reported in a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.telsafen.widget.ImageView;
import carbon.telsafen.widget.LinearLayout;

import technology.master.mangawebtoon.R;

/**
 * Binds R.layout.image_dialog_fragment. The icon and title container are carbon.telsafen.widget
 * types, not the platform widgets.
 */
public final class ImageDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Unlike the icon and the title container, this field is the platform TextView.
   */
  @NonNull
  public final TextView titleText;

  private ImageDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage, @NonNull LinearLayout titleLayout,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params here; when attachToParent is true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.image_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageDialogFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_icon;
      // The result is cast to the imported widget ImageView, so a platform ImageView under iv_icon
      // throws ClassCastException rather than reaching the null check.
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.ln_title;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast happens here, after all three lookups, so a missing child is reported before
      // a wrong root type.
      return new ImageDialogFragmentBinding((ConstraintLayout) rootView, iconImage, titleLayout,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
