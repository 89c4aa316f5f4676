/*
 * Binds the category menu item layout, whose LinearLayout root holds a header row, expand
 * controls, a name label, two plain views and a nested RecyclerView. inflate always goes through
 * bind, which looks up all seven children by id and builds the instance only when each one is
 * found; otherwise it throws naming the first missing id. The constructor takes its views in a
 * different order than the fields are declared, so any new argument must be matched by name, not
 * by position.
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
import androidx.recyclerview.widget.RecyclerView;

import carbon.telsafen.widget.TextView;

import technology.master.mangawebtoon.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CateMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout arrowButton;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final ImageView expandIcon;

  @NonNull
  public final LinearLayout headerLayout;

  /**
   * This is the carbon widget TextView, not android.widget.TextView; findChildViewById returns it
   * as that type through its generic result.
   */
  @NonNull
  public final TextView nameText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View dotView;

  private CateMenuItemBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout arrowButton,
      @NonNull ImageView expandIcon, @NonNull LinearLayout headerLayout,
      @NonNull RecyclerView categoryList, @NonNull TextView nameText, @NonNull View dividerView,
      @NonNull View dotView) {
    this.rootView = rootView;
    this.arrowButton = arrowButton;
    this.expandIcon = expandIcon;
    this.headerLayout = headerLayout;
    this.categoryList = categoryList;
    this.nameText = nameText;
    this.dividerView = dividerView;
    this.dotView = dotView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CateMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation. Attaching happens afterwards
    // through addView, so attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.cate_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CateMenuItemBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // Checks follow the fixed order arrow, icon, header, list, name, divider, dot, and the first
    // null decides which id is reported.
    missingId: {
      id = R.id.fl_arrow;
      FrameLayout arrowButton = ViewBindings.findChildViewById(rootView, id);
      if (arrowButton == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.ln_header;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.rv_cate;
      RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.v_dot;
      View dotView = ViewBindings.findChildViewById(rootView, id);
      if (dotView == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; any other type throws
      // ClassCastException here.
      return new CateMenuItemBinding((LinearLayout) rootView, arrowButton, expandIcon, headerLayout,
          categoryList, nameText, dividerView, dotView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
