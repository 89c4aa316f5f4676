/*
 * Background loader for the signed-in user's profile, built on SingleApiHelper. It tries three
 * sources in order. First, a stored access token is sent to the profile API. Second, when there is
 * no token and no positive local user id, a last-signed-in Google account is exchanged through
 * loginSocial for app tokens before the profile is fetched. Third, with no Google account, a valid
 * Facebook token goes through a Graph "me" request and then the same exchange. A recoverable
 * failure on any path falls back to the user JSON cached in prefs, and a freshly fetched profile
 * is written back to that cache. onSuccess publishes the user to ApplicationEx.currentUser, and
 * onError signs the user out on an expired refresh token or asks them to activate an inactive
 * account.
 */
package com.telsafen.mangawebtoon.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.gson.Gson;
import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.Logger;
import com.telsafen.mangawebtoon.dialogs.ConfirmDialog;
import com.telsafen.mangawebtoon.enums.SocialType;
import com.telsafen.mangawebtoon.exception.ApiRefreshTokenExpiredException;
import com.telsafen.mangawebtoon.exception.RequireActiveUserException;
import com.telsafen.mangawebtoon.listeners.RefreshListener;
import com.telsafen.mangawebtoon.listeners.ResultListener;
import com.telsafen.mangawebtoon.models.ResponeLoginFacebook;
import com.telsafen.mangawebtoon.models.Token;
import com.telsafen.mangawebtoon.models.User;

import api.ApiClient;

import auth.AuthTokenHelper;

import broadcast.LocalBroadcaster;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import network.ApiCall;

import org.json.JSONObject;

import technology.master.mangawebtoon.R;

public abstract class CheckProfileApiHelper extends SingleApiHelper<User> {

    /**
     * Needed only to show the account-activation dialog in onError.
     */
    FragmentManager fragmentManager;
    /**
     * The start time is reset in the constructor and logged with the elapsed time only when
     * loadData ends with no user.
     */
    long startTime = System.currentTimeMillis();

    public CheckProfileApiHelper(Context context, Lifecycle lifecycle, boolean isRefreshing, FragmentManager fragmentManager) {
        super(context, lifecycle, isRefreshing);
        this.fragmentManager = fragmentManager;
        startTime = System.currentTimeMillis();
    }

