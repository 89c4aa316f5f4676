/*
 * Holds typed references to the views of the art details screen, built either by inflating that
 * layout or by binding a view tree that is already inflated. Both inflate overloads funnel into
 * bind. bind looks up each required child by id in a fixed order and calls the private constructor
 * only once all of them are found, so every public field of a built instance refers to a real
 * view. If any lookup fails, bind throws instead of returning a partial object, and the message
 * names the first id in check order that was absent.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.google.android.material.appbar.AppBarLayout;

import technology.master.mangawebtoon.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ArtDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated tree; contentLayout ends up pointing at this same object, because bind
   * passes the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout backButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final GestureImageView gestureImage;

  @NonNull
  public final LinearLayout downloadButton;

  @NonNull
  public final TextView downloadText;

  @NonNull
  public final LinearLayout likeButton;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final FrameLayout notiButton;

  @NonNull
  public final FrameLayout searchButton;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  private ArtDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull FrameLayout backButton, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout headerLayout, @NonNull GestureImageView gestureImage,
      @NonNull LinearLayout downloadButton, @NonNull TextView downloadText,
      @NonNull LinearLayout likeButton, @NonNull TextView likeText, @NonNull ImageView logoImage,
      @NonNull FrameLayout notiButton, @NonNull FrameLayout searchButton,
      @NonNull ImageView searchImage, @NonNull LinearLayout titleLayout,
      @NonNull TextView titleText, @NonNull ConstraintLayout toolbarLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backButton = backButton;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.gestureImage = gestureImage;
    this.downloadButton = downloadButton;
    this.downloadText = downloadText;
    this.likeButton = likeButton;
    this.likeText = likeText;
    this.logoImage = logoImage;
    this.notiButton = notiButton;
    this.searchButton = searchButton;
    this.searchImage = searchImage;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root is left detached for the caller
    // to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the parent is passed only so layout
    // parameters can be built for it. Attaching is done by hand afterwards, so when attachToParent
    // is true the parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.activity_art_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtDetailsBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call. id always holds the
    // id being checked, so after a break it is the one that was missing.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in this order and stop at the first null: if both appBar and a later view are
      // missing, only appBar is reported.
      if (appBar == null) {
        break missingId;
      }

      id = R.id.cl_header;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.cl_toolbar;
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.fl_back;
      FrameLayout backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.fl_download;
      LinearLayout downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.fl_like;
      LinearLayout likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.fl_noti;
      FrameLayout notiButton = ViewBindings.findChildViewById(rootView, id);
      if (notiButton == null) {
        break missingId;
      }

      id = R.id.fl_search;
      FrameLayout searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.iv_gesture;
      GestureImageView gestureImage = ViewBindings.findChildViewById(rootView, id);
      if (gestureImage == null) {
        break missingId;
      }

      id = technology.master.mangawebtoon.R.id.iv_logo;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView searchImage = ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.ln_title;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // No lookup here: the root itself is reused as the content layout, so this cast throws
      // ClassCastException, rather than the missing-view error, if the root is not a
      // ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.tv_download;
      TextView downloadText = ViewBindings.findChildViewById(rootView, id);
      if (downloadText == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView likeText = ViewBindings.findChildViewById(rootView, id);
      if (likeText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ArtDetailsBinding((ConstraintLayout) rootView, appBar, backButton, contentLayout,
          headerLayout, gestureImage, downloadButton, downloadText, likeButton, likeText, logoImage,
          notiButton, searchButton, searchImage, titleLayout, titleText, toolbarLayout);
    }
    // getResourceName turns the int id into its package:type/entry form for the message. A missing
    // like button, for example, would be reported by its fl_like entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
