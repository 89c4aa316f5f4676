/*
 * Declares the data-binding holder for a notification list item layout, with fifteen view fields
 * and a bindable application variable. Creation goes through the data binding library via inflate.
 * NotificationItemBindingImpl fills the fields from its mapped bindings array and applies the
 * application's accent colour to tvBadge.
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
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.telsafen.library.custom_view.HalfImageView;
import com.telsafen.mangawebtoon.ApplicationEx;

import technology.master.mangawebtoon.R;

public abstract class NotificationItemBinding extends ViewDataBinding {
  /**
   * NotificationItemBindingImpl fills this from the view with id cl2, not from an id that matches
   * this field's name.
   */
  @NonNull
  public final FrameLayout flContent;

  /**
   * Likewise filled from the view with id content_layout.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final View divider;

  /**
   * The item's root view, slot 0 of the bindings array; it is a different FrameLayout type from
   * flContent.
   */
  @NonNull
  public final carbon.telsafen.widget.FrameLayout flRoot;

  /**
   * Filled from the view with id grp_selected.
   */
  @NonNull
  public final Group groupSelected;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final carbon.telsafen.widget.ImageView ivCover;

  @NonNull
  public final HalfImageView ivProduct;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final SpinKitView spinKit;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDot;

  /**
   * When bindings run, its text colour is set to the application's accent colour.
   */
  @NonNull
  public final carbon.telsafen.widget.TextView tvBadge;

  @NonNull
  public final TextView tvName;

  /**
   * No abstract setter is declared here; the variable is set through setVariable or
   * NotificationItemBindingImpl's setApplication.
   */
  @Bindable
  protected ApplicationEx mApplication;

  protected NotificationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContent, LinearLayout llContent, View divider,
      carbon.telsafen.widget.FrameLayout flRoot, Group groupSelected, ImageView ivClose,
      carbon.telsafen.widget.ImageView ivCover, HalfImageView ivProduct, ImageView ivSelected,
      LinearLayout layoutMain, SpinKitView spinKit, TextView tvContent, TextView tvDot,
      carbon.telsafen.widget.TextView tvBadge, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.llContent = llContent;
    this.divider = divider;
    this.flRoot = flRoot;
    this.groupSelected = groupSelected;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.ivProduct = ivProduct;
    this.ivSelected = ivSelected;
    this.layoutMain = layoutMain;
    this.spinKit = spinKit;
    this.tvContent = tvContent;
    this.tvDot = tvDot;
    this.tvBadge = tvBadge;
    this.tvName = tvName;
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    // The library inflates notification_item and returns the binding it creates for it, typed as
    // this class.
    return ViewDataBinding.<NotificationItemBinding>inflateInternal(inflater, R.layout.notification_item, root, attachToParent, component);
  }
}
