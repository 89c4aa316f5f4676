/*
 * Fetches the banners for the activity's selected category, sending id 0 when there is no
 * selection. ProductListLoader.buildBannerBlock calls it only after it has seen a non-null
 * selection.
 */
package com.telsafen.mangawebtoon.activities;

import com.telsafen.mangawebtoon.helpers.ApiResponseHandler;

import network.ApiCall;

import api.ApiClient;

class CategoryBannerLoader extends ApiResponseHandler {
    final ProductListLoader loader;

    CategoryBannerLoader(ProductListLoader loader, Class responseClass) {
        super(responseClass);
        this.loader = loader;
    }

    @Override
    protected ApiCall buildCall() {
        return ApiClient.getService().getBundleById(loader.activity.selectedCategory != null ? loader.activity.selectedCategory.id : 0);
    }
}
