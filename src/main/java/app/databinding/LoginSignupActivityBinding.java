/*
 * Binds the sign-in and sign-up entry screen to typed references for two images, three text views,
 * two plain views and a content layout. The root must be a ConstraintLayout and is exposed twice,
 * through getRoot and through the public mainLayout field, which hold the same object.
 * contentLayout is optional and may be null. Every other child is required, and a missing one
 * makes bind throw. inflate has a one-argument form that uses no parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import technology.master.mangawebtoon.R;

public final class LoginSignupActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView appNameImage;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * contentLayout is null when the bound view has no child with the ln_content id, so callers must
   * check it before use.
   */
  @Nullable
  public final LinearLayout contentLayout;

  /**
   * mainLayout is the root view itself, taken by a cast in bind and not found as a child by id.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView discoverNowText;

  @NonNull
  public final TextView signInText;

  @NonNull
  public final TextView signUpText;

  /**
   * firstDivider and secondDivider are plain View references, so any view class under view_1 and
   * view_2 satisfies the lookup.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  private LoginSignupActivityBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView appNameImage, @NonNull ImageView backgroundImage,
      @Nullable LinearLayout contentLayout, @NonNull ConstraintLayout mainLayout,
      @NonNull TextView discoverNowText, @NonNull TextView signInText,
      @NonNull TextView signUpText, @NonNull View firstDivider, @NonNull View secondDivider) {
    this.rootLayout = rootLayout;
    this.appNameImage = appNameImage;
    this.backgroundImage = backgroundImage;
    this.contentLayout = contentLayout;
    this.mainLayout = mainLayout;
    this.discoverNowText = discoverNowText;
    this.signInText = signInText;
    this.signUpText = signUpText;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LoginSignupActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so only the layout's own root parameters apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginSignupActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root is returned and passed straight to bind.
    View root = inflater.inflate(R.layout.activity_login_signup, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginSignupActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.iv_app_name;
      ImageView appNameImage = ViewBindings.findChildViewById(rootView, R.id.iv_app_name);
      if (appNameImage == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, R.id.iv_background);
      if (backgroundImage == null) {
        break missingId;
      }

      // Optional view, may be null.
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.ln_content);

      // This cast runs before the remaining lookups. A root that is not a ConstraintLayout
      // therefore fails with ClassCastException even when a later child such as tv_sign_in is also
      // missing.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      // The optional ln_content lookup and the cast left id at iv_background, so id tracking
      // resumes here.
      id = R.id.tv_discover_now;
      TextView discoverNowText = ViewBindings.findChildViewById(rootView, R.id.tv_discover_now);
      if (discoverNowText == null) {
        break missingId;
      }

      id = R.id.tv_sign_in;
      TextView signInText = ViewBindings.findChildViewById(rootView, R.id.tv_sign_in);
      if (signInText == null) {
        break missingId;
      }

      id = R.id.tv_sign_up;
      TextView signUpText = ViewBindings.findChildViewById(rootView, R.id.tv_sign_up);
      if (signUpText == null) {
        break missingId;
      }

      id = R.id.view_1;
      View firstDivider = ViewBindings.findChildViewById(rootView, R.id.view_1);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.view_2;
      View secondDivider = ViewBindings.findChildViewById(rootView, R.id.view_2);
      if (secondDivider == null) {
        break missingId;
      }

      // The same root is cast again, so the stored root and mainLayout are one object.
      return new LoginSignupActivityBinding((ConstraintLayout) rootView, appNameImage,
          backgroundImage, contentLayout, mainLayout, discoverNowText, signInText, signUpText,
          firstDivider, secondDivider);
    }
    // For example, a missing view_2 makes the message end with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
