/*
 * Provides a common base for the app's activities. In onCreate it applies the theme and locale
 * from settings, measures the system bar sizes and registers local broadcast receivers, and later
 * lifecycle callbacks remove them again. The work is split across two receivers. actionReceiver
 * lives from onCreate to onDestroy and handles navigation and restart actions. eventReceiver lives
 * from onResume to onPause and shows dialogs for token expiry and errors only while the activity
 * is in the foreground. Preference changes feed back into this flow through action_re_login, and
 * session expiry is checked at several lifecycle points, each of which can route to
 * SplashActivity.
 */
package com.telsafen.mangawebtoon;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.preference.PreferenceManager;

import com.telsafen.mangawebtoon.activities.CheckInActivity;
import com.telsafen.mangawebtoon.features.main.MainActivity;
import com.telsafen.mangawebtoon.features.premium.GetPremiumActivity;
import com.telsafen.mangawebtoon.helpers.CheckProfileApiHelper;
import com.telsafen.mangawebtoon.helpers.DialogUtils;
import com.telsafen.mangawebtoon.helpers.Helper;
import com.telsafen.mangawebtoon.helpers.LogoutTask;
import com.telsafen.mangawebtoon.listeners.RefreshListener;
import com.telsafen.mangawebtoon.models.User;
import com.telsafen.mangawebtoon.utils.AndroidUtilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import broadcast.LocalBroadcaster;

import app.util.CommonUtils;
import app.util.ToastUtils;

import wrapper.ContextWrappers;

import technology.master.mangawebtoon.R;

