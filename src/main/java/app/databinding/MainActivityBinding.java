/*
 * Binds the activity_main layout to typed fields: a ConstraintLayout root, a menu FrameLayout, six
 * LinearLayouts, five ImageViews, four TextViews and a MyViewPager. Both inflate methods end in
 * bind, which finds each child by ID in a fixed order and throws a NullPointerException naming the
 * first ID it cannot find, so a returned binding has no null fields. rootLayout is not looked up;
 * bind takes it from the root, so rootView and rootLayout always point to the same object. Each
 * found view must match its field's type, or bind fails with a ClassCastException at that lookup.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.telsafen.widget.FrameLayout;

import com.telsafen.library.custom_view.MyViewPager;

import technology.master.mangawebtoon.R;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the FrameLayout imported above, not android.widget.FrameLayout, so the view with ID
   * flMenu must be that class or its assignment in bind fails.
   */
  @NonNull
  public final FrameLayout flMenu;

  @NonNull
  public final ImageView ivCategory;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivMenuArt;

  @NonNull
  public final ImageView ivMenuLibrary;

  @NonNull
  public final ImageView ivMenuUser;

  @NonNull
  public final LinearLayout lnMenu;

  /**
   * Same object as rootView; bind assigns it from the root instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout menuArt;

  @NonNull
  public final LinearLayout menuCategory;

  @NonNull
  public final LinearLayout menuHome;

  @NonNull
  public final LinearLayout menuLibrary;

  @NonNull
  public final LinearLayout menuUser;

  /**
   * Bound from the view whose ID is pager, not from an ID matching the field name.
   */
  @NonNull
  public final MyViewPager viewPager;

  @NonNull
  public final TextView tvMenuAddon;

  @NonNull
  public final TextView tvMenuHome;

  @NonNull
  public final TextView tvMenuMyesim;

  @NonNull
  public final TextView tvMenuProfile;

  private MainActivityBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flMenu,
      @NonNull ImageView ivCategory, @NonNull ImageView ivHome, @NonNull ImageView ivMenuArt,
      @NonNull ImageView ivMenuLibrary, @NonNull ImageView ivMenuUser,
      @NonNull LinearLayout lnMenu, @NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayout menuArt, @NonNull LinearLayout menuCategory,
      @NonNull LinearLayout menuHome, @NonNull LinearLayout menuLibrary,
      @NonNull LinearLayout menuUser, @NonNull MyViewPager viewPager, @NonNull TextView tvMenuAddon,
      @NonNull TextView tvMenuHome, @NonNull TextView tvMenuMyesim,
      @NonNull TextView tvMenuProfile) {
    this.rootView = rootView;
    this.flMenu = flMenu;
    this.ivCategory = ivCategory;
    this.ivHome = ivHome;
    this.ivMenuArt = ivMenuArt;
    this.ivMenuLibrary = ivMenuLibrary;
    this.ivMenuUser = ivMenuUser;
    this.lnMenu = lnMenu;
    this.rootLayout = rootLayout;
    this.menuArt = menuArt;
    this.menuCategory = menuCategory;
    this.menuHome = menuHome;
    this.menuLibrary = menuLibrary;
    this.menuUser = menuUser;
    this.viewPager = viewPager;
    this.tvMenuAddon = tvMenuAddon;
    this.tvMenuHome = tvMenuHome;
    this.tvMenuMyesim = tvMenuMyesim;
    this.tvMenuProfile = tvMenuProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent, so the caller must add it to a window or container for it
    // to show.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that root is the layout's own root, which bind then casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Attaching is done by hand; true with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out with id still holding the ID that was not found, which skips
    // the return below and falls through to the error.
    missingId: {
      id = R.id.flMenu;
      FrameLayout flMenu = ViewBindings.findChildViewById(rootView, id);
      if (flMenu == null) {
        break missingId;
      }

      id = R.id.iv_category;
      ImageView ivCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivCategory == null) {
        break missingId;
      }

      id = R.id.iv_home;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.iv_menu_art;
      ImageView ivMenuArt = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuArt == null) {
        break missingId;
      }

      id = R.id.iv_menu_library;
      ImageView ivMenuLibrary = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuLibrary == null) {
        break missingId;
      }

      id = R.id.iv_menu_user;
      ImageView ivMenuUser = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuUser == null) {
        break missingId;
      }

      id = R.id.ln_menu;
      LinearLayout lnMenu = ViewBindings.findChildViewById(rootView, id);
      if (lnMenu == null) {
        break missingId;
      }

      // The cast happens between lookups, so a root that is not a ConstraintLayout fails here with
      // a ClassCastException even if every later view exists.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.menu_art;
      LinearLayout menuArt = ViewBindings.findChildViewById(rootView, id);
      if (menuArt == null) {
        break missingId;
      }

      id = R.id.menu_category;
      LinearLayout menuCategory = ViewBindings.findChildViewById(rootView, id);
      if (menuCategory == null) {
        break missingId;
      }

      id = R.id.menu_home;
      LinearLayout menuHome = ViewBindings.findChildViewById(rootView, id);
      if (menuHome == null) {
        break missingId;
      }

      id = R.id.menu_library;
      LinearLayout menuLibrary = ViewBindings.findChildViewById(rootView, id);
      if (menuLibrary == null) {
        break missingId;
      }

      id = R.id.menu_user;
      LinearLayout menuUser = ViewBindings.findChildViewById(rootView, id);
      if (menuUser == null) {
        break missingId;
      }

      // A view found under pager that is not a MyViewPager fails the assignment with a
      // ClassCastException, not with the missing-view error.
      id = R.id.pager;
      MyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.tv_menu_addon;
      TextView tvMenuAddon = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuAddon == null) {
        break missingId;
      }

      id = R.id.tv_menu_home;
      TextView tvMenuHome = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuHome == null) {
        break missingId;
      }

      id = R.id.tv_menu_myesim;
      TextView tvMenuMyesim = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuMyesim == null) {
        break missingId;
      }

      id = R.id.tv_menu_profile;
      TextView tvMenuProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuProfile == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed, so every field of the binding is
      // non-null.
      return new MainActivityBinding((ConstraintLayout) rootView, flMenu, ivCategory, ivHome,
          ivMenuArt, ivMenuLibrary, ivMenuUser, lnMenu, rootLayout, menuArt, menuCategory, menuHome,
          menuLibrary, menuUser, viewPager, tvMenuAddon, tvMenuHome, tvMenuMyesim, tvMenuProfile);
    }
    // Because bind stops at the first failure, the message names only that ID; if menu_home and
    // pager were both absent, only menu_home would be reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
