/*
 * Callback with one onRefresh hook, extending the BaseListener marker.
 */
package com.telsafen.mangawebtoon.listeners;

public interface RefreshListener extends BaseListener {
    void onRefresh();
}
