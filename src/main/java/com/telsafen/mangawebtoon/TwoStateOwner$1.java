/*
 * Lifecycle observer whose ON_DESTROY handler runs throw null, which raises a NullPointerException
 * when the owner is destroyed.
 */
package com.telsafen.mangawebtoon;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

class TwoStateOwner$1 implements LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroyed() {
        throw null;
    }
}
