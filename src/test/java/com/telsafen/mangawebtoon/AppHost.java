package com.telsafen.mangawebtoon;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.test.platform.app.InstrumentationRegistry;

import com.telsafen.mangawebtoon.helpers.ApiResponseHandler;
import com.telsafen.mangawebtoon.models.Token;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import api.ApiClient;
import backend.BackendServer;
import network.ApiCall;

/**
 * The part of starting the app that Android does and Robolectric leaves out: the manifest's content
 * providers (Firebase's init provider among them) are created as on a device at process start, and
 * the app's statics that outlive an activity start empty as in a new process.
 */
public final class AppHost {
    /** The activities of the running test that are not destroyed yet, oldest first. */
    private static final List<Activity> OPEN = new ArrayList<>();

    private static final Application.ActivityLifecycleCallbacks TRACKER = new Application.ActivityLifecycleCallbacks() {
        @Override public void onActivityCreated(Activity activity, Bundle state) { OPEN.add(activity); }
        @Override public void onActivityDestroyed(Activity activity) { OPEN.remove(activity); }
        @Override public void onActivityStarted(Activity activity) { }
        @Override public void onActivityResumed(Activity activity) { }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
    };

    private AppHost() {
    }

    /** The app's process start with its server: providers, then the stand-in server that the base-URL setting names. */
    public static BackendServer start() throws Exception {
        OPEN.clear();
        startProviders();
        BackendServer server = BackendServer.start();
        System.setProperty("api.base_url", server.baseUrl());
        return server;
    }

    /**
     * The end of the test's process: every screen still open is closed (paused, stopped, destroyed, its
     * windows and dialogs removed) and the app's background work is let end before the server stops, so
     * that nothing of this test posts to the main looper or lays out a screen while the next test starts.
     */
    public static void stop(BackendServer server) throws InterruptedException {
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        List<Activity> open = new ArrayList<>(OPEN);
        Collections.reverse(open);
        for (Activity activity : open) {
            Lifecycle.State state = activity instanceof LifecycleOwner
                    ? ((LifecycleOwner) activity).getLifecycle().getCurrentState() : Lifecycle.State.CREATED;
            if (state.isAtLeast(Lifecycle.State.RESUMED)) host.callActivityOnPause(activity);
            if (state.isAtLeast(Lifecycle.State.STARTED)) host.callActivityOnStop(activity);
            if (!activity.isDestroyed()) host.callActivityOnDestroy(activity);
        }
        OPEN.clear();
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            WindowManagerGlobal.getInstance().removeView(window, true);
        }
        settle();
        server.stop();
        System.clearProperty("api.base_url");
        settle();
    }

    /** Runs what is due on the main looper until it and the app's worker threads have been idle a while (at most ~10 s). */
    static void settle() throws InterruptedException {
        for (int i = 0, quiet = 0; i < 200 && quiet < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                String name = t.getName();
                busy |= (name.startsWith("simple-task") || name.startsWith("download-task") || name.startsWith("realm")
                        || name.startsWith("OkHttp") || name.startsWith("glide")) && t.getState() == Thread.State.RUNNABLE;
            }
            quiet = busy ? 0 : quiet + 1;
            Thread.sleep(50);
        }
    }

    @SuppressWarnings("unchecked")
    public static void startProviders() throws Exception {
        java.lang.reflect.Field main = com.telsafen.mangawebtoon.features.main.MainActivity.class.getDeclaredField("instance");
        main.setAccessible(true);
        main.set(null, null);
        ApplicationEx.currentUser = null;
        java.lang.reflect.Field broadcasts = androidx.localbroadcastmanager.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
        RuntimeEnvironment.getApplication().unregisterActivityLifecycleCallbacks(TRACKER);
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(TRACKER);
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        ProviderInfo[] providers = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(pkg, PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
        for (ProviderInfo info : providers == null ? new ProviderInfo[0] : providers) {
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(info.name)).create(info);
        }
    }

    /** Runs the main looper and lets background work land until done holds (fails after ~20 s of real time). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        boolean ok = false;
        for (int i = 0; i < 1000 && !(ok = done.getAsBoolean()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(ok);
    }

    /** The intent of the next activity the app starts (waits for it). */
    public static Intent nextStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The texts of every TextView under view, each followed by '|'. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** An active account on the server, signed in as the sign-in screen leaves it (tokens stored). */
    public static void signIn(BackendServer server, String email, String password) {
        server.accounts().create(email, password, true);
        Token token = new ApiResponseHandler<Token>(Token.class) {
            @Override
            protected ApiCall buildCall() {
                return ApiClient.getInstance().login(email, password);
            }
        }.getData();
        ApplicationEx.getInstance().setUserId(token.accessToken);
        ApplicationEx.getInstance().setToken(token.refreshToken);
        ApplicationEx.getInstance().setSessionId(token.tokenType);
    }
}
