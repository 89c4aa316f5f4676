/*
 * Entry screen that routes the user to sign-in, sign-up or browsing without an account. On newer
 * Android versions it also asks for the notification permission. Results from LoginActivity go
 * through mainLauncher and results from SignupActivity through authChoiceLauncher. Each launcher
 * can start the other screen, so the user may switch between them any number of times. A plain
 * RESULT_OK from LoginActivity, or a passing connectivity check from the discover button, opens
 * MainActivity and finishes this screen.
 */
package com.telsafen.mangawebtoon.features.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.telsafen.mangawebtoon.ActivityBase;
import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.dialogs.LoadingDialog;
import com.telsafen.mangawebtoon.features.main.MainActivity;
import com.telsafen.mangawebtoon.worker.SimpleTask;

import app.databinding.LoginSignupActivityBinding;
import app.util.CommonUtils;
import app.util.ToastUtils;

import technology.master.mangawebtoon.R;

public class LoginSignupActivity extends ActivityBase implements View.OnClickListener {

    /**
     * Assigned in onCreate before any click listener is set.
     */
    LoginSignupActivityBinding binding;
    /**
     * Handles LoginActivity's result. A SIGN_UP action switches to SignupActivity, and any other
     * RESULT_OK, including one with no data, replaces this screen with MainActivity. Non-OK
     * results, for example after pressing back, leave this screen showing. authChoiceLauncher is
     * declared below, but it is only read when a result arrives, after both fields are set.
     */
    ActivityResultLauncher mainLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == RESULT_OK) {
                Intent data = result.getData();

                if (data != null && "android.intent.action.SIGN_UP".equals(data.getAction())) {
                    authChoiceLauncher.launch(new Intent(LoginSignupActivity.this, SignupActivity.class));
                } else {
                    startActivity(new Intent(LoginSignupActivity.this, MainActivity.class));
                    finish();
                }
            }
        }
    });
    /**
     * Handles results of screens opened from here for sign-up or sign-in. SIGN_UP relaunches on this
     * same launcher and SIGN_IN opens LoginActivity through mainLauncher, so the user can switch
     * back and forth repeatedly. Any other
     * RESULT_OK, with or without data, opens LoginActivity through mainLauncher.
     */
    ActivityResultLauncher authChoiceLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == RESULT_OK) {
                Intent data = result.getData();

                if (data != null && "android.intent.action.SIGN_IN".equals(data.getAction())) {
                    mainLauncher.launch(new Intent(LoginSignupActivity.this, LoginActivity.class));
                } else if (data != null && "android.intent.action.SIGN_UP".equals(data.getAction())) {
                    authChoiceLauncher.launch(new Intent(LoginSignupActivity.this, SignupActivity.class));
                } else {
                    // Any extras SignupActivity returns, such as an "email" extra, are copied so
                    // LoginActivity receives them; with no data the bundle stays empty.
                    android.os.Bundle bundle = new android.os.Bundle();
                    if (data != null && data.getExtras() != null) {
                        bundle.putAll(data.getExtras());
                    }
                    mainLauncher.launch(new Intent(LoginSignupActivity.this, LoginActivity.class).putExtras(bundle));
                }
            }
        }
    });

    /**
     * Sign-up and sign-in open their screens through the launcher matching that screen's results;
     * the discover button checks connectivity first.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_sign_up) {
            authChoiceLauncher.launch(new Intent(LoginSignupActivity.this, SignupActivity.class));
        } else if (id == R.id.tv_discover_now) {

            // The connectivity check runs as a task with a loading dialog shown in onStarted and
            // dismissed in onFinished.
            new SimpleTask<Boolean>() {
                LoadingDialog loadingDialog = new LoadingDialog(LoginSignupActivity.this);

                @Override
                protected void onError(android.os.Bundle b, Throwable t) {
                    showError(LoginSignupActivity.this, t);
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
                protected Boolean doInBackground(Context c, android.os.Bundle b) {
                    return CommonUtils.isOnline();
                }

                @Override
                protected void onSuccess(android.os.Bundle b, Boolean result) {
                    // True opens MainActivity and finishes; false keeps this screen and shows the
                    // connection-failed message in red.
                    if (result) {
                        LoginSignupActivity.this.startActivity(new Intent(LoginSignupActivity.this, MainActivity.class));
                        LoginSignupActivity.this.finish();
                    } else {
                        ToastUtils.showColoredMessage(LoginSignupActivity.this, getString(R.string.connection_failed_msg), Color.RED);
                    }
                }
            }.execute(this, new android.os.Bundle(), "check-internet");
        } else if (id == R.id.tv_sign_in) {
            mainLauncher.launch(new Intent(LoginSignupActivity.this, LoginActivity.class));
        }
    }

    /**
     * Tablet-only layout tweak. contentLayout may be null in some layout variants. Landscape uses
     * bias 0.4 and portrait 0.6.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!getResources().getBoolean(R.bool.isSmartphone)) {
            if (binding.contentLayout != null) {
                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ((ConstraintLayout.LayoutParams) binding.contentLayout.getLayoutParams()).verticalBias = .4f;
                } else {
                    ((ConstraintLayout.LayoutParams) binding.contentLayout.getLayoutParams()).verticalBias = .6f;
                }
            }
        }
    }

    /**
     * The binding is inflated first, window colours are set, then the content view is attached
     * before the views are configured.
     */
    @Override
    protected void onCreate(@Nullable android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LoginSignupActivityBinding.inflate(getLayoutInflater());
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.setStatusBarColor(getResources().getColor(R.color.window_color));
        window.setNavigationBarColor(getResources().getColor(R.color.window_color));
        setContentView(binding.getRoot());

        // Phones try to load ApplicationEx.userAgent into the background and fall back to
        // signin_bg on error; tablets load signin_bg_tablet.
        if (getResources().getBoolean(R.bool.isSmartphone)) {
            Glide.with(this)
                    .load(ApplicationEx.getInstance().userAgent)
                    .error(R.drawable.signin_bg)
                    .into(binding.backgroundImage);
        } else {
            Glide.with(this)
                    .load(getResources().getBoolean(R.bool.isSmartphone) ? R.drawable.signin_bg : R.drawable.signin_bg_tablet)
                    .into(binding.backgroundImage);
        }

        binding.signUpText.setText(Html.fromHtml(getString(R.string.or_create_account), Html.FROM_HTML_MODE_LEGACY));
        binding.signUpText.setOnClickListener(this);
        binding.discoverNowText.setOnClickListener(this);
        binding.signInText.setOnClickListener(this);
        // Applies the initial bias, since onConfigurationChanged runs only on later configuration
        // changes.
        if (!getResources().getBoolean(R.bool.isSmartphone)) {
            if (binding.contentLayout != null) {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ((ConstraintLayout.LayoutParams) binding.contentLayout.getLayoutParams()).verticalBias = .4f;
                } else {
                    ((ConstraintLayout.LayoutParams) binding.contentLayout.getLayoutParams()).verticalBias = .6f;
                }
            }
        }

        // Notifications need a runtime grant only from TIRAMISU onward; on older versions this
        // method neither asks nor creates the channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                // The request code 202 is matched again in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.POST_NOTIFICATIONS},
                        202);
            } else {
                ApplicationEx.getInstance().createNotificationChannel();
            }
        }
    }


    /**
     * Re-checks the permission state instead of reading grantResults. A grant creates the
     * notification channel; a refusal is stored in settings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 202) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                ApplicationEx.getInstance().createNotificationChannel();
            } else {
                // Remember the refusal so the app does not keep asking.
                ApplicationEx.getInstance().getSettings().edit().putBoolean("POST_NOTIFICATIONS_REJECTED", true).apply();
            }
        }
    }
}
