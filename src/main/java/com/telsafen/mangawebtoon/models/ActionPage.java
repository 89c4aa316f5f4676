/*
 * Serializable description of a page to open, mapped from JSON by Gson, with a page type, optional
 * ids, a code and string parameters. Each constructor fills only its own fields and leaves the
 * rest null.
 */
package com.telsafen.mangawebtoon.models;

import com.google.gson.annotations.SerializedName;
import com.telsafen.mangawebtoon.enums.PageType;

import java.io.Serializable;
import java.util.Map;

public class ActionPage implements Serializable {

    @SerializedName("page_type")
    public PageType page_type;
    /**
     * Ids are boxed Integers, so an absent value stays null instead of becoming 0.
     */
    @SerializedName("article_id")
    public Integer article_id;
    @SerializedName("category_id")
    public Integer category_id;
    @SerializedName("product_id")
    public Integer product_id;
    @SerializedName("code")
    public String code;
    @SerializedName("params")
    public Map<String, String> params;
    @Exclude
    public String title;

    public ActionPage(PageType page_type, Integer category_id, Integer product_id, String title) {
        this.page_type = page_type;
        this.category_id = category_id;
        this.product_id = product_id;
        this.title = title;
    }

    public ActionPage(PageType page_type, String code) {
        this.page_type = page_type;
        this.code = code;
    }
}
