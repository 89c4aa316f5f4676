/*
 * Binds the get-premium activity layout to typed fields by the same inflate-then-bind path.
 * `inflate` never attaches during inflation, adds the root to the parent only on request, and
 * passes it to `bind`, which resolves ten child views by id. Every child is required: the first
 * one missing ends the lookup, and `bind` throws a `NullPointerException` carrying its resource
 * name. Two fields are typed as `carbon.telsafen.widget` classes, so the layout must use those
 * exact classes for `bind` to succeed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import technology.master.mangawebtoon.R;

public final class ActivityGetPremiumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * clBanner and fragmentContainer use the carbon.telsafen.widget types, while clBannerContent,
   * main and the root use the androidx ConstraintLayout. The layout must declare each view with
   * the matching class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final carbon.telsafen.widget.ConstraintLayout clBanner;

  @NonNull
  public final ConstraintLayout clBannerContent;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final carbon.telsafen.widget.FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivCrown;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final LinearLayout lnPremium;

  @NonNull
  public final ConstraintLayout main;

  /**
   * `v15dp` and `v50dp` are typed only as `View`, so any widget class declared for these ids binds
   * without a cast failure.
   */
  @NonNull
  public final View v15dp;

  @NonNull
  public final View v50dp;

  private ActivityGetPremiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull carbon.telsafen.widget.ConstraintLayout clBanner,
      @NonNull ConstraintLayout clBannerContent, @NonNull FrameLayout flBack,
      @NonNull carbon.telsafen.widget.FrameLayout fragmentContainer, @NonNull ImageView ivCrown,
      @NonNull ImageView ivTopBg, @NonNull LinearLayout lnPremium, @NonNull ConstraintLayout main,
      @NonNull View v15dp, @NonNull View v50dp) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.clBanner = clBanner;
    this.clBannerContent = clBannerContent;
    this.flBack = flBack;
    this.fragmentContainer = fragmentContainer;
    this.ivCrown = ivCrown;
    this.ivTopBg = ivTopBg;
    this.lnPremium = lnPremium;
    this.main = main;
    this.v15dp = v15dp;
    this.v50dp = v50dp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout params are generated from it, but attaching is left to the
    // next step. `attachToParent` true with a null parent fails at `addView`.
    View root = inflater.inflate(R.layout.activity_get_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetPremiumBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the constructor's argument order. `id` is reset before each search, so the
    // error path reports the first id that failed, not a later one.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.appBar);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.cl_banner;
      carbon.telsafen.widget.ConstraintLayout clBanner = ViewBindings.findChildViewById(rootView, R.id.cl_banner);
      if (clBanner == null) {
        break missingId;
      }

      id = R.id.cl_banner_content;
      ConstraintLayout clBannerContent = ViewBindings.findChildViewById(rootView, R.id.cl_banner_content);
      if (clBannerContent == null) {
        break missingId;
      }

      id = R.id.fl_back;
      FrameLayout flBack = ViewBindings.findChildViewById(rootView, R.id.fl_back);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      carbon.telsafen.widget.FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, R.id.fragmentContainer);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_crown;
      ImageView ivCrown = ViewBindings.findChildViewById(rootView, R.id.iv_crown);
      if (ivCrown == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, R.id.iv_top_bg);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.ln_premium;
      LinearLayout lnPremium = ViewBindings.findChildViewById(rootView, R.id.ln_premium);
      if (lnPremium == null) {
        break missingId;
      }

      // `main` needs no lookup: it is the root cast to `ConstraintLayout`, the same object later
      // stored as `rootView`.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.v_15dp;
      View v15dp = ViewBindings.findChildViewById(rootView, R.id.v_15dp);
      if (v15dp == null) {
        break missingId;
      }

      id = R.id.v_50dp;
      View v50dp = ViewBindings.findChildViewById(rootView, R.id.v_50dp);
      if (v50dp == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root cast here repeats the one made for
      // `main`.
      return new ActivityGetPremiumBinding((ConstraintLayout) rootView, appBar, clBanner,
          clBannerContent, flBack, fragmentContainer, ivCrown, ivTopBg, lnPremium, main, v15dp,
          v50dp);
    }
    // `getResourceName` turns the numeric id into package:type/name form, so a missing `v_50dp`
    // gives a message ending in `id/v_50dp`. It throws `Resources.NotFoundException` instead if
    // the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
