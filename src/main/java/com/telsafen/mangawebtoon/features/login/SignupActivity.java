/*
 * Shows a sign-up screen that either registers an email and password account or signs in through
 * Facebook or Google, and finishes with RESULT_OK so the calling screen can react. Both social
 * paths end in the same background sequence: the provider token is exchanged for the app's Token
 * through socialLogin, its fields are stored on ApplicationEx, the User is fetched with the new
 * access token, and that User is cached as JSON and set as the current user. A
 * RequireActiveUserException during social login opens ForgotPasswordActivity through
 * resultLauncher, and an OK result from it also finishes this screen. onCreate must run before any
 * click, because it builds googleSignInClient and wires the click listeners; on tablets it also
 * picks the theme and the form's vertical bias, which onConfigurationChanged keeps up to date.
 */
package com.telsafen.mangawebtoon.features.login;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.telsafen.mangawebtoon.ActivityBase;
import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.Logger;
import com.telsafen.mangawebtoon.dialogs.LoadingDialog;
import com.telsafen.mangawebtoon.enums.SocialType;
import com.telsafen.mangawebtoon.exception.RequireActiveUserException;
import com.telsafen.mangawebtoon.helpers.ApiResponseHandler;
import com.telsafen.mangawebtoon.helpers.Helper;
import com.telsafen.mangawebtoon.models.ResponeLoginFacebook;
import com.telsafen.mangawebtoon.models.Token;
import com.telsafen.mangawebtoon.models.User;
import com.telsafen.mangawebtoon.worker.SimpleTask;

import app.databinding.SignupActivityBinding;
import app.util.CommonUtils;
import app.util.ToastUtils;

import api.ApiClient;

import network.ApiCall;

import java.io.IOException;
import java.util.Arrays;

import org.json.JSONObject;

import technology.master.mangawebtoon.R;

/**
 * A single onClick serves all four clickable views and tells them apart by view id, so each new
 * button needs both a listener in onCreate and a branch there.
 */
public class SignupActivity extends ActivityBase implements View.OnClickListener{
    SignupActivityBinding binding;
    /**
     * Each Facebook login attempt replaces this manager, and loginWithFacebook unregisters the
     * previous one first.
     */
    private CallbackManager callbackManager;
    /**
     * Stays null until onCreate builds it, which is why signOutGoogle checks it before use.
     */
    private GoogleSignInClient googleSignInClient;

