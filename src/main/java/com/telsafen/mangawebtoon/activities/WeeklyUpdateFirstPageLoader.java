/*
 * Requests page 1 of the weekly-update list for ProductListLoader.buildWeeklyUpdateBlock, using
 * the activity's pageSize; WeeklyUpdatePageLoader makes the same call for later pages.
 */
package com.telsafen.mangawebtoon.activities;

import com.telsafen.mangawebtoon.helpers.ApiResponseHandler;

import java.lang.reflect.Type;

import network.ApiCall;

import api.ApiClient;

class WeeklyUpdateFirstPageLoader extends ApiResponseHandler {
    final ProductListLoader loader;

    WeeklyUpdateFirstPageLoader(ProductListLoader loader, Class responseClass, Type type) {
        super(responseClass, type);
        this.loader = loader;
    }

    @Override
    protected ApiCall buildCall() {
        return ApiClient.getService().getStoriesFiltered(loader.activity.pageSize, 1, Boolean.TRUE);
    }
}
