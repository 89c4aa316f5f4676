package com.telsafen.mangawebtoon.FileChooser;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * An activity that tells its registered listeners when it starts, stops and is destroyed, so work
 * tied to it (such as BitmapUtils.runWithProgress) can show, hide and drop its dialog.
 */
public abstract class LifecycleHost extends AppCompatActivity {
    private final ArrayList<LifecycleListener> listeners = new ArrayList<>();

    public void onAttached(LifecycleListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void onDetached(LifecycleListener listener) {
        listeners.remove(listener);
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (LifecycleListener listener : new ArrayList<>(listeners)) {
            listener.onAttached(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (LifecycleListener listener : new ArrayList<>(listeners)) {
            listener.onDetached(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (LifecycleListener listener : new ArrayList<>(listeners)) {
            listener.onFinished(this);
        }
    }

    public static abstract class LifecycleListener {
        public void onAttached(LifecycleHost host) {
        }

        public void onDetached(LifecycleHost host) {
        }

        public void onFinished(LifecycleHost host) {
        }
    }
}
