/*
 * Binds the tabbed product layout: app bar, back, notification and search frames, logo, title row,
 * a MyViewPager, a tab container, a no-data label and the title text. Either inflate overload
 * inflates the layout and passes the root to bind, which looks up fourteen children in a fixed
 * order and builds the binding through the private constructor only when all are present. The
 * first absent id ends the search and is reported by resource name in a NullPointerException. The
 * root view fills both rootLayout and contentRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.telsafen.library.custom_view.MyViewPager;

import technology.master.mangawebtoon.R;

public final class ActivityProductTabBinding implements ViewBinding {
  /**
   * Same object as contentRoot; this one is exposed through getRoot.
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
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout lnTitle;

  @NonNull
  public final ConstraintLayout contentRoot;

  /**
   * Bound from R.id.pager; the field name and the id differ, so look up this id when changing the
   * layout.
   */
  @NonNull
  public final MyViewPager viewPager;

  /**
   * Typed as a LinearLayout here although the product list binding gives the same swipe_refresh id
   * the SwipeRefreshLayout type; the layout's tag must match this type or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout swipeRefresh;

  @NonNull
  public final FrameLayout tab;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvTitle;

  private ActivityProductTabBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppBarLayout appBar, @NonNull FrameLayout flBack, @NonNull FrameLayout flNoti,
      @NonNull FrameLayout flSearch, @NonNull Group grpBackTitle, @NonNull Group grpBannerActions,
      @NonNull ImageView ivLogo, @NonNull ImageView ivSearch, @NonNull LinearLayout lnTitle,
      @NonNull ConstraintLayout contentRoot, @NonNull MyViewPager viewPager,
      @NonNull LinearLayout swipeRefresh, @NonNull FrameLayout tab, @NonNull TextView tvNoData,
      @NonNull TextView tvTitle) {
    this.rootLayout = rootLayout;
    this.appBar = appBar;
    this.flBack = flBack;
    this.flNoti = flNoti;
    this.flSearch = flSearch;
    this.grpBackTitle = grpBackTitle;
    this.grpBannerActions = grpBannerActions;
    this.ivLogo = ivLogo;
    this.ivSearch = ivSearch;
    this.lnTitle = lnTitle;
    this.contentRoot = contentRoot;
    this.viewPager = viewPager;
    this.swipeRefresh = swipeRefresh;
    this.tab = tab;
    this.tvNoData = tvNoData;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityProductTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent null and no attaching, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root that bind expects;
    // the parent, when given, only shapes its layout params.
    View root = inflater.inflate(R.layout.activity_product_tab, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductTabBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labelled block lets any failed lookup jump straight past the constructor call with id
    // still set to the view that was not found.
    missingId: {
      id = R.id.appBar;
      // Searches below rootView only, and casts the match to the declared type.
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

      // Written with the fully qualified R; it names the same R class imported above, so the id is
      // the same.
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

      // The root is cast directly rather than found by id; a root of another type throws
      // ClassCastException.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      id = R.id.pager;
      MyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      LinearLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Checked after swipe_refresh and before tv_no_data; when several ids are missing, the
      // message names only the first one in this order.
      id = R.id.tab;
      FrameLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Constructed only when every lookup succeeded, so each @NonNull field holds a view.
      return new ActivityProductTabBinding((ConstraintLayout) rootView, appBar, flBack, flNoti,
          flSearch, grpBackTitle, grpBannerActions, ivLogo, ivSearch, lnTitle, contentRoot,
          viewPager, swipeRefresh, tab, tvNoData, tvTitle);
    }
    // Converts the last id tried into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
