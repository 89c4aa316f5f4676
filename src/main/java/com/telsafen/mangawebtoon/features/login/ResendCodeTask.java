/*
 * Requests a new code for ForgotConfirmFragment, choosing the activation or the password-reset
 * endpoint by the active_account flag. A loading dialog covers the call. On success the fragment's
 * 60-second countdown restarts and a blue toast confirms; errors show as a red toast built with
 * getErrorMessage.
 */
package com.telsafen.mangawebtoon.features.login;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import com.telsafen.mangawebtoon.dialogs.LoadingDialog;
import com.telsafen.mangawebtoon.helpers.ApiResponseHandler;
import com.telsafen.mangawebtoon.worker.SimpleTask;

import retrofit2.Call;

import app.util.ToastUtils;

import api.ApiClient;

class ResendCodeTask extends SimpleTask<String> {
    final ForgotConfirmFragment fragment;
    final LoadingDialog progressDialog;

    ResendCodeTask(ForgotConfirmFragment fragment) {
        this.fragment = fragment;
        progressDialog = new LoadingDialog(fragment.getActivity());
    }

    @Override
    protected void onError(Bundle args, Throwable throwable) {
        ToastUtils.showColored(fragment.getActivity(), getErrorMessage(fragment.getActivity(), throwable), Color.RED);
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
        // getBoolean returns false for a missing key, so without the flag the password-reset
        // endpoint is used.
        if (args.getBoolean("active_account")) {
            // Both branches pass no model class and return the response string through
            // getResponse.
            return new ApiResponseHandler(null) {
                @Override
                protected Call buildCall() {
                    return ApiClient.getInstance().resendActivationCode(args.getString("email"));
                }
            }.getResponse();
        } else {
            return new ApiResponseHandler(null) {
                @Override
                protected Call buildCall() {
                    return ApiClient.getInstance().forgotPassword(args.getString("email"));
                }
            }.getResponse();
        }
    }

    @Override
    protected void onSuccess(Bundle args, String response) {
        // startCountDown only builds the timer, so start is called right after. Once it is
        // running, remainingSeconds turns positive on the first tick and blocks further resends.
        fragment.startCountDown(60 * 1000);
        fragment.getCountDownTimer().start();
        ToastUtils.showColored(fragment.getActivity(), "Đã gửi lại mã xác thực", Color.BLUE);
    }
}
