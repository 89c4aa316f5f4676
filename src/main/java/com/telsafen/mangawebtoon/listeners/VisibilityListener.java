/*
 * Callback receiving the new visibility as a boolean.
 */
package com.telsafen.mangawebtoon.listeners;

public interface VisibilityListener {
    void onVisibilityChanged(boolean visible);
}
