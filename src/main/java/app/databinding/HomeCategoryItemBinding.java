/*
 * Holds typed references to the views of the home_category_item layout, whose root is a
 * FrameLayout. inflate expands the layout without attaching it, optionally adds it to the parent,
 * and then passes the root to bind. bind looks up seven child views in a fixed order and
 * constructs the holder only when every one is present. The first absent id stops the search and
 * becomes the exception message by resource name, so later ids are never checked.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsafen.library.multisnaprecyclerview.MultiSnapRecyclerView;

import technology.master.mangawebtoon.R;

public final class HomeCategoryItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * Typed as the imported ConstraintLayout class, not the androidx one used by mainLayout, so the
   * view found at R.id.ln_viewAll must be of that imported class.
   */
  @NonNull
  public final carbon.telsafen.widget.ConstraintLayout viewAllLayout;

  /**
   * The list at R.id.rv_data must be the imported MultiSnapRecyclerView type; a plain RecyclerView
   * with that id would not satisfy this field's type.
   */
  @NonNull
  public final MultiSnapRecyclerView dataList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView viewAllText;

  @NonNull
  public final TextView noDataText;

  private HomeCategoryItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView arrowIcon,
      @NonNull ConstraintLayout mainLayout,
      @NonNull carbon.telsafen.widget.ConstraintLayout viewAllLayout,
      @NonNull MultiSnapRecyclerView dataList, @NonNull TextView titleText,
      @NonNull TextView viewAllText, @NonNull TextView noDataText) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.mainLayout = mainLayout;
    this.viewAllLayout = viewAllLayout;
    this.dataList = dataList;
    this.titleText = titleText;
    this.viewAllText = viewAllText;
    this.noDataText = noDataText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout parameters here. Attaching separately with addView keeps
    // root as the inflated FrameLayout rather than the parent.
    View root = inflater.inflate(R.layout.home_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCategoryItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each successful lookup falls through to the next one. A break skips the constructor and
    // leaves id holding the first missing view's resource id. For example, if iv_arrow and
    // layout_main resolve but ln_viewAll does not, the message names ln_viewAll and the last four
    // ids are never searched.
    missingId: {
      id = R.id.iv_arrow;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.layout_main;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.ln_viewAll;
      carbon.telsafen.widget.ConstraintLayout viewAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewAllLayout == null) {
        break missingId;
      }

      id = R.id.rv_data;
      MultiSnapRecyclerView dataList = ViewBindings.findChildViewById(rootView, id);
      if (dataList == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView viewAllText = ViewBindings.findChildViewById(rootView, id);
      if (viewAllText == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      return new HomeCategoryItemBinding((FrameLayout) rootView, arrowIcon, mainLayout,
          viewAllLayout, dataList, titleText, viewAllText, noDataText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
