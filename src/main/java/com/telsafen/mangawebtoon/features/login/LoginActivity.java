/*
 * Signs a user in by email and password, Facebook or Google, and reports the outcome to the
 * activity that started this screen. Each login path runs the same background sequence. It trades
 * credentials for a Token through ApiClient, stores the Token's three fields on ApplicationEx, and
 * fetches the User with the access token. It then caches that user as JSON, sets
 * ApplicationEx.currentUser and finishes with RESULT_OK. Tapping sign-up instead finishes with
 * RESULT_OK and an intent whose action is android.intent.action.SIGN_UP. A
 * RequireActiveUserException on any path opens ForgotPasswordActivity in activation mode, and an
 * OK result from that screen also finishes this one with RESULT_OK.
 */
package com.telsafen.mangawebtoon.features.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.google.gson.Gson;
import com.telsafen.mangawebtoon.ActivityBase;
import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.Logger;
import com.telsafen.mangawebtoon.dialogs.LoadingDialog;
import com.telsafen.mangawebtoon.enums.SocialType;
import com.telsafen.mangawebtoon.exception.RequireActiveUserException;
import com.telsafen.mangawebtoon.helpers.ApiResponseHandler;
import com.telsafen.mangawebtoon.models.ResponeLoginFacebook;
import com.telsafen.mangawebtoon.models.Token;
import com.telsafen.mangawebtoon.models.User;
import com.telsafen.mangawebtoon.worker.SimpleTask;

import api.ApiClient;
import app.databinding.LoginActivityBinding;
import app.util.ToastUtils;

import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.Arrays;

import org.json.JSONObject;

import technology.master.mangawebtoon.R;

/**
 * All buttons share this class as their click listener. The three launchers are registered as
 * field initializers so they exist before the activity starts, as registerForActivityResult
 * requires.
 */
public class LoginActivity extends ActivityBase implements View.OnClickListener {

