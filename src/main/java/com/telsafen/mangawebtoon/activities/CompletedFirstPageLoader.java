/*
 * Requests page 1 of the completed-stories list for ProductListLoader.buildCompletedBlock, with
 * the activity's pageSize; CompletedPageLoader repeats the same call for later pages.
 */
package com.telsafen.mangawebtoon.activities;

import com.telsafen.mangawebtoon.helpers.ApiResponseHandler;

import java.lang.reflect.Type;

import network.ApiCall;

import api.ApiClient;

class CompletedFirstPageLoader extends ApiResponseHandler {
    final ProductListLoader loader;

    CompletedFirstPageLoader(ProductListLoader loader, Class responseClass, Type type) {
        super(responseClass, type);
        this.loader = loader;
    }

    @Override
    protected ApiCall buildCall() {
        return ApiClient.getService().getPagedStories(loader.activity.pageSize, 1, Boolean.TRUE);
    }
}
