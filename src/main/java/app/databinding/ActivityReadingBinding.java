/*
 * Wraps the thirty-three id'd children of the activity_reading layout as typed fields, drawn from
 * the platform, Material and several library view types. Inflation goes through bind, which looks
 * the children up one at a time in a fixed order and stops at the first one missing. When all are
 * found, bind passes them with the root to the private constructor. The root must be a
 * ConstraintLayout and fills both rootView and rootLayout. Field names do not always echo the
 * layout ids, so the id each field comes from is noted where they differ.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.telsafen.library.custom_view.DoubleTapView;
import com.telsafen.library.custom_view.MyViewPager;
import com.telsafen.library.multisnaprecyclerview.MultiSnapRecyclerView;

import technology.master.mangawebtoon.R;

public final class ActivityReadingBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot(); it is the root passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Comes from ad_layout, and adsBanner below from ads_banner; both are plain FrameLayouts, so
   * swapping them in the constructor call would still compile.
   */
  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final FrameLayout adsBanner;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * clHeader and clToolbar are nested ConstraintLayouts found by the cl_header and cl_toolbar ids,
   * separate from the root.
   */
  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clToolbar;

  /**
   * The fl-prefixed fields each come from the fl_ id with the matching suffix, for example flNoti
   * from fl_noti and flNavigation from fl_navigation.
   */
  @NonNull
  public final FrameLayout flBack;

  /**
   * The one fl-prefixed field that is not a FrameLayout: the view under fl_center must be a
   * DoubleTapView or the lookup's cast fails.
   */
  @NonNull
  public final DoubleTapView flCenter;

  @NonNull
  public final FrameLayout flCover;

  @NonNull
  public final FrameLayout flDownload;

  @NonNull
  public final FrameLayout flNavigation;

  @NonNull
  public final FrameLayout flNoti;

  @NonNull
  public final FrameLayout flSearch;

  /**
   * Its id is written fragmentContainer in camel case, unlike the snake-case ids of the other
   * fields.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Comes from iv_close_guide; every ImageView field follows the same pattern, iv_x to xIcon, for
   * example searchIcon from iv_search.
   */
  @NonNull
  public final ImageView closeGuideIcon;

  @NonNull
  public final ImageView logoIcon;

  @NonNull
  public final ImageView menuCommentIcon;

  @NonNull
  public final ImageView menuEpisodeIcon;

  @NonNull
  public final ImageView menuLikeIcon;

  @NonNull
  public final ImageView menuSettingIcon;

  @NonNull
  public final ImageView nextGuideIcon;

  @NonNull
  public final ImageView searchIcon;

  /**
   * The four LinearLayout fields map to ln_back, ln_guide, ln_menu and ln_next in that order.
   */
  @NonNull
  public final LinearLayout lnBack;

  @NonNull
  public final LinearLayout lnGuide;

  @NonNull
  public final LinearLayout lnMenu;

  @NonNull
  public final LinearLayout lnNext;

  /**
   * Same object as rootView: bind casts the root for this field instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout paddingBottomView;

  /**
   * Found under the pager id and typed as MyViewPager, while pagerImg below is a plain ViewPager
   * from pager_img.
   */
  @NonNull
  public final MyViewPager pager;

  @NonNull
  public final ViewPager pagerImg;

  /**
   * Comes from rv_data, typed as MultiSnapRecyclerView.
   */
  @NonNull
  public final MultiSnapRecyclerView dataList;

  @NonNull
  public final FrameLayout tab;

  /**
   * The three TextView fields come from tv_ads_loading, tv_current_page and tv_title, in that
   * order.
   */
  @NonNull
  public final TextView adsLoadingText;

  @NonNull
  public final TextView currentPageText;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments are positional and many share a type. Passing two FrameLayouts or ImageViews in
   * swapped order still compiles but wires each field to the other's view, so the call at the end
   * of bind must match this list exactly.
   */
  private ActivityReadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adLayout, @NonNull FrameLayout adsBanner,
      @NonNull AppBarLayout appBar, @NonNull ConstraintLayout clHeader,
      @NonNull ConstraintLayout clToolbar, @NonNull FrameLayout flBack,
      @NonNull DoubleTapView flCenter, @NonNull FrameLayout flCover,
      @NonNull FrameLayout flDownload, @NonNull FrameLayout flNavigation,
      @NonNull FrameLayout flNoti, @NonNull FrameLayout flSearch,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView closeGuideIcon,
      @NonNull ImageView logoIcon, @NonNull ImageView menuCommentIcon,
      @NonNull ImageView menuEpisodeIcon, @NonNull ImageView menuLikeIcon,
      @NonNull ImageView menuSettingIcon, @NonNull ImageView nextGuideIcon,
      @NonNull ImageView searchIcon, @NonNull LinearLayout lnBack, @NonNull LinearLayout lnGuide,
      @NonNull LinearLayout lnMenu, @NonNull LinearLayout lnNext,
      @NonNull ConstraintLayout rootLayout, @NonNull FrameLayout paddingBottomView,
      @NonNull MyViewPager pager, @NonNull ViewPager pagerImg,
      @NonNull MultiSnapRecyclerView dataList, @NonNull FrameLayout tab,
      @NonNull TextView adsLoadingText, @NonNull TextView currentPageText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.adsBanner = adsBanner;
    this.appBar = appBar;
    this.clHeader = clHeader;
    this.clToolbar = clToolbar;
    this.flBack = flBack;
    this.flCenter = flCenter;
    this.flCover = flCover;
    this.flDownload = flDownload;
    this.flNavigation = flNavigation;
    this.flNoti = flNoti;
    this.flSearch = flSearch;
    this.fragmentContainer = fragmentContainer;
    this.closeGuideIcon = closeGuideIcon;
    this.logoIcon = logoIcon;
    this.menuCommentIcon = menuCommentIcon;
    this.menuEpisodeIcon = menuEpisodeIcon;
    this.menuLikeIcon = menuLikeIcon;
    this.menuSettingIcon = menuSettingIcon;
    this.nextGuideIcon = nextGuideIcon;
    this.searchIcon = searchIcon;
    this.lnBack = lnBack;
    this.lnGuide = lnGuide;
    this.lnMenu = lnMenu;
    this.lnNext = lnNext;
    this.rootLayout = rootLayout;
    this.paddingBottomView = paddingBottomView;
    this.pager = pager;
    this.pagerImg = pagerImg;
    this.dataList = dataList;
    this.tab = tab;
    this.adsLoadingText = adsLoadingText;
    this.currentPageText = currentPageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the cast root, the same object as rootLayout.
    return rootView;
  }

  @NonNull
  public static ActivityReadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the returned root has no
    // parent until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params and never attaches. Attaching happens
    // on the next lines so that bind works on the inflated root, not on parent. attachToParent
    // true with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.activity_reading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which searches below rootView. The type of
   * the result comes from the variable it is assigned to, so a view of the wrong type fails with
   * ClassCastException at that assignment instead of returning null.
   */
  @NonNull
  public static ActivityReadingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      // The order below decides which id is reported when several are missing, since only the
      // first is named. For example, if both fl_noti and tv_title are absent, the error names
      // fl_noti.
      id = R.id.ad_layout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.ads_banner;
      FrameLayout adsBanner = ViewBindings.findChildViewById(rootView, id);
      if (adsBanner == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.cl_toolbar;
      ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.fl_back;
      FrameLayout flBack = ViewBindings.findChildViewById(rootView, id);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.fl_center;
      DoubleTapView flCenter = ViewBindings.findChildViewById(rootView, id);
      if (flCenter == null) {
        break missingId;
      }

      id = R.id.fl_cover;
      FrameLayout flCover = ViewBindings.findChildViewById(rootView, id);
      if (flCover == null) {
        break missingId;
      }

      id = R.id.fl_download;
      FrameLayout flDownload = ViewBindings.findChildViewById(rootView, id);
      if (flDownload == null) {
        break missingId;
      }

      id = R.id.fl_navigation;
      FrameLayout flNavigation = ViewBindings.findChildViewById(rootView, id);
      if (flNavigation == null) {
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

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_close_guide;
      ImageView closeGuideIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeGuideIcon == null) {
        break missingId;
      }

      // This fully qualified name is the same R class imported above, so the id resolves like the
      // others.
      id = technology.master.mangawebtoon.R.id.iv_logo;
      ImageView logoIcon = ViewBindings.findChildViewById(rootView, id);
      if (logoIcon == null) {
        break missingId;
      }

      id = R.id.iv_menu_comment;
      ImageView menuCommentIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuCommentIcon == null) {
        break missingId;
      }

      id = R.id.iv_menu_episode;
      ImageView menuEpisodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuEpisodeIcon == null) {
        break missingId;
      }

      id = R.id.iv_menu_like;
      ImageView menuLikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuLikeIcon == null) {
        break missingId;
      }

      id = R.id.iv_menu_setting;
      ImageView menuSettingIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuSettingIcon == null) {
        break missingId;
      }

      id = R.id.iv_next_guide;
      ImageView nextGuideIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextGuideIcon == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.ln_back;
      LinearLayout lnBack = ViewBindings.findChildViewById(rootView, id);
      if (lnBack == null) {
        break missingId;
      }

      id = R.id.ln_guide;
      LinearLayout lnGuide = ViewBindings.findChildViewById(rootView, id);
      if (lnGuide == null) {
        break missingId;
      }

      id = R.id.ln_menu;
      LinearLayout lnMenu = ViewBindings.findChildViewById(rootView, id);
      if (lnMenu == null) {
        break missingId;
      }

      id = R.id.ln_next;
      LinearLayout lnNext = ViewBindings.findChildViewById(rootView, id);
      if (lnNext == null) {
        break missingId;
      }

      // The cast runs before the remaining lookups. A root that is not a ConstraintLayout
      // therefore throws ClassCastException here even if later ids are missing.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.padding_bottom_view;
      FrameLayout paddingBottomView = ViewBindings.findChildViewById(rootView, id);
      if (paddingBottomView == null) {
        break missingId;
      }

      id = R.id.pager;
      MyViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.pager_img;
      ViewPager pagerImg = ViewBindings.findChildViewById(rootView, id);
      if (pagerImg == null) {
        break missingId;
      }

      id = R.id.rv_data;
      MultiSnapRecyclerView dataList = ViewBindings.findChildViewById(rootView, id);
      if (dataList == null) {
        break missingId;
      }

      id = R.id.tab;
      FrameLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tv_ads_loading;
      TextView adsLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (adsLoadingText == null) {
        break missingId;
      }

      id = R.id.tv_current_page;
      TextView currentPageText = ViewBindings.findChildViewById(rootView, id);
      if (currentPageText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all thirty-three lookups found a view, so no field of the returned
      // binding is null.
      return new ActivityReadingBinding((ConstraintLayout) rootView, adLayout, adsBanner, appBar,
          clHeader, clToolbar, flBack, flCenter, flCover, flDownload, flNavigation, flNoti, flSearch,
          fragmentContainer, closeGuideIcon, logoIcon, menuCommentIcon, menuEpisodeIcon,
          menuLikeIcon, menuSettingIcon, nextGuideIcon, searchIcon, lnBack, lnGuide, lnMenu, lnNext,
          rootLayout, paddingBottomView, pager, pagerImg, dataList, tab, adsLoadingText,
          currentPageText, titleText);
    }
    // getResourceName returns the package:type/entry form of the last id tried, which the message
    // appends after its fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
