/*
 * Builds the request for one later page of the completed-stories list. It reads the page size
 * through owner.loader.activity, so all pages match the size used for page 1.
 */
package com.telsafen.mangawebtoon.activities;

import com.telsafen.mangawebtoon.helpers.ApiResponseHandler;

import java.lang.reflect.Type;

import network.ApiCall;

import api.ApiClient;

class CompletedPageLoader extends ApiResponseHandler {
    final CompletedBlockData owner;
    /**
     * The page this loader asks for; a new loader is made for each load-more call.
     */
    final int page;

    CompletedPageLoader(CompletedBlockData parent, Class responseClass, Type type, int page) {
        super(responseClass, type);
        this.owner = parent;
        this.page = page;
    }

    @Override
    protected ApiCall buildCall() {
        return ApiClient.getService().getPagedStories(owner.loader.activity.pageSize, page, Boolean.TRUE);
    }
}
