/*
 * Binds a LinearLayout-rooted password form with two password inputs, an email label and a text
 * control exposed as signUpButton. inflate delegates to bind, which requires all four views. If
 * any is missing, bind throws naming the first absent id, checked in the order inputs, email,
 * sign-up.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import technology.master.mangawebtoon.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ForgotChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final EditText rePasswordInput;

  @NonNull
  public final TextView emailText;

  /**
   * Exposed under this name even though its type is TextView and its id is tv_sign_up.
   */
  @NonNull
  public final TextView signUpButton;

  private ForgotChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull EditText passwordInput, @NonNull EditText rePasswordInput,
      @NonNull TextView emailText, @NonNull TextView signUpButton) {
    this.rootView = rootView;
    this.passwordInput = passwordInput;
    this.rePasswordInput = rePasswordInput;
    this.emailText = emailText;
    this.signUpButton = signUpButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so a true attachToParent with a null parent
    // throws from addView.
    View root = inflater.inflate(R.layout.fragment_forgot_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotChangePasswordBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // Lookups stop at the first null: with both password inputs missing, only et_password appears
    // in the error.
    missingId: {
      id = R.id.et_password;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.et_re_password;
      EditText rePasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (rePasswordInput == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.tv_sign_up;
      TextView signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ForgotChangePasswordBinding((LinearLayout) rootView, passwordInput, rePasswordInput,
          emailText, signUpButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
