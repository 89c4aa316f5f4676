/*
 * Builds the verify-code call for ConfirmCodeTask from the email in the argument bundle and the
 * code typed into ForgotConfirmFragment.
 */
package com.telsafen.mangawebtoon.features.login;

import android.os.Bundle;

import com.telsafen.mangawebtoon.helpers.ApiResponseHandler;

import retrofit2.Call;

import api.ApiClient;

class ConfirmCodeRequest extends ApiResponseHandler {
    final ConfirmCodeTask task;
    final Bundle args;

    ConfirmCodeRequest(ConfirmCodeTask task, Class tClass, Bundle args) {
        super(tClass);
        this.task = task;
        this.args = args;
    }

    @Override
    protected Call buildCall() {
        // The code is read from etCode when the call is built, not when the request object is
        // created.
        return ApiClient.getInstance().verifyCode(args.getString("email"), task.fragment.binding.etCode.getText().toString());
    }
}
