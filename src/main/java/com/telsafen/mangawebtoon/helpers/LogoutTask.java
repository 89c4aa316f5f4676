/*
 * Signs the user out as a background task and then tells the app to log in again. loadData,
 * reached through SingleApiHelper, signs out of Google and Facebook, clears stored state and swaps
 * the download executor; onStart and onFinish show and dismiss the progress dialog, onSuccess
 * clears default preferences and broadcasts "action_re_login", and onError shows the error. As a
 * LifecycleObserver it nulls context on ON_DESTROY, after which the callbacks that check context
 * do nothing.
 */
package com.telsafen.mangawebtoon.helpers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.CookieManager;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import broadcast.BroadcastSender;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.Logger;

import java.util.concurrent.ExecutorService;

abstract public class LogoutTask<T> extends SingleApiHelper<T> implements LifecycleObserver {
    private final FragmentManager fragmentManager;

    public LogoutTask(Context context, Lifecycle lifecycle, FragmentManager fragmentManager) {
        super(context, lifecycle);
        this.fragmentManager = fragmentManager;
    }

    @Override
    protected void relogin() {
        this.broadcastReLogin();
    }

    @Override
    protected T loadData(boolean isStartUp) {
        // The old executor is read first so it can be stopped after the reset below, then
        // replaced, since a shut-down ExecutorService rejects new tasks.
        ExecutorService executor = ApplicationEx.downloadExecutor;
        // Signs out on this device as the user screen's logout does: providers, stored tokens,
        // cookies, the cached user and the downloads of the old session.
        if (context != null && GoogleSignIn.getLastSignedInAccount(context) != null) {
            GoogleSignIn.getClient(context, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut();
        }
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null && !accessToken.isExpired()) {
            LoginManager.getInstance().logOut();
        }
        ApplicationEx.getInstance().prefs.clearAll();
        CookieManager.getInstance().removeAllCookies(null);
        ApplicationEx.currentUser = null;
        ApplicationEx.getInstance().items = null;
        // shutdownNow interrupts running downloads of the old session and drops queued ones.
        executor.shutdownNow();
        ApplicationEx.downloadExecutor = Helper.newExecutor(100, "download-task");
        // No data is produced, so onSuccess receives null for T.
        return null;
    }

    protected void broadcastReLogin() {
        BroadcastSender.getInstance(this.context).send(new Intent("action_re_login"));
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroyed() {
        Logger.log(this + " parent destroyed");
        if (progressDialog != null)
            progressDialog.dismiss();
        // Clearing context makes onError and onSuccess skip their work once the owner is gone.
        context = null;
    }

    @Override
    protected void onError(Bundle wrapper, Throwable e) {
        if (context != null && fragmentManager != null) {
            Helper.showError(fragmentManager, e);
        }
    }

    @Override
    protected void onSuccess(Bundle wrapper, T data) {
        if (context != null) {
            // commit writes synchronously, so the preferences are cleared before the re-login
            // broadcast reaches receivers.
            androidx.preference.PreferenceManager.getDefaultSharedPreferences(context).edit().clear().commit();
            this.broadcastReLogin();
        }
    }

    @Override
    protected void onFinish(Bundle wrapper) {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    protected void onStart(Bundle wrapper) {
        if (progressDialog != null)
            progressDialog.show();
    }

}
