/*
 * Binds the `signup_dialog_fragment` layout to typed fields. It is a `LinearLayout` holding three
 * text inputs, a checkbox, two login buttons, three image views, an inner layout and two text
 * views. `inflate` applies the parent's layout params without attaching, optionally adds the root,
 * then `bind` resolves all twelve children in declaration order. Every child is required: the
 * first lookup that returns null stops the search, and `bind` throws a `NullPointerException`
 * carrying that id's resource name. The root must be an `android.widget.LinearLayout`, which
 * `getRoot` returns with that type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import technology.master.mangawebtoon.R;

public final class SignupDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The two login buttons use the carbon.telsafen.widget LinearLayout type, while lnMain and the
   * root use android.widget.LinearLayout. The layout must declare each view with the matching
   * class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final carbon.telsafen.widget.LinearLayout btnLoginFacebook;

  @NonNull
  public final carbon.telsafen.widget.LinearLayout btnLoginGoogle;

  @NonNull
  public final CheckBox cbAcceptTerm;

  /**
   * The three `EditText` fields only expose the widgets. This class neither reads nor checks their
   * text, so any comparison of password and repeat-password happens outside it.
   */
  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etRePassword;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout lnMain;

  @NonNull
  public final TextView tvSignIn;

  @NonNull
  public final TextView tvSignUp;

  private SignupDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull carbon.telsafen.widget.LinearLayout btnLoginFacebook,
      @NonNull carbon.telsafen.widget.LinearLayout btnLoginGoogle, @NonNull CheckBox cbAcceptTerm,
      @NonNull EditText etEmail, @NonNull EditText etPassword, @NonNull EditText etRePassword,
      @NonNull ImageView ivBack, @NonNull ImageView ivClose, @NonNull ImageView ivLogo,
      @NonNull LinearLayout lnMain, @NonNull TextView tvSignIn, @NonNull TextView tvSignUp) {
    this.rootView = rootView;
    this.btnLoginFacebook = btnLoginFacebook;
    this.btnLoginGoogle = btnLoginGoogle;
    this.cbAcceptTerm = cbAcceptTerm;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.etRePassword = etRePassword;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.lnMain = lnMain;
    this.tvSignIn = tvSignIn;
    this.tvSignUp = tvSignUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With `attachToParent` false the caller adds the root later. With true, `parent` must not be
    // null, because `addView` is called on it.
    View root = inflater.inflate(R.layout.signup_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The order of the checks decides which id is reported. For example, with `cb_accept_term` and
    // `tv_sign_up` both missing, the block breaks at `cb_accept_term` and that name goes into the
    // message.
    missingId: {
      id = R.id.btn_login_facebook;
      carbon.telsafen.widget.LinearLayout btnLoginFacebook = ViewBindings.findChildViewById(rootView, R.id.btn_login_facebook);
      if (btnLoginFacebook == null) {
        break missingId;
      }

      id = R.id.btn_login_google;
      carbon.telsafen.widget.LinearLayout btnLoginGoogle = ViewBindings.findChildViewById(rootView, R.id.btn_login_google);
      if (btnLoginGoogle == null) {
        break missingId;
      }

      id = R.id.cb_accept_term;
      CheckBox cbAcceptTerm = ViewBindings.findChildViewById(rootView, R.id.cb_accept_term);
      if (cbAcceptTerm == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, R.id.et_email);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, R.id.et_password);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_re_password;
      EditText etRePassword = ViewBindings.findChildViewById(rootView, R.id.et_re_password);
      if (etRePassword == null) {
        break missingId;
      }

      // These ids are written with the fully qualified R class. It is the same class as the
      // imported `R`, so these lookups behave like the others.
      id = technology.master.mangawebtoon.R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, technology.master.mangawebtoon.R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      id = technology.master.mangawebtoon.R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, technology.master.mangawebtoon.R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      id = technology.master.mangawebtoon.R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, technology.master.mangawebtoon.R.id.iv_logo);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ln_main;
      LinearLayout lnMain = ViewBindings.findChildViewById(rootView, R.id.ln_main);
      if (lnMain == null) {
        break missingId;
      }

      id = R.id.tv_sign_in;
      TextView tvSignIn = ViewBindings.findChildViewById(rootView, R.id.tv_sign_in);
      if (tvSignIn == null) {
        break missingId;
      }

      id = R.id.tv_sign_up;
      TextView tvSignUp = ViewBindings.findChildViewById(rootView, R.id.tv_sign_up);
      if (tvSignUp == null) {
        break missingId;
      }

      // The root cast runs only after all twelve lookups succeed. A root that is not a
      // `LinearLayout` throws `ClassCastException` here instead of the missing-view error.
      return new SignupDialogFragmentBinding((LinearLayout) rootView, btnLoginFacebook, btnLoginGoogle,
          cbAcceptTerm, etEmail, etPassword, etRePassword, ivBack, ivClose, ivLogo, lnMain, tvSignIn,
          tvSignUp);
    }
    // Reached only through a break, so `id` always holds the failing lookup's id.
    // `getResourceName` throws `Resources.NotFoundException` instead if that id is not in the
    // app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
