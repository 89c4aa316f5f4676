/*
 * Acts as the process-wide Application object, kept in a static singleton that getInstance returns
 * once onCreate has run. onCreate sets up locale, night mode, the uncaught-exception handler,
 * fonts, the Realm database and the notification channel. Screens share its helpers: a lazily
 * built Gson for list parsing, state-list drawables and color lists, a per-class listener
 * registry, and URL resolution. Chapter downloads run as SimpleTask jobs on a shared pool. Each
 * job fetches a chapter's page list, saves scaled page bitmaps under the app's files, records
 * every page in Realm and finally marks the chapter download completed.
 */
package com.telsafen.mangawebtoon;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.multidex.MultiDexApplication;
import androidx.preference.PreferenceManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.facebook.FacebookSdk;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.gu.toolargetool.TooLargeTool;
import com.telsafen.mangawebtoon.helpers.ApiResponseHandler;
import com.telsafen.mangawebtoon.helpers.FailSafeObjectJsonDeserializer;
import com.telsafen.mangawebtoon.helpers.Helper;
import com.telsafen.mangawebtoon.listeners.BaseListener;
import com.telsafen.mangawebtoon.models.ChapterDetail;
import com.telsafen.mangawebtoon.models.Exclude;
import com.telsafen.mangawebtoon.models.User;
import com.telsafen.mangawebtoon.worker.SimpleTask;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;

import com.google.android.ump.FormError;
import network.ApiCall;
import api.ApiBase;
import api.ApiClient2;
import app.prefs.AppPreferences;
import app.prefs.FirebasePreferences;
import app.util.BitmapUtils;
import app.util.CommonUtils;
import app.data.local.ChapterDownload;
import app.data.local.NoOpMigration;
import app.data.local.ReadHistory;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import technology.master.mangawebtoon.R;

import ads.AppOpenAdHolder;
import ads.BannerAdHolder;
import ads.InterstitialAdHolder;

public class ApplicationEx extends MultiDexApplication {
    /**
     * Built once per process by getGson on its first call and shared by every later call.
     */
    private static Gson gson;
    /**
     * Assigned first thing in onCreate, so getInstance returns null to anything that runs before
     * the Application is created.
     */
    private static ApplicationEx instance = null;
    /**
     * Created when the class loads, with 5 and the thread name "download-task";
     * downloadChapterTask runs every chapter job on it.
     */
    public static ExecutorService downloadExecutor = Helper.newThreadPool(5, "download-task");
    /**
     * Built in onCreate. It backs the token getters and setters, getPreferences and the
     * crash_reports flag read at startup.
     */
    public AppPreferences prefs;
    /**
     * Built in onCreate. onCreate and getLanguage2 read the theme, push_id and language keys from
     * its preferences.
     */
    public FirebasePreferences settings;
    /**
     * The same preferences as settings (language, theme, push id).
     */
    public FirebasePreferences localeHelper;
    /**
     * URL of the horizontal logo from config/get/config.
     */
    public String token;
    public String language2;
    public String userAgent;
    public String sessionId;
    public String appVersion;
    public String baseUrl;
    public String region;
    /**
     * The default Realm opened at the end of onCreate on the main thread. Download jobs open their
     * own instance on the worker thread, since a Realm instance may only be used on the thread
     * that opened it.
     */
    public Realm realm;
    /**
     * Obtained in onCreate; fetchConfig returns it after possibly showing its consent form.
     */
    public ConsentManager tracker;
    public long timestamp;
    /**
     * Its id scopes the ReadHistory and ChapterDownload queries in download jobs; while it is
     * null, those queries match user id 0.
     */
    public static User currentUser;
    /**
     * Set by reportError and consumed by fetchConfig with getAndSet(false). After each consent
     * callback, the next fetchConfig call skips the form, and the call after that shows it again.
     */
    private final AtomicBoolean errorReported = new AtomicBoolean(false);
    private NotificationManager notificationManager;
    /**
     * Maps a Class to the collection of listeners registered under it, created in onCreate, so the
     * listener methods need onCreate to have run.
     */
    private Map listeners;
    /**
     * These three holders receive the current activity from dispatchEvent whenever they are
     * non-null.
     */
    public AppOpenAdHolder storyListener;
    public BannerAdHolder pageListener;
    public InterstitialAdHolder imageListener;
    public List items;
    public List downloads;
    public static Map registry = new HashMap();
    /**
     * The handler that was installed before onCreate replaced it; the new handler forwards
     * ignorable main-thread exceptions to it.
     */
    private Thread.UncaughtExceptionHandler defaultHandler = null;

