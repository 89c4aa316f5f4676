package com.telsafen.mangawebtoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telsafen.mangawebtoon.features.login.LoginSignupActivity;
import com.telsafen.mangawebtoon.features.main.MainActivity;
import com.telsafen.mangawebtoon.helpers.ApiResponseHandler;
import com.telsafen.mangawebtoon.models.Token;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import api.ApiClient;
import backend.BackendServer;
import network.ApiCall;

/** The app's start: splash, config from the server, then the login screen or the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        AppHost.startProviders();
        server = BackendServer.start();
        System.setProperty("api.base_url", server.baseUrl());
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty("api.base_url");
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        boolean ok = false;
        for (int i = 0; i < 200 && !(ok = done.getAsBoolean()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(ok);
    }

    /** Starts the launcher activity and returns the intent of the screen it opens. */
    private static Intent launch() throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    private void signIn() {
        server.accounts().create("reader@example.com", "secret1", true);
        Token token = new ApiResponseHandler<Token>(Token.class) {
            @Override
            protected ApiCall buildCall() {
                return ApiClient.getInstance().login("reader@example.com", "secret1");
            }
        }.getData();
        ApplicationEx.getInstance().setUserId(token.accessToken);
        ApplicationEx.getInstance().setToken(token.refreshToken);
        ApplicationEx.getInstance().setSessionId(token.tokenType);
    }

    @Test
    public void freshInstallLoadsConfigAndOpensLoginSignup() throws Exception {
        Intent next = launch();
        assertEquals(LoginSignupActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("show_login", false));
        assertEquals(1, server.hits("config/get/config"));
        assertEquals(1, server.hits("config/get/ads"));
        assertEquals(server.origin() + "/images/banner-auth.png", ApplicationEx.getInstance().userAgent);
        assertNotNull(ApplicationEx.getInstance().imageListener);
    }

    @Test
    public void storedTokenOpensMainWithHomeBlocks() throws Exception {
        signIn();
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        waitFor(() -> texts(main.getWindow().getDecorView()).contains("Top of the week"));
        assertEquals("reader@example.com", ApplicationEx.currentUser.email);
    }

    @Test
    public void unreachableServerStillOpensMain() throws Exception {
        signIn();
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            System.setProperty("api.base_url", "http://127.0.0.1:" + closed.getLocalPort() + "/api/");
        }
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        waitFor(() -> main.findViewById(technology.master.mangawebtoon.R.id.pager) != null);
    }
}
