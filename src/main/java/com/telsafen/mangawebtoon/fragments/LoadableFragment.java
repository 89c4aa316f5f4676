/*
 * Abstract fragment base that gives subclasses a visibility listener, loaded and refreshing flags
 * and a main-thread Handler, and leaves loadData for each subclass to implement.
 */
package com.telsafen.mangawebtoon.fragments;

import android.os.Handler;

import com.telsafen.mangawebtoon.listeners.VisibilityListener;

public abstract class LoadableFragment extends BaseFragment {
    public VisibilityListener listener;
    public boolean loaded = false;
    public boolean refreshing = false;

    public abstract void loadData();

    protected Handler handler = new Handler();
}
