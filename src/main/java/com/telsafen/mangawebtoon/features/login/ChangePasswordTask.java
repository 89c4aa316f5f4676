/*
 * Runs the final password-reset step for ForgotChangePasswordFragment. A loading dialog covers the
 * ChangePasswordRequest call, and failures go through showError. When the call succeeds, the
 * hosting activity finishes with RESULT_OK and the email as an extra.
 */
package com.telsafen.mangawebtoon.features.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.telsafen.mangawebtoon.dialogs.LoadingDialog;
import com.telsafen.mangawebtoon.helpers.ApiResponseHandler;
import com.telsafen.mangawebtoon.worker.SimpleTask;

class ChangePasswordTask extends SimpleTask<String> {
    final ForgotChangePasswordFragment fragment;
    /**
     * Built in the constructor, so the fragment must already be attached for getActivity to give
     * the dialog a context.
     */
    LoadingDialog progressDialog;

    ChangePasswordTask(ForgotChangePasswordFragment fragment) {
        this.fragment = fragment;
        progressDialog = new LoadingDialog(fragment.getActivity());
    }

    @Override
    protected void onError(Bundle args, Throwable throwable) {
        showError(fragment.getActivity(), throwable);
    }

    @Override
    protected void onFinish(Bundle args) {
        progressDialog.dismiss();
    }

    @Override
    protected void onStart(Bundle args) {
        progressDialog.show();
    }

    @Override
    protected String doInBackground(Context context, Bundle args) {
        // No model class is given because the call is read through getResponse, whose String
        // result becomes this task's result.
        ApiResponseHandler handler = new ChangePasswordRequest(this, null, args);
        return handler.getResponse();
    }

    @Override
    protected void onSuccess(Bundle args, String response) {
        Intent intent = new Intent();
        // args is the bundle that ForgotChangePasswordFragment passed to execute, which carries
        // the email set by the earlier steps.
        intent.putExtra("email", args.getString("email"));
        fragment.getActivity().setResult(Activity.RESULT_OK, intent);
        fragment.getActivity().finish();
    }
}
