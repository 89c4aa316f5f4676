/*
 * Checks the app's launch path. SplashActivity fetches config and ads from the test's server, then
 * opens LoginSignupActivity when nobody is signed in, or MainActivity after a stored sign-in, even
 * if the server can't be reached. launch builds only the splash and returns the intent it starts;
 * each test builds the target activity from that intent itself. The last test covers the
 * biometrics lock: a main screen stopped while the device is non-interactive finishes, and a new
 * launch reopens it.
 */
package com.telsafen.mangawebtoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.telsafen.mangawebtoon.AppHost.nextStarted;
import static com.telsafen.mangawebtoon.AppHost.signIn;
import static com.telsafen.mangawebtoon.AppHost.texts;
import static com.telsafen.mangawebtoon.AppHost.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.PowerManager;

import androidx.preference.PreferenceManager;

import com.telsafen.mangawebtoon.features.login.LoginSignupActivity;
import com.telsafen.mangawebtoon.features.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The app's start: splash, config from the server, then the login screen or the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    /** Starts the launcher activity and returns the intent of the screen it opens. */
    private static Intent launch() throws InterruptedException {
        // setup runs create, start and resume, so the splash's start work begins here; nextStarted
        // then supplies the intent it opened.
        Robolectric.buildActivity(SplashActivity.class).setup();
        return nextStarted();
    }

    @Test
    public void freshInstallLoadsConfigAndOpensLoginSignup() throws Exception {
        Intent next = launch();
        assertEquals(LoginSignupActivity.class.getName(), next.getComponent().getClassName());
        // The show_login extra must be true on a fresh install.
        assertTrue(next.getBooleanExtra("show_login", false));
        // Each config endpoint must be fetched exactly once on a fresh start.
        assertEquals(1, server.hits("config/get/config"));
        assertEquals(1, server.hits("config/get/ads"));
        // The config's banner image URL ends up in the field named userAgent. It is built from
        // server.origin() because the server's address is only known at run time.
        assertEquals(server.origin() + "/images/banner-auth.png", ApplicationEx.getInstance().userAgent);
        assertNotNull(ApplicationEx.getInstance().imageListener);
    }

    @Test
    public void storedTokenOpensMainWithHomeBlocks() throws Exception {
        signIn(server, "reader@example.com", "secret1");
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        waitFor(() -> texts(main.getWindow().getDecorView()).contains("Top of the week"));
        assertEquals("reader@example.com", ApplicationEx.currentUser.email);
    }

    @Test
    public void unreachableServerStillOpensMain() throws Exception {
        signIn(server, "reader@example.com", "secret1");
        // Binding port 0 yields a free loopback port, and the socket closes when the try ends, so
        // the base URL points at a port with no listener.
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            // Set before launch so the splash's requests fail to connect.
            System.setProperty("api.base_url", "http://127.0.0.1:" + closed.getLocalPort() + "/api/");
        }
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        // Only the pager's presence is awaited, since no home content can load without the server.
        waitFor(() -> main.findViewById(technology.master.mangawebtoon.R.id.pager) != null);
    }

    @Test
    public void aLockedAppOpensAgainFromTheSplashScreen() throws Exception {
        signIn(server, "reader@example.com", "secret1");
        // commit rather than apply, so the setting is written before the activity reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("biometrics", true).commit();
        ActivityController<MainActivity> locked = Robolectric.buildActivity(MainActivity.class, launch()).setup().visible();
        PowerManager power = RuntimeEnvironment.getApplication().getSystemService(PowerManager.class);
        // With the screen off, pausing and stopping counts as locking, and the activity must
        // finish.
        shadowOf(power).setIsInteractive(false);
        locked.pause().stop();
        assertTrue(locked.get().isFinishing());
        shadowOf(power).setIsInteractive(true);
        // A second launch with the stored sign-in opens the main screen again, and a user
        // interaction must not finish it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch()).setup().visible().get();
        main.onUserInteraction();
        assertFalse(main.isFinishing());
    }
}
