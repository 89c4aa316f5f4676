/*
 * Maps page type codes to constants for Gson and for manual lookup; the constant normal is
 * lowercase, unlike the others.
 */
package com.telsafen.mangawebtoon.enums;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.Map;

public enum PageType {
    // Page.
    @SerializedName("home") HOME("home"),
    @SerializedName("product_detail") PRODUCT_DETAIL("product_detail"),
    @SerializedName("category_product") CATEGORY_PRODUCT("category_product"),
    @SerializedName("search") SEARCH("search"),
    @SerializedName("article") ARTICLE("article"),
    @SerializedName("article_detail") ARTICLE_DETAIL("article_detail"),
    @SerializedName("product") PRODUCT("product"),
    @SerializedName("normal") normal("normal");
    /**
     * Declared before the map, but both are assigned only after all constants are built, so the
     * static block sees every value.
     */
    private final String value;

    private static final Map<String, PageType> BY_CODE_MAP = new LinkedHashMap<>();

    static {
        for (PageType e : values()) {
            BY_CODE_MAP.put(e.value, e);
        }
    }

    /**
     * forCode("normal") gives normal; any unknown or differently cased code gives null.
     */
    public static PageType forCode(String code) {
        return BY_CODE_MAP.get(code);
    }

    PageType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
