/*
 * Screen for changing the account password through three fields, with the confirm button enabled
 * only while all three are filled. Confirm runs a SimpleTask that shows a loading dialog and sends
 * the three values to ApiClient's changePassword off the main thread. On success it ends the whole
 * session: Google and Facebook sign-out, cleared prefs and cookies, and a fresh download executor.
 * Every RefreshListener is then refreshed before a dialog offers to log in again. On tablets
 * (isSmartphone false) the theme follows the saved setting, the system bars are transparent and
 * the form's vertical bias depends on orientation.
 */
package com.telsafen.mangawebtoon.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.telsafen.mangawebtoon.ActivityBase;
import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.Logger;
import com.telsafen.mangawebtoon.dialogs.LoadingDialog;
import com.telsafen.mangawebtoon.dialogs.MessageDialogFragment;
import com.telsafen.mangawebtoon.helpers.ApiResponseHandler;
import com.telsafen.mangawebtoon.helpers.Helper;
import com.telsafen.mangawebtoon.listeners.RefreshListener;
import com.telsafen.mangawebtoon.listeners.ResultListener;
import com.telsafen.mangawebtoon.worker.SimpleTask;

import app.databinding.ChangePasswordBinding;
import app.util.ToastUtils;
import api.ApiClient;
import network.ApiCall;

import java.util.ArrayList;

import technology.master.mangawebtoon.R;

public class ChangePasswordActivity extends ActivityBase {
    /**
     * Set first in onCreate, before any listener or configuration change reads it.
     */
    ChangePasswordBinding binding;
    /**
     * Built in onCreate; signOutGoogle falls back to a toast when it is null.
     */
    private GoogleSignInClient googleClient;

