/*
 * Turns ApiHelper into a one-call task: doInBackground ignores its Bundle and returns whatever the
 * subclass's loadData(true) returns, and any GoogleAuthException or IOException passes straight
 * through to the caller.
 */
package com.telsafen.mangawebtoon.helpers;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.google.android.gms.auth.GoogleAuthException;
import com.telsafen.mangawebtoon.listeners.ApiHelper;

import java.io.IOException;

abstract public class SingleApiHelper<T> extends ApiHelper<T> {

    public SingleApiHelper(Context context, Lifecycle lifecycle) {
        super(context, lifecycle);
    }

    @Override
    protected T doInBackground(Context context, Bundle data) throws GoogleAuthException, IOException {
        return this.loadData(true);
    }

    public SingleApiHelper(Context context, Lifecycle lifecycle, boolean repeatable) {
        super(context, lifecycle, repeatable);
    }

    /**
     * isStartup is always true when reached through doInBackground.
     */
    protected abstract T loadData(boolean isStartup) throws GoogleAuthException, IOException;

}
