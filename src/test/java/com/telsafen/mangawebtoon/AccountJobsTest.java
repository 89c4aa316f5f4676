/*
 * End-to-end Robolectric tests of the account screens, run against the per-test BackendServer from
 * AppTest. The helpers copy how Android moves between screens: firstRun opens the sign-in/sign-up
 * screen from the splash. opened builds a child activity from the intent its parent started for a
 * result and records it in requests, and returned later hands that child's result back. started
 * drains the app-level queue of started activities. Each test drives views with type and tap,
 * waits with waitFor for asynchronous work, and then checks both the UI (field errors, toasts,
 * dialog text) and the server's state (codes, accounts, hit counts).
 */
package com.telsafen.mangawebtoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.telsafen.mangawebtoon.AppHost.nextStarted;
import static com.telsafen.mangawebtoon.AppHost.texts;
import static com.telsafen.mangawebtoon.AppHost.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.telsafen.mangawebtoon.activities.ChangePasswordActivity;
import com.telsafen.mangawebtoon.features.login.ForgotPasswordActivity;
import com.telsafen.mangawebtoon.features.login.LoginActivity;
import com.telsafen.mangawebtoon.features.login.LoginSignupActivity;
import com.telsafen.mangawebtoon.features.login.SignupActivity;
import com.telsafen.mangawebtoon.features.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.util.CommonUtils;
import backend.BackendServer;
import technology.master.mangawebtoon.R;

