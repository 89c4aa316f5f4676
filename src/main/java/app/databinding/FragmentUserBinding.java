/*
 * Binds the views of the user screen layout to typed fields so the screen's code can reach each
 * widget without its own lookups. Callers either call inflate, which builds the view tree from
 * R.layout.fragment_user, or pass an already inflated tree to bind. Either way, bind resolves
 * every ID in a fixed order and stops at the first one it cannot find, throwing with that ID's
 * resource name. The only ID it accepts as absent is scroll_view, so scrollView is the single
 * field that may be null. Once built, the object only holds final references and has no other
 * state.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.telsafen.widget.LinearLayout;

import com.telsafen.library.custom_view.switchbutton.SwitchButton;

import de.hdodenhof.circleimageview.CircleImageView;

import technology.master.mangawebtoon.R;

/**
 * Every field is final and set once by the private constructor, so a binding stays tied to the
 * single view tree it was built from. A second binding over the same root finds the same view
 * objects. It does not create new ones.
 */
public final class FragmentUserBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnCheckIn;

  @NonNull
  public final LinearLayout btnDeleteAccount;

  @NonNull
  public final LinearLayout btnLoginFacebook;

  @NonNull
  public final LinearLayout btnLoginGoogle;

  /**
   * Declared as the platform LinearLayout, while most buttons use the carbon LinearLayout. The
   * generic lookup result is cast to the declared type, so a view of the wrong class under this ID
   * fails with a ClassCastException in bind rather than with the missing-view error.
   */
  @NonNull
  public final android.widget.LinearLayout btnLogout;

  @NonNull
  public final LinearLayout btnPremium;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivCrown;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivNoti;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final LinearLayout lnAbout;

  @NonNull
  public final android.widget.LinearLayout lnBtbPreContent;

  @NonNull
  public final android.widget.LinearLayout lnBtn;

  @NonNull
  public final LinearLayout lnDelAccount;

  @NonNull
  public final android.widget.LinearLayout lnHeader;

  @NonNull
  public final LinearLayout lnHelp;

  @NonNull
  public final LinearLayout lnLanguage;

  @NonNull
  public final android.widget.LinearLayout lnMenu;

  @NonNull
  public final LinearLayout lnPassword;

  @NonNull
  public final android.widget.LinearLayout lnRank;

  @NonNull
  public final LinearLayout lnShare;

  /**
   * Typed as plain View, so the layout may use any view class for this ID without breaking the
   * cast in bind.
   */
  @NonNull
  public final View loginLayout;

  @NonNull
  public final NestedScrollView profileLayout;

  /**
   * The only nullable field. Code reading it must check for null because bind stores whatever the
   * lookup returns, including null.
   */
  @Nullable
  public final NestedScrollView scrollView;

  @NonNull
  public final SwitchButton swNightMode;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPoint;

  /**
   * Uses the carbon TextView rather than the platform one, so the view with this ID must be of
   * that class or a subclass.
   */
  @NonNull
  public final carbon.telsafen.widget.TextView tvRankName;

  @NonNull
  public final TextView tvRankRemain;

  @NonNull
  public final TextView tvSignIn;

  @NonNull
  public final TextView tvSignUp;

  @NonNull
  public final TextView tvTimeKeeping;

  @NonNull
  public final TextView tvVersion;

  /**
   * Plain View, so only View methods are available through this field.
   */
  @NonNull
  public final View v50dp;

  /**
   * Private, so instances come only from bind. That guarantees every non-null field was checked
   * before construction.
   */
  private FragmentUserBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout btnCheckIn,
      @NonNull LinearLayout btnDeleteAccount, @NonNull LinearLayout btnLoginFacebook,
      @NonNull LinearLayout btnLoginGoogle, @NonNull android.widget.LinearLayout btnLogout,
      @NonNull LinearLayout btnPremium, @NonNull EditText etEmail, @NonNull EditText etPassword,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivCrown, @NonNull ImageView ivLogo,
      @NonNull ImageView ivNoti, @NonNull ImageView ivTopBg, @NonNull LinearLayout lnAbout,
      @NonNull android.widget.LinearLayout lnBtbPreContent, @NonNull android.widget.LinearLayout lnBtn,
      @NonNull LinearLayout lnDelAccount, @NonNull android.widget.LinearLayout lnHeader,
      @NonNull LinearLayout lnHelp, @NonNull LinearLayout lnLanguage,
      @NonNull android.widget.LinearLayout lnMenu, @NonNull LinearLayout lnPassword,
      @NonNull android.widget.LinearLayout lnRank, @NonNull LinearLayout lnShare,
      @NonNull View loginLayout, @NonNull NestedScrollView profileLayout,
      @Nullable NestedScrollView scrollView, @NonNull SwitchButton swNightMode,
      @NonNull TextView tvForgotPassword, @NonNull TextView tvLanguage, @NonNull TextView tvName,
      @NonNull TextView tvPoint, @NonNull carbon.telsafen.widget.TextView tvRankName,
      @NonNull TextView tvRankRemain, @NonNull TextView tvSignIn, @NonNull TextView tvSignUp,
      @NonNull TextView tvTimeKeeping, @NonNull TextView tvVersion, @NonNull View v50dp) {
    // Plain assignments in parameter order. A field added here must also be added to the
    // constructor, to the lookup in bind and to the final constructor call, or it will not
    // compile.
    this.rootView = rootView;
    this.btnCheckIn = btnCheckIn;
    this.btnDeleteAccount = btnDeleteAccount;
    this.btnLoginFacebook = btnLoginFacebook;
    this.btnLoginGoogle = btnLoginGoogle;
    this.btnLogout = btnLogout;
    this.btnPremium = btnPremium;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.ivAvatar = ivAvatar;
    this.ivCrown = ivCrown;
    this.ivLogo = ivLogo;
    this.ivNoti = ivNoti;
    this.ivTopBg = ivTopBg;
    this.lnAbout = lnAbout;
    this.lnBtbPreContent = lnBtbPreContent;
    this.lnBtn = lnBtn;
    this.lnDelAccount = lnDelAccount;
    this.lnHeader = lnHeader;
    this.lnHelp = lnHelp;
    this.lnLanguage = lnLanguage;
    this.lnMenu = lnMenu;
    this.lnPassword = lnPassword;
    this.lnRank = lnRank;
    this.lnShare = lnShare;
    this.loginLayout = loginLayout;
    this.profileLayout = profileLayout;
    this.scrollView = scrollView;
    this.swNightMode = swNightMode;
    this.tvForgotPassword = tvForgotPassword;
    this.tvLanguage = tvLanguage;
    this.tvName = tvName;
    this.tvPoint = tvPoint;
    this.tvRankName = tvRankName;
    this.tvRankRemain = tvRankRemain;
    this.tvSignIn = tvSignIn;
    this.tvSignUp = tvSignUp;
    this.tvTimeKeeping = tvTimeKeeping;
    this.tvVersion = tvVersion;
    this.v50dp = v50dp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that bind received, cast once at construction.
    return rootView;
  }

  /**
   * Mirrors LayoutInflater.inflate, but the attachment step is handled here instead of by the
   * inflater.
   */
  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still uses parent to build the root's layout params. The
    // inflater then returns the layout root itself rather than the parent, which is what bind
    // needs. If attachToParent is true and parent is null, the addView call below throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after attaching, so a missing view throws even though the root is already in the
    // parent.
    return bind(root);
  }

  /**
   * Trades a silent null for an early failure: a layout change that drops a required ID fails
   * here, at binding time, instead of later where the field is used. Each lookup is tried in
   * sequence, so the cost grows with the number of fields.
   */
  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup just tried. When a break leaves the block, it still names
    // the view that failed, and the message after the block reports that name.
    int id;
    // Labeled block used as a single exit for every failure. Any break skips the constructor call
    // and falls through to the exception below, so no half-filled binding is ever returned.
    missingId: {
      id = R.id.btn_check_in;
      // The lookup searches under rootView and returns null when nothing has this ID, which is the
      // signal each check below tests.
      LinearLayout btnCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckIn == null) {
        break missingId;
      }

      id = R.id.btn_delete_account;
      LinearLayout btnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAccount == null) {
        break missingId;
      }

      id = R.id.btn_login_facebook;
      LinearLayout btnLoginFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginFacebook == null) {
        break missingId;
      }

      id = R.id.btn_login_google;
      LinearLayout btnLoginGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginGoogle == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      android.widget.LinearLayout btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btn_premium;
      LinearLayout btnPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnPremium == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_crown;
      ImageView ivCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivCrown == null) {
        break missingId;
      }

      // Fully qualified, but it names the same R class as the import, so it yields the same ID as
      // the short form.
      id = technology.master.mangawebtoon.R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_noti;
      ImageView ivNoti = ViewBindings.findChildViewById(rootView, id);
      if (ivNoti == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.ln_about;
      LinearLayout lnAbout = ViewBindings.findChildViewById(rootView, id);
      if (lnAbout == null) {
        break missingId;
      }

      id = R.id.ln_btb_pre_content;
      android.widget.LinearLayout lnBtbPreContent = ViewBindings.findChildViewById(rootView, id);
      if (lnBtbPreContent == null) {
        break missingId;
      }

      id = R.id.ln_btn;
      android.widget.LinearLayout lnBtn = ViewBindings.findChildViewById(rootView, id);
      if (lnBtn == null) {
        break missingId;
      }

      id = R.id.ln_del_account;
      LinearLayout lnDelAccount = ViewBindings.findChildViewById(rootView, id);
      if (lnDelAccount == null) {
        break missingId;
      }

      id = R.id.ln_header;
      android.widget.LinearLayout lnHeader = ViewBindings.findChildViewById(rootView, id);
      if (lnHeader == null) {
        break missingId;
      }

      id = R.id.ln_help;
      LinearLayout lnHelp = ViewBindings.findChildViewById(rootView, id);
      if (lnHelp == null) {
        break missingId;
      }

      id = R.id.ln_language;
      LinearLayout lnLanguage = ViewBindings.findChildViewById(rootView, id);
      if (lnLanguage == null) {
        break missingId;
      }

      id = R.id.ln_menu;
      android.widget.LinearLayout lnMenu = ViewBindings.findChildViewById(rootView, id);
      if (lnMenu == null) {
        break missingId;
      }

      id = R.id.ln_password;
      LinearLayout lnPassword = ViewBindings.findChildViewById(rootView, id);
      if (lnPassword == null) {
        break missingId;
      }

      id = R.id.ln_rank;
      android.widget.LinearLayout lnRank = ViewBindings.findChildViewById(rootView, id);
      if (lnRank == null) {
        break missingId;
      }

      id = R.id.ln_share;
      LinearLayout lnShare = ViewBindings.findChildViewById(rootView, id);
      if (lnShare == null) {
        break missingId;
      }

      id = R.id.login_layout;
      View loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.profile_layout;
      NestedScrollView profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      // Optional: not present in every layout variant
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scroll_view);

      // The scroll_view lookup above did not update id, which is harmless because a null there
      // never breaks out of the block. From here on, id again tracks each required view.
      id = R.id.sw_night_mode;
      SwitchButton swNightMode = ViewBindings.findChildViewById(rootView, id);
      if (swNightMode == null) {
        break missingId;
      }

      id = R.id.tv_forgot_password;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_rank_name;
      carbon.telsafen.widget.TextView tvRankName = ViewBindings.findChildViewById(rootView, id);
      if (tvRankName == null) {
        break missingId;
      }

      id = R.id.tv_rank_remain;
      TextView tvRankRemain = ViewBindings.findChildViewById(rootView, id);
      if (tvRankRemain == null) {
        break missingId;
      }

      id = R.id.tv_sign_in;
      TextView tvSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvSignIn == null) {
        break missingId;
      }

      id = R.id.tv_sign_up;
      TextView tvSignUp = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUp == null) {
        break missingId;
      }

      // The resource name uses camelCase, unlike its neighbours. If it is missing, the error
      // message shows that exact spelling.
      id = R.id.tvTimeKeeping;
      TextView tvTimeKeeping = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeKeeping == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.v_50dp;
      View v50dp = ViewBindings.findChildViewById(rootView, id);
      if (v50dp == null) {
        break missingId;
      }

      // Reached only when every required lookup returned non-null. The cast assumes the layout
      // root is a FrameLayout. Passing a root of another class throws ClassCastException here,
      // after all the child lookups have already succeeded.
      return new FragmentUserBinding((FrameLayout) rootView, btnCheckIn, btnDeleteAccount,
          btnLoginFacebook, btnLoginGoogle, btnLogout, btnPremium, etEmail, etPassword, ivAvatar,
          ivCrown, ivLogo, ivNoti, ivTopBg, lnAbout, lnBtbPreContent, lnBtn, lnDelAccount, lnHeader,
          lnHelp, lnLanguage, lnMenu, lnPassword, lnRank, lnShare, loginLayout, profileLayout,
          scrollView, swNightMode, tvForgotPassword, tvLanguage, tvName, tvPoint, tvRankName,
          tvRankRemain, tvSignIn, tvSignUp, tvTimeKeeping, tvVersion, v50dp);
    }
    // Turns the numeric ID back into its full resource name in the form package:id/entry. For
    // example, a missing tv_version gives technology.master.mangawebtoon:id/tv_version, which is
    // more useful than the integer when debugging.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is used as the failure type, so callers that catch it can tell a
    // missing view apart from the ClassCastException raised by a wrong view class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
