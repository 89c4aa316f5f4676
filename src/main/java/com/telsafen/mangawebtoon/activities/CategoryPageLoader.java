/*
 * Requests one page of a category's products using the owning block's categoryId. Unlike the other
 * page loaders, it passes no page size from the activity.
 */
package com.telsafen.mangawebtoon.activities;

import com.telsafen.mangawebtoon.helpers.ApiResponseHandler;

import java.lang.reflect.Type;

import network.ApiCall;

import api.ApiClient;

class CategoryPageLoader extends ApiResponseHandler {
    final CategoryBlockData owner;
    final int page;

    CategoryPageLoader(CategoryBlockData parent, Class responseClass, Type type, int page) {
        super(responseClass, type);
        this.owner = parent;
        this.page = page;
    }

    @Override
    protected ApiCall buildCall() {
        return ApiClient.getService().getPageSized(owner.categoryId, page);
    }
}
