/*
 * Binds the change-password screen: three password inputs, a confirm control, a back button and an
 * app bar, plus two views that may be absent from the inflated layout. Required views go through
 * the break-on-null scheme, while the scroll view and the title text are fetched without touching
 * id and stored as they are. Callers must therefore null-check scrollView and titleText. Every
 * other field is non-null once bind returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;

import technology.master.mangawebtoon.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChangePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout backButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EditText confirmPassword;

  @NonNull
  public final EditText currentPassword;

  @NonNull
  public final EditText newPassword;

  /**
   * Null when the inflated layout has no view with the scrollView id; bind does not reject that
   * case.
   */
  @Nullable
  public final ScrollView scrollView;

  @NonNull
  public final TextView confirmText;

  /**
   * Follows the same rule as scrollView: it is null if the layout lacks tv_title.
   */
  @Nullable
  public final TextView titleText;

  private ChangePasswordBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull EditText confirmPassword, @NonNull EditText currentPassword,
      @NonNull EditText newPassword, @NonNull FrameLayout backButton,
      @NonNull ConstraintLayout contentLayout, @Nullable ScrollView scrollView,
      @NonNull TextView confirmText, @Nullable TextView titleText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.confirmPassword = confirmPassword;
    this.currentPassword = currentPassword;
    this.newPassword = newPassword;
    this.backButton = backButton;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.confirmText = confirmText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and is done by hand below, so attachToParent true with a null
    // parent throws from addView.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePasswordBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below; the scroll view and title are optional.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.et_conf_password;
      EditText confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.et_current_password;
      EditText currentPassword = ViewBindings.findChildViewById(rootView, id);
      if (currentPassword == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.fl_back;
      FrameLayout backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The id is passed directly rather than through id. A miss is therefore never reported, and
      // it cannot change which id a later failure names.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, technology.master.mangawebtoon.R.id.scrollView);

      id = R.id.tv_confirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.tv_title);

      return new ChangePasswordBinding((ConstraintLayout) rootView, appBar, confirmPassword,
          currentPassword, newPassword, backButton, contentLayout, scrollView, confirmText,
          titleText);
    }
    // Reached only through a break, when id holds the required id just found missing, for example
    // tv_confirm if only the confirm text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
