/*
 * Sends one comment in the background with a loading dialog around the request. On success it
 * clears the input and reruns the activity's commentsTask, so the list restarts at page 1 in the
 * current sort.
 */
package com.telsafen.mangawebtoon.activities;

import android.content.Context;
import android.os.Bundle;

import com.telsafen.mangawebtoon.dialogs.LoadingDialog;
import com.telsafen.mangawebtoon.worker.SimpleTask;

class SendCommentTask extends SimpleTask<String> {
    final ProductDetailsActivity activity;
    final String content;
    LoadingDialog loadingDialog;

    public SendCommentTask(ProductDetailsActivity activity, String content) {
        this.activity = activity;
        this.content = content;
        loadingDialog = new LoadingDialog(activity.getCurrentActivity());
    }

    /**
     * Failures show nothing, and the typed text stays in the box because onResult does not run.
     */
    @Override
    protected void onError(Bundle args, Throwable err) {

    }

    @Override
    protected void onComplete(Bundle args) {
        loadingDialog.dismiss();
    }

    @Override
    protected void onStart(Bundle args) {
        loadingDialog.show();
    }

    @Override
    protected String doInBackground(Context ctx, Bundle args) {
        // The response text is passed through to onResult, which does not use it.
        return new SendCommentRequest(this, null).getResponse();
    }

    @Override
    protected void onResult(Bundle args, String result) {
        loadingDialog.dismiss();
        activity.binding.etComment.setText("");
        activity.commentsTask.execute(activity.getCurrentActivity(), new Bundle(), "load-comments");
    }
}
