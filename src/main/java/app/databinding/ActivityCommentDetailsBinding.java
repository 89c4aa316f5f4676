/*
 * Holds typed references to the views of the comment details layout. inflate builds the tree and
 * passes its root to bind, which finds six views by id in a fixed order and uses the root itself
 * as rootLayout. It fails with a NullPointerException that names the first id it cannot find, so
 * an object is created only after every lookup succeeds.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import technology.master.mangawebtoon.R;

public final class ActivityCommentDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final FrameLayout flBack;

  /**
   * A plain android.widget.ImageView, unlike the carbon ImageView used in ActivityCheckInBinding.
   */
  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final LinearLayout lnCompose;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rvData;

  private ActivityCommentDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull EditText etComment, @NonNull FrameLayout flBack,
      @NonNull ImageView ivSend, @NonNull LinearLayout lnCompose,
      @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView rvData) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.etComment = etComment;
    this.flBack = flBack;
    this.ivSend = ivSend;
    this.lnCompose = lnCompose;
    this.rootLayout = rootLayout;
    this.rvData = rvData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; parent only supplies layout params. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_comment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentDetailsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.et_comment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.fl_back;
      FrameLayout flBack = ViewBindings.findChildViewById(rootView, id);
      if (flBack == null) {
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

      // Not looked up: the root is cast, so a root of another type throws ClassCastException
      // before rv_data is ever searched for.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      return new ActivityCommentDetailsBinding((ConstraintLayout) rootView, appBar, etComment,
          flBack, ivSend, lnCompose, rootLayout, rvData);
    }
    // id is the last id tried. For example, if iv_send is missing, the three views before it were
    // found, ln_compose and rv_data are never searched for, and the message names iv_send.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
