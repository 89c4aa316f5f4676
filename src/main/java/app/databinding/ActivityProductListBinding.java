/*
 * Wraps the inflated product list layout so callers reach its app bar, header controls, title
 * views, refresh container and RecyclerView through typed final fields instead of repeated
 * lookups. Both inflate overloads end in bind, which resolves each required view once in a fixed
 * order and passes them all to the private constructor, so an instance exists only when every view
 * was found. A missing id stops the lookups at the first gap and raises a NullPointerException
 * carrying that id's resource name. getRoot and contentRoot both hold the inflated root itself.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import technology.master.mangawebtoon.R;

public final class ActivityProductListBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same rootView here and as contentRoot, so the two fields
   * are one object.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final FrameLayout flNoti;

  @NonNull
  public final FrameLayout flSearch;

  @NonNull
  public final Group grpBackTitle;

  @NonNull
  public final Group grpBannerActions;

  @NonNull
  public final ImageView ivDropdown;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout lnTitle;

  /**
   * Not looked up by id: bind casts the root view itself into this field.
   */
  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvTitle;

  private ActivityProductListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppBarLayout appBar, @NonNull FrameLayout flBack, @NonNull FrameLayout flNoti,
      @NonNull FrameLayout flSearch, @NonNull Group grpBackTitle, @NonNull Group grpBannerActions,
      @NonNull ImageView ivDropdown, @NonNull ImageView ivLogo, @NonNull ImageView ivSearch,
      @NonNull LinearLayout lnTitle, @NonNull ConstraintLayout contentRoot,
      @NonNull RecyclerView rvData, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvTitle) {
    this.rootLayout = rootLayout;
    this.appBar = appBar;
    this.flBack = flBack;
    this.flNoti = flNoti;
    this.flSearch = flSearch;
    this.grpBackTitle = grpBackTitle;
    this.grpBannerActions = grpBannerActions;
    this.ivDropdown = ivDropdown;
    this.ivLogo = ivLogo;
    this.ivSearch = ivSearch;
    this.lnTitle = lnTitle;
    this.contentRoot = contentRoot;
    this.rvData = rvData;
    this.swipeRefresh = swipeRefresh;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityProductListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only supplies layout params and the inflater
    // returns the layout root rather than the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_product_list, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this call throws NullPointerException
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the failing view: if
    // fl_noti is absent, appBar and fl_back succeed, id holds R.id.fl_noti, and control jumps to
    // the throw after the block.
    missingId: {
      id = R.id.appBar;
      // findChildViewById searches the views beneath rootView, not rootView itself; the result is
      // cast to the declared type, so a view of another class under this id raises
      // ClassCastException instead of reaching the null check.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.fl_back;
      FrameLayout flBack = ViewBindings.findChildViewById(rootView, id);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.fl_noti;
      FrameLayout flNoti = ViewBindings.findChildViewById(rootView, id);
      if (flNoti == null) {
        break missingId;
      }

      id = R.id.fl_search;
      FrameLayout flSearch = ViewBindings.findChildViewById(rootView, id);
      if (flSearch == null) {
        break missingId;
      }

      id = R.id.grp_back_title;
      Group grpBackTitle = ViewBindings.findChildViewById(rootView, id);
      if (grpBackTitle == null) {
        break missingId;
      }

      id = R.id.grp_banner_actions;
      Group grpBannerActions = ViewBindings.findChildViewById(rootView, id);
      if (grpBannerActions == null) {
        break missingId;
      }

      id = R.id.iv_dropdown;
      ImageView ivDropdown = ViewBindings.findChildViewById(rootView, id);
      if (ivDropdown == null) {
        break missingId;
      }

      id = technology.master.mangawebtoon.R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ln_title;
      LinearLayout lnTitle = ViewBindings.findChildViewById(rootView, id);
      if (lnTitle == null) {
        break missingId;
      }

      // The root is cast rather than searched for; a layout whose root is not a ConstraintLayout
      // fails here with ClassCastException.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned a view; rootView goes in twice, as the
      // root and as contentRoot.
      return new ActivityProductListBinding((ConstraintLayout) rootView, appBar, flBack, flNoti,
          flSearch, grpBackTitle, grpBannerActions, ivDropdown, ivLogo, ivSearch, lnTitle,
          contentRoot, rvData, swipeRefresh, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; it
    // needs the id to exist in the view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
