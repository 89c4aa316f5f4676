package com.telsafen.mangawebtoon.models;

import java.io.Serializable;

/**
 * Where a block's list stands: the last page loaded and whether more follow.
 */
public class Pagination implements Serializable {
    public int page;
    public boolean has_more_pages;

    public Pagination(ProductPagination pagination) {
        if (pagination != null) {
            this.page = pagination.page;
            this.has_more_pages = pagination.has_more_pages;
        }
    }
}
