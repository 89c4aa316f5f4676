/*
 * Declares the data-binding holder for the article tab fragment layout. It has seven view fields
 * that a subclass constructor sets once, one bindable application variable, and inflate methods
 * that let the data binding library create the concrete binding. Whether setting the variable
 * schedules a rebind is decided by the subclass that implements setApplication.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import carbon.telsafen.widget.ConstraintLayout;

import com.github.ybq.android.spinkit.SpinKitView;
import com.telsafen.library.multisnaprecyclerview.MultiSnapRecyclerView;
import com.telsafen.mangawebtoon.ApplicationEx;

import technology.master.mangawebtoon.R;

public abstract class FragmentArticleTabBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final MultiSnapRecyclerView rvArticles;

  @NonNull
  public final SpinKitView loading;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final TextView tvHeader;

  /**
   * Marked bindable so the library treats it as a layout variable; setApplication is its setter.
   */
  @Bindable
  protected ApplicationEx mApplication;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks.
   */
  protected FragmentArticleTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llHeader, LinearLayout llContent, MultiSnapRecyclerView rvArticles,
      SpinKitView loading, TextView tvEmpty, ConstraintLayout layoutRoot, TextView tvHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llHeader = llHeader;
    this.llContent = llContent;
    this.rvArticles = rvArticles;
    this.loading = loading;
    this.tvEmpty = tvEmpty;
    this.layoutRoot = layoutRoot;
    this.tvHeader = tvHeader;
  }

  public abstract void setApplication(@Nullable ApplicationEx application);

  @NonNull
  public static FragmentArticleTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // Falls back to the app-wide default binding component, which is null unless one has been set.
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentArticleTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    // attachToParent keeps its usual meaning, and a null root gives a detached view.
    return ViewDataBinding.<FragmentArticleTabBinding>inflateInternal(inflater, R.layout.fragment_article_tab, root, attachToParent, component);
  }
}
