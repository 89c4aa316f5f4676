/*
 * Defines the data-binding base class for the product_item layout. It holds the fourteen view
 * references and the application variable that an implementing subclass fills in. Callers create
 * instances through inflate: the three-argument form uses the default binding component, and the
 * four-argument form passes the layout to inflateInternal, which chooses and constructs the
 * implementation. setApplication is abstract, so each implementation decides what storing the
 * application does.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import carbon.telsafen.widget.FrameLayout;
import carbon.telsafen.widget.ImageView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.telsafen.mangawebtoon.ApplicationEx;

import technology.master.mangawebtoon.R;

/**
 * Views are final and assigned once in the constructor. Which view sits in which field depends
 * entirely on the argument order used by the subclass.
 */
public abstract class ProductItemBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final ConstraintLayout cl3;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Typed as a plain View, so any widget class with the divider ID fits this field.
   */
  @NonNull
  public final View divider;

  /**
   * In the implementation this field receives slot 0 of the mapped views, which is the layout
   * root.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final Group grpSelected;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivProduct;

  /**
   * Unlike ivCover and ivProduct, which use the imported ImageView class, this is the platform
   * ImageView. The layout's iv_selected must match that type or the cast in the subclass fails.
   */
  @NonNull
  public final android.widget.ImageView ivSelected;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final SpinKitView spinKit;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  /**
   * Written only by the subclass's setApplication. It stays null until a caller sets it, either
   * directly or through setVariable with ID 1.
   */
  protected ApplicationEx mApplication;

  protected ProductItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cl2, ConstraintLayout cl3, LinearLayout contentLayout, View divider,
      FrameLayout frameLayout, Group grpSelected, ImageView ivCover, ImageView ivProduct,
      android.widget.ImageView ivSelected, LinearLayout layoutMain, SpinKitView spinKit, TextView tvCategory,
      TextView tvDesc, TextView tvName) {
    // _localFieldCount is the number of observable fields the binding tracks. The implementation
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.cl2 = cl2;
    this.cl3 = cl3;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.frameLayout = frameLayout;
    this.grpSelected = grpSelected;
    this.ivCover = ivCover;
    this.ivProduct = ivProduct;
    this.ivSelected = ivSelected;
    this.layoutMain = layoutMain;
    this.spinKit = spinKit;
    this.tvCategory = tvCategory;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  public abstract void setApplication(@Nullable ApplicationEx application);

  @NonNull
  public static ProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the application-wide default component. Callers that need a specific component use the
    // four-argument overload instead.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.product_item and returns the binding created for it, cast
    // to this type. attachToParent is forwarded, so parent must be non-null when it is true.
    return ViewDataBinding.<ProductItemBinding>inflateInternal(inflater, R.layout.product_item, parent, attachToParent, component);
  }
}
