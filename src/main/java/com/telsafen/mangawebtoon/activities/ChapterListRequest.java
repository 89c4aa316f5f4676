/*
 * Fetches page 1 of the series' chapter list through ApiClient2 for LoadChapterTask, with 9999 as
 * the fixed middle argument. The result is parsed with the parameterised Type passed to the
 * constructor.
 */
package com.telsafen.mangawebtoon.activities;

import com.telsafen.mangawebtoon.helpers.ApiResponseHandler;

import api.ApiClient2;
import api.BaseApiService;

import java.lang.reflect.Type;

import network.ApiCall;

class ChapterListRequest extends ApiResponseHandler {
    final LoadChapterTask task;
    public ChapterListRequest(LoadChapterTask task, Class klass, Type type) {
        super(klass, type);
        this.task = task;
    }
    @Override
    protected ApiCall buildCall() {
        BaseApiService c = ApiClient2.getInstance();
        return c.getChapters(task.activity.product.id, 9999, 1);
    }
}