    @Override
    protected User loadData(boolean isRefreshing) throws GoogleAuthException, IOException {
        User user = null;
        boolean fromCache = false;
        // Whether a stored access token exists decides which branch below runs.
        String oauth2Token = ApplicationEx.getInstance().prefs.getAccessToken();
        
        if (!TextUtils.isEmpty(oauth2Token)) {
            try {
                ApiResponseHandler<User> userResponseHandler = new ApiResponseHandler<User>(User.class) {
                    @Override
                    protected ApiCall buildCall() {
                        // The call reads the token from prefs again rather than reusing
                        // oauth2Token.
                        return ApiClient.getInstance().getProfile(ApplicationEx.getInstance().prefs.getAccessToken());
                    }
                };
                user = userResponseHandler.getData();

            } catch (Throwable tr) {
                // On a recoverable error fall back to the cached profile
                if (isRecoverable(tr)) {
                    // Whether the cache is empty or fails to parse, the caller gets the original
                    // throwable tr, never the parse error, because the catch below rethrows tr as
                    // well.
                    try {
                        String cacheUser = ApplicationEx.getInstance().prefs.getCachedUser();
                        if (!TextUtils.isEmpty(cacheUser)) {
                            user = ApplicationEx.getInstance().getGson().fromJson(cacheUser, User.class);
                            fromCache = true;
                        } else {
                            throw tr;
                        }
                    } catch (Exception ex) {
                        throw tr;
                    }
                } else {
                    throw tr;
                }
            }

        } else if (ApplicationEx.getInstance().prefs.getLocalUserId() <= 0) {
            // With no stored token and a positive local user id, none of the branches run, so user
            // stays null and the method returns null.
            GoogleSignInAccount googleSignInAccount = GoogleSignIn.getLastSignedInAccount(context);
            if (googleSignInAccount != null) {
                try {
                    // Asks for an OAuth2 access token for the Google account with the profile
                    // scopes; that token is what gets sent to loginSocial.
                    final String idToken =  AuthTokenHelper.getToken(context, googleSignInAccount.getAccount(), "oauth2:https://www.googleapis.com/auth/plus.me https://www.googleapis.com/auth/userinfo.profile");
                    ApiResponseHandler<Token> userResponseHandler = new ApiResponseHandler<Token>(Token.class) {
                        @Override
                        protected ApiCall buildCall() {
                            return ApiClient.getInstance().loginSocial(SocialType.google, idToken);
                        }
                    };
                    Token token = userResponseHandler.getData();
                    // The returned access token, refresh token and token type go to setUserId,
                    // setToken and setSessionId before the profile request. These values are set
                    // even if that request then fails.
                    ApplicationEx.getInstance().setUserId(token.accessToken);
                    ApplicationEx.getInstance().setToken(token.refreshToken);
                    ApplicationEx.getInstance().setSessionId(token.tokenType);
                    ApiResponseHandler<User> userResponseHandler1 = new ApiResponseHandler<User>(User.class) {
                        @Override
                        protected ApiCall buildCall() {
                            // The profile is fetched with the fresh access token directly, not
                            // with one read from prefs.
                            return ApiClient.getInstance().getProfile(token.accessToken);
                        }
                    };
                    user = userResponseHandler1.getData();
                } catch (Throwable tr) {
                    if (isRecoverable(tr)) {
                        try {
                            String cacheUser = ApplicationEx.getInstance().prefs.getCachedUser();
                            if (!TextUtils.isEmpty(cacheUser)) {
                                user = ApplicationEx.getInstance().getGson().fromJson(cacheUser, User.class);
                                fromCache = true;
                            } else {
                                throw tr;
                            }
                        } catch (Exception ex) {
                            throw tr;
                        }
                    } else {
                        throw tr;
                    }
                }
            } else {
                // Facebook is tried only when there is no Google account, and only with an
                // unexpired token.
                AccessToken accessToken = AccessToken.getCurrentAccessToken();
                if (accessToken != null && !accessToken.isExpired()) {
                    try {
                        // The callback only logs the object; the result used below comes from
                        // executeAndWait, which blocks this background thread until the response
                        // arrives.
                        GraphRequest request = GraphRequest.newMeRequest(
                                accessToken,
                                new GraphRequest.GraphJSONObjectCallback() {
                                    @Override
                                    public void onCompleted(JSONObject object, GraphResponse response) {
                                        Logger.log(this, object);
                                    }
                                });
                        Bundle parameters = new Bundle();
                        parameters.putString("fields", "id,name,email,gender,birthday,picture");
                        request.setParameters(parameters);
                        GraphResponse responseInfo = request.executeAndWait();
                        // If the Graph response has no JSON object, user stays null. The parsed
                        // Facebook user is only checked for null, and the login sends the Facebook
                        // access token itself.
                        if (responseInfo.getJSONObject() != null) {
                            ResponeLoginFacebook facebookUser = new Gson().fromJson(responseInfo.getJSONObject().toString(), ResponeLoginFacebook.class);
                            if (facebookUser != null) {
                                ApiResponseHandler<Token> userResponseHandler = new ApiResponseHandler<Token>(Token.class) {
                                    @Override
                                    protected ApiCall buildCall() {
                                        return ApiClient.getInstance().loginSocial(SocialType.facebook, accessToken.getToken());
                                    }
                                };
                                Token token = userResponseHandler.getData();
                                ApplicationEx.getInstance().setUserId(token.accessToken);
                                ApplicationEx.getInstance().setToken(token.refreshToken);
                                ApplicationEx.getInstance().setSessionId(token.tokenType);
                                ApiResponseHandler<User> userResponseHandler1 = new ApiResponseHandler<User>(User.class) {
                                    @Override
                                    protected ApiCall buildCall() {
                                        return ApiClient.getInstance().getProfile(token.accessToken);
                                    }
                                };
                                user = userResponseHandler1.getData();
                            }
                        }
                    } catch (Throwable tr) {
                        if (isRecoverable(tr)) {
                            try {
                                String cacheUser = ApplicationEx.getInstance().prefs.getCachedUser();
                                if (!TextUtils.isEmpty(cacheUser)) {
                                    user = ApplicationEx.getInstance().getGson().fromJson(cacheUser, User.class);
                                    fromCache = true;
                                } else {
                                    throw tr;
                                }
                            } catch (Exception ex) {
                                throw tr;
                            }
                        } else {
                            throw tr;
                        }
                    }
                }
            }
        }
        // Only a profile fetched from the server is written to the cache; a user read from the
        // cache is not written back.
        if (user != null) {
            if (!fromCache) {
                ApplicationEx.getInstance().prefs.setCachedUser(ApplicationEx.getInstance().getGson().toJson(user));
            }
            return user;
        }
        Logger.log(this, "Check profile Load Time: " + ((System.currentTimeMillis() - startTime)));
        return null;
    }

