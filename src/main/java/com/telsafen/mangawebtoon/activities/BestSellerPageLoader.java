/*
 * Builds the request for one later page of the best-seller list. The page size comes through the
 * owning block's ProductListLoader and its activity, so every page uses the same size as page 1.
 */
package com.telsafen.mangawebtoon.activities;

import com.telsafen.mangawebtoon.helpers.ApiResponseHandler;

import java.lang.reflect.Type;

import network.ApiCall;

import api.ApiClient;

class BestSellerPageLoader extends ApiResponseHandler {
    final BestSellerBlockData owner;
    /**
     * Fixed at construction; each load-more call creates a new loader for its page.
     */
    final int page;

    BestSellerPageLoader(BestSellerBlockData parent, Class responseClass, Type type, int page) {
        super(responseClass, type);
        this.owner = parent;
        this.page = page;
    }

    @Override
    protected ApiCall buildCall() {
        return ApiClient.getService().getStoriesPageSized(owner.loader.activity.pageSize, page, Boolean.TRUE);
    }
}
