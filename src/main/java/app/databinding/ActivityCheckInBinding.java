/*
 * Holds typed references to the views of the check-in screen layout and builds them in one of two
 * ways: inflate creates the view tree and passes its root to bind, or a caller passes an existing
 * tree to bind directly. bind looks up each required child by id in a fixed order. It stops at the
 * first one that is absent and reports that id by resource name in a NullPointerException. The
 * private constructor is called only after every lookup succeeds, so every field of a returned
 * object is non-null, and the object keeps no other state.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.telsafen.widget.ImageView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import technology.master.mangawebtoon.R;

public final class ActivityCheckInBinding implements ViewBinding {
  /**
   * The outermost view of the layout; bind gets it by casting the view it was given, not by an id
   * lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView btnChangeNow;

  @NonNull
  public final LinearLayout clPoint;

  /**
   * This type comes from the carbon widget package, not androidx, so it is a different type from
   * rootLayout and toolbarLayout even though all three are named ConstraintLayout.
   */
  @NonNull
  public final carbon.telsafen.widget.ConstraintLayout clRoundedTop;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final ImageView ivBanner;

  /**
   * The same object as rootView, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rvBenefits;

  @NonNull
  public final RecyclerView rvDays;

  @NonNull
  public final RecyclerView rvVipPackage;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final TextView tvCheckInCountTitle;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which calls it only once every lookup has returned
   * a view.
   */
  private ActivityCheckInBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull TextView btnChangeNow, @NonNull LinearLayout clPoint,
      @NonNull carbon.telsafen.widget.ConstraintLayout clRoundedTop,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull FrameLayout flBack, @NonNull ImageView ivBanner,
      @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView rvBenefits,
      @NonNull RecyclerView rvDays, @NonNull RecyclerView rvVipPackage,
      @NonNull NestedScrollView scrollView, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout toolbarLayout, @NonNull TextView tvCheckInCountTitle,
      @NonNull TextView tvPoint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnChangeNow = btnChangeNow;
    this.clPoint = clPoint;
    this.clRoundedTop = clRoundedTop;
    this.collapsingToolbar = collapsingToolbar;
    this.flBack = flBack;
    this.ivBanner = ivBanner;
    this.rootLayout = rootLayout;
    this.rvBenefits = rvBenefits;
    this.rvDays = rvDays;
    this.rvVipPackage = rvVipPackage;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvCheckInCountTitle = tvCheckInCountTitle;
    this.tvPoint = tvPoint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the layout's root layout attributes are not
   * turned into layout params.
   */
  @NonNull
  public static ActivityCheckInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true; parent is
    // passed only so the root gets layout params that suit it. Attaching is done by hand below, so
    // a true attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_check_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs even on a freshly built tree, so a layout that lacks any required id fails here
    // just as a caller's own view would.
    return bind(root);
  }

  @NonNull
  public static ActivityCheckInBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error report after it; the
    // block ends in a return, so the report is reached only through a break.
    missingId: {
      id = R.id.appBar;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null when no view carries the id.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_change_now;
      TextView btnChangeNow = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeNow == null) {
        break missingId;
      }

      id = R.id.cl_point;
      LinearLayout clPoint = ViewBindings.findChildViewById(rootView, id);
      if (clPoint == null) {
        break missingId;
      }

      id = R.id.cl_rounded_top;
      carbon.telsafen.widget.ConstraintLayout clRoundedTop = ViewBindings.findChildViewById(rootView, id);
      if (clRoundedTop == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.fl_back;
      FrameLayout flBack = ViewBindings.findChildViewById(rootView, id);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      // No lookup is made for this field; the root itself is used. The cast throws
      // ClassCastException if bind is given a view that is not an androidx ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.rv_benefits;
      RecyclerView rvBenefits = ViewBindings.findChildViewById(rootView, id);
      if (rvBenefits == null) {
        break missingId;
      }

      id = R.id.rv_days;
      RecyclerView rvDays = ViewBindings.findChildViewById(rootView, id);
      if (rvDays == null) {
        break missingId;
      }

      id = R.id.rv_vip_package;
      RecyclerView rvVipPackage = ViewBindings.findChildViewById(rootView, id);
      if (rvVipPackage == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The fully qualified R is the same class as the imported R, so this is an ordinary toolbar
      // id lookup.
      id = technology.master.mangawebtoon.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_check_in_count_title;
      TextView tvCheckInCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInCountTitle == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityCheckInBinding((ConstraintLayout) rootView, appBar, btnChangeNow, clPoint,
          clRoundedTop, collapsingToolbar, flBack, ivBanner, rootLayout, rvBenefits, rvDays,
          rvVipPackage, scrollView, toolbar, toolbarLayout, tvCheckInCountTitle, tvPoint, tvTitle);
    }
    // id still holds the id whose lookup returned null. For example, if rv_days is missing, appBar
    // through rvBenefits were already found, the lookups from rv_vip_package onward are never
    // made, and the message ends with the package:id/rv_days resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
