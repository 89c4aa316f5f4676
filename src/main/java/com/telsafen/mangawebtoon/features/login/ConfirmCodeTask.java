/*
 * Verifies the code typed into ForgotConfirmFragment and then signs the user in. The verify call
 * yields a Token whose three fields are stored on ApplicationEx, and its access token is used to
 * fetch the User. That User is cached as JSON in prefs and set as the current user before the
 * activity finishes with RESULT_OK. A loading dialog covers the work, and errors go through
 * showError.
 */
package com.telsafen.mangawebtoon.features.login;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.dialogs.LoadingDialog;
import com.telsafen.mangawebtoon.helpers.ApiResponseHandler;
import com.telsafen.mangawebtoon.models.Token;
import com.telsafen.mangawebtoon.models.User;
import com.telsafen.mangawebtoon.worker.SimpleTask;

import retrofit2.Call;

import api.ApiClient;

import app.util.ToastUtils;

class ConfirmCodeTask extends SimpleTask<User> {
    final ForgotConfirmFragment fragment;
    LoadingDialog progressDialog;
    /**
     * Set from the verify handler in doInBackground and read in onSuccess, which toasts it only
     * when it is non-empty.
     */
    String message;

    ConfirmCodeTask(ForgotConfirmFragment fragment) {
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
    protected User doInBackground(Context context, Bundle args) {
        ApiResponseHandler handler = new ConfirmCodeRequest(this, Token.class, args);
        Token token = (Token) handler.getData();
        message = handler.message;
        // Kept in a local so the anonymous handler below can capture it as an effectively final
        // variable.
        String accessToken = token.accessToken;
        // These fields are stored before the user-info call, so they stay set even if that second
        // call fails.
        ApplicationEx.getInstance().setUserId(accessToken);
        ApplicationEx.getInstance().setToken(token.refreshToken);
        ApplicationEx.getInstance().setSessionId(token.tokenType);
        // The handler variable is reused for the user lookup, which is safe here because the first
        // handler's message has already been copied out.
        handler = new ApiResponseHandler(User.class) {
            @Override
            protected Call buildCall() {
                return ApiClient.getInstance().getUserInfo(accessToken);
            }
        };
        return (User) handler.getData();
    }

    @Override
    protected void onSuccess(Bundle args, User user) {
        if (!TextUtils.isEmpty(message)) ToastUtils.showColored(fragment.getActivity(), message, Color.BLUE);
        // The user is cached through Gson in preferences and also kept in the static currentUser.
        ApplicationEx.getInstance().prefs.setCacheUser(ApplicationEx.getInstance().getGson().toJson(user));
        ApplicationEx.currentUser = user;
        fragment.getActivity().setResult(Activity.RESULT_OK);
        fragment.getActivity().finish();
    }
}
