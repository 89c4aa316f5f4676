/*
 * Declares the data-binding holder for the article block tab item layout. It has view fields that
 * a subclass constructor fills once, two bindable variables, and inflate methods that hand
 * creation to the data binding library. The abstract setters are implemented in
 * ArticleBlocktabItemBindingImpl, which decides which variable changes schedule a rebind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import carbon.telsafen.widget.ConstraintLayout;

import com.telsafen.library.countdownview.CountdownView;
import com.telsafen.library.custom_view.CustomViewPager;
import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.models.ConfigLayout;

import technology.master.mangawebtoon.R;

public abstract class ArticleBlocktabItemBinding extends ViewDataBinding {
  @NonNull
  public final CountdownView countDownView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final LinearLayout layoutViewAll;

  @NonNull
  public final LinearLayout lnMain;

  @NonNull
  public final ConstraintLayout lnViewAll;

  @NonNull
  public final CustomViewPager tabViewPager;

  /**
   * Nullable, because ArticleBlocktabItemBindingImpl passes null for it; callers must not assume a
   * tab list exists.
   */
  @Nullable
  public final RecyclerView rvTab;

  @NonNull
  public final FrameLayout tabLayout;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvTitle;

  /**
   * ArticleBlocktabItemBindingImpl stores this without marking anything dirty, so assigning it
   * alone never triggers a rebind.
   */
  @Bindable
  protected ApplicationEx mApplication;

  /**
   * When bindings run, its gridview top padding drives the top margin of tabViewPager.
   */
  @Bindable
  protected ConfigLayout mConfig;

  /**
   * _localFieldCount is the number of observable fields the base class tracks;
   * ArticleBlocktabItemBindingImpl passes 0.
   */
  protected ArticleBlocktabItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CountdownView countDownView, ImageView ivArrow, ImageView ivFlash,
      LinearLayout layoutTitle, LinearLayout layoutViewAll, LinearLayout lnMain,
      ConstraintLayout lnViewAll, CustomViewPager tabViewPager, RecyclerView rvTab,
      FrameLayout tabLayout, TextView tvAll, TextView tvNoData, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countDownView = countDownView;
    this.ivArrow = ivArrow;
    this.ivFlash = ivFlash;
    this.layoutTitle = layoutTitle;
    this.layoutViewAll = layoutViewAll;
    this.lnMain = lnMain;
    this.lnViewAll = lnViewAll;
    this.tabViewPager = tabViewPager;
    this.rvTab = rvTab;
    this.tabLayout = tabLayout;
    this.tvAll = tvAll;
    this.tvNoData = tvNoData;
    this.tvTitle = tvTitle;
  }

  public abstract void setApplication(@Nullable ApplicationEx application);

  public abstract void setConfig(@Nullable ConfigLayout config);

  @NonNull
  public static ArticleBlocktabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // Uses the app-wide default binding component, which is null unless one has been set.
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ArticleBlocktabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the library creates for it,
    // typed as this class. attachToParent keeps its usual LayoutInflater meaning.
    return ViewDataBinding.<ArticleBlocktabItemBinding>inflateInternal(inflater, R.layout.article_blocktab_item, root, attachToParent, component);
  }
}
