/*
 * Abstract binding for the product_item_image_only layout. It holds eight view references and an
 * ApplicationEx variable whose setter a subclass must provide. Both inflate methods end in
 * ViewDataBinding.inflateInternal with this layout id, and the shorter one supplies
 * DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import carbon.telsafen.widget.FrameLayout;
import carbon.telsafen.widget.ImageView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.telsafen.library.custom_view.HalfImageView;
import com.telsafen.mangawebtoon.ApplicationEx;

import technology.master.mangawebtoon.R;

public abstract class ProductItemImageOnlyBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout cl2;

  /**
   * A view field named root; the inflate parameters also named root are the parent ViewGroup, not
   * this view.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final Group grpSelected;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final HalfImageView ivProduct;

  @NonNull
  public final android.widget.ImageView ivSelected;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final SpinKitView spinKit;

  /**
   * Set only through setApplication in a subclass; this class never reads it.
   */
  protected ApplicationEx mApplication;

  protected ProductItemImageOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout cl2, FrameLayout root, Group grpSelected, ImageView ivCover,
      HalfImageView ivProduct, android.widget.ImageView ivSelected, LinearLayout layoutMain,
      SpinKitView spinKit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cl2 = cl2;
    this.root = root;
    this.grpSelected = grpSelected;
    this.ivCover = ivCover;
    this.ivProduct = ivProduct;
    this.ivSelected = ivSelected;
    this.layoutMain = layoutMain;
    this.spinKit = spinKit;
  }

  public abstract void setApplication(@Nullable ApplicationEx application);

  @NonNull
  public static ProductItemImageOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever component was set as the default, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProductItemImageOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the ViewBinding classes above, attaching is left to inflateInternal, with
    // attachToRoot passed straight through.
    return ViewDataBinding.inflateInternal(inflater, R.layout.product_item_image_only, root, attachToRoot, component);
  }
}
