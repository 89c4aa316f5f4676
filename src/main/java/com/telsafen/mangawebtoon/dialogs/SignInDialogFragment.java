/*
 * Runs a bottom-sheet style sign-in dialog that logs in with an email and password or with a
 * Google account. Either path runs a SimpleTask: it shows a LoadingDialog, exchanges the
 * credentials for a Token, stores the token fields in ApplicationEx and fetches the User with the
 * access token. On success it caches the user, notifies every RefreshListener and dismisses. The
 * "don't have an account" link is rewritten to open SignupDialogFragment, and its result fills the
 * email field back in. The Google client is built in onCreate and the result launcher is
 * registered in the constructor, so both exist before any click handler runs.
 */
package com.telsafen.mangawebtoon.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.telsafen.mangawebtoon.ActivityBase;
import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.Logger;
import com.telsafen.mangawebtoon.enums.SocialType;
import com.telsafen.mangawebtoon.features.login.ForgotPasswordActivity;
import com.telsafen.mangawebtoon.helpers.ApiResponseHandler;
import com.telsafen.mangawebtoon.helpers.Helper;
import com.telsafen.mangawebtoon.listeners.RefreshListener;
import com.telsafen.mangawebtoon.models.Token;
import com.telsafen.mangawebtoon.models.User;
import com.telsafen.mangawebtoon.utils.AndroidUtilities;
import com.telsafen.mangawebtoon.worker.SimpleTask;

import api.ApiClient;
import app.databinding.LoginDialogFragmentBinding;
import app.util.CommonUtils;
import app.util.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import network.ApiCall;

import technology.master.mangawebtoon.R;

public class SignInDialogFragment extends DialogFragment implements android.view.View.OnClickListener {

    LoginDialogFragmentBinding binding;
    ActivityResultLauncher signInLauncher;
    private GoogleSignInClient googleSignInClient;

