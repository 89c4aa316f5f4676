/*
 * Binds the notification tab layout, whose root is itself the tab strip, so no child lookup is
 * needed. bind casts the root and stores it as both rootView and tabLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telsafen.library.smarttablayout.SmartTabLayout;

import technology.master.mangawebtoon.R;

public final class NotificationTabLayoutBinding implements ViewBinding {
  @NonNull
  private final SmartTabLayout rootView;

  @NonNull
  public final SmartTabLayout tabLayout;

  private NotificationTabLayoutBinding(@NonNull SmartTabLayout rootView,
      @NonNull SmartTabLayout tabLayout) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public SmartTabLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.notification_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationTabLayoutBinding bind(@NonNull View rootView) {
    // This check is needed because casting null succeeds, which would otherwise produce a binding
    // holding nulls. A root of another type fails the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SmartTabLayout tabLayout = (SmartTabLayout) rootView;

    return new NotificationTabLayoutBinding((SmartTabLayout) rootView, tabLayout);
  }
}
