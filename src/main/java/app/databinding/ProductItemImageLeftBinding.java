/*
 * Abstract data-binding base for the product_item_image_left layout. It holds the layout's views
 * as final fields plus an ApplicationEx variable, and leaves bindApplication to the implementation
 * class, which records the app and schedules a rebind. Both inflate overloads end in
 * inflateInternal, and the three-argument one supplies DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import carbon.telsafen.widget.FrameLayout;
import carbon.telsafen.widget.ImageView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.telsafen.library.custom_view.HalfImageView;
import com.telsafen.mangawebtoon.ApplicationEx;

import technology.master.mangawebtoon.R;

public abstract class ProductItemImageLeftBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final Group groupSelected;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageView cover;

  /**
   * liked and selected use android.widget.ImageView while cover uses the carbon ImageView, so the
   * two types must not be mixed up when casting.
   */
  @NonNull
  public final android.widget.ImageView liked;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final TextView category;

  /**
   * Filled from the constructor parameter named itemView, not from one named tvCount.
   */
  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView desc;

  @NonNull
  public final HalfImageView productImage;

  @NonNull
  public final SpinKitView spinKit;

  @NonNull
  public final android.widget.ImageView selected;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView ratingCount;

  @NonNull
  public final TextView view;

  @NonNull
  public final carbon.telsafen.widget.TextView tvPrice;

  /**
   * Set only through bindApplication and read during executeBindings to pick the price text
   * colour.
   */
  protected ApplicationEx mApp;

  /**
   * Arguments are positional and must match the order of the casts the implementation class passes
   * in. Swapping two parameters of the same type would assign views to the wrong fields without
   * any compile error.
   */
  protected ProductItemImageLeftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, LinearLayout contentLayout, View divider, FrameLayout flRoot,
      Group groupSelected, ImageView cover, android.widget.ImageView liked,
      HalfImageView productImage, android.widget.ImageView selected, LinearLayout layoutMain,
      SpinKitView spinKit, TextView category, TextView itemView, TextView desc,
      carbon.telsafen.widget.TextView tvPrice, TextView name, TextView ratingCount, TextView view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.flRoot = flRoot;
    this.groupSelected = groupSelected;
    this.cover = cover;
    this.liked = liked;
    this.layoutMain = layoutMain;
    this.category = category;
    this.tvCount = itemView;
    this.desc = desc;
    this.productImage = productImage;
    this.spinKit = spinKit;
    this.selected = selected;
    this.name = name;
    this.ratingCount = ratingCount;
    this.view = view;
    this.tvPrice = tvPrice;
  }

  public abstract void bindApplication(@Nullable ApplicationEx app);

  @NonNull
  public static ProductItemImageLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProductItemImageLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes inflateInternal returns a binding of this type for this layout id;
    // otherwise it throws ClassCastException.
    return (ProductItemImageLeftBinding)inflateInternal(inflater, R.layout.product_item_image_left, root, attachToRoot, component);
  }
}