/** Signing up, activating, signing in and out, password reset and change. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends AppTest {

    /** Splash on a fresh install, then the sign-in/sign-up screen it opens. */
    static LoginSignupActivity firstRun() throws InterruptedException {
        // On a fresh install the splash launches the next screen itself. nextStarted waits for
        // that intent, and the assertion pins it to LoginSignupActivity.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = nextStarted();
        assertEquals(LoginSignupActivity.class.getName(), next.getComponent().getClassName());
        // visible() attaches the window, so findViewById and performClick work on laid-out views.
        return Robolectric.buildActivity(LoginSignupActivity.class, next).setup().visible().get();
    }

    /**
     * Each child built by opened is mapped to the exact intent its parent started. receiveResult
     * finds the pending request by that intent, so returned must pass the same one back and then
     * removes the entry.
     */
    private static final java.util.Map<Activity, Intent> requests = new java.util.HashMap<>();

    /** The screen parent started for a result, created and shown. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T opened(Activity parent, Class<T> type) throws Exception {
        // A one-element array lets the lambda below hand its match back out.
        Intent[] f = new Intent[1];
        waitFor(() -> {
            // Each poll drains every pending for-result intent of parent, but keeps only the first
            // whose component is type. The others are consumed and are gone for later calls.
            for (ShadowActivity.IntentForResult i; (i = shadowOf(parent).getNextStartedActivityForResult()) != null; ) {
                if (f[0] == null && i.intent.getComponent() != null && type.getName().equals(i.intent.getComponent().getClassName())) {
                    f[0] = i.intent;
                }
            }
            return f[0] != null;
        });
        // The child gets the exact started intent, so extras such as a prefilled email reach it.
        T child = Robolectric.buildActivity(type, f[0]).setup().visible().get();
        requests.put(child, f[0]);
        return child;
    }

    /** Waits until child finishes and hands its result to parent, as Android does. */
    static void returned(Activity parent, Activity child) throws Exception {
        // Only once the child calls finish() are its result code and data final, so they are read
        // after this wait.
        waitFor(child::isFinishing);
        shadowOf(parent).receiveResult(requests.remove(child), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Waits until the app starts a screen of type. */
    static Intent started(Class<?> type) throws Exception {
        Intent[] last = new Intent[1];
        waitFor(() -> {
            // As in opened, the queue is drained and only the first intent of the matching type is
            // kept.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (last[0] == null && i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                    last[0] = i;
                }
            }
            return last[0] != null;
        });
        return last[0];
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void tap(Activity a, int id) {
        // performClick runs the listener at once. Any work it posts or sends to the server is seen
        // only after a later waitFor.
        a.findViewById(id).performClick();
    }

    /** The texts of the dialogs on screen. */
    static String dialogText() {
        StringBuilder out = new StringBuilder();
        // Dismissed dialogs contribute nothing, so only dialogs still showing are searched.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            out.append(d.isShowing() ? texts(d.getWindow().getDecorView()) : "");
        }
        return out.toString();
    }

    @Test
    public void signUpActivateWithServerCodeThenSignIn() throws Exception {
        LoginSignupActivity start = firstRun();
        tap(start, R.id.tv_sign_up);
        SignupActivity signUp = opened(start, SignupActivity.class);
        type(signUp, R.id.et_email, "new@example.com");
        type(signUp, R.id.et_password, "secret1");
        type(signUp, R.id.et_re_password, "secret1");
        signUp.findViewById(R.id.cb_accept_term).performClick();
        tap(signUp, R.id.tv_sign_up);
        // A successful sign-up finishes the screen back to start, and the server now holds an
        // activation code for the address.
        returned(start, signUp);
        assertNotNull(server.accounts().activationCode("new@example.com"));

        // Start then opens the sign-in screen itself, with the new email already filled in.
        LoginActivity login = opened(start, LoginActivity.class);
        assertEquals("new@example.com", ((TextView) login.findViewById(R.id.et_email)).getText().toString());
        type(login, R.id.et_password, "secret1");
        tap(login, R.id.tv_sign_in);
        // Signing in to an account that is not yet active opens ForgotPasswordActivity as the
        // activation-code screen.
        ForgotPasswordActivity activation = opened(login, ForgotPasswordActivity.class);
        String first = server.accounts().activationCode("new@example.com");
        // A resend right after the first code is refused with a "Please wait" toast. Moving the
        // looper clock 61 s lets the second resend through.
        tap(activation, R.id.tv_resend);
        assertTrue(ShadowToast.getTextOfLatestToast().toString().startsWith("Please wait"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        tap(activation, R.id.tv_resend);
        // A resend counts only once the server has issued a code different from the first.
        waitFor(() -> !first.equals(server.accounts().activationCode("new@example.com")));
        type(activation, R.id.et_code, server.accounts().activationCode("new@example.com"));
        tap(activation, R.id.tv_confirm);
        returned(login, activation);
        returned(start, login);
        started(MainActivity.class);
        assertEquals("new@example.com", ApplicationEx.currentUser.email);
        // After activation the server clears the code and marks the account active.
        assertNull(server.accounts().activationCode("new@example.com"));
        assertTrue(server.accounts().find("new@example.com").active);
    }

    @Test
    public void signInFromTheSignUpScreenOpensMain() throws Exception {
        server.accounts().create("reader@example.com", "secret1", true);
        LoginSignupActivity start = firstRun();
        tap(start, R.id.tv_sign_up);
        SignupActivity signUp = opened(start, SignupActivity.class);
        // The sign-in link on the sign-up screen finishes it, and start then opens the sign-in
        // screen.
        tap(signUp, R.id.tv_sign_in);
        returned(start, signUp);
        LoginActivity login = opened(start, LoginActivity.class);
        type(login, R.id.et_email, "reader@example.com");
        type(login, R.id.et_password, "secret1");
        tap(login, R.id.tv_sign_in);
        returned(start, login);
        started(MainActivity.class);
    }

    @Test
    public void signUpChecksStopBeforeTheServer() throws Exception {
        LoginSignupActivity start = firstRun();
        tap(start, R.id.tv_sign_up);
        SignupActivity signUp = opened(start, SignupActivity.class);
        // The checks run in order (empty email, short password, mismatch, unaccepted terms), and
        // each one is fixed in turn to reach the next.
        tap(signUp, R.id.tv_sign_up);
        assertEquals("Please enter your email", error(signUp, R.id.et_email));
        type(signUp, R.id.et_email, "new@example.com");
        type(signUp, R.id.et_password, "12345");
        tap(signUp, R.id.tv_sign_up);
        assertEquals("Password must be at least 6 characters", error(signUp, R.id.et_password));
        type(signUp, R.id.et_password, "secret1");
        type(signUp, R.id.et_re_password, "secret2");
        tap(signUp, R.id.tv_sign_up);
        assertEquals("Password does not match", error(signUp, R.id.et_re_password));
        type(signUp, R.id.et_re_password, "secret1");
        tap(signUp, R.id.tv_sign_up);
        assertEquals("Please accept the terms and conditions", ShadowToast.getTextOfLatestToast().toString());
        // None of the failed attempts reached the register endpoint or created the account.
        assertEquals(0, server.hits("auth/register"));
        assertNull(server.accounts().find("new@example.com"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        server.accounts().create("reader@example.com", "secret1", true);
        LoginSignupActivity start = firstRun();
        tap(start, R.id.tv_sign_in);
        LoginActivity login = opened(start, LoginActivity.class);
        type(login, R.id.et_email, "reader@example.com");
        type(login, R.id.et_password, "wrong12");
        tap(login, R.id.tv_sign_in);
        // The server's refusal text is shown in a dialog, and no user or session value is stored.
        waitFor(() -> dialogText().contains("The email or password is incorrect."));
        assertNull(ApplicationEx.currentUser);
        assertTrue(ApplicationEx.getInstance().getPushId() == null || ApplicationEx.getInstance().getPushId().isEmpty());
    }

    @Test
    public void discoverNowOpensMainOnlineAndWarnsOffline() throws Exception {
        // The JDK resolves host names from the file named by this property. With the file deleted,
        // the lookups fail and the tap only shows the connection toast.
        java.nio.file.Path hosts = java.nio.file.Paths.get(System.getProperty("jdk.net.hosts.file"));
        java.nio.file.Files.deleteIfExists(hosts);
        LoginSignupActivity start = firstRun();
        tap(start, R.id.tv_discover_now);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Could not connect to the server", ShadowToast.getTextOfLatestToast().toString());
        assertTrue(!start.isFinishing());
        // With google.com resolving to loopback, the same tap opens Main and finishes start. The
        // finally block removes the file so later tests start without it.
        java.nio.file.Files.writeString(hosts, "127.0.0.1 google.com\n");
        try {
            tap(start, R.id.tv_discover_now);
            started(MainActivity.class);
            assertTrue(start.isFinishing());
        } finally {
            java.nio.file.Files.deleteIfExists(hosts);
        }
    }

    @Test
    public void forgotPasswordCodeNewPasswordThenSignIn() throws Exception {
        server.accounts().create("reader@example.com", "secret1", true);
        LoginSignupActivity start = firstRun();
        tap(start, R.id.tv_sign_in);
        LoginActivity login = opened(start, LoginActivity.class);
        type(login, R.id.et_email, "reader@example.com");
        tap(login, R.id.tv_forgot_password);
        ForgotPasswordActivity forgot = opened(login, ForgotPasswordActivity.class);
        // Confirming with the email carried over from sign-in asks the server for a reset code and
        // then shows the code field.
        tap(forgot, R.id.tv_confirm);
        waitFor(() -> forgot.findViewById(R.id.et_code) != null);
        String code = server.accounts().resetCode("reader@example.com");
        // Chooses one of two fixed codes, whichever differs from the server's, so the code is
        // surely wrong.
        type(forgot, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        tap(forgot, R.id.tv_confirm);
        type(forgot, R.id.et_password, "newpass1");
        type(forgot, R.id.et_re_password, "newpass1");
        tap(forgot, R.id.tv_sign_up);
        // A wrong code is accepted locally and is refused only when the new password is submitted,
        // shown in a dialog.
        waitFor(() -> dialogText().contains("The code is not valid."));
        // Pops back to the step holding the code field, to retry with the right code.
        forgot.getSupportFragmentManager().popBackStackImmediate();
        type(forgot, R.id.et_code, code);
        tap(forgot, R.id.tv_confirm);
        type(forgot, R.id.et_password, "newpass1");
        type(forgot, R.id.et_re_password, "newpass1");
        tap(forgot, R.id.tv_sign_up);
        returned(login, forgot);
        // After the reset, the sign-in screen gets the email back in its result.
        assertEquals("reader@example.com", ((TextView) login.findViewById(R.id.et_email)).getText().toString());
        type(login, R.id.et_password, "newpass1");
        tap(login, R.id.tv_sign_in);
        returned(start, login);
        started(MainActivity.class);
        assertEquals("reader@example.com", ApplicationEx.currentUser.email);
    }

    @Test
    public void forgotPasswordChecksItsFields() throws Exception {
        LoginSignupActivity start = firstRun();
        tap(start, R.id.tv_sign_in);
        LoginActivity login = opened(start, LoginActivity.class);
        tap(login, R.id.tv_forgot_password);
        ForgotPasswordActivity forgot = opened(login, ForgotPasswordActivity.class);
        tap(forgot, R.id.tv_confirm);
        assertEquals("This field is required", error(forgot, R.id.et_email));
        type(forgot, R.id.et_email, "not an address");
        tap(forgot, R.id.tv_confirm);
        // Once the field is not empty, a string that is not an address gets this format error.
        assertEquals("Không đúng định dạng email/sđt", error(forgot, R.id.et_email));
        type(forgot, R.id.et_email, "nobody@example.com");
        tap(forgot, R.id.tv_confirm);
        // A well-formed address without an account is refused by the server in a dialog.
        waitFor(() -> dialogText().contains("No account uses this email."));
        server.accounts().create("reader@example.com", "secret1", true);
        type(forgot, R.id.et_email, "reader@example.com");
        tap(forgot, R.id.tv_confirm);
        waitFor(() -> forgot.findViewById(R.id.et_code) != null);
        // An empty code is caught locally with a toast.
        tap(forgot, R.id.tv_confirm);
        assertEquals("Vui lòng nhập mã xác thực", ShadowToast.getTextOfLatestToast().toString());
        // Any code passes the local check and leads to the password step. The password checks
        // below stop before the server, so the reset endpoint is never hit.
        type(forgot, R.id.et_code, "123456");
        tap(forgot, R.id.tv_confirm);
        type(forgot, R.id.et_password, "short");
        tap(forgot, R.id.tv_sign_up);
        assertEquals("Password must be at least 6 characters", error(forgot, R.id.et_password));
        type(forgot, R.id.et_password, "newpass1");
        type(forgot, R.id.et_re_password, "newpass2");
        tap(forgot, R.id.tv_sign_up);
        assertEquals("Password does not match", error(forgot, R.id.et_re_password));
        assertEquals(0, server.hits("auth/account/password/reset"));
    }

    @Test
    public void wrongActivationCodeIsRefused() throws Exception {
        server.accounts().create("new@example.com", "secret1", false);
        LoginSignupActivity start = firstRun();
        tap(start, R.id.tv_sign_in);
        LoginActivity login = opened(start, LoginActivity.class);
        type(login, R.id.et_email, "new@example.com");
        type(login, R.id.et_password, "secret1");
        tap(login, R.id.tv_sign_in);
        ForgotPasswordActivity activation = opened(login, ForgotPasswordActivity.class);
        String code = server.accounts().activationCode("new@example.com");
        // Same trick as the reset test: a code that cannot match the server's. The activation
        // screen stays open and nobody is signed in.
        type(activation, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        tap(activation, R.id.tv_confirm);
        waitFor(() -> dialogText().contains("The activation code is not valid."));
        assertTrue(!activation.isFinishing());
        assertNull(ApplicationEx.currentUser);
    }

    @Test
    public void googleAndFacebookWithoutAnAccountStayOnTheSignInScreen() throws Exception {
        LoginSignupActivity start = firstRun();
        tap(start, R.id.tv_sign_in);
        LoginActivity login = opened(start, LoginActivity.class);
        tap(login, R.id.btn_login_google);
        // The Google button starts Play services' sign-in activity for a result, and a cancelled
        // result is fed back.
        ShadowActivity.IntentForResult google = shadowOf(login).getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", google.intent.getComponent().getClassName());
        shadowOf(login).receiveResult(google.intent, Activity.RESULT_CANCELED, null);
        tap(login, R.id.btn_login_facebook);
        ShadowActivity.IntentForResult facebook = shadowOf(login).getNextStartedActivityForResult();
        assertTrue(facebook.intent.getComponent().getClassName().startsWith("com.facebook."));
        shadowOf(login).receiveResult(facebook.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!login.isFinishing());
        assertNull(ApplicationEx.currentUser);
        // With both social logins cancelled, the social-login endpoint was never called. The hit
        // key is the route template, not a filled-in path.
        assertEquals(0, server.hits("auth/login/social/{type}"));
    }

    /** Starts the app signed in as email and opens the main screen's User tab. */
    static MainActivity userTab(BackendServer server, String email, String password) throws Exception {
        // With a null email, no account is made here, and the app starts with whatever session is
        // already stored.
        if (email != null) {
            AppHost.signIn(server, email, password);
        }
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash launches Main, and Main is built from that intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started(MainActivity.class)).setup().visible().get();
        if (email != null) {
            waitFor(() -> ApplicationEx.currentUser != null);
        }
        // The idle runs the work posted by switching tabs before the caller looks at the tab.
        tap(main, R.id.menu_user);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void theSavedPasswordIsEncryptedDifferentlyEachTime() throws Exception {
        String first = CommonUtils.encryptPassword("secret1", RuntimeEnvironment.getApplication(), "reader@example.com");
        // Two calls with the same password and email must give different strings.
        assertNotEquals(first, CommonUtils.encryptPassword("secret1", RuntimeEnvironment.getApplication(), "reader@example.com"));
    }

    @Test
    public void changePasswordChecksTheOldOneThenSignsOut() throws Exception {
        MainActivity main = userTab(server, "reader@example.com", "secret1");
        tap(main, R.id.ln_password);
        // The app starts this screen without expecting a result, so it is found with started.
        Activity change = Robolectric.buildActivity(ChangePasswordActivity.class, started(ChangePasswordActivity.class)).setup().visible().get();
        type(change, R.id.et_current_password, "wrong12");
        type(change, R.id.et_password, "newpass1");
        type(change, R.id.et_conf_password, "newpass1");
        tap(change, R.id.tv_confirm);
        waitFor(() -> dialogText().contains("The current password is incorrect."));
        type(change, R.id.et_current_password, "secret1");
        tap(change, R.id.tv_confirm);
        // A successful change signs the user out: no current user and no stored value for
        // getPushId.
        waitFor(() -> dialogText().contains("Your password was changed"));
        assertNull(ApplicationEx.currentUser);
        assertTrue(ApplicationEx.getInstance().getPushId() == null || ApplicationEx.getInstance().getPushId().isEmpty());
        change.finish();
        // With the change screen closed, Main's User tab shows its sign-in form, and the new
        // password works there.
        assertEquals(View.VISIBLE, main.findViewById(R.id.login_layout).getVisibility());
        type(main, R.id.et_email, "reader@example.com");
        type(main, R.id.et_password, "newpass1");
        tap(main, R.id.tv_sign_in);
        waitFor(() -> main.findViewById(R.id.profile_layout).getVisibility() == View.VISIBLE);
        assertEquals("reader@example.com", ApplicationEx.currentUser.email);
    }

    @Test
    public void startWithExpiredAccessTokenRefreshesItOnce() throws Exception {
        AppHost.signIn(server, "reader@example.com", "secret1");
        String old = ApplicationEx.getInstance().getPushId();
        // Only the access token is expired, so the stored refresh token can still renew the
        // session.
        server.accounts().expireAccessTokens("reader@example.com");
        userTab(server, null, null);
        waitFor(() -> ApplicationEx.currentUser != null);
        assertEquals("reader@example.com", ApplicationEx.currentUser.email);
        // The start renews the session with exactly one refresh call, and the value read by
        // getPushId changes.
        assertEquals(1, server.hits("auth/refresh/token"));
        assertTrue(!old.equals(ApplicationEx.getInstance().getPushId()));
    }

    @Test
    public void startWithEndedSessionSignsOut() throws Exception {
        AppHost.signIn(server, "reader@example.com", "secret1");
        server.accounts().expireAccessTokens("reader@example.com");
        // Replacing the refresh token with one the server does not know makes the single refresh
        // fail. The app then clears the session and shows the "session has ended" dialog.
        ApplicationEx.getInstance().setToken("no-longer-known");
        MainActivity main = userTab(server, null, null);
        waitFor(() -> server.hits("auth/refresh/token") == 1 && ApplicationEx.getInstance().getPushId().isEmpty());
        waitFor(() -> dialogText().contains("Your session has ended"));
        assertNull(ApplicationEx.currentUser);
        assertEquals(View.VISIBLE, main.findViewById(R.id.login_layout).getVisibility());
    }

    /**
     * Returns null when the field has no error, so assertEquals can compare it directly with a
     * message.
     */
    static String error(Activity a, int id) {
        CharSequence e = ((TextView) a.findViewById(id)).getError();
        return e == null ? null : e.toString();
    }
}