public abstract class ActivityBase extends AppCompatActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Keys whose change makes onSharedPreferenceChanged broadcast action_re_login. Matching is
     * exact string equality via Arrays.asList(...).contains, so a null key matches nothing. The
     * array is public, static and not final, so any code can edit or replace it.
     */
    public static String[] reloginPreferenceKeys = {
            "subscriptions",
            "landscape",
            "startup",
            "cards",
            "indentation",
            "date",
            "threading",
            "highlight_unread",

            "avatars",
            "generated_icons",
            "identicons",
            "circular",
            "saturation",
            "brightness",
            "threshold",

            "name_email",
            "distinguish_contacts",

            "authentication",
            "subject_top",
            "subject_italic",
            "subject_ellipsize",

            "flags",
            "flags_background",
            "preview",
            "preview_italic",
            "preview_lines",
            "addresses",
            "attachments_alt",
            "contrast",

            "monospaced",
            "text_color",
            "inline_images",
            "collapse_quotes",

            "seekbar",

            "actionbar",
            "autoscroll",
            "swipenav",
            "autoexpand",
            "autoclose",
            "onclose",

            "experiments",
            "debug",
            "biometrics"

    };

    /**
     * Used only when the platform action_bar_size dimen cannot be found; getActionBarSize converts
     * it to pixels through CommonUtils.dpToPx.
     */
    private final int fallbackActionBarSize = 56; // dp
    /**
     * Created with no Looper argument, so it is bound to the looper of the thread that constructs
     * the activity.
     */
    protected final Handler handler = new Handler();
    /**
     * Raw-typed list that handleBackPressed reads on every back press and that
     * BackListenerObserver reaches through getBackListeners.
     */
    private final List backListeners = new ArrayList();
    /**
     * Keeps the session-expired dialog so that a repeated token-expiry broadcast updates the
     * existing dialog instead of creating a second one.
     */
    private AlertDialog expiredDialog;
    /**
     * Unwrapped context as handed to attachBaseContext, stored before localization and wrapping.
     */
    private Context baseContext;
    private final BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        // Relaunches the package's launch activity with this activity's extras and clears the
        // task. It then finishes and calls System.exit, so the relaunch happens after the current
        // process is gone.
        private void restartApp() {
            Context base = getCurrentActivity().getBaseContext();
            PackageManager pm = base.getPackageManager();
            Intent launchIntent = pm.getLaunchIntentForPackage(base.getPackageName());
            launchIntent.putExtras(getIntent());
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(launchIntent);
            finish();
            System.exit(0);
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if ("action_re_login".equals(action)) {
                // Despite the variable name, this holds an activity count from countActivities. A
                // count of 1 or less, including 0 when both counting methods failed, restarts the
                // whole app inline.
                int activePackages = countActivities();
                Logger.debug(this, "activePackages: " + activePackages);
                if (activePackages <= 1) {
                    AppCompatActivity ctx = getCurrentActivity();
                    Context base = ctx.getBaseContext();
                    PackageManager pm = base.getPackageManager();
                    Intent launchIntent = pm.getLaunchIntentForPackage(base.getPackageName());
                    launchIntent.putExtras(getIntent());
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(launchIntent);
                    finish();
                    System.exit(0);
                } else if (getCurrentActivity() instanceof SplashActivity) {
                    new Handler().postDelayed(() -> restartApp(), 300);
                } else {
                    // Every live ActivityBase has its own registered actionReceiver, so each one
                    // evaluates this branch independently and finishes itself here.
                    finish();
                }
            } else if ("action_go_home".equals(action)) {
                // MainActivity ignores go_home. Every other receiving activity finishes, which
                // leaves MainActivity on top if it is in the stack.
                if (getCurrentActivity() instanceof MainActivity) {
                } else {
                    finish();
                }
            } else if ("action_go_cate".equals(action)) {
                // If the extra is missing, category_id defaults to 0 before it is passed to
                // showCategoryTab.
                if (getCurrentActivity() instanceof MainActivity) {
                    ((MainActivity) getCurrentActivity()).showCategoryTab(intent.getIntExtra("category_id", 0));
                } else {
                    finish();
                }
            } else if ("action_go_personal".equals(action)) {
                // onReloginConfirmed also sends this action with a relogin extra, which this
                // branch does not read.
                AppCompatActivity activity = getCurrentActivity();
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).showUserTab();
                } else {
                    finish();
                }
            }
        }
    };

    /**
     * Filled by initBarSizes during onCreate, after super.onCreate, so these fields are 0 before
     * that point.
     */
    public int statusBarHeight = 0;
    public int navigationBarHeight;
    public int actionBarHeight;
    /**
     * Set while an exception or API error dialog exists, so further error broadcasts are dropped
     * until onErrorDialogDismissed resets it.
     */
    boolean errorDialogShown = false;

    /**
     * Package-level static accessor so BackListenerObserver can reach the private list.
     */
    static List getBackListeners(ActivityBase activity) {
        return activity.backListeners;
    }

    static class BackListenerObserver implements LifecycleObserver {

        /**
         * Must be assigned before the ON_DESTROY event fires; a null value would make
         * getBackListeners throw.
         */
        ActivityBase activity;

        /**
         * Runs when the observed lifecycle reaches ON_DESTROY.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroyed() {
            Logger.info("Removing back listener=" + (Object) null);
            ActivityBase.getBackListeners(activity).remove(null);
        }
    }

    /**
     * Static accessors through which eventReceiver reads and writes expiredDialog using
     * ActivityBase.this.
     */
    static AlertDialog getExpiredDialog(ActivityBase activity) {
        return activity.expiredDialog;
    }

    static void setExpiredDialog(ActivityBase activity, AlertDialog dialog) {
        activity.expiredDialog = dialog;
    }

    /**
     * SplashActivity is excluded so it never redirects to itself. The current intent travels under
     * the extra key intent, and this activity finishes before the splash starts.
     */
    private void redirectToSplash() {
        if (!this.getClass().equals(SplashActivity.class) && Helper.isSessionExpired(this)) {
            Intent intent = getIntent();
            finish();
            startActivity(new Intent(this, SplashActivity.class).putExtra("intent", intent));
        }
    }

    /**
     * Registered in onResume and unregistered in onPause, so only the foreground activity reacts
     * to these events.
     */
    private final BroadcastReceiver eventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // This is null when the broadcast has no message extra, and it is later passed as-is
            // to the dialogs.
            String message = intent.getStringExtra("message");
            if (action == null) {
                return;
            }
            String title;
            String confirmText;
            switch (action) {
                case "Action_ref_tok_exp":
                    // Token expiry is ignored when no user is signed in, so signed-out sessions
                    // never see the dialog.
                    if (ApplicationEx.currentUser == null) {
                        return;
                    }
                    confirmText = getString(R.string.relogin);
                    // For the USER_LOCKED_USING code, the message is replaced with a fixed
                    // account-locked notice and the button label becomes close. The button still
                    // runs onLogoutConfirmed.
                    if ("USER_LOCKED_USING".equals(message)) {
                        message = "Tài khoản của bạn đã bị khóa. Vui lòng liên hệ quản trị viên để biết thêm thông tin";
                        confirmText = getString(R.string.close);
                    }
                    // An expiry dialog that is already showing only gets its message updated.
                    // Otherwise a new one is created and made non-cancelable, so the user has to
                    // press its button.
                    if (getExpiredDialog(ActivityBase.this) != null && getExpiredDialog(ActivityBase.this).isShowing()) {
                        getExpiredDialog(ActivityBase.this).setMessage(message);
                    } else {
                        setExpiredDialog(ActivityBase.this, DialogUtils.createInfoDialog(getCurrentActivity(), getString(R.string.notify), message, confirmText, (dialog, which) -> onLogoutConfirmed(dialog, which)));
                        getExpiredDialog(ActivityBase.this).setCancelable(false);
                    }
                    return;
                case "action_network_ERR":
                    // The click lambda passed here is empty and the second callback is null, so
                    // this code attaches no retry behavior to try_again.
                    DialogUtils.showDialog(getCurrentActivity(), getString(R.string.notify), message, getString(R.string.try_again), getString(R.string.close), (dialog, which) -> {
                    }, null);
                    return;
                case "action_exception_ERR":
                case "action_api_ERR":
                    // One flag covers both exception and API errors, so at most one of these
                    // dialogs exists at a time. The dismiss listener clears the flag again.
                    if (!errorDialogShown) {
                        errorDialogShown = true;
                        title = getString(R.string.notify);
                        AlertDialog alertDialog = DialogUtils.createInfoDialog(getCurrentActivity(), title, message, getString(R.string.close), (dialog, which) -> onReloginConfirmed(dialog, which));
                        alertDialog.setOnDismissListener(dialog -> onErrorDialogDismissed((DialogInterface) dialog));
                        alertDialog.setCancelable(false);
                    }
                    return;
                default:
                    return;
            }
        }

        // Copies the registered RefreshListener collection before iterating, so a listener that
        // unregisters inside onRefresh does not disturb the loop. It then broadcasts
        // action_go_personal, which MainActivity answers by showing the user tab while other
        // activities finish.
        private final void onReloginConfirmed(DialogInterface dialog, int which) {
            Collection list = ApplicationEx.getInstance().getUnmodifiableListeners(RefreshListener.class);
            for (Object listener : new ArrayList<>(list)) {
                ((RefreshListener) listener).onRefresh();
            }
            LocalBroadcaster.getInstance(getCurrentActivity()).sendBroadcast(new Intent("action_go_personal").putExtra("relogin", true));
        }

        private final void onErrorDialogDismissed(DialogInterface dialog) {
            errorDialogShown = false;
        }


        @SuppressLint({"StaticFieldLeak"})
        private final void onLogoutConfirmed(DialogInterface dialog, int which) {
            // The anonymous LogoutTask's retry reruns the same "logout" task with the arguments it
            // was given.
            LogoutTask task = new LogoutTask<Void>(getCurrentActivity(), getLifecycle(), getSupportFragmentManager()) {
                @Override
                protected void retry(@NonNull Bundle args) {
                    execute(getCurrentActivity(), args, "logout");
                }
            };
            task.execute(getCurrentActivity(), new Bundle(), "logout");
        }
    };

    /**
     * Looks up the platform status_bar_height dimen and returns 0 when it is missing or the lookup
     * throws. As a side effect it stores the result in AndroidUtilities.displayFlag, even when
     * that result is 0.
     */
    private int getStatusBarHeight() {
        int result = 0;
        try {
            int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = this.getResources().getDimensionPixelSize(resourceId);
            }
            AndroidUtilities.displayFlag = result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * getActionBarSize already caches into actionBarHeight itself, so the assignment here only
     * stores the same value again.
     */
    private void initBarSizes() {
        statusBarHeight = getStatusBarHeight();
        navigationBarHeight = getNavigationBarHeight();
        actionBarHeight = getActionBarSize(this);
    }

    /**
     * Returns false whenever the list is empty, which lets onBackPressed fall through to the
     * default behavior.
     */
    protected boolean handleBackPressed() {
        Iterator iterator = this.backListeners.iterator();
        if (iterator.hasNext()) {
            // The back listener list is expected to stay empty
            iterator.next();
            throw new NullPointerException();
        }
        return false;
    }


    /**
     * notifyProfileChecked decides whether onProfileChecked runs after either a loaded user or an
     * error. The retry and relogin overrides do nothing, so a failed check is not repeated from
     * here.
     */
    public void checkProfile(boolean notifyProfileChecked) {
        new CheckProfileApiHelper(this, this.getLifecycle(), true, getSupportFragmentManager()) {
            @Override
            protected void retry(@NonNull Bundle args) {

            }

            @Override
            protected void onUserLoaded(@NonNull Bundle args, @NonNull User user) {
                super.onUserLoaded(args, user);
                if (notifyProfileChecked) {
                    onProfileChecked();
                }
            }

            @Override
            protected void relogin() {

            }

            @Override
            protected void onError(@NonNull Bundle args, Throwable throwable) {
                super.onError(args, throwable);
                if (notifyProfileChecked) {
                    onProfileChecked();
                }
            }
        }.execute(this, new Bundle(), "check-profile");
    }

    /**
     * Prefers numActivities of the top running task. If that throws, it sums numActivities across
     * getAppTasks; for example, two tasks holding 3 and 1 activities give 4. If both approaches
     * fail, it returns 0.
     */
    protected int countActivities() {
        try {
            return countRunningActivities();
        } catch (Exception e) {
            int count = 0;
            ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            try {
                List<ActivityManager.AppTask> appTasks = manager.getAppTasks();
                if (appTasks != null) {
                    for (ActivityManager.AppTask task :
                            appTasks) {
                        ActivityManager.RecentTaskInfo taskInfo = task.getTaskInfo();
                        count += taskInfo.numActivities;
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            return count;
        }

    }

    int countRunningActivities() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for up to 10 tasks but reads only the first. A null or empty list gives 0.
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = manager.getRunningTasks(10);
        if (runningTaskInfo != null && runningTaskInfo.size() > 0) {
            ActivityManager.RunningTaskInfo task = runningTaskInfo.get(0);
            return task.numActivities;
        }
        return 0;
    }

    /**
     * Returns this activity; the receivers and dialogs use it as their context, and subclasses can
     * override it.
     */
    public AppCompatActivity getCurrentActivity() {
        return this;
    }

    /**
     * Returns 0 when no navigation bar is reported, unless running on an emulator. A device counts
     * as a tablet when smallestScreenWidthDp is 600 or more, so a 411dp phone with orientation
     * value 2 gets 0.
     */
    protected int getNavigationBarHeight() {
        if (!hasNavigationBar() && !AndroidUtilities.isEmulator()) {
            return 0;
        }
        try {
            int orientation = this.getResources().getConfiguration().orientation;
            boolean isTablet = (this.getResources().getConfiguration().smallestScreenWidthDp >= 600);
            if (!isTablet && 2 == orientation) {
                return 0;
            }
            // Orientation value 1 selects navigation_bar_height; any other value selects
            // navigation_bar_height_landscape. A missing resource falls through and returns 0.
            int resourceId = this.getResources().getIdentifier(
                    (1 == orientation ? "navigation_bar_height" : "navigation_bar_height_landscape"), "dimen", "android");
            if (resourceId > 0) {
                return this.getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * The first positive result is cached in actionBarHeight, so later calls ignore the context
     * argument. The platform dimen is preferred, and fallbackActionBarSize is used only when that
     * dimen has no id.
     */
    public int getActionBarSize(@NonNull Context context) {
        if (actionBarHeight > 0) {
            return actionBarHeight;
        }
        Resources res = context.getResources();
        int resourceId = res.getIdentifier("action_bar_size", "dimen", "android");
        return actionBarHeight = resourceId > 0 ? res.getDimensionPixelSize(resourceId) : (int) CommonUtils.dpToPx(res, fallbackActionBarSize);
    }

    /**
     * Uses the platform config_showNavigationBar flag when it exists. Otherwise it assumes an
     * on-screen bar only when the device has neither a permanent menu key nor a back key.
     * Resources.NotFoundException yields false.
     */
    protected boolean hasNavigationBar() {
        boolean result = false;
        try {
            Resources resources = getResources();
            int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
            if (id > 0) {
                result = resources.getBoolean(id);
            } else {
                boolean hasMenuKey = ViewConfiguration.get(this).hasPermanentMenuKey();
                boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
                result = !hasMenuKey && !hasBackKey;
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            return false;
        }
        return result;
    }

    /**
     * Does nothing when no view has focus, because the window token comes from the focused view.
     */
    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Reads only the night bits of the system uiMode. onCreate uses this as the default theme when
     * no theme preference is stored.
     */
    public boolean isDarkTheme() {
        int currentNightMode = getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Empty hook for subclasses, called from checkProfile when notifyProfileChecked is true.
     */
    public void onProfileChecked() {

    }

    public void applyNavigationBarColor(int color) {
        Window window = this.getWindow();
        // The window draws its own system-bar background only with this flag set, which
        // setNavigationBarColor relies on; the same applies to applyStatusBarColor.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(color);
    }

    protected void applyStatusBarColor(int color) {
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * The raw context is stored first. The context passed to super is localized by ApplicationEx
     * and then wrapped by ContextWrappers, in that order.
     */
    protected void attachBaseContext(@NonNull Context newBase) {
        this.baseContext = newBase;
        super.attachBaseContext(ContextWrappers.wrap(ApplicationEx.localizeContext(newBase)));
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        String action;
        // A null result intent is logged with a null action instead of failing.
        if (intent == null) {
            action = null;
        } else {
            action = intent.getAction();
        }
        Logger.info("Result class=" + this.getClass().getSimpleName() + " action=" + action + " request=" + requestCode + " result=" + resultCode);
        Logger.logIntent(intent);
        super.onActivityResult(requestCode, resultCode, intent);
    }

    public void onBackPressed() {
        // Only falls through to the default back behavior when handleBackPressed returns false.
        if (!this.handleBackPressed()) {
            super.onBackPressed();
        }
    }


    public void onConfigurationChanged(Configuration config) {
        Logger.info("Config " + this.getClass().getName());
        super.onConfigurationChanged(config);
    }

    protected void onCreate(Bundle savedBundle) {
        Logger.info("Create " + this.getClass().getName() + " version=" + "1.0.9");
        SharedPreferences prefs = ApplicationEx.getInstance().getSettings();
        // When no_history is true, window flag 8192 is added before any content is created.
        if (prefs.getBoolean("no_history", false)) {
            Window window = this.getWindow();
            window.addFlags(8192);
        }

        // The stored theme preference wins over the system night mode. Any value other than dark
        // selects the light family of styles.
        boolean defaultTheme = this.isDarkTheme();
        String themeName = defaultTheme ? "dark" : "light";
        themeName = prefs.getString("theme", themeName);
        // Each family offers three styles: one for MainActivity, one for GetPremiumActivity and
        // CheckInActivity, and one for all other activities. setTheme runs before super.onCreate
        // so it applies to the views inflated later.
        if ("dark".equals(themeName)) {
            if (this instanceof MainActivity) {
                this.setTheme(R.style.Theme_MangaWebtoon_DarkNavigationBar_Dark);
            } else if (!(this instanceof GetPremiumActivity) && !(this instanceof CheckInActivity)) {
                this.setTheme(R.style.Theme_MangaWebtoon_Dark);
            } else {
                this.setTheme(R.style.Theme_MangaWebtoon_DarkStatusBar_Dark);
            }
        } else if (this instanceof MainActivity) {
            this.setTheme(R.style.Theme_MangaWebtoon_DarkNavigationBar);
        } else if (!(this instanceof GetPremiumActivity) && !(this instanceof CheckInActivity)) {
            this.setTheme(R.style.Theme_MangaWebtoon);
        } else {
            this.setTheme(R.style.Theme_MangaWebtoon_DarkStatusBar);
        }

        Locale.getDefault().getLanguage();

        // Each live ActivityBase registers itself, so every open activity reacts to a preference
        // change on its own. onDestroy removes the registration.
        prefs.registerOnSharedPreferenceChangeListener(this);
        String language = ApplicationEx.getInstance().getLanguage();
        // When the session has expired, this finishes the activity and starts the splash. The rest
        // of onCreate still runs afterward.
        this.redirectToSplash();


        // The locale combines the app language with country VN. It becomes the JVM default and is
        // pushed into the resource configuration before super.onCreate.
        Locale locale = new Locale(language, "VN");
        Locale.setDefault(locale);
        Resources resources = this.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, metrics);
        super.onCreate(savedBundle);
        initBarSizes();

        LocalBroadcaster broadcastManager = LocalBroadcaster.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_re_login");
        filter.addAction("action_go_personal");
        filter.addAction("action_go_cate");
        filter.addAction("action_go_home");
        // actionReceiver stays registered until onDestroy, so activities lower in the stack also
        // receive navigation and re-login broadcasts.
        broadcastManager.registerReceiver(actionReceiver, filter);
        // Only MainActivity checks the profile on creation, and it asks to be notified through
        // onProfileChecked.
        if (this instanceof MainActivity) {
            checkProfile(true);
        }
    }

    protected void onDestroy() {
        Logger.info("Destroy " + this.getClass().getName());
        ApplicationEx.getInstance().getSettings().unregisterOnSharedPreferenceChangeListener(this);
        LocalBroadcaster broadcastManager = LocalBroadcaster.getInstance(this);
        try {
            // A failed unregistration is caught and printed so that super.onDestroy still runs.
            broadcastManager.unregisterReceiver(actionReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home button acts as back only when the activity is at least STARTED. The
                // item is reported as handled either way.
                if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    onBackPressed();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    protected void onPause() {
        Logger.info("Pause " + this.getClass().getName());
        super.onPause();
        // An expired session finishes every non-splash activity as it pauses. After that,
        // eventReceiver is removed so background activities stop showing dialogs.
        if (!this.getClass().equals(SplashActivity.class) && Helper.isSessionExpired(this)) {
            finish();
        }
        LocalBroadcaster broadcastManager = LocalBroadcaster.getInstance(this);
        try {
            broadcastManager.unregisterReceiver(eventReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 321) {
            ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO");
        }
    }

    protected void onResume() {
        Logger.info("Resume " + this.getClass().getName());
        super.onResume();
        LocalBroadcaster broadcastManager = LocalBroadcaster.getInstance(this);
        IntentFilter eventFilter = new IntentFilter();
        // action_UI_event is accepted by this filter, but eventReceiver's switch sends it to the
        // default branch, which returns without acting.
        eventFilter.addAction("action_UI_event");
        eventFilter.addAction("action_exception_ERR");
        eventFilter.addAction("action_network_ERR");
        eventFilter.addAction("Action_ref_tok_exp");
        eventFilter.addAction("action_api_ERR");
        broadcastManager.registerReceiver(eventReceiver, eventFilter);
    }

    /**
     * Changing theme or language finishes the activity without any broadcast. Changing a listed
     * key such as debug broadcasts action_re_login, and any other key is ignored.
     */
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if ("theme".equals(key)) {
            this.finish();
        } else if ("language".equals(key)) {
            this.finish();
        } else {
            boolean reLogin = Arrays.asList(reloginPreferenceKeys).contains(key);
            if (reLogin) {
                LocalBroadcaster.getInstance(this.getCurrentActivity()).sendBroadcast(new Intent("action_re_login"));
            }
        }

    }

    /**
     * Runs only when the screen is not interactive at stop time. It reads biometrics from the
     * default shared preferences rather than from ApplicationEx settings, then locks the app and
     * finishes.
     */
    protected void onStop() {
        super.onStop();
        PowerManager powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        if (powerManager != null && !powerManager.isInteractive()) {
            Logger.info("Stop with screen off");
            String key = "biometrics";
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            boolean biometrics = prefs.getBoolean(key, false);
            if (biometrics) {
                Helper.lockApp(this);
                this.finish();
            }
        }
    }

    /**
     * Runs on every touch or key event. Unlike redirectToSplash, it starts the splash without
     * carrying the original intent.
     */
    public void onUserInteraction() {
        Logger.info("User interaction");
        if (!this.getClass().equals(SplashActivity.class) && Helper.isSessionExpired(this)) {
            finish();
            startActivity(new Intent(this, SplashActivity.class));
        }
    }

    protected void onUserLeaveHint() {
        Logger.info("User leaving");
    }

    /**
     * Walks the view tree depth first, recursing into each ViewGroup child; a view that is not a
     * ViewGroup ends that branch.
     */
    public void setupColor(View rootView) {
        if (rootView instanceof ViewGroup) {
            int i = 0;
            for (int size = ((ViewGroup) rootView).getChildCount(); i < size; ++i) {
                setupColor(((ViewGroup) rootView).getChildAt(i));
            }
        }
    }

    /**
     * Catches ActivityNotFoundException and shows a toast naming the intent's action. restartApp
     * and the other starts inside this class also go through this override.
     */
    public void startActivity(Intent intent) {
        try {
            super.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.logException(e);
            ToastUtils.makeText(this, getString(R.string.title_no_viewer, intent.getAction()), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same handling as startActivity: a missing handler activity results in a toast instead of a
     * crash.
     */
    public void startActivityForResult(Intent intent, int requestCode) {
        try {
            super.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Logger.logException(e);
            ToastUtils.makeText(this, getString(R.string.title_no_viewer, intent.getAction()), Toast.LENGTH_LONG).show();
        }
    }
}
