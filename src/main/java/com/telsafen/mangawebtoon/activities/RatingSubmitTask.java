/*
 * Submits a comment and rating in the background while a loading dialog is shown, then shows the
 * server's message, notifies listeners and closes the activity. The dialog is shown in
 * onPreExecute and dismissed in onError, onCancelled and onPostExecute.
 */
package com.telsafen.mangawebtoon.activities;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.dialogs.LoadingDialog;
import com.telsafen.mangawebtoon.helpers.ApiResponseHandler;
import com.telsafen.mangawebtoon.listeners.ActionListener;
import com.telsafen.mangawebtoon.worker.SimpleTask;

import java.util.ArrayList;

import app.util.ToastUtils;

class RatingSubmitTask extends  SimpleTask<String>{

    /**
     * Comment text typed by the user; RatingSubmitRequest reads it as the comment.
     */
    final String key;
    final RatingActivity activity;

    LoadingDialog loadingDialog;
    RatingSubmitTask(final RatingActivity activity, final String key) {
        super();
        this.activity = activity;
        this.key = key;
        // Created here from the activity's current activity, so it exists before onPreExecute
        // shows it.
        this.loadingDialog = new LoadingDialog(activity.getCurrentActivity());
    }

    @Override
    protected void onError(Bundle bundle, Throwable throwable) {
        this.loadingDialog.dismiss();
        showError(this.activity.getCurrentActivity(), throwable);
    }

    @Override
    protected void onCancelled(Bundle bundle) {
        this.loadingDialog.dismiss();

    }

    @Override
    protected void onPreExecute(Bundle bundle) {
        loadingDialog.show();
    }

    @Override
    protected String doInBackground(Context context, Bundle bundle) {
        final ApiResponseHandler handler = new RatingSubmitRequest(this, null);
        handler.getResponse();
        // The handler's message, not the raw response, becomes the text of the success toast.
        return  handler.message;

    }

    @Override
    protected void onPostExecute(Bundle bundle, String s) {
        loadingDialog.dismiss();
        this.activity.binding.etComment.setText("");
        ToastUtils.showInfo(this.activity.getCurrentActivity(), s, Color.BLUE);
        // Iterating a copy means listeners that register or unregister during onConfirm do not
        // disturb this loop.
        for(Object e : new ArrayList<>(ApplicationEx.getInstance().getUnmodifiableListeners(ActionListener.class))) {
            ((ActionListener) e).onConfirm();
        }
        activity.hideKeyboard();
        activity.finish();

    }
}
