/*
 * Checks that signing in with Google or Facebook from the first-run screen creates the account on
 * the test's server and lands on the main screen as that user. Two Robolectric shadows answer the
 * platform calls the app makes. GoogleTokens returns whatever token a test put in its static
 * field, and FacebookGraph answers a "me" Graph request at once with the JSON a test put in its
 * field. Each test taps through to the sign-in screen and captures the activity the app starts for
 * a result. It then sets the shadow's value and feeds a success result back, so the app's own
 * result handling runs, and signedIn checks the outcome.
 */
package com.telsafen.mangawebtoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.telsafen.mangawebtoon.AccountJobsTest.firstRun;
import static com.telsafen.mangawebtoon.AccountJobsTest.opened;
import static com.telsafen.mangawebtoon.AccountJobsTest.returned;
import static com.telsafen.mangawebtoon.AccountJobsTest.started;
import static com.telsafen.mangawebtoon.AccountJobsTest.tap;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestAsyncTask;
import com.facebook.GraphResponse;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.telsafen.mangawebtoon.features.login.LoginActivity;
import com.telsafen.mangawebtoon.features.login.LoginSignupActivity;
import com.telsafen.mangawebtoon.features.main.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

import technology.master.mangawebtoon.R;

/** The host plays Google's and Facebook's sign-in services. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SocialSignInTest.GoogleTokens.class, SocialSignInTest.FacebookGraph.class})
public class SocialSignInTest extends AppTest {

    /** Google's token service: the token the test chose for the signed-in Google account. */
    @Implements(GoogleAuthUtil.class)
    public static class GoogleTokens {
        /**
         * Static so the static getToken below can read it; a test must set it before the picker's
         * result reaches the app.
         */
        static String token;

        /**
         * Replaces GoogleAuthUtil.getToken for every account and scope: the arguments are ignored
         * and the field is returned, which is null until a test sets it.
         */
        @Implementation
        protected static String getToken(Context context, Account account, String scope) {
            return token;
        }
    }

    /** Facebook's Graph API: a "me" request answers with the test's person. */
    @Implements(GraphRequest.class)
    public static class FacebookGraph {
        static String me;
        @RealObject
        GraphRequest request;

        /**
         * Only a "me" request that has a callback is answered. The callback runs on the calling
         * thread before executeAsync returns, so the app has the person at once; any other request
         * never gets a response.
         */
        @Implementation
        protected GraphRequestAsyncTask executeAsync() throws Exception {
            if ("me".equals(request.getGraphPath()) && request.getCallback() != null) {
                // new JSONObject(me) throws if me is null or not valid JSON, and that surfaces as
                // the Exception this method declares.
                request.getCallback().onCompleted(new GraphResponse(request, null, me, new JSONObject(me)));
            }
            // No task is returned, so a caller that uses the returned GraphRequestAsyncTask gets
            // null.
            return null;
        }
    }

    // Taps "sign in" on the first-run screen and hands back the LoginActivity that opened reports
    // for it.
    private LoginActivity signInScreen(LoginSignupActivity start) throws Exception {
        tap(start, R.id.tv_sign_in);
        return opened(start, LoginActivity.class);
    }

    /** The server made the person's account, and the app lands signed in as it. */
    private void signedIn(LoginSignupActivity start, LoginActivity login, String type) throws Exception {
        returned(start, login);
        started(MainActivity.class);
        assertNotNull(ApplicationEx.currentUser);
        // The email must start with the provider name plus "-user-" (for example "google-user-"),
        // which ties the signed-in user to the provider the test used.
        assertTrue(ApplicationEx.currentUser.email.startsWith(type + "-user-"));
        assertNotNull(server.accounts().find(ApplicationEx.currentUser.email));
        // Counted by route template rather than the filled-in path, so exactly one social login
        // call must have been made.
        assertEquals(1, server.hits("auth/login/social/{type}"));
    }

    @Test
    public void googleSignInCreatesTheAccountAndLandsSignedIn() throws Exception {
        LoginSignupActivity start = firstRun();
        LoginActivity login = signInScreen(start);
        tap(login, R.id.btn_login_google);
        // The Google picker is started for a result, and its intent is needed so receiveResult
        // answers that request.
        ShadowActivity.IntentForResult google = shadowOf(login).getNextStartedActivityForResult();
        // Set before the result is delivered, because handling the result asks GoogleAuthUtil for
        // the token.
        GoogleTokens.token = "google-token-ana";
        Intent picked = new Intent().putExtra("googleSignInAccount",
                GoogleSignInAccount.fromAccount(new Account("ana@gmail.com", "com.google")));
        shadowOf(login).receiveResult(google.intent, Activity.RESULT_OK, picked);
        signedIn(start, login, "google");
    }

    @Test
    public void facebookSignInCreatesTheAccountAndLandsSignedIn() throws Exception {
        LoginSignupActivity start = firstRun();
        LoginActivity login = signInScreen(start);
        tap(login, R.id.btn_login_facebook);
        ShadowActivity.IntentForResult facebook = shadowOf(login).getNextStartedActivityForResult();
        // The Facebook SDK carries its LoginClient.Request inside the intent. Reusing it gives the
        // token the application id and permissions the app asked for, and the result must be built
        // from that same request.
        LoginClient.Request request = facebook.intent.getBundleExtra(LoginFragment.REQUEST_KEY).getParcelable(LoginFragment.EXTRA_REQUEST);
        // The user id "1001" matches the "id" in the Graph "me" JSON set below.
        AccessToken token = new AccessToken("facebook-token-bo", request.getApplicationId(), "1001",
                request.getPermissions(), null, null, AccessTokenSource.WEB_VIEW, null, null, null);
        FacebookGraph.me = "{\"id\":\"1001\",\"name\":\"Bo Lee\"}";
        // createTokenResult wraps the token as a successful login for the captured request, under
        // the key the login fragment reads.
        Intent done = new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token));
        shadowOf(login).receiveResult(facebook.intent, Activity.RESULT_OK, done);
        signedIn(start, login, "facebook");
    }
}