    /**
     * Registered in a field initializer because activity result launchers have to be registered
     * before the activity starts; onForgotPasswordResult finishes this screen when the launched
     * screen returns RESULT_OK.
     */
    ActivityResultLauncher resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onForgotPasswordResult);

    /**
     * The sign-in intent's result data is turned into a Task here, and handleGoogleSignInResult
     * reads it, where a failed or cancelled sign-in shows up as an ApiException.
     */
    ActivityResultLauncher googleSignInLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(result.getData());
                handleGoogleSignInResult(task);
            });

    /**
     * Works as a toggle: when a valid, unexpired token already exists, a tap only logs out, and
     * the user has to tap again to start a fresh login.
     */
    private void loginWithFacebook(){
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null && !accessToken.isExpired()) {
            LoginManager.getInstance().logOut();
            ToastUtils.showToast(getCurrentActivity(), "Logout FB");
        }else {
            // Unregistering the old manager keeps repeated taps from leaving earlier callbacks
            // attached to LoginManager.
            if (callbackManager!=null){
                LoginManager.getInstance().unregisterCallback(callbackManager);
            }
            callbackManager = CallbackManager.Factory.create();
            // The login result comes back later through callbackManager, so the callback
            // registered on the next line still receives it even though it is attached after the
            // login starts.
            LoginManager.getInstance().logInWithReadPermissions(this, callbackManager, Arrays.asList("public_profile"));
            LoginManager.getInstance().registerCallback(callbackManager,
                    new FacebookCallback<LoginResult>() {
                        @Override
                        public void onSuccess(LoginResult loginResult) {
                            // The raw token string is captured here and sent later to socialLogin
                            // inside the background task; the Graph profile below is only logged
                            // and never sent.
                            String accessToken = loginResult.getAccessToken().getToken();
                            // Requests the profile fields set further down; the login continues
                            // only from inside this callback, so a null object stops the flow with
                            // just a debug log.
                            GraphRequest request = GraphRequest.newMeRequest(
                                    loginResult.getAccessToken(),
                                    new GraphRequest.GraphJSONObjectCallback() {
                                        @Override
                                        public void onCompleted(JSONObject object, GraphResponse response) {
                                            if (object != null){
                                                Logger.debug(this, object.toString());
                                                Gson gson = new Gson();
                                                // Gson maps the Graph JSON onto
                                                // ResponeLoginFacebook; a null result skips the
                                                // backend login entirely.
                                                ResponeLoginFacebook facebook = gson.fromJson(object.toString(), ResponeLoginFacebook.class);
                                                if (facebook != null){

                                                    Logger.debug(this, facebook);
                                                    // The task is created and executed from a Runnable
                                                    // posted to the activity's handler instead of
                                                    // directly in the Graph callback.
                                                    handler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            Logger.debug(this, facebook.getId());
                                                            Logger.debug(this, facebook.getName());
                                                            Logger.debug(this, facebook.getEmail());
                                                            // Only the picture object is null-checked before
                                                            // reading its nested data URL.
                                                            Logger.debug(this, facebook.getPicture() != null ? facebook.getPicture().getData().getUrl():null);

                                                            new SimpleTask<User>() {
                                                                // Created along with the task, shown in onPreExecute
                                                                // and dismissed in onPostExecute, so it covers both
                                                                // backend calls.
                                                                final LoadingDialog dialog = new LoadingDialog(getCurrentActivity());


                                                                @Override
                                                                protected void onError(Bundle params, Throwable throwable) {
                                                                    // For a RequireActiveUserException the message is
                                                                    // shown in red and ForgotPasswordActivity is opened
                                                                    // with the email field's text and active_account set
                                                                    // to true; any other error goes to showError.
                                                                    if (throwable instanceof RequireActiveUserException){
                                                                        ToastUtils.showColoredToast(SignupActivity.this, throwable.getMessage(), Color.RED);
                                                                        Intent intent = new Intent(SignupActivity.this, ForgotPasswordActivity.class);
                                                                        intent.putExtra("email", binding.emailInput.getText().toString());
                                                                        intent.putExtra("active_account", true);
                                                                        resultLauncher.launch(intent);
                                                                    }else{
                                                                        showError(SignupActivity.this, throwable);
                                                                    }
                                                                }

                                                                @Override
                                                                protected void onPostExecute(Bundle params) {
                                                                    dialog.dismiss();
                                                                }

                                                                @Override
                                                                protected void onPreExecute(Bundle params) {
                                                                    dialog.show();
                                                                }

                                                                @Override
                                                                protected User doInBackground(Context c, Bundle params) {

                                                                    // First backend call: trades the Facebook token for
                                                                    // the app's Token, whose fields are used right away
                                                                    // on the following lines.
                                                                    Token token = new ApiResponseHandler<Token>(Token.class) {
                                                                        protected ApiCall buildCall() {
                                                                            return ApiClient.getService().socialLogin(SocialType.facebook,accessToken);
                                                                        }
                                                                    }.getData();

                                                                    // The three token fields are stored on ApplicationEx
                                                                    // before the user request, in the order of these
                                                                    // setters.
                                                                    ApplicationEx.getInstance().setUserId(token.accessToken);
                                                                    ApplicationEx.getInstance().setToken(token.refreshToken);
                                                                    ApplicationEx.getInstance().setSessionId(token.tokenType);


                                                                    // An effectively final copy so the anonymous handler
                                                                    // below can capture it for getUser.
                                                                    final String userToken = token.accessToken;
                                                                    return new ApiResponseHandler<User>(User.class) {
                                                                        @Override
                                                                        protected ApiCall buildCall() {
                                                                            return ApiClient.getService().getUser(userToken);
                                                                        }
                                                                    }.getData();
                                                                }

                                                                @Override
                                                                protected void onSuccess(Bundle params, User v) {
                                                                    // The User is serialized with the application's Gson
                                                                    // and cached in prefs before it becomes
                                                                    // ApplicationEx.currentUser.
                                                                    ApplicationEx.getInstance().prefs.setCacheUser(ApplicationEx.getInstance().getGson().toJson(v));


                                                                    ApplicationEx.currentUser = v;
                                                                    // RESULT_OK with no data distinguishes a social
                                                                    // login from a registration (which returns an email
                                                                    // extra) and from the sign-in link (which returns
                                                                    // the SIGN_IN action).
                                                                    setResult(RESULT_OK);
                                                                    finish();
                                                                }
                                                            }.execute(SignupActivity.this, new Bundle(), "login-social");
                                                        }
                                                    });
                                                }

                                            }else {
                                                Logger.debug(this, "null");
                                            }

                                        }
                                    });

                            Bundle parameters = new Bundle();
                            parameters.putString("fields", "id,name,email,gender,birthday,picture");
                            request.setParameters(parameters);
                            request.executeAsync();
                        }

                        @Override
                        public void onCancel() {
                            // Cancelling only logs, with no message to the user and no state
                            // change.
                            Logger.debug(this, "On cancel");
                        }

                        @Override
                        public void onError(FacebookException exception) {
                            Logger.error(this, exception.toString());
                            ToastUtils.showColoredToast(getCurrentActivity(), exception.toString(), Color.RED);
                            // Logging out after an error means the next tap reaches the login
                            // branch instead of the logout branch.
                            LoginManager.getInstance().logOut();
                        }
                    });
        }

    }

    /**
     * The same toggle as Facebook: if a previously signed-in account exists, a tap only signs out.
     */
    private void loginWithGoogle(){
        GoogleSignInAccount googleSignInAccount = GoogleSignIn.getLastSignedInAccount(this);
        if (googleSignInAccount != null) {
            signOutGoogle();
        }else {
            Intent intent = googleSignInClient.getSignInIntent();
            googleSignInLauncher.launch(intent);
        }
    }

    private void handleGoogleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in failed, and the catch at the end of this
            // method handles it.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            Logger.debug(this, account.getId());
            Logger.debug(this, account.getAccount());
            Logger.debug(this, account.getDisplayName());
            Logger.debug(this, account.getEmail());
            Logger.debug(this, account.getPhotoUrl() != null ? account.getPhotoUrl().toString():null);
            Logger.debug(this, account.getIdToken());
            // Same flow as the Facebook task, except that the token comes from GoogleAuthUtil
            // instead of the provider callback.
            new SimpleTask<User>() {
                final LoadingDialog dialog = new LoadingDialog(SignupActivity.this);


                @Override
                protected void onError(Bundle params, Throwable throwable) {
                    if (throwable instanceof RequireActiveUserException){
                        ToastUtils.showColoredToast(SignupActivity.this, throwable.getMessage(), Color.RED);
                        Intent intent = new Intent(SignupActivity.this, ForgotPasswordActivity.class);
                        intent.putExtra("email", binding.emailInput.getText().toString());
                        intent.putExtra("active_account", true);
                        resultLauncher.launch(intent);
                    }else{
                        showError(SignupActivity.this, throwable);
                    }
                }

                @Override
                protected void onPostExecute(Bundle params) {
                    dialog.dismiss();
                }

                @Override
                protected void onPreExecute(Bundle params) {
                    dialog.show();
                }

                @Override
                protected User doInBackground(Context c, Bundle params) throws GoogleAuthException, IOException {

                    // GoogleAuthUtil.getToken blocks, which is why it runs in doInBackground; its
                    // GoogleAuthException and IOException are declared so the task's error path
                    // receives them.
                    String accessToken = GoogleAuthUtil.getToken(SignupActivity.this, account.getAccount(), "oauth2:https://www.googleapis.com/auth/plus.me https://www.googleapis.com/auth/userinfo.profile");

                    Token token = new ApiResponseHandler<Token>(Token.class) {
                        protected ApiCall buildCall() {
                            return ApiClient.getService().socialLogin(SocialType.google,accessToken);
                        }
                    }.getData();

                    ApplicationEx.getInstance().setUserId(token.accessToken);
                    ApplicationEx.getInstance().setToken(token.refreshToken);
                    ApplicationEx.getInstance().setSessionId(token.tokenType);


                    final String userToken = token.accessToken;
                    return new ApiResponseHandler<User>(User.class) {
                        @Override
                        protected ApiCall buildCall() {
                            return ApiClient.getService().getUser(userToken);
                        }
                    }.getData();
                }

                @Override
                protected void onSuccess(Bundle params, User v) {
                    ApplicationEx.getInstance().prefs.setCacheUser(ApplicationEx.getInstance().getGson().toJson(v));


                    ApplicationEx.currentUser = v;
                    setResult(RESULT_OK);
                    finish();
                }
            }.execute(SignupActivity.this, new Bundle(), "login-social");
        } catch (ApiException e) {
            // Signing out after a failure makes the next tap launch the sign-in intent again
            // instead of only signing out.
            signOutGoogle();
            Logger.error(this, "signInResult:failed code=" + e.getStatusCode());
        }
    }


    /**
     * Only RESULT_OK closes this screen, and it returns RESULT_OK to its own caller without data;
     * any other result leaves the sign-up form open.
     */
    private void onForgotPasswordResult(ActivityResult result){
        if (result.getResultCode() == RESULT_OK){
            Intent intent = result.getData();
            setResult(RESULT_OK);
            finish();
        }
    }

    private void onGoogleSignOutComplete(Task<Void> task){
        Toast.makeText(this, "Google signed out", Toast.LENGTH_SHORT).show();
    }

    /**
     * Before onCreate has built the client there is nothing to sign out, so only a message is
     * shown.
     */
    private void signOutGoogle() {
        if (googleSignInClient != null) {
            googleSignInClient.signOut().addOnCompleteListener(SignupActivity.this, this::onGoogleSignOutComplete);
        } else
            ToastUtils.showMessage(this, "gg_disconnected");
    }

    /**
     * Stands in for URLSpan in the terms text so that link taps go through Helper.openUrl and the
     * links are drawn without an underline.
     */
    private class UrlClickableSpan extends ClickableSpan {


        public UrlClickableSpan(String url) {
            this.url = url;
        }

        String url;

        @Override
        public void onClick(View widget) {
            // Only URLs starting with "http" are opened; a tap on any other link does nothing.
            if (url.startsWith("http")) {
                Helper.openUrl(SignupActivity.this, Uri.parse(url), false);
            }

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // super applies the link colour, and the underline is then turned off.
            ds.setUnderlineText(false);
        }

    }
    /**
     * Copies the URLSpan's start, end and flags onto the new span and then removes the original,
     * so the same range stays clickable with exactly one handler; for example, a link over
     * characters 10 to 20 gets a UrlClickableSpan over 10 to 20.
     */
    protected void replaceUrlSpan(SpannableStringBuilder ssb, URLSpan urlSpan) {
        int spanStart = ssb.getSpanStart(urlSpan);
        int spanEnd = ssb.getSpanEnd(urlSpan);
        int spanFlags = ssb.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new UrlClickableSpan(urlSpan.getURL());
        ssb.setSpan(clickableSpan, spanStart, spanEnd, spanFlags);
        ssb.removeSpan(urlSpan);
    }

    @Override
    public void onClick(View view) {
        // Each branch matches one of the ids wired in onCreate; other ids fall through with no
        // effect.
        int id = view.getId();
        if (id == R.id.btn_login_google) {
            loginWithGoogle();
        } else if (id == R.id.btn_login_facebook) {
            loginWithFacebook();
        } else if (id == R.id.tv_sign_up) {
            // Every check runs before canSubmit is read, so all field errors show at once instead
            // of stopping at the first.
            boolean canSubmit = true;
            if (binding.emailInput.getText().toString().isEmpty()){
                binding.emailInput.setError("Please enter your email");
                canSubmit = false;
            }
            // The match check runs only when the length passes: "abcde" (5 characters) gets the
            // length error, while "abcdef" goes on to be compared with the repeated password.
            if (binding.passwordInput.getText().length()<6){
                binding.passwordInput.setError("Password must be at least 6 characters");
                canSubmit = false;
            }else if (!binding.rePasswordInput.getText().toString().equals(binding.passwordInput.getText().toString())){
                binding.rePasswordInput.setError("Password does not match");
                canSubmit = false;
            }
            if (canSubmit){
                // The terms checkbox is checked only after all fields are valid, and a failure
                // shows a red message instead of a field error.
                if (!binding.acceptTermsCheckBox.isChecked()){
                    ToastUtils.showColoredMessage(this, "Please accept the terms and conditions", Color.RED);
                }else{
                    // call signup api
                    new SimpleTask<String>() {
                        LoadingDialog dialog = new LoadingDialog(SignupActivity.this);

                        @Override
                        protected void onError(Bundle params, Throwable throwable) {
                            showError(SignupActivity.this, throwable);
                        }

                        @Override
                        protected void onPostExecute(Bundle params) {
                            dialog.dismiss();
                        }

                        @Override
                        protected void onPreExecute(Bundle params) {
                            dialog.show();
                        }

                        @Override
                        protected String doInBackground(Context c, Bundle params) {
                            // Passes a null class and uses getResponse, so the raw response string
                            // is returned; onSuccess ignores it.
                            return new ApiResponseHandler<String>(null) {
                                protected ApiCall buildCall() {
                                    // Reads the email and password fields again here in the
                                    // background instead of using values captured at submit time.
                                    return ApiClient.getService().register(binding.emailInput.getText().toString(), binding.passwordInput.getText().toString());
                                }
                            }.getResponse();
                        }

                        @Override
                        protected void onSuccess(Bundle params, String v) {
                            // The entered email goes back to the caller as an "email" extra with
                            // RESULT_OK.
                            Intent intent = new Intent();
                            intent.putExtra("email", binding.emailInput.getText().toString());
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }.execute(SignupActivity.this, new Bundle(), "changePassword");
                }
            }

        }else if (id == R.id.tv_sign_in) {
            // Also returns RESULT_OK, but the SIGN_IN action on the intent lets the caller tell it
            // apart from a finished sign-up.
            setResult(RESULT_OK, new Intent("android.intent.action.SIGN_IN"));
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // on tablets the form bias depends on the orientation
        if (!getResources().getBoolean(R.bool.isSmartphone)){
            // The binding's scrollView can be null, so the bias is changed only when the current
            // layout has it: 0.4 in landscape and 0.6 in portrait.
            if (binding.scrollView != null){
                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
                    ((ConstraintLayout.LayoutParams)binding.scrollView.getLayoutParams()).verticalBias = 0.4f;
                else
                    ((ConstraintLayout.LayoutParams)binding.scrollView.getLayoutParams()).verticalBias = 0.6f;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SignupActivityBinding.inflate(getLayoutInflater());
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // On tablets the theme comes from the "theme" setting and defaults to the current dark or
        // light state; setTheme runs before setContentView so the chosen style applies to the
        // inflated view.
        if (!getResources().getBoolean(R.bool.isSmartphone)){
            String mCurrentMode = ApplicationEx.getInstance().getSettings().getString(
                    "theme", !isDarkTheme() ? "light" : "dark");
            if ("dark".equals(mCurrentMode)) {
                setTheme(R.style.Theme_MangaWebtoon_DarkStatusBar_Dark);
            } else{
                setTheme(R.style.Theme_MangaWebtoon_DarkStatusBar);
            }
            // Tablets show the background drawable through transparent status and navigation bars,
            // while phones fill both bars with window_color.
            window.setBackgroundDrawableResource(R.drawable.login_tablet_bg);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }else {
            window.setStatusBarColor(getResources().getColor(R.color.window_color));
            window.setNavigationBarColor(getResources().getColor(R.color.window_color));
        }
        setContentView(binding.getRoot());
        // The client asks for an ID token, email and profile, and handleGoogleSignInResult logs
        // these later.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .requestProfile()
                .build();
        googleSignInClient = GoogleSignIn.getClient(this, gso);
        // The sign-in prompt string is HTML, so Html.fromHtml renders its markup on the view.
        binding.signInText.setText(Html.fromHtml(getString(R.string.already_account), Html.FROM_HTML_MODE_LEGACY));
        binding.signUpText.setOnClickListener(this);
        binding.signInText.setOnClickListener(this);
        binding.facebookLoginButton.setOnClickListener(this);
        binding.googleLoginButton.setOnClickListener(this);
        // The terms text is parsed from HTML and given custom fonts first, so any links in it end
        // up as URLSpans that the next step replaces.
        binding.acceptTermsCheckBox.setText(CommonUtils.applyCustomFonts(this, Html.fromHtml(getString(R.string.accept_term_and_condition), Html.FROM_HTML_MODE_LEGACY),"Nunito-Bold.ttf", "Nunito-Italic.ttf", "Nunito-Regular.ttf"));


        // The styled text is read back from the checkbox and copied into a SpannableStringBuilder
        // so its URLSpans can be swapped without losing the font spans.
        CharSequence text = binding.acceptTermsCheckBox.getText();
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        URLSpan[] urlSpans = ssb.getSpans(0, text.length(), URLSpan.class);
        for (URLSpan urlSpan : urlSpans) {
            replaceUrlSpan(ssb, urlSpan);
        }
        binding.acceptTermsCheckBox.setText(ssb);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        binding.acceptTermsCheckBox.setMovementMethod(LinkMovementMethod.getInstance());

        // Sets the starting bias here because onConfigurationChanged covers only later orientation
        // changes, using the same 0.4 landscape and 0.6 portrait values.
        if (!getResources().getBoolean(R.bool.isSmartphone)){
            if (!(binding.scrollView == null)){
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                    ((ConstraintLayout.LayoutParams)binding.scrollView.getLayoutParams()).verticalBias = 0.4f;
                else
                    ((ConstraintLayout.LayoutParams)binding.scrollView.getLayoutParams()).verticalBias = 0.6f;
            }
        }
    }
}
