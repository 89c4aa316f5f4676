/*
 * Drives the account tab: a login form when ApplicationEx.currentUser is null, and a profile panel
 * with rank, points, check-in streak and settings when it is set. Clicks go through onClick, which
 * starts activities, dialogs or SimpleTask background jobs. Email, Facebook and Google logins all
 * end by caching the User, setting currentUser and calling onRefresh on each registered
 * RefreshListener, this fragment included. onRefresh redraws the rank styling and calls
 * refreshProfile, which fills the shared point and timekeepings fields that the check-in button
 * reads. Logout and account deletion undo the login state and notify listeners the same way.
 */
package com.telsafen.mangawebtoon.features.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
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
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.telsafen.mangawebtoon.ActivityBase;
import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.Logger;
import com.telsafen.mangawebtoon.activities.ChangePasswordActivity;
import com.telsafen.mangawebtoon.activities.CheckInActivity;
import com.telsafen.mangawebtoon.activities.NotificationsActivity;
import com.telsafen.mangawebtoon.dialogs.AvatarDialogFragment;
import com.telsafen.mangawebtoon.dialogs.ConfirmDialog;
import com.telsafen.mangawebtoon.dialogs.InputDialog;
import com.telsafen.mangawebtoon.dialogs.LanguageDialog;
import com.telsafen.mangawebtoon.dialogs.LoadingDialog;
import com.telsafen.mangawebtoon.dialogs.MessageDialogFragment;
import com.telsafen.mangawebtoon.enums.SocialType;
import com.telsafen.mangawebtoon.exception.RequireActiveUserException;
import com.telsafen.mangawebtoon.features.login.ForgotPasswordActivity;
import com.telsafen.mangawebtoon.features.login.SignupActivity;
import com.telsafen.mangawebtoon.features.premium.GetPremiumActivity;
import com.telsafen.mangawebtoon.fragments.LoadableFragment;
import com.telsafen.mangawebtoon.helpers.ApiResponseHandler;
import com.telsafen.mangawebtoon.helpers.Helper;
import com.telsafen.mangawebtoon.listeners.RefreshListener;
import com.telsafen.mangawebtoon.listeners.ResultListener;
import com.telsafen.mangawebtoon.models.Point;
import com.telsafen.mangawebtoon.models.ResponeLoginFacebook;
import com.telsafen.mangawebtoon.models.Timekeeping;
import com.telsafen.mangawebtoon.models.Token;
import com.telsafen.mangawebtoon.models.User;
import com.telsafen.mangawebtoon.utils.AndroidUtilities;
import com.telsafen.mangawebtoon.worker.SimpleTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import api.ApiClient;

import app.databinding.FragmentUserBinding;

import app.util.CommonUtils;
import app.util.ToastUtils;

import network.ApiCall;

import org.json.JSONObject;

import technology.master.mangawebtoon.R;

/**
 * Registered with ApplicationEx as a RefreshListener from onCreateView until onDestroy, so a login
 * state change broadcast from any screen reaches onRefresh here.
 */
public class UserFragment extends LoadableFragment implements View.OnClickListener, RefreshListener {
    /**
     * Set in onCreateView; click handlers, task callbacks and onRefresh all read views through it,
     * so none of them may run before the view has been inflated.
     */
    FragmentUserBinding binding;

