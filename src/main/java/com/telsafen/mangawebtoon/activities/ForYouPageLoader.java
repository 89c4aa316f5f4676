/*
 * Builds the request for one later page of the for-you list. The page size is read through the
 * owning block's loader and activity, so later pages match page 1.
 */
package com.telsafen.mangawebtoon.activities;

import com.telsafen.mangawebtoon.helpers.ApiResponseHandler;

import java.lang.reflect.Type;

import network.ApiCall;

import api.ApiClient;

class ForYouPageLoader extends ApiResponseHandler {
    final ForYouBlockData owner;
    /**
     * Set once per loader; each load-more call builds a new one.
     */
    final int page;

    ForYouPageLoader(ForYouBlockData parent, Class responseClass, Type type, int page) {
        super(responseClass, type);
        this.owner = parent;
        this.page = page;
    }

    @Override
    protected ApiCall buildCall() {
        return ApiClient.getService().getStoriesSorted(owner.loader.activity.pageSize, page, Boolean.TRUE);
    }
}