    public SignInDialogFragment() {
        // registerForActivityResult has to be called before the fragment reaches the created
        // state. Calling it in the constructor meets that rule, and the Google account chooser's
        // result is routed to onGoogleResult.
        signInLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result ->
                onGoogleResult(result)
        );
    }

    private void clearPendingState() {
    }

    private void startGoogleSignIn() {
        // If Google already holds a signed-in account, this only starts a sign-out and returns
        // without opening the picker.
        if (GoogleSignIn.getLastSignedInAccount(getActivity()) != null) {
            signOutGoogle();
            return;
        }

        Intent signInIntent = googleSignInClient.getSignInIntent();
        signInLauncher.launch(signInIntent);
    }

    /**
     * Casts the context to AppCompatActivity, so the dialog must be hosted by one. The result is
     * the raw display height in pixels and feeds the minimum-height calculation in onCreateView.
     */
    private int getScreenHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((AppCompatActivity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        return displayMetrics.heightPixels;
    }

    /**
     * Stands in for the URLSpan in the sign-up text. A tap opens the sign-up dialog as a child
     * fragment, prefilled with the email typed so far, instead of following the link.
     */
    private class SignupLinkSpan extends ClickableSpan {

        String url;

        public SignupLinkSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            SignupDialogFragment.newInstance(binding.emailInput.getText().toString(), (email, password) -> {
                fillCredentials(email, password);

            }).show(getChildFragmentManager(), "signup-dialog");


        }

        /**
         * Called when the sign-up callback reports a registration. It writes the email back and
         * moves the cursor to its end. If the password field already has text, its cursor also
         * goes to the end. Focus then moves to the password field.
         */
        private void fillCredentials(String email, String password) {
            binding.emailInput.setText(email);
            if (!TextUtils.isEmpty(email)) {
                binding.emailInput.setSelection(email.length());
            }
            if (!TextUtils.isEmpty(binding.passwordInput.getText().toString())) {
                binding.passwordInput.setSelection(binding.passwordInput.getText().toString().length());
            }
            binding.passwordInput.requestFocus();

        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // Turns off the default link underline while keeping the rest of the clickable-span
            // styling.
            ds.setUnderlineText(false);
        }
    }


    static void resetSignInState(SignInDialogFragment signInDialogFragment) {
        signInDialogFragment.signOutGoogle();
    }

    private void handleGoogleSignInTask(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when the sign-in intent failed or was cancelled, so
            // execution jumps straight to the catch block with no network work. The token and auth
            // code are logged only as present or absent.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            Logger.debug(this, "GGid: " + account.getId());
            Logger.debug(this, "Name: " + account.getDisplayName());
            Logger.debug(this, "email: " + account.getEmail());
            Logger.debug(this, "picture: " + (account.getPhotoUrl() != null ? account.getPhotoUrl().toString() : null));
            Logger.debug(this, "idToken: " + (account.getIdToken() != null ? "<hidden>" : null));
            Logger.debug(this, "authCode: " + (account.getServerAuthCode() != null ? "<hidden>" : null));

            new SimpleTask<User>() {
                final LoadingDialog loadingDialog = new LoadingDialog(getActivity());

                @Override
                protected void onError(Bundle args, Throwable error) {
                    // On a failure the session is fully reset. An active, unexpired Facebook token
                    // is logged out and Google is signed out, so the next attempt starts clean.
                    // Then the error is shown.
                    AccessToken accessToken = AccessToken.getCurrentAccessToken();
                    boolean isLoggedInToFacebook = accessToken != null && !accessToken.isExpired();
                    if (isLoggedInToFacebook) {
                        LoginManager loginManager = LoginManager.getInstance();
                        loginManager.logOut();
                    }

                    resetSignInState(SignInDialogFragment.this);
                    handleError(getActivity(), error);
                }

                @Override
                protected void onFinish(Bundle args) {
                    loadingDialog.dismiss();
                }

                @Override
                protected void onStart(Bundle args) {
                    loadingDialog.show();
                }

                @Override
                protected User doInBackground(Context context, Bundle args) throws GoogleAuthException, IOException {
                    // Runs off the UI thread because GoogleAuthUtil.getToken blocks. It asks for
                    // an OAuth token for the chosen account with the profile scopes, and that
                    // token is sent to the server's social login.
                    String googleToken = GoogleAuthUtil.getToken(getActivity(), account.getAccount(), "oauth2:https://www.googleapis.com/auth/plus.me https://www.googleapis.com/auth/userinfo.profile");
                    Token token = new ApiResponseHandler<Token>(Token.class) {

                        @Override
                        protected ApiCall buildCall() {
                            return ApiClient.getInstance().loginSocial(SocialType.google, googleToken);
                        }
                    }.getData();
                    // The token fields are saved before getUser runs, and that call uses
                    // token.accessToken. If getData fails, the task goes to onError and the user
                    // is not fetched.
                    ApplicationEx.getInstance().setUserId(token.accessToken);
                    ApplicationEx.getInstance().setToken(token.refreshToken);
                    ApplicationEx.getInstance().setSessionId(token.tokenType);
                    return new ApiResponseHandler<User>(User.class) {
                        @Override
                        protected ApiCall buildCall() {
                            return ApiClient.getInstance().getUser(token.accessToken);
                        }
                    }.getData();
                }

                @Override
                protected void onSuccess(Bundle args, User result) {
                    ToastUtils.showToast(getActivity(), "Đăng nhập thành công", Color.BLUE);
                    // The user is stored as JSON in the cache and also kept in memory. The
                    // listeners are iterated over a copy, so a listener that unregisters inside
                    // onRefresh does not break the loop.
                    ApplicationEx.getInstance().prefs.setCacheUser(ApplicationEx.getInstance().getGson().toJson(result));
                    ApplicationEx.currentUser = result;
                    for (RefreshListener refreshListener : new ArrayList<RefreshListener>(ApplicationEx.getInstance().getUnmodifiableListeners(RefreshListener.class))) {
                        refreshListener.onRefresh();
                    }
                    dismiss();
                }

            }.execute(this, new Bundle(), "login-social");
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            signOutGoogle();
            Logger.error(this, "signInResult:failed code=" + e.getStatusCode());
        }
    }

    private void onGoogleResult(ActivityResult result) {
        // getSignedInAccountFromIntent also works for a cancelled result. The returned task then
        // carries the failure, which handleGoogleSignInTask sends to its catch block.
        Task<GoogleSignInAccount> completedTask = GoogleSignIn.getSignedInAccountFromIntent(result.getData());
        handleGoogleSignInTask(completedTask);
    }

    private void onCancelClick(View view) {
        hideKeyboard();
        dismiss();
    }

    private void onLoginClick(View view) {
        // The field values are copied into a Bundle on the UI thread, so the background work never
        // reads the views.
        Bundle args = new Bundle();
        args.putString("username", binding.emailInput.getText().toString());
        args.putString("password", binding.passwordInput.getText().toString());
        new SimpleTask<User>() {
            final LoadingDialog loadingDialog = new LoadingDialog(getActivity());

            @Override
            protected void onError(Bundle args, Throwable error) {
                handleError(getActivity(), error);
            }

            @Override
            protected void onFinish(Bundle args) {
                loadingDialog.dismiss();
            }

            @Override
            protected void onStart(Bundle args) {
                loadingDialog.show();
            }

            // Makes the same two calls as the Google path, but with the username and password:
            // login gives a Token, and getUser then fetches the profile with the access token.
            @Override
            protected User doInBackground(Context context, Bundle args) {
                Token token = new ApiResponseHandler<Token>(Token.class) {

                    @Override
                    protected ApiCall buildCall() {
                        return ApiClient.getInstance().login(args.getString("username"), args.getString("password"));
                    }
                }.getData();
                ApplicationEx.getInstance().setUserId(token.accessToken);
                ApplicationEx.getInstance().setToken(token.refreshToken);
                ApplicationEx.getInstance().setSessionId(token.tokenType);
                return new ApiResponseHandler<User>(User.class) {
                    @Override
                    protected ApiCall buildCall() {
                        return ApiClient.getInstance().getUser(token.accessToken);
                    }
                }.getData();
            }

            @Override
            protected void onSuccess(Bundle args, User result) {
                ApplicationEx.getInstance().prefs.setCacheUser(ApplicationEx.getInstance().getGson().toJson(result));
                ApplicationEx.currentUser = result;

                // Saving the credentials is best effort. The password is encrypted with the
                // username before it is stored, along with the last username that onCreateView
                // prefills. Any exception is only printed, so the login still completes and the
                // listeners still run.
                try {
                    String username = args.getString("username");
                    String password = args.getString("password");
                    String encryptedPassword = CommonUtils.encryptPassword(password, getActivity(), username);
                    ApplicationEx.getInstance().prefs.saveCredentials(username, encryptedPassword);
                    ApplicationEx.getInstance().settings.getEditor()
                            .putString("last_username_key", username)
                            .apply();

                } catch (Exception e) {
                    e.printStackTrace();
                }

                for (RefreshListener refreshListener : new ArrayList<RefreshListener>(ApplicationEx.getInstance().getUnmodifiableListeners(RefreshListener.class))) {
                    refreshListener.onRefresh();
                }
                dismiss();
            }

        }.execute(this, args, "login-task");
    }

    private void onClearClick(View view) {
        clearPendingState();
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The Done key on the password keyboard acts like tapping sign-in. Returning true consumes
        // the action; any other action returns false so the default handling runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            binding.signInText.performClick();
            return true;
        }
        return false;
    }

    private void onForgotPasswordClick(View view) {
        startActivity(new Intent(getActivity(), ForgotPasswordActivity.class));
    }

    /**
     * Puts a SignupLinkSpan on the exact range and with the same flags as the URLSpan, then
     * removes the URLSpan. A tap then opens the sign-up dialog rather than a browser.
     */
    protected void replaceUrlSpan(SpannableStringBuilder stringBuilder, URLSpan urlSpan) {
        int spanStart = stringBuilder.getSpanStart(urlSpan);
        int spanEnd = stringBuilder.getSpanEnd(urlSpan);
        int spanFlags = stringBuilder.getSpanFlags(urlSpan);

        stringBuilder.setSpan(new SignupLinkSpan(urlSpan.getURL()), spanStart, spanEnd, spanFlags);
        stringBuilder.removeSpan(urlSpan);

    }

    protected void hideKeyboard() {
        // The guards stop a call before the view exists, or after the fragment has left its
        // activity, from dereferencing null. The email field's window token is the one the
        // keyboard is hidden from.
        if (binding == null) {
            return;
        }

        if (getActivity() == null) return;

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.emailInput.getWindowToken(), 0);
    }

    private void signOutGoogle() {
        // Google sign out
        if (googleSignInClient != null)
            googleSignInClient.signOut()
                    .addOnCompleteListener(getActivity(), task -> {

                    });
    }

    private void onGoogleLoginClick(View view) {
        startGoogleSignIn();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Full_Dialog_Transparent_Light);
        // Asks Google for an ID token, a server auth code, the email and the profile for the given
        // web client ID. The client built here is the one the sign-in and sign-out methods use
        // later.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestServerAuthCode("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .requestProfile()
                .build();

        // Build a GoogleSignInClient with the options specified by gso.
        googleSignInClient = GoogleSignIn.getClient(getActivity(), gso);


    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Places the window at the bottom of the screen. A touch outside does not dismiss it,
        // while Back still cancels it.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = LoginDialogFragmentBinding.inflate(inflater, container, false);
        this.binding.getRoot().setBackgroundTintList(ColorStateList.valueOf(Helper.getAttrColor(getActivity(), R.attr.colorBackground)));
        // The sign-up text comes from an HTML string resource with the Nunito fonts applied. Its
        // URL spans are replaced below.
        binding.signUpText.setText(CommonUtils.applyCustomFonts(getActivity(), Html.fromHtml(getResources().getString(R.string.do_not_account)), "Nunito-Bold.ttf", "Nunito-Italic.ttf", "Nunito-Regular.ttf"));
        CharSequence text = binding.signUpText.getText();
        int screenHeight = getScreenHeight();
        // Sets the minimum height to the screen height minus the _80dp dimension, the displayFlag
        // value and the host's navigation bar height. For example, 2400 − 240 − 0 − 126 gives 2034
        // px. The host must be an ActivityBase.
        binding.mainLayout.setMinimumHeight((int) (screenHeight - getResources().getDimension(R.dimen._80dp) - AndroidUtilities.displayFlag - ((ActivityBase) this.getActivity()).navigationBarHeight));

        SpannableStringBuilder sb = new SpannableStringBuilder(text);
        // getSpans returns a separate array, so removing spans inside the loop does not affect the
        // iteration.
        URLSpan[] urlSpans = sb.getSpans(0, text.length(), URLSpan.class);

        for (URLSpan urlSpan : urlSpans) {
            replaceUrlSpan(sb, urlSpan);
        }
        binding.signUpText.setText(sb);
        // LinkMovementMethod is what delivers taps to the ClickableSpan; without it the link text
        // does nothing.
        binding.signUpText.setMovementMethod(LinkMovementMethod.getInstance());

        binding.closeButton.setOnClickListener(this::onCancelClick);
        // Prefills the username that a successful password login saved under last_username_key, or
        // leaves the field empty if there is none.
        binding.emailInput.setText(ApplicationEx.getInstance().settings.preferences.getString("last_username_key", ""));
        binding.signInText.setOnClickListener(this::onLoginClick);
        binding.googleLoginButton.setOnClickListener(this::onGoogleLoginClick);
        binding.facebookLoginButton.setOnClickListener(this::onClearClick);
        binding.passwordInput.setOnEditorActionListener(this::onEditorAction);
        binding.forgotPasswordText.setOnClickListener(this::onForgotPasswordClick);
        return this.binding.getRoot();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        ExecutorService executor = ApplicationEx.downloadExecutor;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
