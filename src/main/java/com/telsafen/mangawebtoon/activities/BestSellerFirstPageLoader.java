/*
 * Requests page 1 of the best-seller list for ProductListLoader.buildBestSellerBlock, sized by the
 * activity's pageSize (18 on smartphones, 24 otherwise); BestSellerPageLoader makes the same call
 * for later pages.
 */
package com.telsafen.mangawebtoon.activities;

import com.telsafen.mangawebtoon.helpers.ApiResponseHandler;

import java.lang.reflect.Type;

import network.ApiCall;

import api.ApiClient;

class BestSellerFirstPageLoader extends ApiResponseHandler {
    final ProductListLoader loader;

    BestSellerFirstPageLoader(ProductListLoader loader, Class responseClass, Type type) {
        super(responseClass, type);
        this.loader = loader;
    }

    @Override
    protected ApiCall buildCall() {
        return ApiClient.getService().getStoriesPageSized(loader.activity.pageSize, 1, Boolean.TRUE);
    }
}
