/*
 * Binds the forgot-password activity layout to typed fields. `inflate` loads the layout without
 * attaching it, adds it to a parent only on request, and hands the root to `bind`. `bind` looks up
 * each required child by id in a fixed order. On the first one missing it throws a
 * `NullPointerException` naming that id's resource name; only the scroll view may be absent. The
 * result holds the root and child views as final references, so a caller must inflate or bind
 * before touching any field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import technology.master.mangawebtoon.R;

public final class ActivityForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ConstraintLayout main;

  /**
   * Null when the inflated layout has no view with the scrollView id; `bind` stores whatever the
   * lookup returned, so callers must check before use.
   */
  @Nullable
  public final ScrollView scrollView;

  @NonNull
  public final AppBarLayout toolbar;

  @NonNull
  public final TextView tvTitle;

  private ActivityForgotPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flBack, @NonNull FrameLayout fragmentContainer,
      @NonNull ConstraintLayout main, @Nullable ScrollView scrollView1,
      @NonNull AppBarLayout toolbar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flBack = flBack;
    this.fragmentContainer = fragmentContainer;
    this.main = main;
    this.scrollView = scrollView1;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false even when attaching, so the parent's layout params are still applied,
    // then adds the view itself. Passing true with a null parent fails at `addView`.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so a break leaves `id` naming the missing view.
    // For example, if `tv_title` is absent, `id` is `R.id.tv_title` and the message names it.
    missingId: {
      id = R.id.fl_back;
      FrameLayout flBack = ViewBindings.findChildViewById(rootView, R.id.fl_back);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, R.id.fragmentContainer);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root itself is the main view, so `main` and `rootView` reference the same
      // `ConstraintLayout`. This cast throws `ClassCastException` if the layout root is another
      // type.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // The scroll view is optional in this layout
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, technology.master.mangawebtoon.R.id.scrollView);

      id = technology.master.mangawebtoon.R.id.toolbar;
      AppBarLayout toolbar = ViewBindings.findChildViewById(rootView, technology.master.mangawebtoon.R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityForgotPasswordBinding((ConstraintLayout) rootView, flBack, fragmentContainer,
          main, scrollView1, toolbar, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
