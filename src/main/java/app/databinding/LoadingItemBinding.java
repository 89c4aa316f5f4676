/*
 * Declares the abstract data-binding type for the category_item1 layout, exposing an icon, a label
 * view, a spinner and an overlay text. inflate hands the layout id to
 * ViewDataBinding.inflateInternal, which inflates the layout and returns its binding cast to this
 * type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import carbon.telsafen.widget.ImageView;

import com.github.ybq.android.spinkit.SpinKitView;

import technology.master.mangawebtoon.R;

public abstract class LoadingItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final View label;

  @NonNull
  public final SpinKitView spinKit;

  @NonNull
  public final TextView overlay;

  /**
   * The parameters arrive in a different order than the fields are assigned, with label last, so
   * calls must match them by position.
   */
  protected LoadingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, SpinKitView spinKit, TextView overlay, View label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.label = label;
    this.spinKit = spinKit;
    this.overlay = overlay;
  }

  @NonNull
  public static LoadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes a null binding component. The product item class, by contrast, asks DataBindingUtil
    // for the default one.
    return ViewDataBinding.<LoadingItemBinding>inflateInternal(inflater, R.layout.category_item1, parent, attachToParent, null);
  }
}
