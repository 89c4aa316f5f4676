package com.telsafen.mangawebtoon;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telsafen.mangawebtoon.helpers.ApiResponseHandler;
import com.telsafen.mangawebtoon.models.Token;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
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
    private AppHost() {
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
