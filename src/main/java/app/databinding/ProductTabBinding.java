/*
 * Declares the data-binding class for fragment_product_tab: four typed child views plus a bindable
 * ApplicationEx variable, with setApplication left to a concrete subclass. Both inflate methods go
 * through ViewDataBinding.inflateInternal, which inflates the layout and returns the binding for
 * it; the three-argument form passes the default binding component from DataBindingUtil. No ID
 * lookups happen in this class; the views arrive already found through the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.ybq.android.spinkit.SpinKitView;
import com.telsafen.library.multisnaprecyclerview.MultiSnapRecyclerView;
import com.telsafen.mangawebtoon.ApplicationEx;

import technology.master.mangawebtoon.R;

public abstract class ProductTabBinding extends ViewDataBinding {
  @Bindable
  protected ApplicationEx mApplication;

  @NonNull
  public final MultiSnapRecyclerView multiSnapRecyclerView;

  @NonNull
  public final SpinKitView progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView statusText;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the four views are stored as passed, with
   * no null checks.
   */
  protected ProductTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MultiSnapRecyclerView multiSnapRecyclerView, SpinKitView progressBar,
      SwipeRefreshLayout swipeRefresh, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.multiSnapRecyclerView = multiSnapRecyclerView;
    this.progressBar = progressBar;
    this.swipeRefresh = swipeRefresh;
    this.statusText = statusText;
  }

  public abstract void setApplication(@Nullable ApplicationEx application);

  @NonNull
  public static ProductTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null component here means no custom binding component; DataBindingUtil supplies whatever
    // default was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProductTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is cast to ProductTabBinding, so the binding class that data binding creates for
    // this layout must extend this class or the call fails with a ClassCastException.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_product_tab, root, attachToRoot, component);
  }
}
