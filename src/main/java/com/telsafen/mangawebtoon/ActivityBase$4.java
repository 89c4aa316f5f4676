package com.telsafen.mangawebtoon;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

class ActivityBase$4 implements LifecycleObserver {

    ActivityBase activity;

    /**
     * On destroy, removes a null entry from the owning activity's back listener list.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroyed() {
        Logger.info("Removing back listener=" + (Object) null);
        ActivityBase.getBackListeners(activity).remove(null);
    }
}
