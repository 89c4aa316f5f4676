package com.telsafen.mangawebtoon.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of a paged list as the server sends it.
 */
public class ProductPagination<T> implements Serializable {
    @SerializedName("data")
    public ArrayList<T> listItems;
    @SerializedName("page")
    public int page;
    @SerializedName("current")
    public int current;
    @SerializedName("pages")
    public int pages;
    @SerializedName("perpage")
    public int perpage;
    @SerializedName("total")
    public int total;
    @SerializedName("total_items")
    public int totalItems;
    @SerializedName("has_more_pages")
    public boolean has_more_pages;

    /**
     * Never null: a page without items gives an empty list.
     */
    public ArrayList<T> getListItem() {
        if (listItems == null) {
            listItems = new ArrayList<>();
        }
        return listItems;
    }
}