    /**
     * Logs the code and message only for a non-null error, but always sets errorReported, so a
     * callback with no error also makes the next fetchConfig skip the form.
     */
    private void reportError(FormError error) {
        if (error != null) {
            Logger.warn(this, String.format("%s: %s", Integer.valueOf(error.getErrorCode()), error.getMessage()));
        }
        this.errorReported.set(true);
    }

    /**
     * Only MarginLayoutParams are changed; any other params type leaves the view untouched. The
     * new margin shows at the view's next layout pass, because nothing here requests one.
     */
    public static void setTopMargin(View view, int topMargin) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = topMargin;
        }
    }

    /**
     * Static bridge that lets the anonymous download task reach the private createImageFile.
     */
    static File createDownloadFile(ApplicationEx app, int storyId, int chapterId, String imageUrl) throws IOException {
        return app.createImageFile(storyId, chapterId, imageUrl);
    }

    /**
     * The prefix joins story id, chapter id and the URL's hash, with 0 for a null URL. For story
     * 12 and chapter 34 it becomes "image_12_34_<hash>". createTempFile adds a unique part to the
     * name, so downloading the same page again creates a new file rather than overwriting the old
     * one. If the "downloaded" directory cannot be made, createTempFile throws the IOException.
     */
    private File createImageFile(int storyId, int chapterId, String imageUrl) throws IOException {
        String str = "image_" + storyId + "_" + chapterId + "_" + (imageUrl != null ? imageUrl.hashCode() : 0);
        File dir = new File(getFilesDir(), "downloaded");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return File.createTempFile(str, ".png", dir);
    }

    public static ApplicationEx getInstance() {
        return instance;
    }

    /**
     * Runs from attachBaseContext, before onCreate has built prefs, so it reads the default
     * SharedPreferences directly. When "english" is true, it returns a context whose configuration
     * is forced to Locale.US; otherwise it returns the context unchanged.
     */
    public static Context localizeContext(Context context) {
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("english", false)) {
            Configuration configuration = new Configuration(context.getResources().getConfiguration());
            configuration.setLocale(Locale.US);
            return context.createConfigurationContext(configuration);
        }
        return context;
    }

    /**
     * Creates and stores an empty ArrayList the first time a class is asked for. Because it is a
     * list, the same listener can be added twice, and remove drops only the first equal entry.
     */
    private Collection getListeners(Class cls) {
        Collection collection = (Collection) listeners.get(cls);
        if (collection == null) {
            collection = new ArrayList();
            this.listeners.put(cls, collection);
        }
        return collection;
    }

    /**
     * Passes the activity to each ad holder that is currently set; null holders are skipped.
     */
    public void dispatchEvent(AppCompatActivity activity) {
        AppOpenAdHolder appOpenAdHolder = this.storyListener;
        if (appOpenAdHolder != null) {
            appOpenAdHolder.setActivity(activity);
        }
        BannerAdHolder bannerAdHolder = this.pageListener;
        if (bannerAdHolder != null) {
            bannerAdHolder.setActivity(activity);
        }
        InterstitialAdHolder interstitialAdHolder = this.imageListener;
        if (interstitialAdHolder != null) {
            interstitialAdHolder.setActivity(activity);
        }
    }

    /**
     * A null or empty string gives a fresh empty list without parsing. Otherwise an
     * ArrayList-of-cls type is built at runtime, so Gson knows the element type despite erasure,
     * and the shared getGson instance parses it.
     */
    public ArrayList fromJsonList(Class cls, String str) {
        if (TextUtils.isEmpty(str)) {
            return new ArrayList();
        }
        return (ArrayList) getGson().fromJson(str, TypeToken.getParameterized(ArrayList.class, cls).getType());
    }

    /**
     * Same as fromJsonList, but parses with the Gson the caller supplies instead of the shared
     * one.
     */
    public ArrayList fromJsonListWith(Class cls, String str, Gson gson2) {
        if (TextUtils.isEmpty(str)) {
            return new ArrayList();
        }
        return (ArrayList) gson2.fromJson(str, TypeToken.getParameterized(ArrayList.class, cls).getType());
    }

    /**
     * ColorStateList takes the first entry whose states match, so order decides the result. The
     * first two state sets map to disabledColor, the negated third to getDisabledColor(), and the
     * empty last set is the fallback that yields normalColor.
     */
    public ColorStateList createTextColorList(int normalColor, int disabledColor) {
        return new ColorStateList(new int[][]{new int[]{16842913}, new int[]{16842919}, new int[]{-16842910}, new int[0]}, new int[]{disabledColor, disabledColor, getDisabledColor(), normalColor});
    }

    /**
     * Each state gets its own copy, made from the constant state and mutated, so tinting one copy
     * changes neither the shared resource nor the other copies. Pressed and selected share the
     * pressedColor copy, and disabled shows normalColor at 0.4 alpha. Entries are matched in
     * order, so a disabled view that is pressed still shows the pressed tint.
     */
    public StateListDrawable createTintedButtonDrawable(int baseDrawableRes, int normalColor, int pressedColor) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        Drawable wrap = DrawableCompat.wrap(AppCompatResources.getDrawable(this, baseDrawableRes).getConstantState().newDrawable().mutate());
        DrawableCompat.setTint(wrap, pressedColor);
        Drawable wrap2 = DrawableCompat.wrap(AppCompatResources.getDrawable(this, baseDrawableRes).getConstantState().newDrawable().mutate());
        DrawableCompat.setTint(wrap2, CommonUtils.withAlpha(normalColor, 0.4f));
        Drawable wrap3 = DrawableCompat.wrap(AppCompatResources.getDrawable(this, baseDrawableRes).getConstantState().newDrawable().mutate());
        DrawableCompat.setTint(wrap3, normalColor);
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, wrap);
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, wrap);
        stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, wrap2);
        stateListDrawable.addState(new int[]{-android.R.attr.state_pressed, -android.R.attr.state_selected}, wrap3);
        return stateListDrawable;
    }

    /**
     * The eight radii are x and y for each of the four corners, so every corner gets the same
     * rounding. Pressed and selected use the highlighted fill and stroke. Disabled uses
     * fillDisabled with strokeNormal, and the empty state set is the normal fallback. Pressed is
     * checked before disabled.
     */
    public StateListDrawable createRoundedStateDrawable(int radius, int borderWidth, int fillNormal, int fillHighlighted, int fillDisabled, int strokeNormal, int strokeHighlighted) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        GradientDrawable gradientDrawableNormal = new GradientDrawable();
        gradientDrawableNormal.setShape(GradientDrawable.RECTANGLE);
        gradientDrawableNormal.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
        gradientDrawableNormal.setColor(fillNormal);
        gradientDrawableNormal.setStroke(borderWidth, strokeNormal);
        GradientDrawable gradientDrawableHighlighted = new GradientDrawable();
        gradientDrawableHighlighted.setShape(GradientDrawable.RECTANGLE);
        gradientDrawableHighlighted.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
        gradientDrawableHighlighted.setColor(fillHighlighted);
        gradientDrawableHighlighted.setStroke(borderWidth, strokeHighlighted);
        GradientDrawable gradientDrawableDisabled = new GradientDrawable();
        gradientDrawableDisabled.setShape(GradientDrawable.RECTANGLE);
        gradientDrawableDisabled.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
        gradientDrawableDisabled.setColor(fillDisabled);
        gradientDrawableDisabled.setStroke(borderWidth, strokeNormal);
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, gradientDrawableHighlighted);
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, gradientDrawableHighlighted);
        stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, gradientDrawableDisabled);
        stateListDrawable.addState(new int[0], gradientDrawableNormal);
        return stateListDrawable;
    }

    /**
     * Pressed or selected shows a copy of pressedRes; any other state shows a copy of normalRes.
     * Only the pressed copy is wrapped with DrawableCompat.
     */
    public StateListDrawable createStateDrawable(Context context, int normalRes, int pressedRes) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        Drawable wrap = DrawableCompat.wrap(AppCompatResources.getDrawable(context, pressedRes).getConstantState().newDrawable().mutate());
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, wrap);
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, wrap);
        stateListDrawable.addState(new int[]{-android.R.attr.state_pressed, -android.R.attr.state_selected}, AppCompatResources.getDrawable(context, normalRes).getConstantState().newDrawable().mutate());
        return stateListDrawable;
    }

    /**
     * Pressed shows normalColor at 0.8 alpha rather than selectedColor. Selected, disabled and the
     * empty fallback each use their own solid ColorDrawable, matched in that order.
     */
    public StateListDrawable createColorStateDrawable(int normalColor, int selectedColor, int disabledColor) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(CommonUtils.withAlpha(normalColor, 0.8f)));
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(selectedColor));
        stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, new ColorDrawable(disabledColor));
        stateListDrawable.addState(new int[0], new ColorDrawable(normalColor));
        return stateListDrawable;
    }

    public void removeListener(Class cls, BaseListener listener) {
        getListeners(cls).remove(listener);
    }

    /**
     * Stored in the refresh-token slot; getUserToken reads it back.
     */
    public void setToken(String token) {
        this.prefs.setRefreshToken(token);
    }

    /**
     * Stored in the access-token slot; getAccessToken, getAuthToken and getPushId all read this
     * same value.
     */
    public void setUserId(String userId) {
        this.prefs.setAccessToken(userId);
    }

    /**
     * Stored in the token-type slot of AppPreferences.
     */
    public void setSessionId(String sessionId) {
        this.prefs.setTokenType(sessionId);
    }

    /**
     * The Bundle key "id" carries the story id and "chapterId" the chapter id; downloadChapterTask
     * and doInBackground read them back under these keys.
     */
    public void downloadChapter(final int id, final int chapterId) {
        final Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("chapterId", chapterId);
        downloadChapterTask(bundle);
    }

    public void downloadChapterTask(Bundle bundle) {
        // Task key passed to execute and used for the task-count log. Story 7, chapter 3 gives
        // "download_chapter_7_3".
        final String str = "download_chapter_" + bundle.getInt("id") + "_" + bundle.getInt("chapterId");
        Logger.debug(this, str + " taskCount: " + SimpleTask.getTaskCount(str));
        new SimpleTask<String>() {
            // Set in onPreExecute and read by onSuccess to log the elapsed wall-clock
            // milliseconds.
            long startTime;

            // Left empty, so a failed or cancelled job ends without any callback work.
            @Override
            protected void onFailure(Bundle bundle2, Throwable th) {
            }

            @Override
            protected void onPreExecute(Bundle bundle2) {
                this.startTime = System.currentTimeMillis();
            }

            @Override
            protected String doInBackground(Context context, Bundle bundle2) throws Throwable {
                // Here id is the chapter id and id2 the story id, matching the keys set in
                // downloadChapter.
                final int id = bundle2.getInt("chapterId");
                final int id2 = bundle2.getInt("id");
                // The page list is fetched synchronously on this worker thread; buildCall passes
                // the story id first, then the chapter id.
                List<ChapterDetail> list = new ApiResponseHandler(ChapterDetail.class) {

                    @Override
                    protected ApiCall buildCall() {
                        return ApiClient2.getInstance().getChapterDetails(id2, id);
                    }
                }.getList();
                // A Realm confined to this worker thread, closed in the finally block below
                // whatever the outcome.
                Realm RealmDB = Realm.getDefaultInstance();
                try {
                    for (ChapterDetail chapterDetail : list) {
                        // This check lies outside the per-page try, so cancellation ends the whole
                        // job here, and the chapter is not marked completed.
                        if (cancelled) {
                            throw new Throwable("Cancelled");
                        }
                        // Thread CPU time, not wall time, so the time spent blocked in
                        // target.get() barely shows in the logged durations.
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        // a failing page is only logged, the remaining pages are still processed
                        try {
                            String requestUrl = null;
                            File file = null;
                            // A page record is identified by user, story, chapter and page number
                            // stt together.
                            ReadHistory fdr = (ReadHistory) RealmDB.where(ReadHistory.class).equalTo("user_id", currentUser != null ? currentUser.id : 0L).and().equalTo("story_id", bundle2.getInt("id")).and().equalTo("id", id).and().equalTo("stt", chapterDetail.stt).findFirst();
                            if (fdr != null) {
                                // The existing record first gets the latest image URL and referer,
                                // in its own transaction, before its file is checked.
                                RealmDB.beginTransaction();
                                fdr.update(bundle2.getInt("id"), id, chapterDetail.stt, chapterDetail.image, chapterDetail.referer);
                                RealmDB.commitTransaction();
                                // A stored path that is non-empty and still points to an existing
                                // file means the page is skipped; otherwise it is fetched again.
                                if (!TextUtils.isEmpty(fdr.getChapterUrl()) && new File(fdr.getChapterUrl()).exists()) {
                                    Logger.debug(this, "File exist: " + fdr.getChapterUrl());
                                } else {
                                    // A throw here is caught by the per-page catch below, so the
                                    // loop moves on, and the check at the top of the next page
                                    // ends the job.
                                    if (cancelled) {
                                        throw new Throwable("Cancelled");
                                    }
                                    try {
                                        // get() on the submitted target blocks until the bitmap is
                                        // loaded, which is only allowed off the main thread. Glide's
                                        // disk cache is off because the scaled copy is saved to our
                                        // own file.
                                        FutureTarget<Bitmap> target = Glide.with(ApplicationEx.this.getApplicationContext()).asBitmap().load(chapterDetail.image).diskCacheStrategy(DiskCacheStrategy.NONE).submit();
                                        try {
                                            Bitmap image = target.get();
                                            // Width is capped at min(2500, screen width); a
                                            // 1080-pixel-wide screen gives 1080. Integer.MAX_VALUE
                                            // is passed as the height bound.
                                            int widthPixels = Math.min(2500, ApplicationEx.this.getResources().getDisplayMetrics().widthPixels);
                                            file = BitmapUtils.saveToFile(BitmapUtils.scaleToFit(image, widthPixels, Integer.MAX_VALUE), createDownloadFile(ApplicationEx.this, id2, id, chapterDetail.image));
                                        } finally {
                                            // Clearing in finally releases the Glide target
                                            // whether get() returned or threw.
                                            Glide.with(ApplicationEx.this.getApplicationContext()).clear(target);
                                        }
                                    } catch (Exception unused) {
                                        // A failed load or save is only logged; file stays null.
                                        Logger.warn(this, "update fail:" + chapterDetail.image);
                                    }
                                    // When the fetch failed, file is null, so updateUrl receives
                                    // null for this record.
                                    RealmDB.beginTransaction();
                                    if (file != null) {
                                        requestUrl = file.getAbsolutePath();
                                    }
                                    fdr.updateUrl(requestUrl);
                                    RealmDB.commitTransaction();
                                    Logger.debug(this, (SystemClock.currentThreadTimeMillis() - currentThreadTimeMillis) + "ms Update: " + id + " image: " + fdr.getChapterUrl() + " time: ");
                                }
                            } else {
                                // The new record is filled outside any transaction while
                                // unmanaged, and then copied into Realm in a single transaction. A
                                // failed image still produces a record, with a null path.
                                ReadHistory cfdr = new ReadHistory();
                                cfdr.update(bundle2.getInt("id"), id, chapterDetail.stt, chapterDetail.image, chapterDetail.referer);
                                // Cancellation here comes before copyToRealm, so no record is
                                // stored for this page.
                                if (cancelled) {
                                    throw new Throwable("Cancelled");
                                }
                                try {
                                    FutureTarget<Bitmap> target2 = Glide.with(ApplicationEx.this.getApplicationContext()).asBitmap().load(chapterDetail.image).diskCacheStrategy(DiskCacheStrategy.NONE).submit();
                                    try {
                                        Bitmap image2 = target2.get();
                                        int widthPixels2 = Math.min(2500, ApplicationEx.this.getResources().getDisplayMetrics().widthPixels);
                                        file = BitmapUtils.saveToFile(BitmapUtils.scaleToFit(image2, widthPixels2, Integer.MAX_VALUE), createDownloadFile(ApplicationEx.this, id2, id, chapterDetail.image));
                                    } finally {
                                        Glide.with(ApplicationEx.this.getApplicationContext()).clear(target2);
                                    }
                                } catch (Exception unused2) {
                                    Logger.warn(this, "download fail:" + chapterDetail.image);
                                }
                                if (file != null) {
                                    requestUrl = file.getAbsolutePath();
                                }
                                cfdr.updateUrl(requestUrl);
                                Logger.debug(this, (SystemClock.currentThreadTimeMillis() - currentThreadTimeMillis) + "ms Insert: " + id + " image: " + cfdr.getChapterUrl());
                                RealmDB.beginTransaction();
                                RealmDB.copyToRealm(cfdr);
                                RealmDB.commitTransaction();
                            }
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                        Logger.debug(this, (SystemClock.currentThreadTimeMillis() - currentThreadTimeMillis) + "ms Total");
                    }
                    // Runs after every page was tried, even if some failed. It marks the matching
                    // user, story and chapter row as completed; if there is no such row, the
                    // transaction commits with nothing changed.
                    RealmDB.beginTransaction();
                    RealmQuery where = RealmDB.where(ChapterDownload.class).equalTo("user_id", currentUser != null ? currentUser.id : 0L);
                    ChapterDownload chapterDownload = (ChapterDownload) where.and().equalTo("story_id", id2).and().equalTo("id", id).findFirst();
                    if (chapterDownload != null) {
                        chapterDownload.updateCompleted(true);
                    }
                    RealmDB.commitTransaction();
                    // The result carries no data; onSuccess only logs the timing.
                    return "";
                } finally {
                    RealmDB.close();
                }
            }

            @Override
            protected void onSuccess(Bundle bundle2, String str2) {
                Logger.debug(this, str + " executed in: " + (System.currentTimeMillis() - this.startTime) + "ms");
            }
        }.execute(downloadExecutor, null, bundle, str);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Runs before onCreate, so the "english" override applies to the Application's base
        // context from the start.
        super.attachBaseContext(localizeContext(base));
    }

    public void addListener(Class cls, BaseListener listener) {
        getListeners(cls).add(listener);
    }

    /**
     * Needs notificationManager, which onCreate sets before calling this. On API 26 and later, the
     * first run deletes every existing channel. The deleted_old_channel flag is stored before
     * deleting, so a failure part-way through is not retried on later launches. The "notification"
     * channel is then created with importance value 4, private lockscreen visibility and lights
     * on.
     */
    public void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                if (!getPreferences().getBoolean("deleted_old_channel", false)) {
                    getPreferences().edit().putBoolean("deleted_old_channel", true).apply();
                    for (NotificationChannel oldChannel : this.notificationManager.getNotificationChannels()) {
                        Logger.debug(this, "delete NotificationChannel: " + oldChannel.getId());
                        this.notificationManager.deleteNotificationChannel(oldChannel.getId());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            NotificationChannel channel = new NotificationChannel("notification", getString(R.string.channel_notification), 4);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            channel.enableLights(true);
            this.notificationManager.createNotificationChannel(channel);
        }
    }


    /**
     * The form is requested only when errorReported was false. A true flag is reset here, and the
     * form is skipped this once. The same tracker is returned either way.
     */
    public ConsentManager fetchConfig(AppCompatActivity activity) {
        if (!errorReported.getAndSet(false)) {
            this.tracker.loadAndShowConsentForm(activity, e -> {
                reportError(e);
            });
        }
        return this.tracker;
    }

    /**
     * Returns the accent color, so it shares getAccentColor's locale side effects.
     */
    public int getPrimaryColor() {
        return getAccentColor();
    }

    /**
     * Goes through getLocalizedResources, so every call also resets the default locale and the
     * resources' configuration.
     */
    public int getAccentColor() {
        return getLocalizedResources().getColor(technology.master.mangawebtoon.R.color.colorAccent);
    }

    public int getWhiteColor() {
        return getLocalizedResources().getColor(R.color.white);
    }

    /**
     * Same preferences that hold the language, theme and push_id keys.
     */
    public SharedPreferences getSettings() {
        return this.settings.preferences;
    }

    /**
     * The first call builds a lenient Gson. It skips any field annotated with Exclude and
     * deserializes the Map<String, String> type through FailSafeObjectJsonDeserializer; every
     * other type uses Gson defaults.
     */
    public Gson getGson() {
        if (gson == null) {
            ExclusionStrategy exclusionStrategy = new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes fieldAttributes) {
                    return fieldAttributes.getAnnotation(Exclude.class) != null;
                }

                @Override
                public boolean shouldSkipClass(Class aClass) {
                    return false;
                }
            };
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            GsonBuilder builder = new GsonBuilder().setLenient();
            gson = builder.registerTypeAdapter(type, new FailSafeObjectJsonDeserializer<>(new TypeToken<Map<String, String>>() {
            }.getClass())).setExclusionStrategies(exclusionStrategy).create();
        }
        return gson;
    }

    public String resolveUrl(String url) {
        // With the API base URL setting aimed elsewhere (a test server), relative paths go to that host.
        String host = ApiBase.DEFAULT_BASE_URL.equals(ApiBase.getBaseUrl()) ? "https://api.comicreader.example" : ApiBase.getBaseUrl().replaceFirst("^(\\w+://[^/]+).*$", "$1");
        return (url == null || !url.toLowerCase().startsWith("http")) ? host + url : url;
    }

    public String getLanguage2() {
        // Reads "language" from settings with "en" as the default, then keeps at most the first
        // two characters: "pt-BR" becomes "pt", and "en" stays "en".
        String language = this.settings.preferences.getString("language", TextUtils.isEmpty("en") ? Locale.getDefault().getLanguage() : "en");
        return language.length() > 2 ? language.substring(0, 2) : language;
    }

    @Override
    public void onCreate() {
        int nightModeFlags;
        // Order matters here. instance is set before anything can call getInstance. prefs and
        // settings are built before the theme and language are read. The Realm default
        // configuration is set before the first getDefaultInstance.
        super.onCreate();
        instance = this;
        TooLargeTool.startLogging(this);
        this.tracker = ConsentManager.getInstance(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        FacebookSdk.sdkInitialize(this);
        FirebaseRemoteConfig.getInstance().setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0L).build());
        Logger.info(this, "App create version=1.0.9");
        this.listeners = new HashMap();

        this.prefs = new AppPreferences(getApplicationContext());
        this.settings = new FirebasePreferences(getApplicationContext());
        this.localeHelper = this.settings;
        // Only a system night mode of YES makes "dark" the default theme; NO and UNDEFINED both
        // default to "light".
        switch (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_YES:
                nightModeFlags = Configuration.UI_MODE_NIGHT_YES;
                break;
            case Configuration.UI_MODE_NIGHT_NO:
                nightModeFlags = Configuration.UI_MODE_NIGHT_NO;
                break;
            default:
                nightModeFlags = Configuration.UI_MODE_NIGHT_UNDEFINED;
        }
        String theme = settings.preferences.getString("theme", nightModeFlags == Configuration.UI_MODE_NIGHT_YES ? "dark" : "light");
        // A stored "dark" passes 2 to setDefaultNightMode; any other value passes 1.
        if ("dark".equals(theme)) {
            AppCompatDelegate.setDefaultNightMode(2);
        } else {
            AppCompatDelegate.setDefaultNightMode(1);
        }

        // Read once here and captured by the exception handler, so changing the preference later
        // has no effect until the next process start.
        boolean crashReports = this.prefs.preferences.getBoolean("crash_reports", false);
        Logger.debug(this, "pushId: " + this.settings.preferences.getString("push_id", ""));
        String language = getLanguage2();
        // The language code is paired with country "VN", set as the JVM default, and applied to
        // the app resources' configuration.
        Locale locale = new Locale(language, "VN");
        Locale.setDefault(locale);
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        config.locale = locale;
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        resources.updateConfiguration(config, dm);
        // Saved before the replacement, so the new handler can still forward to it.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Every uncaught exception goes to Crashlytics. The process exits when crash reports are
        // on or the exception is not ignorable; otherwise it is logged, and on the main thread it
        // is also passed to the saved default handler.
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> {
            FirebaseCrashlytics.getInstance().recordException(ex);
            if (crashReports || !Logger.isIgnorable(ex)) {
                Logger.logFatal(ex);
                System.exit(1);
            } else {
                Logger.logHandled(ex);
                if (thread == Looper.getMainLooper().getThread() && defaultHandler != null) {
                    defaultHandler.uncaughtException(thread, ex);
                }
            }
        });
        // Logger is initialised only after the handler is installed.
        Logger.init(this);
        if (Helper.canUseCookies(this)) {
            CookieManager.getInstance().setAcceptCookie(true);
        }
        // Every inflated view gets the bundled Nunito Regular font by default, unless its fontPath
        // attribute names another font.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Nunito-Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        Realm.init(this);
        // Database file "db.realm" at schema version 1 with NoOpMigration. Download jobs call
        // Realm.getDefaultInstance, so this must be set before any job runs.
        RealmConfiguration config1 = new RealmConfiguration.Builder().name("db.realm").schemaVersion(1).migration(new NoOpMigration()).build();
        Realm.setDefaultConfiguration(config1);
        this.realm = Realm.getDefaultInstance();
        this.notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // On API 33 and later, the channel is created only when POST_NOTIFICATIONS is already
        // granted; otherwise this launch skips it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                createNotificationChannel();
            }
        } else {
            createNotificationChannel();
        }
    }

    @Override
    public void onLowMemory() {
        Logger.info(this, "Low memory");
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        Logger.info(this, "Trim memory level=" + level);
        super.onTrimMemory(level);
    }

    public int getColumnCount() {
        // Two columns when the isSmartphone resource is true, three otherwise.
        return getLocalizedResources().getBoolean(R.bool.isSmartphone) ? 2 : 3;
    }

    public SharedPreferences getPreferences() {
        return this.prefs.preferences;
    }

    public String getUserToken() {
        return this.prefs.getRefreshToken();
    }

    public String getAccessToken() {
        return this.prefs.getAccessToken();
    }

    public String getAuthToken() {
        return getAccessToken();
    }

    public String getLanguage() {
        return getLanguage2();
    }

    public Resources getLocalizedResources() {
        // Each call builds a Locale from the language with "en_US" as its country, sets it as the
        // JVM default, and updates the shared app resources' configuration before returning them.
        // Every color getter that uses this method repeats these side effects.
        String language = getLanguage2();
        Locale locale = new Locale(language, "en_US");
        Locale.setDefault(locale);
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        config.locale = locale;
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        resources.updateConfiguration(config, dm);
        return resources;
    }

    public int getWindowColor(Context context) {
        // Uses the resources of the given context, not getLocalizedResources, so it does not touch
        // the locale.
        return context.getResources().getColor(R.color.window_color);
    }

    public int getAccentColorLocalized() {
        return getLocalizedResources().getColor(technology.master.mangawebtoon.R.color.colorAccent);
    }

    public int getDisabledColor() {
        // Fixed color int, used for the third entry of createTextColorList.
        return -7829368;
    }

    public String getPushId() {
        return this.prefs.getAccessToken();
    }

    public Collection getUnmodifiableListeners(Class cls) {
        // A read-only view backed by the live collection, so later add and remove calls show
        // through it. Asking for a class with no listeners also stores an empty entry for that
        // class.
        return Collections.unmodifiableCollection(getListeners(cls));
    }
}
