/*
 * Gives typed access to the ten required views of the fragment_comments_menu layout. These are the
 * comment input and send icon, the arrow, the compose and rating rows, the rating bar, the comment
 * list, and three text views. inflate creates the tree and passes its root to bind. bind checks
 * each child by ID in a fixed order and returns a complete holder, or throws at the first missing
 * one. The root is expected to be a FrameLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import technology.master.mangawebtoon.R;

/**
 * All fields are final and non-null once construction succeeds. Callers can use any of them
 * without null checks.
 */
public final class CommentsMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final LinearLayout lnCompose;

  /**
   * lnRating uses a LinearLayout from a different package than lnCompose, which is the platform
   * LinearLayout. The layout must declare ln_rating with that class, or the typed lookup in bind
   * fails with a ClassCastException.
   */
  @NonNull
  public final carbon.telsafen.widget.LinearLayout lnRating;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvNew;

  private CommentsMenuBinding(@NonNull FrameLayout rootView, @NonNull EditText etComment,
      @NonNull ImageView ivArrow, @NonNull ImageView ivSend, @NonNull LinearLayout lnCompose,
      @NonNull carbon.telsafen.widget.LinearLayout lnRating, @NonNull RatingBar ratingBar, @NonNull RecyclerView rvData,
      @NonNull TextView tvCommentCount, @NonNull TextView tvHot, @NonNull TextView tvNew) {
    this.rootView = rootView;
    this.etComment = etComment;
    this.ivArrow = ivArrow;
    this.ivSend = ivSend;
    this.lnCompose = lnCompose;
    this.lnRating = lnRating;
    this.ratingBar = ratingBar;
    this.rvData = rvData;
    this.tvCommentCount = tvCommentCount;
    this.tvHot = tvHot;
    this.tvNew = tvNew;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned view is the layout root. Attaching happens
    // separately, and only when attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.fragment_comments_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentsMenuBinding bind(@NonNull View rootView) {
    int id;
    // The order is et_comment, iv_arrow, iv_send, ln_compose, ln_rating, ratingBar, rv_data,
    // tv_comment_count, tv_hot, tv_new. Any null result exits with id set to that entry.
    missingId: {
      id = R.id.et_comment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.ln_compose;
      LinearLayout lnCompose = ViewBindings.findChildViewById(rootView, id);
      if (lnCompose == null) {
        break missingId;
      }

      id = R.id.ln_rating;
      carbon.telsafen.widget.LinearLayout lnRating = ViewBindings.findChildViewById(rootView, id);
      if (lnRating == null) {
        break missingId;
      }

      // This ID is written in camel case (ratingBar), unlike the snake_case IDs around it. The
      // layout must use the same spelling.
      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      TextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_new;
      TextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      // The constructor arguments follow the field order. Swapping two views of the same type,
      // such as tvHot and tvNew, would compile but bind the wrong widgets.
      return new CommentsMenuBinding((FrameLayout) rootView, etComment, ivArrow, ivSend, lnCompose,
          lnRating, ratingBar, rvData, tvCommentCount, tvHot, tvNew);
    }
    // Turns the ID that failed into its resource name, so the exception states which of the ten
    // views is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
