/*
 * Drives the User tab of MainActivity through Robolectric against the test's server. It covers
 * signing in from the tab, avatar upload from files and camera, language and night-mode restarts,
 * help, about and share intents, premium, logout, account deletion and the expired-session path.
 * guestUserTab and memberTab build the two starting points. member seeds the server account with
 * known points, premium days and check-ins that the tab must show. text, tapDialog and typeDialog
 * look only inside the User tab or the shown dialogs, because other tabs and dialogs reuse view
 * ids.
 */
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

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.telsafen.mangawebtoon.FileChooser.CropImageActivity;
import com.telsafen.mangawebtoon.features.login.LoginSignupActivity;
import com.telsafen.mangawebtoon.features.main.MainActivity;
import com.telsafen.mangawebtoon.features.premium.GetPremiumActivity;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;

import javax.imageio.ImageIO;

import backend.Accounts;
import technology.master.mangawebtoon.R;

/** The User tab signed out and in, avatar, settings, premium, logout and deletion. */
@RunWith(RobolectricTestRunner.class)
public class UserTabJobsTest extends AppTest {

    /** A fresh install: sign-in screen, "discover now" (online), then the main screen's User tab. */
    static MainActivity guestUserTab() throws Exception {
        // Precondition: the jdk.net.hosts.file property must be set, otherwise Paths.get receives
        // null and throws.
        Path hosts = Paths.get(System.getProperty("jdk.net.hosts.file"));
        // writeString replaces any earlier content, so google.com resolves to loopback while the
        // first run and "discover now" take place.
        Files.writeString(hosts, "127.0.0.1 google.com\n");
        try {
            LoginSignupActivity start = AccountJobsTest.firstRun();
            tap(start, R.id.tv_discover_now);
            MainActivity main = Robolectric.buildActivity(MainActivity.class, started(MainActivity.class)).setup().visible().get();
            tap(main, R.id.menu_user);
            // Idling lets the tab switch finish before callers read its views.
            shadowOf(Looper.getMainLooper()).idle();
            return main;
        } finally {
            // Removed in finally, so the mapping is gone even when a step throws.
            Files.deleteIfExists(hosts);
        }
    }

    /** A premium member with points and a two-day check-in streak (signed in when asked). */
    private Accounts.Account member(boolean signedIn) {
        // The account starts signed out. When signedIn is true, it is looked up again after
        // sign-in, and that object is the one changed and returned.
        Accounts.Account a = server.accounts().create("reader@example.com", "secret1", true);
        if (signedIn) {
            AppHost.signIn(server, "reader@example.com", "secret1");
            a = server.accounts().find("reader@example.com");
        }
        a.name = "Reader One";
        a.point = 120;
        a.premium = true;
        a.daysRemaining = 30;
        // Today plus yesterday make the two-day streak that the tab shows as "2 days".
        a.checkIns.add(LocalDate.now().toString());
        a.checkIns.add(LocalDate.now().minusDays(1).toString());
        return a;
    }

