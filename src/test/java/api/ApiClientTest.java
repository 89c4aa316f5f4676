/*
 * Runs ApiClient end to end under Robolectric against a BackendServer started fresh for each test
 * with one account. The login and profile helpers issue calls through ApiResponseHandler, whose
 * getData returns the parsed body or, as the tests show, throws ApiErrorException for an error the
 * server reports and ApiNetWorkErrorException when the server cannot be reached. Tests that need
 * an authenticated user call signIn first.
 */
package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.exception.ApiErrorException;
import com.telsafen.mangawebtoon.exception.ApiNetWorkErrorException;
import com.telsafen.mangawebtoon.helpers.ApiResponseHandler;
import com.telsafen.mangawebtoon.models.Token;
import com.telsafen.mangawebtoon.models.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import network.ApiCall;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start();
        // Points api.base_url at this test's server; stopServer clears it so no later test sees a
        // stale address.
        System.setProperty("api.base_url", server.baseUrl());
        server.accounts().create("reader@example.com", "secret1", true);
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("api.base_url");
    }

    private static Token login(String email, String password) {
        return new ApiResponseHandler<Token>(Token.class) {
            @Override
            protected ApiCall buildCall() {
                return ApiClient.getInstance().login(email, password);
            }
        }.getData();
    }

    /** Signs in and stores the tokens as the login screen does. */
    private static void signIn() {
        Token token = login("reader@example.com", "secret1");
        // The tests read these values back through getAccessToken, getUserToken and the
        // pref_token_type preference.
        ApplicationEx.getInstance().setUserId(token.accessToken);
        ApplicationEx.getInstance().setToken(token.refreshToken);
        ApplicationEx.getInstance().setSessionId(token.tokenType);
    }

    private static User profile() {
        return new ApiResponseHandler<User>(User.class) {
            @Override
            protected ApiCall buildCall() {
                return ApiClient.getInstance().getProfile(ApplicationEx.getInstance().getPushId());
            }
        }.getData();
    }

    @Test
    public void loginStoresTokensAndProfileLoads() {
        signIn();
        assertEquals("Bearer", ApplicationEx.getInstance().getPreferences().getString("pref_token_type", ""));
        assertNotEquals("", ApplicationEx.getInstance().getUserToken());
        assertEquals("reader@example.com", profile().email);
    }

    @Test
    public void expiredAccessTokenIsRefreshedOnceAndTheCallRetried() {
        signIn();
        String oldAccess = ApplicationEx.getInstance().getAccessToken();
        String oldRefresh = ApplicationEx.getInstance().getUserToken();
        server.accounts().expireAccessTokens("reader@example.com");

        assertEquals("reader@example.com", profile().email);
        // Expected flow: profile is rejected once, a single refresh succeeds, then profile is
        // retried, hence 1 refresh hit and 2 profile hits; a second refresh or a missing retry
        // would change these counts.
        assertEquals(1, server.hits("auth/refresh/token"));
        assertEquals(2, server.hits("user/profile/info"));
        // Both tokens must have been replaced by the refresh response.
        assertNotEquals(oldAccess, ApplicationEx.getInstance().getAccessToken());
        assertNotEquals(oldRefresh, ApplicationEx.getInstance().getUserToken());
    }

    @Test
    public void wrongPasswordGivesTheServersMessage() {
        ApiErrorException e = assertThrows(ApiErrorException.class, () -> login("reader@example.com", "wrong-one"));
        assertEquals("The email or password is incorrect.", e.getMessage());
    }

    @Test
    public void unreachableServerIsANetworkError() {
        // Stopping the server first makes the connection fail, which must surface as the network
        // exception rather than ApiErrorException.
        server.stop();
        assertThrows(ApiNetWorkErrorException.class, () -> login("reader@example.com", "secret1"));
    }
}
