package com.telsafen.mangawebtoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.telsafen.mangawebtoon.AccountJobsTest.dialogText;
import static com.telsafen.mangawebtoon.AccountJobsTest.started;
import static com.telsafen.mangawebtoon.AccountJobsTest.tap;
import static com.telsafen.mangawebtoon.AccountJobsTest.type;
import static com.telsafen.mangawebtoon.AccountJobsTest.userTab;
import static com.telsafen.mangawebtoon.AppHost.waitFor;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.telsafen.mangawebtoon.features.login.LoginSignupActivity;
import com.telsafen.mangawebtoon.features.main.MainActivity;
import com.telsafen.mangawebtoon.features.premium.GetPremiumActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;

import backend.Accounts;
import backend.BackendServer;
import technology.master.mangawebtoon.R;

/** Issue 17: the User tab signed out and in, avatar, settings, premium, logout and deletion. */
@RunWith(RobolectricTestRunner.class)
public class UserTabJobsTest {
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

    /** A fresh install: sign-in screen, "discover now" (online), then the main screen's User tab. */
    static MainActivity guestUserTab() throws Exception {
        Path hosts = Paths.get(System.getProperty("jdk.net.hosts.file"));
        Files.writeString(hosts, "127.0.0.1 google.com\n");
        try {
            LoginSignupActivity start = AccountJobsTest.firstRun();
            tap(start, R.id.tv_discover_now);
            MainActivity main = Robolectric.buildActivity(MainActivity.class, started(MainActivity.class)).setup().visible().get();
            tap(main, R.id.menu_user);
            shadowOf(Looper.getMainLooper()).idle();
            return main;
        } finally {
            Files.deleteIfExists(hosts);
        }
    }

    /** A premium member with points and a two-day check-in streak. */
    private Accounts.Account member() {
        Accounts.Account a = server.accounts().create("reader@example.com", "secret1", true);
        a.name = "Reader One";
        a.point = 120;
        a.premium = true;
        a.daysRemaining = 30;
        a.checkIns.add(LocalDate.now().toString());
        a.checkIns.add(LocalDate.now().minusDays(1).toString());
        return a;
    }

    static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Taps a view of the dialog on top. */
    static void tapDialog(int id) {
        View v = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                v = d.findViewById(id);
            }
        }
        assertNotNull(v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void typeDialog(int id, String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                ((TextView) d.findViewById(id)).setText(text);
            }
        }
    }

    @Test
    public void signedOutTabSignsInAndShowsTheProfile() throws Exception {
        member();
        MainActivity main = guestUserTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.login_layout).getVisibility());
        type(main, R.id.et_email, "reader@example.com");
        type(main, R.id.et_password, "wrong12");
        tap(main, R.id.tv_sign_in);
        waitFor(() -> dialogText().contains("The email or password is incorrect."));
        type(main, R.id.et_password, "secret1");
        tap(main, R.id.tv_sign_in);
        waitFor(() -> text(main, R.id.tvTimeKeeping).equals("2 days"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.profile_layout).getVisibility());
        assertEquals("Premium", text(main, R.id.tv_rank_name));
        assertEquals("30 days left", text(main, R.id.tv_rank_remain));
        assertEquals("120", text(main, R.id.tv_point));
        assertTrue(text(main, R.id.tv_name).startsWith("Reader"));
    }
}
