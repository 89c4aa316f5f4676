/*
 * Binds one comment row to typed references for its avatar, like icon and five text views, so
 * callers never look children up by id. An instance comes either from inflate, which creates the
 * row from comment_item and passes it on, or from bind called directly on a row view made
 * elsewhere. bind checks every required child before it builds the object, so a finished instance
 * never holds a null view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import technology.master.mangawebtoon.R;

/**
 * Every view reference is final and set once in the private constructor, and only bind calls that
 * constructor.
 */
public final class CommentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView ratingCountText;

  @NonNull
  public final TextView viewCountText;

  private CommentItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull CircleImageView avatarImage, @NonNull ImageView likeIcon,
      @NonNull TextView contentText, @NonNull TextView dateText, @NonNull TextView nameText,
      @NonNull TextView ratingCountText, @NonNull TextView viewCountText) {
    this.rootLayout = rootLayout;
    this.avatarImage = avatarImage;
    this.likeIcon = likeIcon;
    this.contentText = contentText;
    this.dateText = dateText;
    this.nameText = nameText;
    this.ratingCountText = ratingCountText;
    this.viewCountText = viewCountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the row itself rather than parent, while a
    // non-null parent still supplies the row's layout parameters.
    View root = inflater.inflate(R.layout.comment_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // A failed lookup breaks out of this labelled block and skips the return, so control falls
    // through to the throw with id still holding the id that failed.
    missingId: {
      // id is stored before each lookup. For example, a row without tv_date leaves id equal to
      // R.id.tv_date when the block is left.
      id = R.id.iv_avatar;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, R.id.iv_avatar);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView likeIcon = ViewBindings.findChildViewById(rootView, R.id.iv_like);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, R.id.tv_content);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView dateText = ViewBindings.findChildViewById(rootView, R.id.tv_date);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, R.id.tv_name);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_rating_count;
      TextView ratingCountText = ViewBindings.findChildViewById(rootView, R.id.tv_rating_count);
      if (ratingCountText == null) {
        break missingId;
      }

      id = R.id.tv_view;
      TextView viewCountText = ViewBindings.findChildViewById(rootView, R.id.tv_view);
      if (viewCountText == null) {
        break missingId;
      }

      // The cast needs the row's top view to be a ConstraintLayout, or a ClassCastException is
      // thrown even when all seven children were found.
      return new CommentItemBinding((ConstraintLayout) rootView, avatarImage, likeIcon, contentText,
          dateText, nameText, ratingCountText, viewCountText);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
