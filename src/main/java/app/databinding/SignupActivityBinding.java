/*
 * Exposes the activity_signup layout: inflate builds the tree, and bind requires nine children
 * while allowing the scroll view to be absent. The root is kept as a plain View with no cast, so
 * any root type is accepted, and the same root is stored again as container.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import carbon.telsafen.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import technology.master.mangawebtoon.R;

public final class SignupActivityBinding implements ViewBinding {
  /**
   * Typed as View, so getRoot never depends on the class of the layout root.
   */
  private final View rootView;

  public final LinearLayout facebookLoginButton;

  public final LinearLayout googleLoginButton;

  public final CheckBox acceptTermsCheckBox;

  public final EditText emailInput;

  public final EditText passwordInput;

  public final EditText rePasswordInput;

  public final ImageView logoImage;

  public final View container;

  public final ScrollView scrollView;

  public final TextView signInText;

  public final TextView signUpText;

  private SignupActivityBinding(View rootView, LinearLayout facebookLoginButton,
      LinearLayout googleLoginButton, CheckBox acceptTermsCheckBox,
      EditText emailInput, EditText passwordInput,
      EditText rePasswordInput, ImageView logoImage, View container,
      ScrollView scrollView, TextView signInText, TextView signUpText) {
    this.rootView = rootView;
    this.facebookLoginButton = facebookLoginButton;
    this.googleLoginButton = googleLoginButton;
    this.acceptTermsCheckBox = acceptTermsCheckBox;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.rePasswordInput = rePasswordInput;
    this.logoImage = logoImage;
    this.container = container;
    this.scrollView = scrollView;
    this.signInText = signInText;
    this.signUpText = signUpText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static SignupActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SignupActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens in addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SignupActivityBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // LinearLayout here is carbon.telsafen.widget.LinearLayout via the import, not the platform
      // class.
      id = R.id.btn_login_facebook;
      LinearLayout facebookLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookLoginButton == null) {
        break missingId;
      }

      id = R.id.btn_login_google;
      LinearLayout googleLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (googleLoginButton == null) {
        break missingId;
      }

      // The checkbox is required, so a layout without cb_accept_term cannot be bound.
      id = R.id.cb_accept_term;
      CheckBox acceptTermsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (acceptTermsCheckBox == null) {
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

      id = R.id.et_re_password;
      // rePasswordInput is a third EditText checked after et_password, so if both are missing the
      // message names et_password.
      EditText rePasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (rePasswordInput == null) {
        break missingId;
      }

      // iv_logo is the same R constant the login dialog binding uses; each lookup searches only
      // its own rootView.
      id = technology.master.mangawebtoon.R.id.iv_logo;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      // The scroll view is optional in this layout and may be null.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, technology.master.mangawebtoon.R.id.scrollView);

      // The scroll view lookup above never assigns id, so its absence cannot reach the error below
      // and never appears in a message.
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

      // rootView is passed twice, as the root and as container, so both fields refer to the same
      // view.
      return new SignupActivityBinding(rootView, facebookLoginButton, googleLoginButton,
          acceptTermsCheckBox, emailInput, passwordInput, rePasswordInput, logoImage, rootView,
          scrollView, signInText, signUpText);
    }
    // id holds the first missing required id; e.g. with both login buttons found but no checkbox,
    // the message names cb_accept_term.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
