/*
 * Callback interface with a single onConfirm hook, extending BaseListener.
 */
package com.telsafen.mangawebtoon.listeners;

public interface ActionListener extends BaseListener{
    void onConfirm();
}
