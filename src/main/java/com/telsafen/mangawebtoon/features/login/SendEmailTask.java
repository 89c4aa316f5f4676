/*
 * Sends the first-step input to the forgot-password endpoint through SendEmailRequest under a
 * loading dialog, and errors go through showError. On success it opens ForgotConfirmFragment at
 * the CONFIRM_CODE step with the typed email added to the arguments.
 */
package com.telsafen.mangawebtoon.features.login;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.telsafen.mangawebtoon.dialogs.LoadingDialog;
import com.telsafen.mangawebtoon.helpers.ApiResponseHandler;
import com.telsafen.mangawebtoon.worker.SimpleTask;

class SendEmailTask extends SimpleTask<String> {
    final ForgotPasswordFragment fragment;
    LoadingDialog progressDialog;

    SendEmailTask(ForgotPasswordFragment fragment) {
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
        // No model class is needed since only the response string from getResponse is used.
        ApiResponseHandler handler = new SendEmailRequest(this, null);
        return handler.getResponse();
    }

    @Override
    protected void onSuccess(Bundle args, String response) {
        // The fragment's own arguments are reused when present, so intent extras carry on to the
        // confirm step. The bundle passed to execute is empty and is not used here.
        Bundle arguments = fragment.getArguments();
        if (arguments == null)
            arguments = new Bundle();
        // The value is read from the field at success time and stored under the email key, which
        // the later steps read.
        arguments.putString("email", fragment.binding.etEmail.getText().toString());
        Fragment verifyEmailFragment = new ForgotConfirmFragment();
        verifyEmailFragment.setArguments(arguments);
        ((ForgotPasswordActivity) fragment.getActivity()).showStep(verifyEmailFragment, ForgotPasswordActivity.Step.CONFIRM_CODE);
    }
}
