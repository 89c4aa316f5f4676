/*
 * Callback for the start, finish and failure of a load.
 */
package com.telsafen.mangawebtoon.listeners;

public interface LoadingListener extends BaseListener {
    void onLoadStarted();
    void onLoadFinished();
    void onLoadFailed();
}