    /**
     * Hides the keyboard, then pops the top fragment if the back stack has entries, otherwise
     * closes the activity.
     */
    private void onNavigateBack(View view){
        hideKeyboard();
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    /**
     * Shows the toast whether or not the sign-out task succeeded.
     */
    private void onGoogleSignedOut(Task<Void> task) {
        Toast.makeText(getCurrentActivity(), "Google signed out", Toast.LENGTH_SHORT).show();
    }

    private void signOutGoogle() {
        if (googleClient != null) {
            // The listener is scoped to the current activity, so the toast is skipped if that
            // activity stops before sign-out completes.
            googleClient.signOut().addOnCompleteListener(getCurrentActivity(), this::onGoogleSignedOut);
        } else {
            ToastUtils.showMessage(getCurrentActivity(), "gg_disconnected");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Repeats the bias logic from onCreate so rotation on a tablet moves the form: 0.4 in
        // landscape, 0.6 in portrait; phones keep the layout's own bias.
        if (!getResources().getBoolean(R.bool.isSmartphone)) {
            View mainView = binding.scrollView;
            if (mainView != null) {
                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ((ConstraintLayout.LayoutParams) mainView.getLayoutParams()).verticalBias = 0.4f;
                } else {
                    ((ConstraintLayout.LayoutParams) mainView.getLayoutParams()).verticalBias = 0.6f;
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ChangePasswordBinding.inflate(getLayoutInflater());
        Window window = getWindow();
        // Needed for the status and navigation bar colors set below to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (!getResources().getBoolean(R.bool.isSmartphone)) {
            // A saved "theme" setting wins; without one, the current dark state picks the default.
            final String newTheme = ApplicationEx.getInstance().getSettings().getString("theme", !isDarkTheme() ? "light" : "dark");
            if ("dark".equals(newTheme)) {
                setTheme(R.style.Theme_MangaWebtoon_DarkStatusBar_Dark);
            } else {
                setTheme(R.style.Theme_MangaWebtoon_DarkStatusBar);
            }
            // Transparent bars on tablets, while phones use window_color.
            window.setStatusBarColor(0);
            window.setNavigationBarColor(0);
        } else {
            window.setStatusBarColor(getResources().getColor(R.color.window_color));
            window.setNavigationBarColor(getResources().getColor(R.color.window_color));
        }
        setContentView(binding.getRoot());
        // Guarded because the binding can hold null for scrollView.
        if (!getResources().getBoolean(R.bool.isSmartphone) && binding.scrollView != null) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ((ConstraintLayout.LayoutParams) binding.scrollView.getLayoutParams()).verticalBias = 0.4f;
            } else {
                ((ConstraintLayout.LayoutParams) binding.scrollView.getLayoutParams()).verticalBias = 0.6f;
            }
        }
        binding.backButton.setOnClickListener(this::onNavigateBack);
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // One watcher serves all three fields, so any edit rechecks all of them; only
                // emptiness is tested here, and all three values are sent as typed.
                binding.confirmText.setEnabled(binding.newPassword.getText().length() > 0 &&
                        binding.confirmPassword.getText().length() > 0 &&
                        binding.currentPassword.getText().length() > 0);
            }
        };
        // Built up front so signOutGoogle has a client to call after a successful change.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .requestProfile()
                .build();
        googleClient = GoogleSignIn.getClient(getCurrentActivity(), gso);
        binding.currentPassword.addTextChangedListener(textWatcher);
        binding.newPassword.addTextChangedListener(textWatcher);
        binding.confirmPassword.addTextChangedListener(textWatcher);
        binding.confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new SimpleTask<String>() {
                    // Created with the task, shown in onStart and dismissed in onFinish.
                    LoadingDialog loadingDialog = new LoadingDialog(ChangePasswordActivity.this.getCurrentActivity());

                    @Override
                    protected void onError(Bundle arguments, Throwable throwable) {
                        handleError(getCurrentActivity(), throwable);
                    }

                    @Override
                    protected void onFinish(Bundle arguments) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    protected void onStart(Bundle arguments) {
                        this.showing = true;
                        loadingDialog.show();
                    }

                    @Override
                    protected String doInBackground(Context c, Bundle arguments) {
                        // The returned String reaches onSuccess, which does not read it.
                        return new ApiResponseHandler(null) {
                            @Override
                            protected ApiCall buildCall() {
                                return ApiClient.getApi().changePassword(binding.currentPassword.getText().toString(),
                                        binding.newPassword.getText().toString(), binding.confirmPassword.getText().toString());
                            }
                        }.getResponse();
                    }

                    @Override
                    protected void onSuccess(Bundle arguments, String result) {
                        // Each provider sign-out runs only when that provider has a session: a
                        // last signed-in Google account, or a Facebook token that has not expired.
                        if (GoogleSignIn.getLastSignedInAccount(getCurrentActivity()) != null) {
                            signOutGoogleFromActivity(ChangePasswordActivity.this);
                        }
                        AccessToken token = AccessToken.getCurrentAccessToken();
                        if (token != null && !token.isExpired()) {
                            LoginManager.getInstance().logOut();
                        }
                        // Local state is cleared after the provider sign-outs; cookie removal is
                        // asynchronous and its callback only logs whether anything was removed.
                        ApplicationEx.getInstance().prefs.clearAll();
                        CookieManager.getInstance().removeAllCookies(new ValueCallback<Boolean>() {
                            public void handleResult(Boolean result) {
                                Logger.log(this, "removeAllCookies: " + result);
                            }

                            @Override
                            public void onReceiveValue(Boolean o) {
                                handleResult(o);
                            }
                        });
                        ApplicationEx.currentUser = null;
                        // shutdownNow interrupts running downloads and drops queued ones; the
                        // replacement executor keeps later downloads possible under the new
                        // session.
                        ApplicationEx.downloadExecutor.shutdownNow();
                        ApplicationEx.downloadExecutor = Helper.createExecutor(100, "download-task");
                        ApplicationEx.getInstance().items = null;
                        // Iterates over a copy so a listener that adds or removes listeners inside
                        // onRefresh cannot disturb the loop.
                        for (RefreshListener listener : new ArrayList<RefreshListener>(ApplicationEx.getInstance().getUnmodifiableListeners(RefreshListener.class))) {
                            listener.onRefresh();
                        }
                        // Shown with a null third argument and the re_login label; its onCancel
                        // sends action_go_personal as a local broadcast, while onSuccess does
                        // nothing.
                        MessageDialogFragment.newInstance(getString(R.string.notify), getString(R.string.change_password_success), null, getString(R.string.re_login), new ResultListener() {
                            @Override
                            public void onCancel() {
                                LocalBroadcastManager.getInstance(getCurrentActivity()).sendBroadcast(new Intent("action_go_personal"));
                            }

                            @Override
                            public void onSuccess(String tag) {

                            }
                        }).show(getSupportFragmentManager(), "dialog");
                    }
                }.execute(ChangePasswordActivity.this, new Bundle(), "changePassword");
            }
        });
    }

    /**
     * Static bridge that lets the task's onSuccess call the private signOutGoogle on the given
     * activity.
     */
    static void signOutGoogleFromActivity(ChangePasswordActivity act) {
        act.signOutGoogle();
    }
}
