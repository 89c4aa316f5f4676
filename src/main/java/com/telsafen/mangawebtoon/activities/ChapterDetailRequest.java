/*
 * Requests, through ApiClient2, the detail of the chapter its LoadChapterTask picked, by series id
 * and chapter id. task.chapter must therefore be set before buildCall runs.
 */
package com.telsafen.mangawebtoon.activities;

import com.telsafen.mangawebtoon.helpers.ApiResponseHandler;

import api.ApiClient2;
import api.BaseApiService;

import network.ApiCall;

class ChapterDetailRequest extends ApiResponseHandler {
    final LoadChapterTask task;
    public ChapterDetailRequest(LoadChapterTask task, Class klass) {
        super(klass);
        this.task = task;
    }
    @Override
    protected ApiCall buildCall() {
        BaseApiService c = ApiClient2.getInstance();
        return c.getChapterDetail(task.activity.product.id, task.chapter.id);
    }
}
