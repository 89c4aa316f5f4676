/*
 * Resolves a chapter id to a Chapter and its detail list, then opens the reader. onStart shows a
 * loading dialog and onComplete dismisses it. doInBackground walks the chapter-list pages and sets
 * chapter and position, and only then builds ChapterDetailRequest, whose call reads chapter.id.
 * onResult passes the series id, rating, chapter, position and detail list to the activity's
 * readingLauncher, or shows a "Chapter not found" toast when doInBackground returned null. Errors
 * go to the activity's showError.
 */
package com.telsafen.mangawebtoon.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.dialogs.LoadingDialog;
import com.telsafen.mangawebtoon.features.reading.ReadingActivity;
import com.telsafen.mangawebtoon.listeners.LoadingListener;
import com.telsafen.mangawebtoon.models.Chapter;
import com.telsafen.mangawebtoon.models.ChapterDetail;
import com.telsafen.mangawebtoon.models.ProductPagination;
import com.telsafen.mangawebtoon.worker.SimpleTask;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.commons.collections4.CollectionUtils;

import app.util.ToastUtils;

/**
 * Finds the chapter to open and loads its detail before launching the reader. A chapterId of 0 or
 * less, or an id found on no page, opens the first chapter of the last page fetched. position is
 * the index within the whole series (pages fetched before the chapter's page are counted).
 */
class LoadChapterTask extends SimpleTask<ArrayList<ChapterDetail>> {
    final ProductDetailsActivity activity;
    final int chapterId;
    /**
     * Chosen in doInBackground; ChapterDetailRequest.buildCall reads it, and onResult puts it into
     * the reader intent.
     */
    Chapter chapter;
    int position;
    /** Chapters on the pages before the one that loaded last, so position counts across pages. */
    int offset;
    LoadingDialog loadingDialog;

    public LoadChapterTask(ProductDetailsActivity activity, int chapterId) {
        this.activity = activity;
        this.chapterId = chapterId;
        loadingDialog = new LoadingDialog(activity.getCurrentActivity());
    }

    @Override
    protected void onError(Bundle args, Throwable err) {
        showError(activity.getCurrentActivity(), err);
    }

    @Override
    protected void onComplete(Bundle args) {
        loadingDialog.dismiss();
    }

    @Override
    protected void onStart(Bundle args) {
        loadingDialog.show();
    }

    @Override
    protected ArrayList<ChapterDetail> doInBackground(Context ctx, Bundle args) {
        Type productListType = TypeToken.getParameterized(ProductPagination.class, Chapter.class).getType();
        ChapterListRequest response = new ChapterListRequest(this, ProductPagination.class, productListType);
        ProductPagination<Chapter> pagination = (ProductPagination<Chapter>) response.getData();
        if (pagination != null && !pagination.getListItem().isEmpty()) {
            if (chapterId > 0) {
                chapter = CollectionUtils.find(pagination.getListItem(), item -> item.id == chapterId);
                // Page 1 came from ChapterListRequest, so follow-up requests start at page 2.
                int i = 2;
                // keep fetching further pages until the requested chapter turns up
                while (chapter == null && pagination.has_more_pages) {
                    try {
                        // Taken before pagination is replaced, so offset grows by the size of the
                        // page just searched. Example: a 30-item page 1 and a hit at index 4 of
                        // page 2 give position 34.
                        int skipped = pagination.getListItem().size();
                        ChapterPageRequest pageRequest = new ChapterPageRequest(this, ProductPagination.class, productListType, i);
                        ProductPagination<Chapter> next = (ProductPagination<Chapter>) pageRequest.getData();
                        // A null page stops the search; pagination still holds the last page that
                        // loaded, and the fallback below uses it.
                        if (next == null) {
                            break;
                        }
                        pagination = next;
                        chapter = CollectionUtils.find(pagination.getListItem(), item -> item.id == chapterId);
                        offset += skipped;
                        i++;
                    } catch (Throwable e) {
                        // Any failure on a follow-up page ends the search the same way, instead of
                        // failing the task.
                        break;
                    }
                }
            }
            // Fallback example: with chapterId of 0 or less nothing is searched, so offset stays 0
            // and the first chapter of page 1 opens at position 0.
            if (chapter == null) {
                position = offset;
                chapter = pagination.getListItem().get(0);
            } else {
                position = offset + pagination.getListItem().indexOf(chapter);
            }
            // chapter is set by now, as ChapterDetailRequest requires; its list becomes the task
            // result.
            return (ArrayList<ChapterDetail>) new ChapterDetailRequest(this, ChapterDetail.class).getList();
        }
        // A missing or empty first page yields null, which onResult turns into the not-found
        // toast.
        return null;
    }


    @Override
    protected void onResult(Bundle args, ArrayList<ChapterDetail> result) {
        if (result != null) {
            activity.readingLauncher.launch(new Intent(activity.getCurrentActivity(), ReadingActivity.class).putExtra("id", activity.product.id).
                    putExtra("rating", activity.product.rating)
                    .putExtra("chapter", chapter)
                    .putExtra("selectedChapterPosition", position)
                    .putExtra("chapterDetail", result));
            // Iterates over a copy of the registered LoadingListeners, so a listener that
            // registers or unregisters during the callback does not disturb the loop.
            for (Object listener : new ArrayList<>(ApplicationEx.getInstance().getUnmodifiableListeners(LoadingListener.class))) {
                ((LoadingListener) listener).onLoadFinished();
            }
        } else {
            ToastUtils.showToast(activity.getCurrentActivity(), "Chapter not found", Color.RED);
        }
    }

}