    /** A text of the User tab (other tabs use some of the same ids). */
    static String text(MainActivity main, int id) {
        // Searches from the parent of profile_layout, so an id also used on another tab resolves
        // to the User tab's view. A missing id gives a NullPointerException, and a view that isn't
        // a TextView gives a ClassCastException.
        View tab = (View) main.findViewById(R.id.profile_layout).getParent();
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    /** Taps a view of the dialog on top. */
    static void tapDialog(int id) {
        View v = null;
        // Scans every shown dialog and keeps the last showing one in the list that has the id.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                v = d.findViewById(id);
            }
        }
        // Fails the test when no showing dialog holds the view.
        assertNotNull(v);
        v.performClick();
        // Idling lets the click's handlers, and any dialog they open, run before the caller
        // continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void typeDialog(int id, String text) {
        // Sets the text in every showing dialog that has the id, not only the top one.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                ((TextView) d.findViewById(id)).setText(text);
            }
        }
    }

    @Test
    public void signedOutTabSignsInAndShowsTheProfile() throws Exception {
        // The server has the account but the app isn't signed in, so the tab must show the login
        // form.
        member(false);
        MainActivity main = guestUserTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.login_layout).getVisibility());
        type(main, R.id.et_email, "reader@example.com");
        type(main, R.id.et_password, "wrong12");
        tap(main, R.id.tv_sign_in);
        // The wrong password must bring up the error dialog while the form stays usable for the
        // retry below.
        waitFor(() -> dialogText().contains("The email or password is incorrect."));
        type(main, R.id.et_password, "secret1");
        tap(main, R.id.tv_sign_in);
        // The streak text appears only once the profile has loaded, and the assertions after it
        // rely on that.
        waitFor(() -> text(main, R.id.tvTimeKeeping).equals("2 days"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.profile_layout).getVisibility());
        assertEquals("Premium", text(main, R.id.tv_rank_name));
        assertEquals("30 days left", text(main, R.id.tv_rank_remain));
        assertEquals("120", text(main, R.id.tv_point));
        assertTrue(text(main, R.id.tv_name).startsWith("Reader"));
    }

    /** The User tab of a signed-in member, profile loaded. */
    private MainActivity memberTab() throws Exception {
        member(true);
        MainActivity main = userTab(server, null, null);
        // Both must hold: the user is loaded, and the profile layout has replaced the login form.
        waitFor(() -> ApplicationEx.currentUser != null && main.findViewById(R.id.profile_layout).getVisibility() == View.VISIBLE);
        return main;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarFromFilesIsCroppedUploadedAndShown() throws Exception {
        MainActivity main = memberTab();
        // Registers a picker for ACTION_OPEN_DOCUMENT on images in the shadow package manager, so
        // the app's pick intent resolves to an activity.
        ComponentName documents = new ComponentName("com.android.documentsui", "com.android.documentsui.picker.PickActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_OPEN_DOCUMENT);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_OPENABLE);
        filter.addDataType("image/*");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(documents);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(documents, filter);
        // An 800x600 red PNG in the app's files dir serves as the picked file. It differs from the
        // 500x500 the server must serve, which shows the crop took effect.
        File photo = new File(main.getFilesDir(), "photo.png");
        Bitmap picture = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        tap(main, R.id.iv_avatar);
        shadowOf(Looper.getMainLooper()).idle();
        tapDialog(R.id.btn_upload);
        tapDialog(R.id.tv_browse);
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
        // Delivers the file's URI as the picker's result, which starts the crop screen.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        CropImageActivity cropper = AccountJobsTest.opened(main, CropImageActivity.class);
        // layout_done confirms the crop, and returned checks that the cropper hands its result
        // back to main.
        tap(cropper, R.id.layout_done);
        AccountJobsTest.returned(main, cropper);

        waitFor(() -> ApplicationEx.currentUser.avatar != null);
        String avatar = server.accounts().find("reader@example.com").avatar;
        assertEquals(avatar, ApplicationEx.currentUser.avatar);
        assertTrue(avatar.startsWith(server.origin()));
        // Reads the avatar over HTTP from the server: 500x500 even though the source was 800x600.
        BufferedImage served = ImageIO.read(new URL(avatar));
        assertEquals(500, served.getWidth());
        assertEquals(500, served.getHeight());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarFromTheCameraGoesToTheCropScreen() throws Exception {
        MainActivity main = memberTab();
        ComponentName camera = new ComponentName("com.android.camera", "com.android.camera.CaptureActivity");
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(camera, filter);
        // Granting the camera permission up front lets the app start the capture intent without
        // asking first.
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);

        tap(main, R.id.iv_avatar);
        shadowOf(Looper.getMainLooper()).idle();
        tapDialog(R.id.btn_upload);
        tapDialog(R.id.tv_capture);
        ShadowActivity.IntentForResult capture = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The app names the output file in EXTRA_OUTPUT. The test writes a JPEG to avatar/<last
        // segment> under the cache dir, which must already exist, or FileOutputStream throws.
        Uri target = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(new File(new File(main.getCacheDir(), "avatar"), target.getLastPathSegment()))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no intent, so the photo reaches the app only through that file.
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, null);

        CropImageActivity cropper = AccountJobsTest.opened(main, CropImageActivity.class);
        // The cropper must be asked for a 500-pixel output width and be given a non-empty source
        // file.
        assertEquals(500, cropper.getIntent().getIntExtra("outputX", 0));
        assertTrue(new File(cropper.getIntent().getData().getPath()).length() > 0);
        assertTrue(!cropper.isFinishing());
    }

    @Test
    public void languageAndNightModeAreSavedAndAppliedAfterTheRestart() throws Exception {
        MainActivity main = memberTab();
        assertEquals("English", text(main, R.id.tv_language));
        tap(main, R.id.ln_language);
        shadowOf(Looper.getMainLooper()).idle();
        // Picks Vietnamese, then confirms the change.
        tapDialog(R.id.btn_vi);
        tapDialog(R.id.tv_change);
        // The change restarts MainActivity with change_language set and finishes the old screen.
        Intent restart = started(MainActivity.class);
        assertTrue(restart.getBooleanExtra("change_language", false));
        assertTrue(main.isFinishing());
        MainActivity vi = Robolectric.buildActivity(MainActivity.class, restart).setup().visible().get();
        tap(vi, R.id.menu_user);
        assertEquals("Tiếng Việt", text(vi, R.id.tv_language));
        assertEquals("vi", vi.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // The Vietnamese label must appear among the tab's collected texts.
        assertTrue(AppHost.texts((View) vi.findViewById(R.id.profile_layout).getParent()).contains("Ngôn ngữ|"));

        try {
            ((android.widget.CompoundButton) vi.findViewById(R.id.sw_night_mode)).setChecked(true);
            Intent themed = started(MainActivity.class);
            assertTrue(themed.getBooleanExtra("change_theme", false));
            // The default night mode is process-wide, so the finally resets it to MODE_NIGHT_NO
            // for the tests after this one.
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
            MainActivity dark = Robolectric.buildActivity(MainActivity.class, themed).setup().visible().get();
            tap(dark, R.id.menu_user);
            assertTrue(((android.widget.CompoundButton) dark.findViewById(R.id.sw_night_mode)).isChecked());
            TextView row = (TextView) HomeJobsTest.find(dark.getWindow().getDecorView(), dark.getString(R.string.change_password));
            // A red channel above 0x80 on the change-password row shows light text under the night
            // theme.
            assertTrue(android.graphics.Color.red(row.getCurrentTextColor()) > 0x80);
        } finally {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            // Idling lets the reset mode apply before the next test.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void helpAboutAndShareOpenTheirIntents() throws Exception {
        // Help, about and share are checked on the guest tab, so they must work without signing
        // in.
        MainActivity main = guestUserTab();
        tap(main, R.id.ln_help);
        Intent help = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertEquals("https://comics.example/contact-us/", help.getDataString());
        tap(main, R.id.ln_about);
        assertEquals("https://comics.example/about-us/", shadowOf(main).getNextStartedActivity().getDataString());
        tap(main, R.id.ln_share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent is wrapped in a chooser, and its text must carry the app's package
        // name.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("technology.master.mangawebtoon"));
    }

    @Test
    public void premiumAsksAGuestToSignInAndOpensForAMember() throws Exception {
        MainActivity guest = guestUserTab();
        tap(guest, R.id.btn_premium);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialogText().contains("Sign in to get Premium"));
        // The guest screen is finished before the member's screen is built.
        guest.finish();
        MainActivity main = memberTab();
        tap(main, R.id.ln_rank);
        started(GetPremiumActivity.class);
    }

    @Test
    public void logoutEndsTheSessionOnTheServerAndShowsTheSignInForm() throws Exception {
        MainActivity main = memberTab();
        // The getPushId value is kept and later passed as the token for getProfile, to show the
        // server no longer accepts it.
        String token = ApplicationEx.getInstance().getPushId();
        tap(main, R.id.btn_logout);
        shadowOf(Looper.getMainLooper()).idle();
        tapDialog(R.id.tv_done);
        waitFor(() -> main.findViewById(R.id.login_layout).getVisibility() == View.VISIBLE);
        assertNull(ApplicationEx.currentUser);
        // Either null or empty counts as cleared.
        assertTrue(ApplicationEx.getInstance().getPushId() == null || ApplicationEx.getInstance().getPushId().isEmpty());
        assertEquals(1, server.hits("user/logout"));
        // Logout must leave the server account in place.
        assertTrue(server.accounts().find("reader@example.com") != null);
        try {
            // A direct profile call with the old token: getResponse must throw a RuntimeException,
            // and reaching fail means the session outlived logout.
            new com.telsafen.mangawebtoon.helpers.ApiResponseHandler<Object>(null) {
                @Override
                protected network.ApiCall buildCall() {
                    return api.ApiClient.getInstance().getProfile(token);
                }
            }.getResponse();
            org.junit.Assert.fail("the old token still works");
        } catch (RuntimeException expected) {
        }
    }

    @Test
    public void deleteAccountAsksForThePasswordAndSignInFailsAfterwards() throws Exception {
        MainActivity main = memberTab();
        tap(main, R.id.btn_delete_account);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialogText().contains("Do you really want to delete your account?"));
        // tv_order goes on to the password step.
        tapDialog(R.id.tv_order);
        // Advancing the clock one second lets a delayed password dialog show.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(dialogText().contains("Enter your password to confirm"));
        typeDialog(R.id.et_password, "wrong12");
        tapDialog(R.id.tv_confirm);
        waitFor(() -> dialogText().contains("The password is incorrect."));
        // A wrong password must leave the account on the server.
        assertNotNull(server.accounts().find("reader@example.com"));

        // The second attempt repeats the whole flow from the button.
        tap(main, R.id.btn_delete_account);
        shadowOf(Looper.getMainLooper()).idle();
        tapDialog(R.id.tv_order);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        typeDialog(R.id.et_password, "secret1");
        tapDialog(R.id.tv_confirm);
        waitFor(() -> main.findViewById(R.id.login_layout).getVisibility() == View.VISIBLE);
        // The account is gone from the server, so the same credentials must now fail to sign in.
        assertNull(server.accounts().find("reader@example.com"));
        assertNull(ApplicationEx.currentUser);
        type(main, R.id.et_email, "reader@example.com");
        type(main, R.id.et_password, "secret1");
        tap(main, R.id.tv_sign_in);
        waitFor(() -> dialogText().contains("The email or password is incorrect."));
        assertNull(ApplicationEx.currentUser);
    }

    /** The process's end (System.exit), as the test host sees it. */
    static class Exited extends SecurityException {
    }

    @Test
    @SuppressWarnings("removal")
    public void expiredSessionLogoutSignsOutAndRestartsTheApp() throws Exception {
        MainActivity main = memberTab();
        // Expiring the server's tokens and replacing the app's token make the logout call fail as
        // an ended session.
        server.accounts().expireAccessTokens("reader@example.com");
        ApplicationEx.getInstance().setToken("no-longer-known");
        tap(main, R.id.btn_logout);
        shadowOf(Looper.getMainLooper()).idle();
        tapDialog(R.id.tv_done);
        // Waits until no "logout" task is left and the re-sign-in dialog is showing.
        waitFor(() -> com.telsafen.mangawebtoon.worker.SimpleTask.getTaskCount("logout") == 0 && dialogText().contains("Sign in again"));
        // The message must be shown with no Close option, and the dialog text serves as the
        // failure message.
        assertTrue(dialogText(), dialogText().contains("Your session has ended. Please sign in again.") && !dialogText().contains("Close"));
        // On this path the app calls System.exit. The temporary SecurityManager allows every other
        // permission and turns the exit into Exited, so the test goes on.
        SecurityManager host = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new Exited();
            }
        });
        try {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // The negative button of the "Sign in again" alert is the one that signs out and
                // exits.
                if (d instanceof AlertDialog && d.isShowing() && AppHost.texts(d.getWindow().getDecorView()).contains("Sign in again")) {
                    ((AlertDialog) d).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
                }
            }
            // The condition is never true, so the wait ends only when Exited is thrown or waitFor
            // gives up.
            waitFor(() -> false);
        } catch (Exited expected) {
        } finally {
            // Restored in finally, so the rest of the run keeps the host's manager.
            System.setSecurityManager(host);
        }
        assertNull(ApplicationEx.currentUser);
        assertTrue(ApplicationEx.getInstance().getPushId() == null || ApplicationEx.getInstance().getPushId().isEmpty());
        // Before exiting, the app must have cleared the user and push id and started
        // SplashActivity.
        assertEquals(SplashActivity.class.getName(), started(SplashActivity.class).getComponent().getClassName());
    }
}
