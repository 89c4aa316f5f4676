/*
 * Binds the activity_notifications layout to typed fields: an app bar, a back FrameLayout, a trash
 * icon, two LinearLayouts, a RecyclerView and two TextViews under a ConstraintLayout root. Both
 * inflate methods end in bind, which finds each child by ID in a fixed order and throws a
 * NullPointerException naming the first ID it cannot find. rootLayout is taken from the root
 * rather than looked up, so it and rootView are the same object. A binding that is returned has
 * every field set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import technology.master.mangawebtoon.R;

public final class NotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final ImageView ivTrash;

  @NonNull
  public final LinearLayout lnSelectAll;

  @NonNull
  public final LinearLayout lnSelectMode;

  /**
   * Same object as rootView; bind casts the root rather than searching for an ID.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvSelectAll;

  private NotificationsBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull FrameLayout flBack, @NonNull ImageView ivTrash, @NonNull LinearLayout lnSelectAll,
      @NonNull LinearLayout lnSelectMode, @NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView rvData, @NonNull TextView tvNoData, @NonNull TextView tvSelectAll) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.flBack = flBack;
    this.ivTrash = ivTrash;
    this.lnSelectAll = lnSelectAll;
    this.lnSelectMode = lnSelectMode;
    this.rootLayout = rootLayout;
    this.rvData = rvData;
    this.tvNoData = tvNoData;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is returned detached, and the caller has to place it in a view tree
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that root is the layout's own ConstraintLayout root, not the parent.
    View root = inflater.inflate(R.layout.activity_notifications, parent, false);
    if (attachToParent) {
      // Attaching is done by hand; true with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out with id still holding the ID that was not found, which skips the
    // return and reaches the error below.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.fl_back;
      FrameLayout flBack = ViewBindings.findChildViewById(rootView, id);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.iv_trash;
      ImageView ivTrash = ViewBindings.findChildViewById(rootView, id);
      if (ivTrash == null) {
        break missingId;
      }

      id = R.id.ln_select_all;
      LinearLayout lnSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (lnSelectAll == null) {
        break missingId;
      }

      id = R.id.ln_select_mode;
      LinearLayout lnSelectMode = ViewBindings.findChildViewById(rootView, id);
      if (lnSelectMode == null) {
        break missingId;
      }

      // Cast between lookups, so a root that is not a ConstraintLayout fails here with a
      // ClassCastException before rv_data is searched for.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed.
      return new NotificationsBinding((ConstraintLayout) rootView, appBar, flBack, ivTrash,
          lnSelectAll, lnSelectMode, rootLayout, rvData, tvNoData, tvSelectAll);
    }
    // Only the first missing ID is reported: if both rv_data and tv_no_data were absent, the
    // message would name rv_data alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
