/*
 * Exposes the login_dialog_fragment layout as typed fields: inflate builds the tree, and bind
 * looks up eleven required children under the LinearLayout root, stopping at the first one absent.
 * The lookups, and so the order of any error, run from the Facebook button down to the sign-up
 * text. The constructor only copies the found views into final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import technology.master.mangawebtoon.R;

/**
 * Binding for login_dialog_fragment. The two login buttons are carbon.telsafen LinearLayouts while
 * root and mainLayout are platform LinearLayouts; the two types are distinct and not
 * interchangeable.
 */
public final class LoginDialogFragmentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final carbon.telsafen.widget.LinearLayout facebookLoginButton;

  public final carbon.telsafen.widget.LinearLayout googleLoginButton;

  public final EditText emailInput;

  public final EditText passwordInput;

  public final ImageView backButton;

  public final ImageView closeButton;

  public final ImageView logoImage;

  public final LinearLayout mainLayout;

  public final TextView forgotPasswordText;

  public final TextView signInText;

  public final TextView signUpText;

  private LoginDialogFragmentBinding(LinearLayout rootView,
      carbon.telsafen.widget.LinearLayout facebookLoginButton,
      carbon.telsafen.widget.LinearLayout googleLoginButton,
      EditText emailInput, EditText passwordInput, ImageView backButton,
      ImageView closeButton, ImageView logoImage, LinearLayout mainLayout,
      TextView forgotPasswordText, TextView signInText,
      TextView signUpText) {
    this.rootView = rootView;
    this.facebookLoginButton = facebookLoginButton;
    this.googleLoginButton = googleLoginButton;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.logoImage = logoImage;
    this.mainLayout = mainLayout;
    this.forgotPasswordText = forgotPasswordText;
    this.signInText = signInText;
    this.signUpText = signUpText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LoginDialogFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.login_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoginDialogFragmentBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btn_login_facebook;
      // The generic result is cast on assignment, so a view with this id that is not a
      // carbon.telsafen LinearLayout throws ClassCastException instead of breaking to the
      // missing-view error.
      carbon.telsafen.widget.LinearLayout facebookLoginButton =
          ViewBindings.findChildViewById(rootView, id);
      if (facebookLoginButton == null) {
        break missingId;
      }

      id = R.id.btn_login_google;
      carbon.telsafen.widget.LinearLayout googleLoginButton =
          ViewBindings.findChildViewById(rootView, id);
      if (googleLoginButton == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      // The fully qualified R is the same class as the imported one, so this id resolves like the
      // others.
      id = technology.master.mangawebtoon.R.id.iv_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = technology.master.mangawebtoon.R.id.iv_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = technology.master.mangawebtoon.R.id.iv_logo;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.ln_main;
      // mainLayout is a child found by id and is separate from the root, though both are platform
      // LinearLayouts.
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.tv_forgot_password;
      TextView forgotPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordText == null) {
        break missingId;
      }

      id = R.id.tv_sign_in;
      TextView signInText = ViewBindings.findChildViewById(rootView, id);
      if (signInText == null) {
        break missingId;
      }

      id = R.id.tv_sign_up;
      TextView signUpText = ViewBindings.findChildViewById(rootView, id);
      if (signUpText == null) {
        break missingId;
      }

      // The root is cast to the platform LinearLayout and becomes the value of getRoot; a root of
      // another type throws ClassCastException after all lookups have passed.
      return new LoginDialogFragmentBinding((LinearLayout) rootView, facebookLoginButton,
          googleLoginButton, emailInput, passwordInput, backButton, closeButton, logoImage,
          mainLayout, forgotPasswordText, signInText, signUpText);
    }
    // Because id is reassigned before each lookup, it names the first missing view; e.g. with
    // email found but password absent, the message names et_password.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