    /**
     * Assigned in onCreate; launcher callbacks and the login tasks read emailField and
     * passwordField from it, so none of them may run before onCreate.
     */
    LoginActivityBinding binding;
    /**
     * Return from the plain forgot-password screen; on RESULT_OK the returned intent is expected
     * to carry an "email" extra, which replaces the text in the email field.
     */
    ActivityResultLauncher forgotPasswordLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            binding.emailField.setText(result.getData().getStringExtra("email"));
        }
    });
    /**
     * Used only when the server answers a login with RequireActiveUserException; its callback
     * decides whether this screen closes.
     */
    ActivityResultLauncher activeAccountLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onForgotPasswordResult);
    ActivityResultLauncher googleSignInLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // A cancelled or failed Google sign-in also produces a Task here, as a failed one, so
            // handleGoogleSignInResult handles both outcomes.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(result.getData());
            handleGoogleSignInTask(LoginActivity.this, task);
        }
    });
    /**
     * Built in onCreate; signOutGoogle checks it for null before use.
     */
    private GoogleSignInClient googleSignInClient;
    /**
     * Replaced on every Facebook login attempt, with the previous one unregistered first, so only
     * the newest callback receives results.
     */
    private CallbackManager callbackManager;

    private static void handleGoogleSignInTask(LoginActivity loginActivity, Task<GoogleSignInAccount> task) {
        loginActivity.handleGoogleSignInResult(task);
    }

    /**
     * Acts as a toggle: with a current, unexpired Facebook token it only logs out and shows a
     * toast, without signing in. Otherwise it starts a login asking for public_profile. On success
     * it queries the Graph "me" endpoint, then signs into the backend with the Facebook access
     * token string.
     */
    private void loginWithFacebook() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        boolean isLoggedIn = accessToken != null && !accessToken.isExpired();
        if (isLoggedIn) {
            LoginManager.getInstance().logOut();
            ToastUtils.showToast(getCurrentActivity(), "Logout FB");
        } else {
            // Drop the old callback before creating a new one so repeated taps do not leave
            // several callbacks registered with LoginManager.
            if (callbackManager != null) {
                LoginManager.getInstance().unregisterCallback(callbackManager);
            }
            callbackManager = CallbackManager.Factory.create();

            // Only public_profile is requested, so the Graph response may carry no email.
            LoginManager.getInstance().logInWithReadPermissions(this, callbackManager, Arrays.asList("public_profile"));
            LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(final LoginResult result) {
                    // The raw token string is what the backend login receives; the Graph profile
                    // fetched below is parsed and logged but not sent.
                    String facebookUserAccessToken = result.getAccessToken().getToken();
                    GraphRequest request = GraphRequest.newMeRequest(result.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                        @Override
                        public void onCompleted(JSONObject object, GraphResponse response) {
                            // A null object means the Graph request returned no data; this path
                            // only logs and no backend login happens.
                            if (object != null) {
                                Logger.debug(this, object.toString());
                                // Gson maps the Graph JSON onto ResponeLoginFacebook; a parse
                                // result of null skips the login silently.
                                ResponeLoginFacebook facebook = new Gson().fromJson(object.toString(), ResponeLoginFacebook.class);
                                if (facebook != null) {
                                    Logger.debug(this, facebook);
                                    // Posts the login onto the handler inherited from ActivityBase
                                    // instead of starting the task directly inside the Graph
                                    // callback.
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Logger.debug(this, facebook.getId());
                                            Logger.debug(this, facebook.getName());
                                            Logger.debug(this, facebook.getEmail());
                                            // Only the picture object is null-checked; its data
                                            // must also be present for the URL lookup.
                                            Logger.debug(this, facebook.getPicture() != null ? facebook.getPicture().getData().getUrl() : null);
                                            new SimpleTask<User>() {
                                                // Created together with the task; it is shown in
                                                // onStarted and dismissed in onFinished.
                                                final LoadingDialog loadingDialog = new LoadingDialog(getCurrentActivity());

                                                @Override
                                                protected void onError(android.os.Bundle b, Throwable t) {
                                                    // An inactive account opens ForgotPasswordActivity
                                                    // with active_account=true. The email passed is
                                                    // whatever is typed in the email field, not the
                                                    // Facebook profile email.
                                                    if (t instanceof RequireActiveUserException) {
                                                        ToastUtils.showColoredToast(LoginActivity.this, t.getMessage(), Color.RED);
                                                        activeAccountLauncher.launch(new Intent(LoginActivity.this, ForgotPasswordActivity.class)
                                                                .putExtra("email", binding.emailField.getText().toString())
                                                                .putExtra("active_account", true));
                                                    } else {
                                                        showError(LoginActivity.this, t);
                                                    }
                                                }

                                                @Override
                                                protected void onFinished(android.os.Bundle b) {
                                                    loadingDialog.dismiss();
                                                }

                                                @Override
                                                protected void onStarted(android.os.Bundle b) {
                                                    loadingDialog.show();
                                                }

                                                @Override
                                                protected User doInBackground(Context c, android.os.Bundle b) {
                                                    // Two dependent requests in order: loginSocial
                                                    // exchanges the Facebook token for a Token, then
                                                    // getUser needs that Token's accessToken, so they
                                                    // cannot be swapped.
                                                    Token token = new ApiResponseHandler<Token>(Token.class) {
                                                        @Override
                                                        protected retrofit2.Call buildCall() {
                                                            return ApiClient.getInstance().loginSocial(SocialType.facebook, facebookUserAccessToken);
                                                        }
                                                    }.getData();
                                                    // accessToken is stored as the user id, refreshToken
                                                    // as the token and tokenType as the session id. They
                                                    // are stored before getUser runs, so they remain set
                                                    // even if that second request fails.
                                                    ApplicationEx.getInstance().setUserId(token.accessToken);
                                                    ApplicationEx.getInstance().setToken(token.refreshToken);
                                                    ApplicationEx.getInstance().setSessionId(token.tokenType);
                                                    User user = new ApiResponseHandler<User>(User.class) {
                                                        @Override
                                                        protected retrofit2.Call buildCall() {
                                                            return ApiClient.getInstance().getUser(token.accessToken);
                                                        }
                                                    }.getData();
                                                    return user;
                                                }

                                                @Override
                                                protected void onSuccess(android.os.Bundle b, User user) {
                                                    // The user is cached as JSON before being published
                                                    // as currentUser. RESULT_OK with no data makes
                                                    // LoginSignupActivity treat this as a completed
                                                    // sign-in and open MainActivity.
                                                    ApplicationEx.getInstance().prefs.setCacheUser(ApplicationEx.getInstance().getGson().toJson(user));
                                                    ApplicationEx.currentUser = user;
                                                    LoginActivity.this.setResult(Activity.RESULT_OK);
                                                    LoginActivity.this.finish();
                                                }
                                            }.execute(LoginActivity.this, new android.os.Bundle(), "login-social");

                                        }
                                    });
                                }
                            } else {
                                Logger.debug(this, "null");
                            }
                        }
                    });
                    Bundle params = new Bundle();
                    // Fields asked from the Graph API; of these, id, name, email and picture are
                    // read after parsing.
                    params.putString("fields", "id,name,email,gender,birthday,picture");
                    request.setParameters(params);
                    request.executeAsync();
                }

                @Override
                public void onCancel() {
                    // Cancelling only logs; the screen and any Facebook state stay unchanged.
                    Logger.debug(this, "On cancel");
                }

                @Override
                public void onError(FacebookException error) {
                    // Logging out after an error clears any token, so the next tap takes the login
                    // branch of loginWithFacebook instead of the logout branch.
                    Logger.error(this, error.toString());
                    ToastUtils.showColoredToast(getCurrentActivity(), error.toString(), Color.RED);
                    LoginManager.getInstance().logOut();
                }
            });
        }
    }

    /**
     * Toggle like the Facebook button: a cached Google account is signed out, and only when none
     * exists is the sign-in intent launched through googleSignInLauncher.
     */
    private void loginWithGoogle() {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        if (account != null) {
            signOutGoogle();
        } else {
            Intent signInIntent = googleSignInClient.getSignInIntent();
            googleSignInLauncher.launch(signInIntent);
        }
    }

    /**
     * getResult throws ApiException for a failed or cancelled task. That path signs out and logs
     * the status code. On success the backend receives an OAuth token from GoogleAuthUtil; the id
     * token is only logged.
     */
    private void handleGoogleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            Logger.debug(this, account.getId());
            Logger.debug(this, account.getAccount());
            Logger.debug(this, account.getDisplayName());
            Logger.debug(this, account.getEmail());
            Logger.debug(this, account.getPhotoUrl() != null ? account.getPhotoUrl().toString() : null);
            Logger.debug(this, account.getIdToken());
            new SimpleTask<User>() {
                // Shown in onStarted and dismissed in onFinished, as in the other login tasks.
                final LoadingDialog loadingDialog = new LoadingDialog(LoginActivity.this);

                @Override
                protected void onError(android.os.Bundle b, Throwable t) {
                    if (t instanceof RequireActiveUserException) {
                        ToastUtils.showColoredToast(LoginActivity.this, t.getMessage(), Color.RED);
                        activeAccountLauncher.launch(new Intent(LoginActivity.this, ForgotPasswordActivity.class)
                                .putExtra("email", binding.emailField.getText().toString())
                                .putExtra("active_account", true));
                    } else {
                        showError(LoginActivity.this, t);
                    }
                }

                @Override
                protected void onFinished(android.os.Bundle b) {
                    loadingDialog.dismiss();
                }

                @Override
                protected void onStarted(android.os.Bundle b) {
                    loadingDialog.show();
                }

                @Override
                protected User doInBackground(Context c, android.os.Bundle b) throws GoogleAuthException, IOException {
                    // GoogleAuthUtil.getToken blocks on the network, so it stays inside
                    // doInBackground. Its GoogleAuthException and IOException are declared on this
                    // method.
                    String tokenForGG = GoogleAuthUtil.getToken(LoginActivity.this, account.getAccount(), "oauth2:https://www.googleapis.com/auth/plus.me https://www.googleapis.com/auth/userinfo.profile");
                    Token token = new ApiResponseHandler<Token>(Token.class) {
                        @Override
                        protected retrofit2.Call buildCall() {
                            // The backend receives SocialType.google together with the OAuth token
                            // fetched above.
                            return ApiClient.getInstance().loginSocial(SocialType.google, tokenForGG);
                        }
                    }.getData();
                    // Same field mapping as the other paths, stored before the getUser request is
                    // made.
                    ApplicationEx.getInstance().setUserId(token.accessToken);
                    ApplicationEx.getInstance().setToken(token.refreshToken);
                    ApplicationEx.getInstance().setSessionId(token.tokenType);
                    User user = new ApiResponseHandler<User>(User.class) {
                        @Override
                        protected retrofit2.Call buildCall() {
                            return ApiClient.getInstance().getUser(token.accessToken);
                        }
                    }.getData();
                    return user;
                }

                @Override
                protected void onSuccess(android.os.Bundle b, User user) {
                    ApplicationEx.getInstance().prefs.setCacheUser(ApplicationEx.getInstance().getGson().toJson(user));
                    ApplicationEx.currentUser = user;
                    LoginActivity.this.setResult(Activity.RESULT_OK);
                    LoginActivity.this.finish();
                }
            }.execute(this, new android.os.Bundle(), "login-social");
        } catch (ApiException e) {
            // Sign-out is called on failure too, before the status code is logged.
            signOutGoogle();
            Logger.error(this, "signInResult:failed code=" + e.getStatusCode());
        }
    }

    /**
     * Callback of activeAccountLauncher: on RESULT_OK it finishes with RESULT_OK and no data, so
     * the caller proceeds as after a login. Any other result code leaves this screen open.
     */
    private void onForgotPasswordResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            result.getData();
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * The task's outcome is not inspected; the toast appears whenever the sign-out completes.
     */
    private void onGoogleSignedOut(Task task) {
        Toast.makeText(this, "Google signed out", Toast.LENGTH_SHORT).show();
    }

    /**
     * The listener is bound to this activity, so the Tasks API drops it when the activity stops.
     */
    private void signOutGoogle() {
        if (googleSignInClient != null) {
            googleSignInClient.signOut().addOnCompleteListener(this, this::onGoogleSignedOut);
        } else {
            ToastUtils.showMessage(this, "gg_disconnected");
        }
    }

    /**
     * Dispatches on the clicked view's id; an id not listed here does nothing.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_sign_up) {
            // LoginSignupActivity reads this action from the result and opens SignupActivity
            // instead of MainActivity.
            LoginActivity.this.setResult(Activity.RESULT_OK, new Intent("android.intent.action.SIGN_UP"));
            LoginActivity.this.finish();
        } else if (id == R.id.btn_login_facebook) {
            loginWithFacebook();
        } else if (id == R.id.btn_login_google) {
            loginWithGoogle();
        } else if (id == R.id.tv_forgot_password) {
            // Passes the currently typed email, possibly empty, to prefill the forgot-password
            // screen.
            forgotPasswordLauncher.launch(new Intent(LoginActivity.this, ForgotPasswordActivity.class)
                    .putExtra("email", binding.emailField.getText().toString()));
        } else if (id == R.id.tv_sign_in) {
            // Email and password sign-in. Both fields are read at request time inside buildCall,
            // not captured at the moment of the click.
            new SimpleTask<User>() {
                LoadingDialog loadingDialog = new LoadingDialog(LoginActivity.this);


                @Override
                protected void onError(android.os.Bundle b, Throwable t) {
                    if (t instanceof RequireActiveUserException) {
                        ToastUtils.showColoredToast(LoginActivity.this, t.getMessage(), Color.RED);
                        activeAccountLauncher.launch(new Intent(LoginActivity.this, ForgotPasswordActivity.class)
                                .putExtra("email", binding.emailField.getText().toString())
                                .putExtra("active_account", true));
                    } else {
                        showError(LoginActivity.this, t);
                    }
                }

                @Override
                protected void onFinished(android.os.Bundle b) {
                    loadingDialog.dismiss();
                }

                @Override
                protected void onStarted(android.os.Bundle b) {
                    loadingDialog.show();
                }

                @Override
                protected User doInBackground(Context c, android.os.Bundle b) {
                    Token token = new ApiResponseHandler<Token>(Token.class) {
                        @Override
                        protected retrofit2.Call buildCall() {
                            return ApiClient.getInstance().login(binding.emailField.getText().toString(), binding.passwordField.getText().toString());
                        }
                    }.getData();
                    ApplicationEx.getInstance().setUserId(token.accessToken);
                    ApplicationEx.getInstance().setToken(token.refreshToken);
                    ApplicationEx.getInstance().setSessionId(token.tokenType);
                    User user = new ApiResponseHandler<User>(User.class) {
                        @Override
                        protected retrofit2.Call buildCall() {
                            return ApiClient.getInstance().getUser(token.accessToken);
                        }
                    }.getData();
                    return user;
                }

                @Override
                protected void onSuccess(android.os.Bundle b, User user) {
                    // Same completion as the social paths: cache the user JSON, publish
                    // currentUser, finish with RESULT_OK.
                    ApplicationEx.getInstance().prefs.setCacheUser(ApplicationEx.getInstance().getGson().toJson(user));
                    ApplicationEx.currentUser = user;
                    LoginActivity.this.setResult(Activity.RESULT_OK);
                    LoginActivity.this.finish();
                }
            }.execute(this, new android.os.Bundle(), "login");
        }
    }

    /**
     * Only non-smartphone layouts react. scrollView may be null when the inflated layout variant
     * lacks it. A bias of 0.4 places the form slightly above centre in landscape and 0.6 slightly
     * below in portrait.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!getResources().getBoolean(R.bool.isSmartphone)) {
            if (binding.scrollView != null) {
                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ((ConstraintLayout.LayoutParams) binding.scrollView.getLayoutParams()).verticalBias = .4f;
                } else {
                    ((ConstraintLayout.LayoutParams) binding.scrollView.getLayoutParams()).verticalBias = .6f;
                }
            }
        }
    }

    /**
     * On non-smartphones the theme is chosen before the layout is inflated, so inflated views pick
     * it up; those devices also get a background drawable and transparent system bars.
     */
    @Override
    protected void onCreate(@Nullable android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        if (!getResources().getBoolean(R.bool.isSmartphone)) {
            // When no "theme" setting is stored, the default follows isDarkTheme(); for example,
            // dark mode with nothing stored gives "dark". Any stored value other than "dark"
            // selects the light variant.
            String windowBackgroundColorMode = ApplicationEx.getInstance().getSettings().getString("theme", isDarkTheme() ? "dark" : "light");
            if ("dark".equals(windowBackgroundColorMode)) {
                setTheme(R.style.Theme_MangaWebtoon_DarkStatusBar_Dark);
            } else {
                setTheme(R.style.Theme_MangaWebtoon_DarkStatusBar);
            }
            window.setBackgroundDrawableResource(R.drawable.login_tablet_bg);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        } else {
            window.setStatusBarColor(getResources().getColor(R.color.window_color));
            window.setNavigationBarColor(getResources().getColor(R.color.window_color));
        }
        binding = LoginActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Requests an id token, email and profile; kept in a field so loginWithGoogle and
        // signOutGoogle share one client.
        googleSignInClient = GoogleSignIn.getClient(this,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                        .requestEmail()
                        .requestProfile()
                        .build());

        // LoginSignupActivity forwards extras returned by SignupActivity, so an "email" extra
        // arriving there prefills this field.
        if (getIntent().hasExtra("email")) {
            binding.emailField.setText(getIntent().getStringExtra("email"));
        }
        binding.signUpText.setText(Html.fromHtml(getString(R.string.do_not_account), Html.FROM_HTML_MODE_LEGACY));
        binding.signUpText.setOnClickListener(this);
        binding.signInText.setOnClickListener(this);
        binding.facebookLoginButton.setOnClickListener(this);
        binding.googleLoginButton.setOnClickListener(this);
        binding.forgotPasswordText.setOnClickListener(this);
        // Same bias rule as onConfigurationChanged, applied at creation because that callback
        // fires only on later changes.
        if (!getResources().getBoolean(R.bool.isSmartphone)) {
            if (binding.scrollView != null) {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ((ConstraintLayout.LayoutParams) binding.scrollView.getLayoutParams()).verticalBias = .4f;
                } else {
                    ((ConstraintLayout.LayoutParams) binding.scrollView.getLayoutParams()).verticalBias = .6f;
                }
            }
        }
    }
}
