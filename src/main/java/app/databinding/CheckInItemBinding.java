/*
 * Binds the `check_in_item` layout to five typed child views under a `ConstraintLayout` root. Only
 * the three-argument `inflate` exists, so callers must supply the parent and the attach flag.
 * `bind` requires all five ids and throws a `NullPointerException` naming the first one not found.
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

import technology.master.mangawebtoon.R;

public final class CheckInItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clStar;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvPoint;

  private CheckInItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clStar, @NonNull ImageView ivCheck, @NonNull ImageView ivStar,
      @NonNull TextView tvDay, @NonNull TextView tvPoint) {
    this.rootView = rootView;
    this.clStar = clStar;
    this.ivCheck = ivCheck;
    this.ivStar = ivStar;
    this.tvDay = tvDay;
    this.tvPoint = tvPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckInItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against `parent` with false applies the parent's layout params without adding the
    // view. With `attachToParent` false the caller owns adding it; true needs a non-null parent.
    View root = inflater.inflate(R.layout.check_in_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckInItemBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in field order. For example, if `iv_check` and `tv_point` are both missing,
    // `id` is left at `R.id.iv_check` and only that one is reported.
    missingId: {
      id = R.id.cl_star;
      ConstraintLayout clStar = ViewBindings.findChildViewById(rootView, R.id.cl_star);
      if (clStar == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, R.id.iv_check);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_star;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, R.id.iv_star);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, R.id.tvDay);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, R.id.tv_point);
      if (tvPoint == null) {
        break missingId;
      }

      // Assumes the layout root is a `ConstraintLayout`; any other root type throws
      // `ClassCastException` here, after all five lookups have passed.
      return new CheckInItemBinding((ConstraintLayout) rootView, clStar, ivCheck, ivStar, tvDay,
          tvPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
