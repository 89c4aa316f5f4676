/*
 * Serializable holder for one block's items, with optional tabs and pagination that callers set
 * directly.
 */
package com.telsafen.mangawebtoon.models;

import java.io.Serializable;
import java.util.ArrayList;

public class BlockData<T extends HomeBlockBase> implements Serializable {
    @Exclude
    public ArrayList<HomeBlockArticleTab> tabs;
    @Exclude
    public ArrayList<T> data;
    @Exclude
    public Pagination pagination;

    /**
     * A null list becomes an empty one, so data is never null after construction.
     */
    public BlockData(ArrayList<T> results) {
        if (results != null) {
            data = results;
        } else {
            data = new ArrayList<>();
        }
    }

    public BlockData() {
        data = new ArrayList<>();
    }

    /**
     * The base version returns null; subclasses can override it to fetch another page.
     */
    public ArrayList<T> onLoadMore(int currentPage) throws Throwable {
        return null;
    }
}
