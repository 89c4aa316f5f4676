/*
 * Binds the login screen to typed references for two sign-in buttons, email and password fields, a
 * logo and three text views. scrollView is the one optional child: bind looks it up without
 * recording its id, so its absence never raises an error and the field may then be null. The root
 * is kept as a plain View and never cast, so the layout root may be any view type. inflate has a
 * one-argument form for callers with no parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.telsafen.widget.LinearLayout;

import technology.master.mangawebtoon.R;

public final class LoginActivityBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * facebookLoginButton and googleLoginButton are the imported widget LinearLayout, not
   * android.widget.LinearLayout.
   */
  @NonNull
  public final LinearLayout facebookLoginButton;

  @NonNull
  public final LinearLayout googleLoginButton;

  @NonNull
  public final EditText emailField;

  @NonNull
  public final EditText passwordField;

  @NonNull
  public final ImageView logoImage;

  /**
   * baseView is the same object as the root, because bind passes rootView for both, so baseView
   * and getRoot() always return one view.
   */
  @NonNull
  public final View baseView;

  /**
   * scrollView is null when the bound view has no child with the scrollView id, so callers must
   * check it before use.
   */
  @Nullable
  public final ScrollView scrollView;

  @NonNull
  public final TextView forgotPasswordText;

  @NonNull
  public final TextView signInText;

  @NonNull
  public final TextView signUpText;

  private LoginActivityBinding(@NonNull View rootView, @NonNull LinearLayout facebookLoginButton,
      @NonNull LinearLayout googleLoginButton, @NonNull EditText emailField,
      @NonNull EditText passwordField, @NonNull ImageView logoImage, @NonNull View baseView,
      @Nullable ScrollView scrollView, @NonNull TextView forgotPasswordText,
      @NonNull TextView signInText, @NonNull TextView signUpText) {
    this.rootView = rootView;
    this.facebookLoginButton = facebookLoginButton;
    this.googleLoginButton = googleLoginButton;
    this.emailField = emailField;
    this.passwordField = passwordField;
    this.logoImage = logoImage;
    this.baseView = baseView;
    this.scrollView = scrollView;
    this.forgotPasswordText = forgotPasswordText;
    this.signInText = signInText;
    this.signUpText = signUpText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, no parent supplies layout parameters and
    // addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's root and bind receives it
    // directly.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // A break from this labelled block skips the return and reaches the throw, with id still
    // holding the last required id that was tried.
    missingId: {
      id = R.id.btn_login_facebook;
      LinearLayout facebookLoginButton = ViewBindings.findChildViewById(rootView,
          R.id.btn_login_facebook);
      if (facebookLoginButton == null) {
        break missingId;
      }

      id = R.id.btn_login_google;
      LinearLayout googleLoginButton = ViewBindings.findChildViewById(rootView,
          R.id.btn_login_google);
      if (googleLoginButton == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText emailField = ViewBindings.findChildViewById(rootView, R.id.et_email);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText passwordField = ViewBindings.findChildViewById(rootView, R.id.et_password);
      if (passwordField == null) {
        break missingId;
      }

      // This fully qualified R is the same class as the imported one.
      id = technology.master.mangawebtoon.R.id.iv_logo;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, technology.master.mangawebtoon.R.id.iv_logo);
      if (logoImage == null) {
        break missingId;
      }

      // Optional view, may be null.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, technology.master.mangawebtoon.R.id.scrollView);

      // The scrollView lookup left id unchanged, at iv_logo, so id tracking resumes here with
      // tv_forgot_password.
      id = R.id.tv_forgot_password;
      TextView forgotPasswordText = ViewBindings.findChildViewById(rootView,
          R.id.tv_forgot_password);
      if (forgotPasswordText == null) {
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

      // rootView is passed twice, as the root and as baseView, without a cast, which is why any
      // root view type is accepted.
      return new LoginActivityBinding(rootView, facebookLoginButton, googleLoginButton, emailField,
          passwordField, logoImage, rootView, scrollView, forgotPasswordText, signInText,
          signUpText);
    }
    // For example, a missing et_password makes the message carry that id's full resource name, and
    // no later lookup runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
