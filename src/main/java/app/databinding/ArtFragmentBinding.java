/*
 * Binds the art fragment layout: inflate creates the view tree, and bind gathers thirteen required
 * views and two optional ones into final public fields. Required lookups run in a fixed order, and
 * each first stores its id in a shared variable. When a lookup fails, the labeled block is left
 * and the exception names that first missing id. The two optional views may be null without
 * stopping the binding, so callers must check them before use.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;

import technology.master.mangawebtoon.R;

public final class ArtFragmentBinding implements ViewBinding {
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

  @NonNull
  public final ViewPager pager;

  /**
   * May be null, because bind looks it up without aborting, so the layout may omit it.
   */
  @Nullable
  public final RecyclerView rvTab;

  /**
   * Also optional and possibly null, for the same reason as rvTab.
   */
  @Nullable
  public final FrameLayout tab;

  @NonNull
  public final TextView tvNodata;

  @NonNull
  public final TextView tvTitle;

  private ArtFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull FrameLayout flBack, @NonNull FrameLayout flNoti, @NonNull FrameLayout flSearch,
      @NonNull Group grpBackTitle, @NonNull Group grpBannerActions, @NonNull ImageView ivDropdown,
      @NonNull ImageView ivLogo, @NonNull ImageView ivSearch, @NonNull LinearLayout lnTitle,
      @NonNull ViewPager pager, @Nullable RecyclerView rvTab, @Nullable FrameLayout tab,
      @NonNull TextView tvNodata, @NonNull TextView tvTitle) {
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
    this.pager = pager;
    this.rvTab = rvTab;
    this.tab = tab;
    this.tvNodata = tvNodata;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same root view that bind received, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument inflate exists here; pass null and false for a detached view. The
   * parent supplies layout params only, and attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ArtFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_art, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; it is read only after a break, when it names the
    // view that was not found.
    int id;
    missingId: {
      // Each lookup searches the views beneath the root for the id. The order of lookups decides
      // only which missing id is reported when several views are absent.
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

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Optional lookups skip both the id variable and the break, so a null result is stored as it
      // is.
      RecyclerView rvTab = ViewBindings.findChildViewById(rootView, R.id.rv_tab);

      FrameLayout tab = ViewBindings.findChildViewById(rootView, R.id.tab);

      id = R.id.tv_nodata;
      TextView tvNodata = ViewBindings.findChildViewById(rootView, id);
      if (tvNodata == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every required view was found; the root must itself be a
      // ConstraintLayout or this cast throws.
      return new ArtFragmentBinding((ConstraintLayout) rootView, appBar, flBack, flNoti, flSearch,
          grpBackTitle, grpBannerActions, ivDropdown, ivLogo, ivSearch, lnTitle, pager, rvTab, tab,
          tvNodata, tvTitle);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the view
    // unambiguously.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
