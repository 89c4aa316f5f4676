/*
 * Declares the data-binding class for the home products item layout: typed references to its
 * countdown, arrows, flash icon, loading, title, view-all, recycler and label views, plus two
 * bound variables, an ApplicationEx and a ConfigLayout. The class is abstract: the variable
 * setters are declared here and implemented by a subclass that applies them during binding. Both
 * inflate overloads go through ViewDataBinding.inflateInternal with this item's layout; the
 * three-argument one supplies DataBindingUtil's default component. Views are passed in through the
 * protected constructor, so a subclass has to find and supply them in its constructor.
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
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telsafen.library.countdownview.CountdownView;
import com.telsafen.library.multisnaprecyclerview.MultiSnapRecyclerView;
import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.models.ConfigLayout;

import technology.master.mangawebtoon.R;

public abstract class HomeProductsItemBinding extends ViewDataBinding {
  @NonNull
  public final CountdownView countdownView;

  @NonNull
  public final Group grpArrows;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrev;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final LinearLayout layoutViewAll;

  /**
   * carbon.telsafen.widget.ConstraintLayout, unlike layoutMain, which uses the androidx class.
   */
  @NonNull
  public final carbon.telsafen.widget.ConstraintLayout lnViewAll;

  @NonNull
  public final MultiSnapRecyclerView recyclerProducts;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvLoad;

  /**
   * Despite the tv prefix, this field holds a carbon ConstraintLayout, not a TextView.
   */
  @NonNull
  public final carbon.telsafen.widget.ConstraintLayout tvMore;

  @NonNull
  public final TextView tvNewProduct;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final View viewCenter;

  @NonNull
  public final View viewFlashBg;

  /**
   * Holds the value last passed to setApplication; subclasses write it, and readers see null until
   * then.
   */
  protected ApplicationEx mApplication;

  /**
   * Set through setConfig; a null value is allowed, and the subclass then binds with defaults.
   */
  protected ConfigLayout mConfig;

  /**
   * _localFieldCount is forwarded to ViewDataBinding and sizes its tracking of observable fields;
   * the implementing class passes 0.
   */
  protected HomeProductsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CountdownView countdownView, Group grpArrows, ImageView ivArrow, ImageView ivFlash,
      ImageView ivNext, ImageView ivPrev, LinearLayout layoutLoading, ConstraintLayout layoutMain,
      LinearLayout layoutTitle, LinearLayout layoutViewAll,
      carbon.telsafen.widget.ConstraintLayout lnViewAll,
      MultiSnapRecyclerView recyclerProducts, TextView tvAll, TextView tvLoad,
      carbon.telsafen.widget.ConstraintLayout tvMore, TextView tvNewProduct, TextView tvNoData,
      View viewCenter, View viewFlashBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countdownView = countdownView;
    this.grpArrows = grpArrows;
    this.ivArrow = ivArrow;
    this.ivFlash = ivFlash;
    this.ivNext = ivNext;
    this.ivPrev = ivPrev;
    this.layoutLoading = layoutLoading;
    this.layoutMain = layoutMain;
    this.layoutTitle = layoutTitle;
    this.layoutViewAll = layoutViewAll;
    this.lnViewAll = lnViewAll;
    this.recyclerProducts = recyclerProducts;
    this.tvAll = tvAll;
    this.tvLoad = tvLoad;
    this.tvMore = tvMore;
    this.tvNewProduct = tvNewProduct;
    this.tvNoData = tvNoData;
    this.viewCenter = viewCenter;
    this.viewFlashBg = viewFlashBg;
  }

  /**
   * Takes the value for the application variable; how the subclass uses it decides whether a
   * rebind follows.
   */
  public abstract void setApplication(@Nullable ApplicationEx application);

  /**
   * Takes the layout config the subclass reads when binding; null is accepted.
   */
  public abstract void setConfig(@Nullable ConfigLayout config);

  @NonNull
  public static HomeProductsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which may be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeProductsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates this layout and returns the binding registered for it, so the
    // concrete class comes back under this abstract type; attachToRoot decides whether the view
    // joins root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.home_products_item, root,
        attachToRoot, component);
  }
}
