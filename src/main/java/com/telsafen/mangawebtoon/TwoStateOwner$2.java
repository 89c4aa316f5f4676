/*
 * Lifecycle observer that is called for every lifecycle event through ON_ANY and does nothing.
 */
package com.telsafen.mangawebtoon;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

class TwoStateOwner$2 implements LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    public void onAny() {}
}
