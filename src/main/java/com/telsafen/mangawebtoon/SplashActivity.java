/*
 * Shows the splash screen while configuration loads, then routes to the main or login screen.
 * onCreate either forwards straight to an already running MainActivity, or it inflates the splash
 * layout, holds back drawing on newer Android versions and starts loadHomeData. That method's task
 * fetches the app configuration and the ad configuration into fields of ApplicationEx. On success
 * the activity either stops at a forced-update dialog or picks the next screen, creates ad holders
 * and checks consent; on failure it reports the error and usually opens MainActivity. Both
 * outcomes set configLoaded, which releases the drawing hold.
 */
package com.telsafen.mangawebtoon;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.telsafen.mangawebtoon.dialogs.MessageDialogFragment;
import com.telsafen.mangawebtoon.exception.ApiDeniedException;
import com.telsafen.mangawebtoon.features.login.LoginSignupActivity;
import com.telsafen.mangawebtoon.features.main.MainActivity;
import com.telsafen.mangawebtoon.helpers.ApiResponseHandler;
import com.telsafen.mangawebtoon.helpers.DialogUtils;
import com.telsafen.mangawebtoon.helpers.Helper;
import com.telsafen.mangawebtoon.listeners.ResultListener;
import com.telsafen.mangawebtoon.models.AdsConfig;
import com.telsafen.mangawebtoon.worker.SimpleTask;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import api.ApiClient;
import app.util.ToastUtils;
import app.databinding.ActivitySplashBinding;
import network.ApiCall;

import technology.master.mangawebtoon.R;

import ads.AppOpenAdHolder;
import ads.BannerAdHolder;
import ads.InterstitialAdHolder;

public class SplashActivity extends ActivityBase {
    private ActivitySplashBinding binding;
    /**
     * Set only in the task's success and error callbacks; until it becomes true, the pre-draw
     * listener keeps returning false and so suppresses every frame.
     */
    private boolean configLoaded = false;

