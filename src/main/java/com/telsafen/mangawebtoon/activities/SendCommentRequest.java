/*
 * Posts the typed comment for the task's series through ApiClient with the stored auth token,
 * passing null for the other two arguments. SendCommentTask reads the raw response.
 */
package com.telsafen.mangawebtoon.activities;

import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.helpers.ApiResponseHandler;

import api.ApiClient;
import api.BaseApiService;

import network.ApiCall;

class SendCommentRequest extends ApiResponseHandler {
    final SendCommentTask task;
    public SendCommentRequest(SendCommentTask task, Class dataKlass) {
        super(dataKlass);
        this.task = task;
    }
    @Override
    protected ApiCall buildCall() {
        BaseApiService c = ApiClient.getInstance();
        String auth_token = ApplicationEx.getInstance().getAuthToken();
        return c.sendComment(auth_token, task.activity.product.id, null, task.content, null);
    }
}
