/*
 * Builds the reset-password call for ChangePasswordTask, taking email and code from the argument
 * bundle and the new password from ForgotChangePasswordFragment's input.
 */
package com.telsafen.mangawebtoon.features.login;

import android.os.Bundle;

import com.telsafen.mangawebtoon.helpers.ApiResponseHandler;

import retrofit2.Call;

import api.ApiClient;

class ChangePasswordRequest extends ApiResponseHandler {
    final ChangePasswordTask task;
    final Bundle args;

    ChangePasswordRequest(ChangePasswordTask task, Class tClass, Bundle args) {
        super(tClass);
        this.task = task;
        this.args = args;
    }

    @Override
    protected Call buildCall() {
        // The password is read from the view each time buildCall runs, not captured in the
        // constructor.
        return ApiClient.getInstance().resetPassword(args.getString("email"), task.fragment.binding.passwordInput.getText().toString(), args.getString("code"));
    }
}