    /**
     * The forgot-password screen returns the address it used; on RESULT_OK that address is copied
     * back into the email field so the user can sign in without retyping it. Any other result code
     * leaves the field unchanged.
     */
    ActivityResultLauncher<Intent> forgotPasswordLauncher =registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (result) -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            binding.etEmail.setText(result.getData().getStringExtra("email"));
        }
    });

    /**
     * Used when the backend reports an account that is not yet active. A RESULT_OK from the
     * activation screen makes every RefreshListener reload; nothing from the returned Intent is
     * read.
     */
    ActivityResultLauncher<Intent> activeAccountLauncher =registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (result) -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            // Iterates a copy of the listener list, so a listener that registers or unregisters
            // inside onRefresh cannot disturb the loop.
            for (RefreshListener l : new ArrayList<RefreshListener>(ApplicationEx.getInstance().getUnmodifiableListeners(RefreshListener.class))) {
                l.onRefresh();
            }
        }
    });
    /**
     * Used for sign-up. On RESULT_OK it only tells listeners to redraw from whatever user state
     * ApplicationEx now holds; the returned Intent is not read.
     */
    ActivityResultLauncher<Intent> refreshLauncher =registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();
                for (RefreshListener l : new ArrayList<RefreshListener>(ApplicationEx.getInstance().getUnmodifiableListeners(RefreshListener.class))) {
                    l.onRefresh();
                }
            }
        }
    });
    /**
     * Last points result from refreshProfile. It is null until a fetch succeeds, and while it is
     * null the check-in button refuses to open CheckInActivity.
     */
    Point point;
    /**
     * Check-in days from the last refreshProfile; its size is the streak shown in the profile and
     * passed to CheckInActivity. It is null when that request failed.
     */
    List<Timekeeping> timekeepings;
    /**
     * Replaced on each Facebook login attempt; the previous one is unregistered from LoginManager
     * first.
     */
    private CallbackManager callbackManager;
    /**
     * Built at the end of onCreateView and used by startGoogleSignIn and signOutGoogle;
     * signOutGoogle shows an info toast instead when it is still null.
     */
    private GoogleSignInClient googleSignInClient;
    /**
     * Hands the sign-in result to handleGoogleSignIn whatever the result code. A cancelled or
     * failed sign-in yields a failed task, which ends in that method's ApiException branch.
     */
    ActivityResultLauncher<Intent> googleSignInLauncher =registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(result.getData());
            handleGoogleSignIn(task);
        }
    });

    /**
     * Does nothing without a logged-in user. Otherwise a background task fetches points and
     * check-in days and, for users who are both VIP and premium, builds a badge bitmap and a
     * shortened name that fits beside it. onSuccess applies whichever parts produced data and
     * marks the fragment loaded.
     */
    void refreshProfile() {
        if (ApplicationEx.currentUser != null) {
            new SimpleTask<Bitmap>() {
                // Shortened name built in doInBackground and read in onSuccess; it stays empty
                // when no badge is produced, and then onSuccess never reads it.
                private String title = "";

                @Override
                protected Bitmap doInBackground(Context context, Bundle args) {
                    // Not wrapped in a try, so anything getData throws ends the task in onError. A
                    // null result leaves point null and the points text unchanged.
                    point = new ApiResponseHandler<Point>(Point.class) {
                        @Override
                        protected ApiCall buildCall() {
                            return ApiClient.getService().getPoint(ApplicationEx.getInstance().getPushId());
                        }
                    }.getData();
                    // Any failure of the timekeeping request is swallowed. timekeepings is then
                    // null and the day count is cleared.
                    try {
                        timekeepings = new ApiResponseHandler<Timekeeping>(Timekeeping.class) {
                            @Override
                            protected ApiCall buildCall() {
                                return ApiClient.getService().getTimekeeping(ApplicationEx.getInstance().getPushId(), null, null);
                            }
                        }.getList();
                    } catch (Throwable e) {
                        timekeepings = null;
                    }
                    // The badge is built only when the user is both VIP and premium. Every other
                    // user gets null, and onSuccess keeps the plain name.
                    if (ApplicationEx.currentUser != null && ApplicationEx.currentUser.isVip()) {
                        if (ApplicationEx.currentUser.isPremium()) {
                            Bitmap original = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_vip);

                            // Badge height is the 20dp dimension and its width is that height
                            // times the fixed ratio; scaleBitmap then fits the drawable inside
                            // this width-by-height box.
                            int height = (int) getResources().getDimension(R.dimen._20dp);
                            float ratio = 2.4150944f;
                            int width = (int) (height * ratio);

                            original = scaleBitmap(original, width, height);
                            // The room left for the name is the view's current laid-out width
                            // minus the badge width minus 10dp; the text is measured in the bold
                            // font at the view's text size.
                            int tw = binding.tvName.getWidth();
                            String testText = binding.tvName.getText().toString();
                            float textSize = binding.tvName.getTextSize();
                            int measureText = measureTextWidth(testText, textSize);
                            String newString;
                            String part1str = "";
                            String part2str = "";
                            int space = 1;
                            // shorten the name from the middle until it fits beside the badge
                            while (measureText > (tw - width - getResources().getDimension(R.dimen._10dp))) {
                                try {
                                    part1str = testText.substring(0, (testText.length() / 2) - space);
                                    part2str = testText.substring((testText.length() / 2) + space);

                                    newString = part1str + part2str;
                                    measureText = measureTextWidth(newString, textSize);
                                    space++;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    break;
                                }
                            }
                            // If the loop never ran, both parts are empty and newString is just
                            // the three dots. That is shorter than distance + 3 = 4, so the full
                            // name is kept. Otherwise the dots mark where characters were taken
                            // out, e.g. ABC...HIJ.
                            int distance = 1;
                            newString = part1str + "..." + part2str;
                            if (newString.length() < distance + 3) {
                                newString = testText;
                            }
                            // Two spaces and a dash are appended; the dash is the last character,
                            // which onSuccess covers with the badge image.
                            newString += "  -";

                            title = newString;
                            return original;
                        }
                    }

                    return null;
                }

                // Returns the width of the text's drawn bounds in the bold font at the given size,
                // plus 8dp of slack. Null or empty text returns 0 with no slack. Example: bounds
                // 120px wide with 8dp = 16px at density 2 give 136.
                private int measureTextWidth(String text, float textSize) {
                    if (TextUtils.isEmpty(text)) {
                        return 0;
                    }
                    Paint textPaint = new Paint();
                    Rect rect = new Rect();
                    Typeface tf = CommonUtils.getTypeface(ApplicationEx.getInstance(), "Nunito-Bold.ttf");
                    textPaint.setTypeface(tf);
                    textPaint.setTextSize(textSize);
                    textPaint.getTextBounds(text, 0, text.length(), rect);
                    int width = rect.width();
                    // The float dimension is added to the int width and the compound assignment
                    // truncates the sum back to an int.
                    width += ApplicationEx.getInstance().getResources().getDimension(R.dimen._8dp);
                    return width;
                }

                @Override
                protected void onStart(Bundle args) {
                    // Shows the plain display name; the badge version from onSuccess replaces it
                    // only when a badge bitmap comes back.
                    String name = ApplicationEx.currentUser.getDisplayName();
                    binding.tvName.setText(name);
                }

                @Override
                protected void onSuccess(Bundle args, Bitmap result) {
                    // The badge is applied only when a bitmap came back. Points are updated only
                    // when their request produced data, and the day count is cleared when it did not.
                    loaded = true;
                    if (result != null) {
                        Bitmap original = result;

                        // The span covers the last character of title, the trailing dash, so the
                        // badge is drawn in its place after the two spaces.
                        SpannableStringBuilder builder = new SpannableStringBuilder(title);
                        ImageSpan imageSpan = new ImageSpan(getActivity(), original);
                        builder.setSpan(imageSpan, title.length() - 1, title.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        binding.tvName.setText(builder, TextView.BufferType.SPANNABLE);
                    }
                    if (point != null) {
                        binding.tvPoint.setText(String.valueOf(point.point));
                    }

                    if (timekeepings != null) {
                        // Locale.ENGLISH keeps the number format fixed whatever the device locale.
                        // The count is the number of timekeeping entries: five entries show 5
                        // days.
                        binding.tvTimeKeeping.setText(String.format(Locale.ENGLISH, "%d days", timekeepings.size()));
                    } else {
                        binding.tvTimeKeeping.setText("");
                    }
                }

                @Override
                protected void onError(Bundle args, Throwable t) {
                    handleError(getActivity(), t);
                }

                // Fits src inside maxWidth by maxHeight keeping its aspect ratio, so one side
                // matches the box and the other is equal or smaller. Example: a 100x50 image
                // (ratio 2.0) into 48x20 (ratio 2.4): the box is relatively wider, so height stays
                // 20 and width becomes 20 times 2.0 = 40. A zero or negative bound returns src
                // unscaled.
                Bitmap scaleBitmap(Bitmap src, int maxWidth, int maxHeight) {
                    if (maxHeight > 0 && maxWidth > 0) {
                        int width = src.getWidth();
                        int height = src.getHeight();
                        float ratioBitmap = (float) width / (float) height;
                        float ratioMax = (float) maxWidth / (float) maxHeight;

                        int finalWidth = maxWidth;
                        int finalHeight = maxHeight;
                        if (ratioMax > ratioBitmap) {
                            finalWidth = (int) ((float) maxHeight * ratioBitmap);
                        } else {
                            // Box relatively taller or equal: width stays maxWidth and height is
                            // derived, e.g. 100x50 into 40x40 gives 40x20.
                            finalHeight = (int) ((float) maxWidth / ratioBitmap);
                        }
                        Bitmap bitmap = Bitmap.createScaledBitmap(src, finalWidth, finalHeight, true);
                        return bitmap;
                    } else {
                        return src;
                    }
                }
            }.execute(this, new Bundle(), "load-data");
        }
    }

    @Override
    public void onRefresh() {
        // The single switch between the two layouts: with a user the profile panel is shown and
        // its data reloaded, without one the login form is shown.
        if (ApplicationEx.currentUser != null) {
            binding.loginLayout.setVisibility(View.GONE);
            binding.profileLayout.setVisibility(View.VISIBLE);
            binding.tvRankName.setText(ApplicationEx.currentUser.rank_name);
            // Rank styling has three cases. Premium gets a gold background and shows remaining
            // days whenever the value is non-null; VIP uses the accent color and shows days only
            // when the value is above zero; anyone else gets white with black text and no days
            // line.
            if (ApplicationEx.currentUser.isPremium()) {
                if (ApplicationEx.currentUser.days_remaining_rank != null) {
                    binding.tvRankRemain.setVisibility(View.VISIBLE);
                    binding.tvRankRemain.setText(getString(R.string.remain_days, ApplicationEx.currentUser.days_remaining_rank));
                } else {
                    binding.tvRankRemain.setVisibility(View.GONE);
                }
                binding.tvRankName.setBackgroundColor(Color.parseColor("#D39625"));
                binding.tvRankName.setTextColor(Color.WHITE);
            } else if (ApplicationEx.currentUser.isVip()) {
                binding.tvRankName.setBackgroundColor(getResources().getColor(technology.master.mangawebtoon.R.color.colorAccent));
                binding.tvRankName.setTextColor(Color.WHITE);
                if (ApplicationEx.currentUser.days_remaining_rank == null || ApplicationEx.currentUser.days_remaining_rank <= 0) {
                    binding.tvRankRemain.setVisibility(View.GONE);
                } else {
                    binding.tvRankRemain.setVisibility(View.VISIBLE);
                    binding.tvRankRemain.setText(getString(R.string.remain_days, ApplicationEx.currentUser.days_remaining_rank));
                }
            } else {
                binding.tvRankName.setBackgroundColor(Color.WHITE);
                binding.tvRankName.setTextColor(Color.BLACK);
                binding.tvRankRemain.setVisibility(View.GONE);
            }
            // A missing or failing avatar URL falls back to the default avatar drawable.
            Glide.with(this).load(ApplicationEx.currentUser.avatar).error(R.drawable.default_avatar).into(binding.ivAvatar);
            // Points and streak are fetched again on every refresh, so they follow each login and
            // each listener broadcast.
            refreshProfile();
        } else {
            binding.loginLayout.setVisibility(View.VISIBLE);
            binding.profileLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Several ids share one branch where the layout
        // offers two entry points, such as the premium button and the rank row.
        int id = v.getId();
        if (id == R.id.btn_premium || id == R.id.ln_rank) {
            if (ApplicationEx.currentUser != null) {
                Intent i = new Intent(getActivity(), GetPremiumActivity.class);
                startActivity(i);
            } else {
                // Without a user, a dialog explains that login is needed. Its listener's onCancel
                // sends a local action_go_personal broadcast, and onSuccess does nothing.
                MessageDialogFragment.newInstance(getString(R.string.notify), getString(R.string.login_to_get_premium), null, getString(R.string.login), new ResultListener() {
                    @Override
                    public void onSuccess(String result) {

                    }

                    @Override
                    public void onCancel() {
                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("action_go_personal"));
                    }
                }).show(getChildFragmentManager(), "dialog");
            }
        } else if (id == R.id.btn_delete_account || id == R.id.ln_del_account) {
            // The confirm label depends on hasPassword. Accounts with a password must type it into
            // an InputDialog next; others are deleted at once with a null password. currentUser is
            // read without a null check, so this branch needs a logged-in user.
            ConfirmDialog.newInstance(getString(R.string.delete_account), getString(R.string.delete_account_confirm), getString(ApplicationEx.currentUser.hasPassword ? R.string.enter_password : R.string.confirm), getString(R.string.cancel), new ResultListener() {
                @Override
                public void onSuccess(String result) {
                    if (!ApplicationEx.currentUser.hasPassword) {
                        deleteAccount(null);
                    } else {
                        InputDialog inputDialog = new InputDialog();
                        Bundle args = new Bundle();
                        args.putString("message", getString(R.string.confirm_password_msg) + " " + getString(R.string.delete_account));
                        inputDialog.setArguments(args);
                        inputDialog.listener = new InputDialog.ResultCallback() {
                            @Override
                            public void onSuccess(String text) {
                                deleteAccount(text);
                            }

                            @Override
                            public void onCancel() {

                            }
                        };
                        inputDialog.show(getChildFragmentManager(), "confirm_delete_account");
                    }
                }

                @Override
                public void onCancel() {

                }
            }).show(getChildFragmentManager(), "delete_account");
        } else if (id == R.id.ln_password) {
            Intent i = new Intent(getActivity(), ChangePasswordActivity.class);
            startActivity(i);
        } else if (id == R.id.btn_logout) {
            // Local state is cleared only in the task's onSuccess, after the server logout call;
            // an error goes to handleError and the local session stays as it was.
            MessageDialogFragment.newInstance(getString(R.string.log_out), "Are you sure you want to log out?", getString(R.string.log_out), getString(R.string.cancel), new ResultListener() {
                @Override
                public void onSuccess(String result) {
                    new SimpleTask<String>() {
                        // Created together with the task, bound to the activity at click time;
                        // onStart shows it and onFinish dismisses it.
                        LoadingDialog loadingDialog = new LoadingDialog(getActivity());

                        @Override
                        protected void onError(Bundle args, Throwable t) {
                            handleError(getActivity(), t);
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
                        protected String doInBackground(Context context, Bundle args) {
                            ApiResponseHandler<Object> logout = new ApiResponseHandler<Object>(null) {
                                @Override
                                protected ApiCall buildCall() {
                                    return ApiClient.getService().logout(ApplicationEx.getInstance().getPushId());
                                }
                            };
                            // The raw response string is returned, but onSuccess does not read it.
                            return logout.getResponse();
                        }

                        @Override
                        protected void onSuccess(Bundle args, String response) {
                            // Provider sessions are closed first: Google only when an account is
                            // remembered, Facebook only when a current token exists and has not
                            // expired.
                            if (GoogleSignIn.getLastSignedInAccount(getActivity()) != null) {
                                signOutGoogle();
                            }
                            AccessToken accessToken = AccessToken.getCurrentAccessToken();
                            boolean isLoggedIn = accessToken != null && !accessToken.isExpired();
                            if (isLoggedIn) {
                                LoginManager.getInstance().logOut();
                            }
                            // Then local state goes: all preferences and WebView cookies are wiped
                            // and currentUser is cleared.
                            ApplicationEx.getInstance().prefs.clearAll();
                            CookieManager.getInstance().removeAllCookies(new ValueCallback<Boolean>() {
                                @Override
                                public void onReceiveValue(Boolean value) {
                                    Logger.debug(this, "removeAllCookies: " + value);
                                }
                            });
                            ApplicationEx.currentUser = null;
                            // Pending downloads are stopped with shutdownNow and a new executor
                            // replaces the old one, because a shut-down executor rejects new
                            // tasks.
                            ApplicationEx.downloadExecutor.shutdownNow();
                            ApplicationEx.downloadExecutor = Helper.newExecutor(100, "download-task");
                            ApplicationEx.getInstance().items = null;
                            // notify
                            for (RefreshListener l : new ArrayList<RefreshListener>(ApplicationEx.getInstance().getUnmodifiableListeners(RefreshListener.class))) {
                                // This fragment is itself registered, so this loop also switches
                                // it back to the login form.
                                l.onRefresh();
                            }
                        }
                    }.execute(UserFragment.this, new Bundle(), "logout");
                }

                @Override
                public void onCancel() {

                }
            }).show(getChildFragmentManager(), "logout_ask");
        } else if (id == R.id.ln_language) {
            // The chosen language code arrives in onSuccess; it is saved and MainActivity is
            // started with change_language so the app reloads in that language.
            LanguageDialog.newInstance(getActivity(), new ResultListener() {
                @Override
                public void onSuccess(String language) {
                    new SimpleTask<String>() {
                        LoadingDialog loadingDialog = new LoadingDialog(getActivity());

                        @Override
                        protected void onError(Bundle args, Throwable t) {
                            handleError(getActivity(), t);
                        }

                        @Override
                        protected void onFinish(Bundle args) {
                            loadingDialog.dismiss();
                            // commit writes synchronously, so the new language is stored before
                            // MainActivity is started on the next line.
                            ApplicationEx.getInstance().settings.preferences.edit().putString("language", language).commit();
                            startActivity(new Intent(getActivity(), MainActivity.class).putExtra("change_language", true));
                        }

                        @Override
                        protected void onStart(Bundle args) {
                            loadingDialog.show();
                        }

                        @Override
                        protected String doInBackground(Context context, Bundle args) {
                            // The background step only sleeps 100 ms; no data is loaded for a
                            // language change.
                            SystemClock.sleep(100L);
                            return null;
                        }
                    }.execute(UserFragment.this, new Bundle(), "change-lang");
                }

                @Override
                public void onCancel() {

                }
            }).show(getChildFragmentManager(), "change-language-dialog");
        } else if (id == R.id.iv_avatar) {
            new AvatarDialogFragment().show(getChildFragmentManager(), "avatar_dialog");
        } else if (id == R.id.ln_help) {
            Uri uri = Uri.parse("https://comics.example/contact-us/");
            Helper.openUrl(getActivity(), uri, false);
        } else if (id == R.id.ln_about) {
            Uri uri = Uri.parse("https://comics.example/about-us/");
            Helper.openUrl(getActivity(), uri, false);
        } else if (id == R.id.ln_share) {
            // Shares the store listing link as plain text through the system chooser;
            // FLAG_ACTIVITY_NEW_DOCUMENT lets the target open as its own entry in recents.
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.invite_friends));
            i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=technology.master.mangawebtoon");
            startActivity(Intent.createChooser(i, getString(R.string.invite_friends)));
        } else if (id == R.id.iv_noti) {
            startActivity(new Intent(getActivity(), NotificationsActivity.class));
        } else if (id == R.id.btn_check_in) {
            // Check-in needs the points result. While it is null, a no-data toast is shown,
            // refreshProfile is tried again, and the click does nothing else.
            if (point == null) {
                ToastUtils.showColored(getActivity(), getString(R.string.no_data), Color.RED);
                refreshProfile();
                return;
            }
            Intent i = new Intent(getActivity(), CheckInActivity.class);
            // Passes the current points and the streak length, which is the size of timekeepings
            // or 0 when that request failed.
            i.putExtra("point", point != null ? point.point : 0L);
            i.putExtra("timekeeping_chain", timekeepings != null ? timekeepings.size() : 0);
            startActivity(i);
        } else if (id == R.id.tv_sign_up) {
            Intent i = new Intent(getActivity(), SignupActivity.class);
            // Sign-up goes through refreshLauncher, so listeners reload when the sign-up screen
            // finishes with RESULT_OK.
            refreshLauncher.launch(i);
        } else if (id == R.id.btn_login_facebook) {
            // Both social buttons toggle: when a session with that provider already exists, the
            // click signs out and returns without logging in.
            loginWithFacebook();
        } else if (id == R.id.btn_login_google) {
            startGoogleSignIn();
        } else if (id == R.id.tv_forgot_password) {
            Intent i = new Intent(getActivity(), ForgotPasswordActivity.class);
            // Prefills the forgot-password screen with whatever is typed in the email field,
            // possibly nothing.
            String email = binding.etEmail.getText().toString();
            i.putExtra("email", email);
            forgotPasswordLauncher.launch(i);
        } else if (id == R.id.tv_sign_in) {
            // Email login runs two requests in sequence in the background: the login call returns
            // a Token whose fields are stored on ApplicationEx, then the profile is fetched with
            // its access token.
            new SimpleTask<User>() {
                LoadingDialog loadingDialog = new LoadingDialog(getActivity());

                @Override
                protected User doInBackground(Context context, Bundle args) {
                    ApiResponseHandler<Token> task1 = new ApiResponseHandler<Token>(Token.class) {
                        @Override
                        protected ApiCall buildCall() {
                            // The fields are read inside buildCall, on the background thread, when
                            // the request is built.
                            return ApiClient.getService().login(binding.etEmail.getText().toString(), binding.etPassword.getText().toString());
                        }
                    };
                    Token token = task1.getData();
                    ApplicationEx.getInstance().setUserId(token.accessToken);
                    ApplicationEx.getInstance().setToken(token.refreshToken);
                    ApplicationEx.getInstance().setSessionId(token.tokenType);
                    ApiResponseHandler<User> task2 = new ApiResponseHandler<User>(User.class) {
                        @Override
                        protected ApiCall buildCall() {
                            return ApiClient.getService().getProfile(token.accessToken);
                        }
                    };
                    return task2.getData();
                }

                @Override
                protected void onError(Bundle args, Throwable t) {
                    // An inactive account is handled apart from other errors: the message is shown
                    // in red and the forgot-password screen opens in activation mode with the
                    // typed email. activeAccountLauncher notifies listeners if that screen returns
                    // RESULT_OK.
                    if (t instanceof RequireActiveUserException) {
                        ToastUtils.showColored(getActivity(), t.getMessage(), Color.RED);
                        Intent i = new Intent(getActivity(), ForgotPasswordActivity.class);
                        String email = binding.etEmail.getText().toString();
                        i.putExtra("email", email);
                        i.putExtra("active_account", true);
                        activeAccountLauncher.launch(i);
                    } else {
                        handleError(getActivity(), t);
                    }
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
                protected void onSuccess(Bundle args, User result) {
                    // The user is cached as JSON in prefs and the password field cleared;
                    // currentUser is set before the listeners run, because onRefresh reads it to
                    // choose the layout.
                    ApplicationEx.getInstance().prefs.setCacheUser(ApplicationEx.getInstance().getGson().toJson(result));

                    binding.etPassword.setText("");

                    ApplicationEx.currentUser = result;

                    // notify
                    for (RefreshListener l : new ArrayList<RefreshListener>(ApplicationEx.getInstance().getUnmodifiableListeners(RefreshListener.class))) {
                        l.onRefresh();
                    }
                }
            }.execute(this, new Bundle(), "login");
        }
    }

    /**
     * Deletes the account on the server with the given password, null for accounts without one. On
     * success it shows the server message and clears local state the same way logout does, then
     * notifies listeners.
     */
    private void deleteAccount(String password) {
        new SimpleTask<String>() {
            LoadingDialog loadingDialog = new LoadingDialog(getActivity());

            @Override
            protected void onError(Bundle args, Throwable t) {
                handleError(getActivity(), t);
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
            protected String doInBackground(Context context, Bundle args) {
                ApiResponseHandler<Object> logout = new ApiResponseHandler<Object>(null) {
                    @Override
                    protected ApiCall buildCall() {
                        return ApiClient.getService().deleteAccount(ApplicationEx.getInstance().getPushId(), password);
                    }
                };
                // getResponse runs the request and its return value is discarded; the handler's
                // message field is returned below.
                logout.getResponse();
                // The server message is returned so that onSuccess can show it to the user.
                return logout.message;
            }

            @Override
            protected void onSuccess(Bundle args, String response) {
                // The server message is shown in red even on success.
                ToastUtils.showColored(getActivity(), response, Color.RED);
                if (GoogleSignIn.getLastSignedInAccount(getActivity()) != null) {
                    signOutGoogle();
                }
                AccessToken accessToken = AccessToken.getCurrentAccessToken();
                boolean isLoggedIn = accessToken != null && !accessToken.isExpired();
                if (isLoggedIn) {
                    LoginManager.getInstance().logOut();
                }
                ApplicationEx.getInstance().prefs.clearAll();
                CookieManager.getInstance().removeAllCookies(new ValueCallback<Boolean>() {
                    @Override
                    public void onReceiveValue(Boolean value) {
                        Logger.debug(this, "removeAllCookies: " + value);
                    }
                });
                ApplicationEx.currentUser = null;
                // The same cleanup as logout, with items cleared before the executor swap; the end
                // state is the same.
                ApplicationEx.getInstance().items = null;
                ApplicationEx.downloadExecutor.shutdownNow();
                ApplicationEx.downloadExecutor = Helper.newExecutor(100, "download-task");
                // notify
                for (RefreshListener l : new ArrayList<RefreshListener>(ApplicationEx.getInstance().getUnmodifiableListeners(RefreshListener.class))) {
                    l.onRefresh();
                }
            }
        }.execute(this, new Bundle(), "delete-account");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false: the fragment returns the root view and its container attaches it.
        binding = FragmentUserBinding.inflate(inflater, container, false);
        // Paired with removeListener in onDestroy.
        ApplicationEx.getInstance().addListener(RefreshListener.class, this);
        ((ViewGroup.MarginLayoutParams) binding.lnHeader.getLayoutParams()).topMargin = AndroidUtilities.displayFlag;
        Glide.with(this).load(R.drawable.user_bg).into(binding.ivTopBg);
        binding.lnRank.setOnClickListener(this);
        binding.btnPremium.setOnClickListener(this);
        binding.btnLogout.setOnClickListener(this);
        binding.ivNoti.setOnClickListener(this);
        binding.btnCheckIn.setOnClickListener(this);
        binding.lnShare.setOnClickListener(this);
        binding.lnAbout.setOnClickListener(this);
        binding.lnHelp.setOnClickListener(this);
        binding.lnLanguage.setOnClickListener(this);
        binding.btnDeleteAccount.setOnClickListener(this);
        binding.lnDelAccount.setOnClickListener(this);
        binding.lnPassword.setOnClickListener(this);
        binding.ivAvatar.setOnClickListener(this);
        binding.tvVersion.setText("1.0.9");
        String language = ApplicationEx.getInstance().getLanguage2();
        // Any language code other than en is labelled Tiếng Việt.
        binding.tvLanguage.setText(language.equals("en") ? "English" : "Tiếng Việt");

        // The sign-up prompt string is parsed as HTML so its markup is rendered in the TextView.
        binding.tvSignUp.setText(Html.fromHtml(getString(R.string.do_not_account), Html.FROM_HTML_MODE_LEGACY));
        binding.tvSignUp.setOnClickListener(this);
        binding.tvSignIn.setOnClickListener(this);
        binding.btnLoginFacebook.setOnClickListener(this);
        binding.btnLoginGoogle.setOnClickListener(this);
        binding.tvForgotPassword.setOnClickListener(this);

        // A saved theme takes priority. When none is saved, the default follows the hosting
        // ActivityBase's current dark flag, or light for any other host.
        String theme = getActivity() instanceof ActivityBase ? ApplicationEx.getInstance().getSettings().getString("theme", ((ActivityBase) getActivity()).isDarkTheme() ? "dark" : "light") : ApplicationEx.getInstance().getSettings().getString("theme", "light");
        binding.swNightMode.setChecked("dark".equals(theme));
        // The listener is attached after setChecked, so restoring the saved state does not call
        // applyTheme and restart MainActivity.
        binding.swNightMode.setOnCheckedChangeListener((v, checked) -> {
            applyTheme(v, checked);
        });

        // Called once directly so the right layout shows on first display; it needs binding, which
        // is inflated above.
        onRefresh();
        // Requests an ID token for the configured web client plus email and profile; the client is
        // used by startGoogleSignIn and signOutGoogle.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .requestProfile()
                .build();
        googleSignInClient = GoogleSignIn.getClient(this.getActivity(), gso);
        return binding.getRoot();
    }

    /**
     * Sets the process-wide night mode, saves dark or light with a synchronous commit, then starts
     * MainActivity with change_theme so the screen is rebuilt in the new mode.
     */
    private void applyTheme(CompoundButton button, boolean isChecked) {
        AppCompatDelegate.setDefaultNightMode(isChecked ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        ApplicationEx.getInstance().getSettings().edit().putString("theme", isChecked ? "dark" : "light").commit();
        startActivity(new Intent(getActivity(), MainActivity.class).putExtra("change_theme", true));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, the application would keep calling onRefresh on a destroyed fragment whose
        // binding refers to an old view.
        ApplicationEx.getInstance().removeListener(RefreshListener.class, this);
    }

    /**
     * Toggles Facebook. With a live token it logs out, shows a toast and returns; otherwise it
     * starts a read-permission login for public_profile. On success it queries the user's profile
     * fields, then exchanges the Facebook token for an app Token and the user profile in a
     * SimpleTask.
     */
    private void loginWithFacebook() {
        // Facebook Logout
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        boolean isLoggedIn = accessToken != null && !accessToken.isExpired();
        if (isLoggedIn) {
            LoginManager.getInstance().logOut();
            ToastUtils.show(getActivity(), "Logout FB");
            return;
        }

        // Facebook Login
        if (callbackManager != null)
            LoginManager.getInstance().unregisterCallback(callbackManager);
        // A new CallbackManager for each attempt; the previous one is unregistered just above so
        // its callbacks cannot fire again.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().logInWithReadPermissions(this, callbackManager, Arrays.asList("public_profile"));

        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // The Facebook access token string is what the backend receives; the
                        // profile data fetched below is only logged.
                        final String fbToken = loginResult.getAccessToken().getToken();
                        GraphRequest request = GraphRequest.newMeRequest(
                                loginResult.getAccessToken(),
                                new GraphRequest.GraphJSONObjectCallback() {
                                    @Override
                                    public void onCompleted(JSONObject object, GraphResponse response) {
                                        // A null object means no profile data came back; it is
                                        // only logged, and no backend login happens.
                                        if (object != null) {
                                            Logger.debug(this, object.toString());
                                            ResponeLoginFacebook facebook = new Gson().fromJson(object.toString(), ResponeLoginFacebook.class);
                                            if (facebook != null) {
                                                Logger.debug(this, facebook);
                                                // The backend login task is started through
                                                // handler.post from inside the profile request's
                                                // callback.
                                                handler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Logger.debug(this, facebook.getId());
                                                        Logger.debug(this, facebook.getName());
                                                        Logger.debug(this, facebook.getEmail());
                                                        Logger.debug(this, facebook.getPicture() != null ? facebook.getPicture().getData().getUrl() : null);
                                                        new SimpleTask<User>() {
                                                            final LoadingDialog loadingDialog = new LoadingDialog(getActivity());

                                                            @Override
                                                            protected User doInBackground(Context context, Bundle args) {
                                                                ApiResponseHandler<Token> task = new ApiResponseHandler<Token>(Token.class) {
                                                                    @Override
                                                                    protected ApiCall buildCall() {
                                                                        return ApiClient.getService().loginSocial(SocialType.facebook, fbToken);
                                                                    }
                                                                };
                                                                Token token = task.getData();
                                                                ApplicationEx.getInstance().setUserId(token.accessToken);
                                                                ApplicationEx.getInstance().setToken(token.refreshToken);
                                                                ApplicationEx.getInstance().setSessionId(token.tokenType);
                                                                ApiResponseHandler<User> task2 = new ApiResponseHandler<User>(User.class) {
                                                                    @Override
                                                                    protected ApiCall buildCall() {
                                                                        return ApiClient.getService().getProfile(token.accessToken);
                                                                    }
                                                                };
                                                                return task2.getData();
                                                            }

                                                            @Override
                                                            protected void onError(Bundle args, Throwable t) {
                                                                if (t instanceof RequireActiveUserException) {
                                                                    ToastUtils.showColored(getActivity(), t.getMessage(), Color.RED);
                                                                    Intent i = new Intent(getActivity(), ForgotPasswordActivity.class);
                                                                    // The email extra comes from the email field, which
                                                                    // may be empty on this path because the user signed
                                                                    // in with Facebook.
                                                                    String email = binding.etEmail.getText().toString();
                                                                    i.putExtra("email", email);
                                                                    i.putExtra("active_account", true);
                                                                    activeAccountLauncher.launch(i);
                                                                } else {
                                                                    handleError(getActivity(), t);
                                                                }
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
                                                            protected void onSuccess(Bundle args, User result) {
                                                                ApplicationEx.getInstance().prefs.setCacheUser(ApplicationEx.getInstance().getGson().toJson(result));

                                                                ApplicationEx.currentUser = result;

                                                                // notify
                                                                for (RefreshListener l : new ArrayList<RefreshListener>(ApplicationEx.getInstance().getUnmodifiableListeners(RefreshListener.class))) {
                                                                    l.onRefresh();
                                                                }
                                                            }
                                                        }.execute(UserFragment.this, new Bundle(), "login-social");
                                                    }
                                                });

                                            }
                                        } else {
                                            Logger.debug(this, "null");
                                        }
                                    }
                                });
                        Bundle parameters = new Bundle();
                        // Fields requested for the current user; the reply is parsed into
                        // ResponeLoginFacebook and logged.
                        parameters.putString("fields", "id,name,email,gender,birthday,picture");
                        request.setParameters(parameters);
                        // Runs asynchronously; onCompleted above receives the result.
                        request.executeAsync();
                    }

                    @Override
                    public void onCancel() {
                        Logger.debug(this, "On cancel");
                    }

                    @Override
                    public void onError(FacebookException error) {
                        // On an SDK error the message is shown in red and any Facebook session is
                        // logged out.
                        Logger.error(this, error.toString());
                        ToastUtils.showColored(getActivity(), error.toString(), Color.RED);
                        LoginManager.getInstance().logOut();
                    }
                });
    }

    /**
     * Toggles Google the same way: a remembered account is signed out and nothing else happens,
     * otherwise the sign-in intent is launched through googleSignInLauncher.
     */
    private void startGoogleSignIn() {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(getActivity());
        if (account != null) {
            signOutGoogle();
            return;
        }
        Intent signInIntent = googleSignInClient.getSignInIntent();
        googleSignInLauncher.launch(signInIntent);
    }

    /**
     * signOut completes asynchronously; onGoogleSignedOut only shows a toast and does not touch
     * the app's own session.
     */
    private void signOutGoogle() {
        // Google sign out
        if (googleSignInClient != null)
            googleSignInClient.signOut()
                    .addOnCompleteListener(getActivity(), new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            onGoogleSignedOut(task);
                        }
                    });
        else
            ToastUtils.showInfo(getActivity(), "gg_disconnected");
    }

    private void onGoogleSignedOut(Task<Void> task) {
        Toast.makeText(getActivity(), "Google signed out", Toast.LENGTH_SHORT).show();
    }

    /**
     * Unpacks the sign-in result. On success it fetches an OAuth2 access token for the account and
     * exchanges it with the backend, as the email login does. On ApiException, which a cancelled
     * or failed sign-in produces, it signs out and logs the status code.
     */
    private void handleGoogleSignIn(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            Logger.debug(this, account.getId());
            Logger.debug(this, account.getAccount());
            Logger.debug(this, account.getDisplayName());
            Logger.debug(this, account.getEmail());
            Logger.debug(this, account.getPhotoUrl() != null ? account.getPhotoUrl().toString() : null);
            Logger.debug(this, account.getIdToken());

            new SimpleTask<User>() {
                final LoadingDialog loadingDialog = new LoadingDialog(getActivity());

                @Override
                protected User doInBackground(Context context, Bundle args) throws GoogleAuthException, IOException {
                    String scope = "oauth2:https://www.googleapis.com/auth/plus.me https://www.googleapis.com/auth/userinfo.profile";

                    // GoogleAuthUtil.getToken blocks on the network, so it runs here in
                    // doInBackground; its GoogleAuthException and IOException are declared to
                    // leave this method.
                    String googleToken = GoogleAuthUtil.getToken(getActivity(), account.getAccount(), scope);
                    ApiResponseHandler<Token> task = new ApiResponseHandler<Token>(Token.class) {
                        @Override
                        protected ApiCall buildCall() {
                            // The OAuth2 access token is sent, not the ID token logged above.
                            return ApiClient.getService().loginSocial(SocialType.google, googleToken);
                        }
                    };
                    Token token = task.getData();
                    ApplicationEx.getInstance().setUserId(token.accessToken);
                    ApplicationEx.getInstance().setToken(token.refreshToken);
                    ApplicationEx.getInstance().setSessionId(token.tokenType);
                    ApiResponseHandler<User> task2 = new ApiResponseHandler<User>(User.class) {
                        @Override
                        protected ApiCall buildCall() {
                            return ApiClient.getService().getProfile(token.accessToken);
                        }
                    };
                    return task2.getData();
                }

                @Override
                protected void onError(Bundle args, Throwable t) {
                    if (t instanceof RequireActiveUserException) {
                        ToastUtils.showColored(getActivity(), t.getMessage(), Color.RED);
                        Intent i = new Intent(getActivity(), ForgotPasswordActivity.class);
                        String email = binding.etEmail.getText().toString();
                        i.putExtra("email", email);
                        i.putExtra("active_account", true);
                        activeAccountLauncher.launch(i);
                    } else {
                        handleError(getActivity(), t);
                    }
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
                protected void onSuccess(Bundle args, User result) {
                    ApplicationEx.getInstance().prefs.setCacheUser(ApplicationEx.getInstance().getGson().toJson(result));

                    // Clears the password field, as the email login does.
                    binding.etPassword.setText("");

                    ApplicationEx.currentUser = result;

                    // notify
                    for (RefreshListener l : new ArrayList<RefreshListener>(ApplicationEx.getInstance().getUnmodifiableListeners(RefreshListener.class))) {
                        l.onRefresh();
                    }
                }
            }.execute(this, new Bundle(), "login-social");
        } catch (ApiException e) {
            // Signing out clears any remembered Google account, so the next tap starts a fresh
            // sign-in instead of taking the sign-out branch of startGoogleSignIn.
            signOutGoogle();
            Logger.error(this, "signInResult:failed code=" + e.getStatusCode());
        }
    }

    @Override
    public void loadData() {
        new SimpleTask<String>() {
            @Override
            protected String doInBackground(Context context, Bundle args) {
                return "";
            }

            @Override
            protected void onError(Bundle args, Throwable t) {

            }
        }.execute(this, new Bundle(), "load-data");
    }

}
