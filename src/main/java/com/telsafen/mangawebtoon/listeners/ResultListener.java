/*
 * Callback reporting either a cancel or a successful String result.
 */
package com.telsafen.mangawebtoon.listeners;

public interface ResultListener {
    void onCancel();
    void onSuccess(String result);
}
