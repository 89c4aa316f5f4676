/*
 * Builds the forgot-password call for SendEmailTask, reading the email or phone number from
 * ForgotPasswordFragment's etEmail field when the call is built.
 */
package com.telsafen.mangawebtoon.features.login;

import com.telsafen.mangawebtoon.helpers.ApiResponseHandler;

import retrofit2.Call;

import api.ApiClient;

class SendEmailRequest extends ApiResponseHandler {
    final SendEmailTask task;

    SendEmailRequest(SendEmailTask task, Class tClass) {
        super(tClass);
        this.task = task;
    }

    @Override
    protected Call buildCall() {
        return ApiClient.getInstance().forgotPassword(task.fragment.binding.etEmail.getText().toString());
    }
}
