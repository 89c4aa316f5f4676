/*
 * Holds typed references to the home screen layout's views under a ConstraintLayout root. inflate
 * builds the tree and passes its root to bind, which searches for fourteen ids in a fixed order.
 * bind stops at the first absent id and throws a NullPointerException with that id's resource
 * name; it calls the private constructor only when all fourteen are found, so every public field
 * is non-null. Unlike ActivityCheckInBinding, it keeps no separate field for the root and has no
 * inflate overload without a parent.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import technology.master.mangawebtoon.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final FrameLayout flNoti;

  @NonNull
  public final FrameLayout flSearch;

  /**
   * A ConstraintLayout Group draws nothing itself; it sets the visibility of the views it
   * references all together.
   */
  @NonNull
  public final Group grpBackTitle;

  /**
   * A second Group, found and required in the same way as grpBackTitle.
   */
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

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is its only caller and passes the views in the order the fields are declared.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull FrameLayout flBack, @NonNull FrameLayout flNoti, @NonNull FrameLayout flSearch,
      @NonNull Group grpBackTitle, @NonNull Group grpBannerActions, @NonNull ImageView ivDropdown,
      @NonNull ImageView ivLogo, @NonNull ImageView ivSearch, @NonNull LinearLayout lnTitle,
      @NonNull RecyclerView rvData, @NonNull NestedScrollView scrollView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvTitle) {
    this.rootView = rootView;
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
    this.rvData = rvData;
    this.scrollView = scrollView;
    this.swipeRefresh = swipeRefresh;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only contributes layout params, and a true
    // attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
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

      // Groups are looked up like any other view, so a layout without this helper fails bind just
      // as a missing visible view would.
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

      // The fully qualified R is the imported R, so this is the same iv_logo id.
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

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      // Every local here is non-null, since any failed lookup above would have broken out first.
      // The root cast throws ClassCastException if the root is not an androidx ConstraintLayout.
      return new FragmentHomeBinding((ConstraintLayout) rootView, appBar, flBack, flNoti, flSearch,
          grpBackTitle, grpBannerActions, ivDropdown, ivLogo, ivSearch, lnTitle, rvData, scrollView,
          swipeRefresh, tvTitle);
    }
    // For example, with swipe_refresh absent, the twelve lookups before it succeed, tv_title is
    // never searched for, and the message ends with the resource name of swipe_refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
