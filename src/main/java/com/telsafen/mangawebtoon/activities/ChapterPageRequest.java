/*
 * Makes the same chapter-list call as ChapterListRequest, but for the page given at construction.
 * LoadChapterTask builds one per extra page, counting up from 2, while it searches for a chapter
 * id.
 */
package com.telsafen.mangawebtoon.activities;

import com.telsafen.mangawebtoon.helpers.ApiResponseHandler;

import api.ApiClient2;
import api.BaseApiService;

import java.lang.reflect.Type;

import network.ApiCall;

class ChapterPageRequest extends ApiResponseHandler {
    final int page;
    final LoadChapterTask task;
    public ChapterPageRequest(LoadChapterTask task, Class klass, Type type, int page) {
        super(klass, type);
        this.task = task;
        this.page = page;
    }
    @Override
    protected ApiCall buildCall() {
        BaseApiService c = ApiClient2.getInstance();
        return c.getChapters(task.activity.product.id, 9999, page);
    }
}
