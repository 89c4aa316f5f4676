/*
 * Binds the library screen, whose top view is a LinearLayout, to typed references for its app bar,
 * top-bar buttons, icons, pager, tab container and text views. inflate creates the view from
 * fragment_library and passes it to bind, and bind can also be called on a view tree inflated
 * elsewhere. bind looks up sixteen children in a fixed order and stops at the first absent one, so
 * either every field is filled or no instance is made. The fields are public and final, and the
 * root is reached only through getRoot.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;

import technology.master.mangawebtoon.R;

/**
 * Library_Fragment binding.
 */
public final class LibraryFragmentBinding implements ViewBinding {
  /**
   * root layout for Library screen
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * backButton, notificationButton and searchButton are all FrameLayouts, so click handling goes
   * on these containers and not on the icons inside them.
   */
  @NonNull
  public final FrameLayout backButton;

  @NonNull
  public final FrameLayout notificationButton;

  @NonNull
  public final FrameLayout searchButton;

  /**
   * backTitleGroup and bannerActionsGroup are ConstraintLayout Group helpers. They are found by id
   * like ordinary views, but they reference other views instead of containing them.
   */
  @NonNull
  public final Group backTitleGroup;

  @NonNull
  public final Group bannerActionsGroup;

  @NonNull
  public final ImageView dropdownIcon;

  @NonNull
  public final ImageView logoIcon;

  @NonNull
  public final ImageView searchIcon;

  /**
   * titleLayout is a child LinearLayout found by ln_title and is a different object from the
   * LinearLayout root returned by getRoot.
   */
  @NonNull
  public final LinearLayout titleLayout;

  /**
   * pager is the androidx ViewPager, so any adapter given to it must be a PagerAdapter.
   */
  @NonNull
  public final ViewPager pager;

  @NonNull
  public final FrameLayout tabContainer;

  /**
   * topBar is a ConstraintLayout found by top_bar below the root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final TextView positiveText;

  @NonNull
  public final TextView reverseText;

  @NonNull
  public final TextView titleText;

  /**
   * The constructor stores references only. Each argument has already been checked as non-null by
   * bind, which is its only caller.
   */
  private LibraryFragmentBinding(@NonNull LinearLayout rootLayout, @NonNull AppBarLayout appBar,
                                 @NonNull FrameLayout backButton,
      @NonNull FrameLayout notificationButton, @NonNull FrameLayout searchButton,
      @NonNull Group backTitleGroup, @NonNull Group bannerActionsGroup,
      @NonNull ImageView dropdownIcon, @NonNull ImageView logoIcon, @NonNull ImageView searchIcon,
      @NonNull LinearLayout titleLayout, @NonNull ViewPager pager,
      @NonNull FrameLayout tabContainer, @NonNull ConstraintLayout topBar,
      @NonNull TextView positiveText, @NonNull TextView reverseText,
      @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.appBar = appBar;
    this.backButton = backButton;
    this.notificationButton = notificationButton;
    this.searchButton = searchButton;
    this.backTitleGroup = backTitleGroup;
    this.bannerActionsGroup = bannerActionsGroup;
    this.dropdownIcon = dropdownIcon;
    this.logoIcon = logoIcon;
    this.searchIcon = searchIcon;
    this.titleLayout = titleLayout;
    this.pager = pager;
    this.tabContainer = tabContainer;
    this.topBar = topBar;
    this.positiveText = positiveText;
    this.reverseText = reverseText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LibraryFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching, so it returns the layout's own root and not
    // parent. A non-null parent is still used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_library, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the return below, so control
    // goes to the throw with id set to the lookup that failed.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.appBar);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.fl_back;
      FrameLayout backButton = ViewBindings.findChildViewById(rootView, R.id.fl_back);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.fl_noti;
      FrameLayout notificationButton = ViewBindings.findChildViewById(rootView, R.id.fl_noti);
      if (notificationButton == null) {
        break missingId;
      }

      id = R.id.fl_search;
      FrameLayout searchButton = ViewBindings.findChildViewById(rootView, R.id.fl_search);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.grp_back_title;
      Group backTitleGroup = ViewBindings.findChildViewById(rootView, R.id.grp_back_title);
      if (backTitleGroup == null) {
        break missingId;
      }

      id = R.id.grp_banner_actions;
      Group bannerActionsGroup = ViewBindings.findChildViewById(rootView,
          R.id.grp_banner_actions);
      if (bannerActionsGroup == null) {
        break missingId;
      }

      id = R.id.iv_dropdown;
      ImageView dropdownIcon = ViewBindings.findChildViewById(rootView, R.id.iv_dropdown);
      if (dropdownIcon == null) {
        break missingId;
      }

      // The fully qualified R here is the same class as the imported R, so iv_logo is resolved
      // like every other id in this method.
      id = technology.master.mangawebtoon.R.id.iv_logo;
      ImageView logoIcon = ViewBindings.findChildViewById(rootView, technology.master.mangawebtoon.R.id.iv_logo);
      if (logoIcon == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, R.id.iv_search);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.ln_title;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, R.id.ln_title);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, R.id.pager);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab;
      FrameLayout tabContainer = ViewBindings.findChildViewById(rootView, R.id.tab);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.top_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, R.id.top_bar);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_positive;
      TextView positiveText = ViewBindings.findChildViewById(rootView, R.id.tv_positive);
      if (positiveText == null) {
        break missingId;
      }

      id = R.id.tv_reverse;
      TextView reverseText = ViewBindings.findChildViewById(rootView, R.id.tv_reverse);
      if (reverseText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all sixteen lookups pass. A root of
      // another type therefore gives a ClassCastException and not the missing-view message.
      return new LibraryFragmentBinding((LinearLayout) rootView, appBar, backButton,
          notificationButton, searchButton, backTitleGroup, bannerActionsGroup, dropdownIcon,
          logoIcon, searchIcon, titleLayout, pager, tabContainer, topBar, positiveText, reverseText,
          titleText);
    }
    // For example, if grp_banner_actions is absent, the message ends with that id's full resource
    // name, and the lookups after it, starting with iv_dropdown, are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
