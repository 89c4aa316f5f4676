/*
 * Gives typed access to the two required children of the banner_image_item layout. inflate builds
 * the view tree and then passes its root to bind. bind looks up each child by ID and either
 * returns a holder of all of them or throws an error that names the first missing ID. The root
 * must be a ConstraintLayout, because bind casts it to one.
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

import carbon.telsafen.widget.ImageView;

import com.github.ybq.android.spinkit.SpinKitView;

import technology.master.mangawebtoon.R;

public final class BannerImageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final SpinKitView progress;

  private BannerImageItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBanner,
      @NonNull SpinKitView progress) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent, so
    // bind always gets the layout root. The parent is still passed so the layout parameters can be
    // resolved. If attachToParent is true and parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.banner_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerImageItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block and skips the constructor. id still
    // holds the ID that was tried last, so the error names exactly the missing view, for example
    // progress when only iv_banner was found.
    missingId: {
      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.progress;
      SpinKitView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // If the layout root is not a ConstraintLayout, this cast throws a ClassCastException.
      return new BannerImageItemBinding((ConstraintLayout) rootView, ivBanner, progress);
    }
    // getResourceName turns the numeric ID into a readable "package:id/name" string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