    /**
     * Throws any Throwable, checked or not, without a throws clause. The caller fixes T as
     * RuntimeException, so the compiler asks for no declaration, and the unchecked cast is erased,
     * so the original object is thrown with its real type.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable err) throws T {
        throw (T) err;
    }

    void loadHomeData() {
        new SimpleTask<ArrayList<String>>() {

            private void openStoreForUpdate(DialogInterface dialog, int which) {
                final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                try {
                    // The market scheme opens the installed store app; when no activity handles
                    // it, ActivityNotFoundException switches to the store's web page for the same
                    // package.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                // Finishes the splash after either attempt, so accepting the update never leads on
                // to another screen.
                finish();
            }

            private void exitAfterUpdateDecline(DialogInterface dialog, int which) {
                finish();
            }

            @Override
            protected ArrayList loadConfigs(Context context, Bundle extras) {
                ArrayList configs = null;
                long startTime = System.currentTimeMillis();
                try {
                    String rs = new ApiResponseHandler<JSONObject>(null) {
                        @Override
                        protected ApiCall buildCall() {
                            return ApiClient.getInstance().getConfigs();
                        }
                    }.getResponse();
                    JSONObject json = new JSONObject(rs);

                    // A missing logo, images or payments object leaves the matching ApplicationEx
                    // fields as they were; a present object always overwrites its fields, even
                    // when a key inside it is absent.
                    JSONObject logo = json.optJSONObject("logo");
                    JSONObject image = json.optJSONObject("images");
                    if (null != logo) {
                        ApplicationEx.getInstance().token = logo.optString("logo_horizontal");
                        ApplicationEx.getInstance().appVersion = logo.optString("logo_vertical");
                    }

                    if (null != image) ApplicationEx.getInstance().userAgent = image.optString("banner_auth");
                    // Unlike the other fields, sessionId is written from a top-level key with no
                    // presence check.
                    ApplicationEx.getInstance().sessionId = json.optString("hotline");

                    JSONObject paypal = json.optJSONObject("payments");
                    if (null != paypal) {
                        JSONObject cridentials = paypal.optJSONObject("paypal");
                        if (null != cridentials) {
                            ApplicationEx.getInstance().baseUrl = cridentials.optString("client_id");
                            ApplicationEx.getInstance().region = cridentials.optString("env");
                        };
                    };

                } catch (Throwable err) {
                    // Parse or network errors are logged and passed on to onLoadError. Fields
                    // assigned before the failure keep their new values.
                    err.printStackTrace();
                    // Going through rethrow lets a checked exception leave loadConfigs undeclared
                    // and unwrapped, so onLoadError can still test its type for ApiDeniedException
                    // or UnknownHostException.
                    SplashActivity.<RuntimeException>rethrow(err);
                }
                Logger.debug(this, "Get Configs Load Time: " + (System.currentTimeMillis() - startTime));
                startTime = System.currentTimeMillis();
                try {
                    // Ad-config failures are swallowed: downloads keeps its earlier value and
                    // loading still counts as a success, and when that value is null the success
                    // path skips ad setup.
                    List<AdsConfig> downloads = new ApiResponseHandler<AdsConfig>(AdsConfig.class) {
                        @Override
                        protected ApiCall buildCall() {
                            return ApiClient.getInstance().getAdsConfigs();
                        }
                    }.getList();
                    ApplicationEx.getInstance().downloads = downloads;
                } catch (Throwable err) {
                }
                Logger.debug(this, "Get Ads Config Load Time: " + (System.currentTimeMillis() - startTime));
                return configs;
            }

            @Override
            protected void onLoadSuccess(Bundle extras, ArrayList result) {
                // Set first so that the next pre-draw pass releases drawing, even when a dialog
                // follows.
                configLoaded = true;
                // The remote long is cut to int and compared with 19. A value of 20 shows the
                // update dialog and stops here, while 19 or less, including the 0 returned for an
                // unset key, continues to routing.
                if (19 < (int) FirebaseRemoteConfig.getInstance().getLong("android_min_version")) {
                    Dialog dialog = DialogUtils.showDialog(SplashActivity.this, getString(R.string.notify), "Phiên bản của quý khách đang sử dụng đã cũ. Vui lòng cập nhập phiên bản mới để trải nghiệm tốt hơn", getString(R.string.check), getString(R.string.cancel),
                            (dialog1, which) -> openStoreForUpdate(dialog1, which),
                            (dialog1, which) -> exitAfterUpdateDecline(dialog1, which));
                    // Not cancelable, so back or an outside tap cannot dismiss it; each button
                    // finishes the activity.
                    dialog.setCancelable(false);
                    dialog.show();
                    return;
                }
                GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(SplashActivity.this);
                // MainActivity opens when the first_time flag is false, when a user token is
                // stored or when a Google account is signed in. Only a first launch with none of
                // these goes to LoginSignupActivity with show_login set. Both intents carry the
                // incoming intent's extras.
                if (!ApplicationEx.getInstance().prefs.sharedPreferences.getBoolean("first_time", true) || !TextUtils.isEmpty(ApplicationEx.getInstance().prefs.getUserToken()) || account != null)
                    startActivity(new Intent(SplashActivity.this, MainActivity.class).putExtras(getIntent()));
                else startActivity(new Intent(SplashActivity.this, LoginSignupActivity.class).putExtras(getIntent()).putExtra("show_login", true));

                if (null != ApplicationEx.getInstance().downloads) {
                    // A holder is created only while its ApplicationEx field is null, so the first
                    // entry of each type wins and holders already set are kept. Type values
                    // outside the three cases are ignored.
                    for (AdsConfig conf : (List<AdsConfig>) ApplicationEx.getInstance().downloads) {
                        // Gson leaves an ad type this build doesn't know as null.
                        if (conf.type == null) continue;
                        switch (conf.type) {
                            case open_app:
                                if (null == ApplicationEx.getInstance().storyListener) {
                                    ApplicationEx.getInstance().storyListener = new AppOpenAdHolder(conf.unitId);
                                }
                                break;
                            case interstitial:
                                if (null == ApplicationEx.getInstance().imageListener) {
                                    ApplicationEx.getInstance().imageListener = new InterstitialAdHolder(conf.unitId);
                                }
                                break;
                            case banner:
                                if (null == ApplicationEx.getInstance().pageListener) {
                                    ApplicationEx.getInstance().pageListener = new BannerAdHolder(conf.unitId);
                                }
                                break;
                        }
                    }
                }

                // fetchConfig returns the ConsentManager. dispatchEvent runs only when
                // canRequestAds is true, and the splash finishes either way.
                ConsentManager consentManager = ApplicationEx.getInstance().fetchConfig(SplashActivity.this);

                if (consentManager.canRequestAds()) { ApplicationEx.getInstance().dispatchEvent(SplashActivity.this); };
                finish();
            }

            @Override
            protected void onLoadError(Bundle extras, Throwable e) {
                configLoaded = true;
                // Denied access is the one error that does not continue: a non-cancelable dialog
                // is shown, and its cancel callback finishes the activity and ends the whole
                // process with System.exit.
                if (e instanceof ApiDeniedException) {
                    DialogFragment dialogFragment = MessageDialogFragment.newInstance(
                            null,
                            getString(R.string.api_denied_msg),
                            null,
                            getString(R.string.close),
                            new ResultListener() {
                                @Override
                                public void onSuccess(String uu) {}

                                @Override
                                public void onCancel() {
                                    finish();
                                    System.exit(0);
                                }
                            });
                    dialogFragment.setCancelable(false);
                    dialogFragment.show(getSupportFragmentManager(), "dialog");
                    return;
                } else if (e instanceof UnknownHostException) {
                    ToastUtils.show(SplashActivity.this,"Lỗi kết nối!", Color.RED);
                } else {
                    ToastUtils.show(SplashActivity.this, e.getMessage(), Color.RED);
                    ApplicationEx.getInstance().prefs.edit().remove("pref_user_name_key").remove("pref_password_key").apply();
                }
                startActivity(new Intent(SplashActivity.this, MainActivity.class).putExtras(getIntent()));
                finish();
            }

            @Override
            protected void onTaskFinished(Bundle extras) {
            }
        }.execute(this, new Bundle(), "home-data");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Repeats onCreate's sizing for non-smartphone screens: the splash image takes 30% of the
        // constraint width in landscape and 40% in portrait.
        if (!getResources().getBoolean(R.bool.isSmartphone)) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ConstraintLayout.LayoutParams ivParams = (ConstraintLayout.LayoutParams) binding.ivSplashImg.getLayoutParams();
                ivParams.matchConstraintPercentWidth = 0.30F;
            } else {
                ConstraintLayout.LayoutParams ivParams = (ConstraintLayout.LayoutParams) binding.ivSplashImg.getLayoutParams();
                ivParams.matchConstraintPercentWidth = 0.40F;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered disabled, so it intercepts no back press unless something enables it.
        getOnBackPressedDispatcher().addCallback(
                new OnBackPressedCallback(false) {
                    @Override
                    public void handleOnBackPressed() {
                    }
                }
        );
        super.onCreate(savedInstanceState);
        Helper.unlockApp(this);
        // When a MainActivity instance already exists, the splash forwards the intent extras to it
        // and finishes before inflating anything or loading configs.
        if (null != MainActivity.getInstance()) {
            startActivity(new Intent(SplashActivity.this, MainActivity.class).putExtras(getIntent()));
            finish();
            return;
        };
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        if (!getResources().getBoolean(R.bool.isSmartphone)) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ConstraintLayout.LayoutParams ivParams = (ConstraintLayout.LayoutParams) binding.ivSplashImg.getLayoutParams();
                ivParams.matchConstraintPercentWidth = 0.30F;
            } else {
                ConstraintLayout.LayoutParams ivParams = (ConstraintLayout.LayoutParams) binding.ivSplashImg.getLayoutParams();
                ivParams.matchConstraintPercentWidth = 0.40F;
            }
        }
        setContentView(binding.getRoot());
        applyStatusBarColor(getResources().getColor(R.color.splash_color_bg));
        applyNavigationBarColor(getResources().getColor(R.color.splash_color_bg));
        // Before Android 11 the splash image is simply made visible. From Android 11 on, the
        // content view's pre-draw listener holds back frames until configLoaded is set.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R){
            binding.ivSplashImg.setVisibility(View.VISIBLE);
        } else {
            View content = findViewById(android.R.id.content);
            content.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            if (configLoaded) {
                                // Configs are loaded; stop holding back drawing.
                                content.getViewTreeObserver().removeOnPreDrawListener(this);
                                return true;
                            }

                            // Returning false here will cause the Android OS renderer to discard the current pending frame and wait until the next VSync.
                            return false;

                        }
                    });
        }

        // Started after the listener is installed, so the hold is in place before either task
        // callback can set configLoaded.
        loadHomeData();
    }
}
