/*
 * Builds the request for one later page of the weekly-update list. The page size comes through
 * owner.loader.activity, so every page uses the size used for page 1.
 */
package com.telsafen.mangawebtoon.activities;

import com.telsafen.mangawebtoon.helpers.ApiResponseHandler;

import java.lang.reflect.Type;

import network.ApiCall;

import api.ApiClient;

class WeeklyUpdatePageLoader extends ApiResponseHandler {
    final WeeklyUpdateBlockData owner;
    /**
     * The requested page, fixed per loader; each load-more call builds its own loader.
     */
    final int page;

    WeeklyUpdatePageLoader(WeeklyUpdateBlockData parent, Class responseClass, Type type, int page) {
        super(responseClass, type);
        this.owner = parent;
        this.page = page;
    }

    @Override
    protected ApiCall buildCall() {
        return ApiClient.getService().getStoriesFiltered(owner.loader.activity.pageSize, page, Boolean.TRUE);
    }
}
