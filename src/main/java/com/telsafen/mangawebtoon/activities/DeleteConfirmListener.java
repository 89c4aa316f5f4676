/*
 * Connects the delete confirmation dialog to NotificationsActivity: confirming runs
 * deleteSelectedItems, and cancelling does nothing, so the selection stays as it was.
 */
package com.telsafen.mangawebtoon.activities;

import com.telsafen.mangawebtoon.listeners.ResultListener;

class DeleteConfirmListener implements ResultListener {

    final NotificationsActivity activity;
    DeleteConfirmListener(NotificationsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        activity.deleteSelectedItems();
    }

    @Override
    public void onCancel() {

    }
}