    @Override
    protected void onError(Bundle savedData, Throwable exp) {
        // An expired refresh token ends the session: Google and Facebook sign-out, cleared prefs
        // and cookies, cleared in-memory user data, then an "action_api_ERR" broadcast.
        if (exp instanceof ApiRefreshTokenExpiredException) {
            if ((GoogleSignIn.getLastSignedInAccount(context)) != null) {
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken("GOOGLE_SERVER_CLIENT_ID.apps.googleusercontent.com")
                        .requestEmail()
                        .requestProfile()
                        .build();
                // The completion listener casts context to Activity, so this path needs the helper
                // built with an Activity context.
                GoogleSignIn.getClient(context, gso).signOut()
                        .addOnCompleteListener((Activity) context, task -> {});
            }
            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            if (accessToken != null && !accessToken.isExpired()) {
                LoginManager.getInstance().logOut();
            }
            // Clearing prefs also drops the access token and cached user, so the next loadData
            // takes the social sign-in branches.
            ApplicationEx.getInstance().prefs.clear();
            // Cookie removal finishes asynchronously; the callback only logs the Boolean result.
            CookieManager.getInstance().removeAllCookies(new ValueCallback() {
                @Override
                public void onReceiveValue(Object value) {
                    onCookieRemoveResult((Boolean) value);
                }

                public void onCookieRemoveResult(Boolean keyRemoved) {
                    Logger.log(this, "removeAllCookies: " + keyRemoved);
                }
            });
            ApplicationEx.currentUser = null;
            ApplicationEx.getInstance().items = null;
            // The broadcast carries the task's saved extras plus the error message.
            LocalBroadcaster.getInstance(context).sendBroadcast(new Intent().putExtras(savedData)
                    .putExtra("message", exp.getMessage())
                    .setAction("action_api_ERR"));
        } else if (exp instanceof RequireActiveUserException) {
            String message = exp.getMessage();

            // An inactive account gets a confirm dialog. Its success handler is empty, and
            // choosing close runs the same sign-out as above, then refreshes listeners and
            // broadcasts "action_go_personal".
            DialogFragment dialog = ConfirmDialog.newInstance(context.getString(R.string.notify),
                    context.getString(R.string.active_account_message),
                    context.getString(R.string.active_now),
                    context.getString(R.string.close),
                    new ResultListener() {
                        @Override
                        public void onSuccess(String result) {

                        }

                        @Override
                        public void onCancel() {
                            if ((GoogleSignIn.getLastSignedInAccount(context)) != null) {
                                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                        .requestIdToken("GOOGLE_SERVER_CLIENT_ID.apps.googleusercontent.com")
                                        .requestEmail()
                                        .requestProfile()
                                        .build();
                                GoogleSignIn.getClient(context, gso).signOut()
                                        .addOnCompleteListener((Activity) context, task -> {});
                            }
                            AccessToken accessToken = AccessToken.getCurrentAccessToken();
                            if (accessToken != null && !accessToken.isExpired()) {
                                LoginManager.getInstance().logOut();
                            }
                            ApplicationEx.getInstance().prefs.clear();
                            CookieManager.getInstance().removeAllCookies(new ValueCallback() {
                                @Override
                                public void onReceiveValue(Object value) {
                                    onCookieRemoveResult((Boolean) value);
                                }

                                public void onCookieRemoveResult(Boolean keyRemoved) {
                                    Logger.log(this, "removeAllCookies: " + keyRemoved);
                                }
                            });
                            ApplicationEx.currentUser = null;
                            ApplicationEx.getInstance().items = null;
                            // The loop runs over an ArrayList copy, so a listener that registers
                            // or unregisters during onRefresh does not change this iteration.
                            List<RefreshListener> collection = new ArrayList<>(ApplicationEx.getInstance().getUnmodifiableListeners(RefreshListener.class));
                            for (RefreshListener listener : collection) {
                                listener.onRefresh();
                            }
                            LocalBroadcaster.getInstance(context).sendBroadcast(new Intent().setAction("action_go_personal"));
                        }
                    }
            );
            // The dialog can't be dismissed by back or by tapping outside, so the user must pick
            // one of its two buttons.
            dialog.setCancelable(false);
            dialog.show(fragmentManager, "active_dialog");

        }
    }

    @Override
    protected void onSuccess(Bundle data, User result) {
        // A null result, as when no sign-in source is found, leaves any current user in place.
        if (result != null) {
            ApplicationEx.currentUser = result;
        }
    }
}
