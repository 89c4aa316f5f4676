package com.telsafen.mangawebtoon.enums;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Block kinds keyed by their JSON code. Constant names differ from codes in places, e.g. COMMENT
 * is "api_comment". forCode gives null for codes not listed, so callers must handle a missing
 * type.
 */
public enum HomeBlockType {
    // Header Block.
    @SerializedName("header") HEADER("header"),
    // Slider Block.
    @SerializedName("slider") SLIDER("slider"),
    // Products Block.
    @SerializedName("product") PRODUCT("product"),
    // Categories Block
    @SerializedName("category_product") CATEGORY_PRODUCT("category_product"),
    // Image Block
    @SerializedName("image") IMAGE("image"),
    // Text Block
    @SerializedName("text") TEXT("text"),
    // Products Detail Block
    @SerializedName("product_detail") PRODUCT_DETAIL("product_detail"),
    // Comment Block
    @SerializedName("api_comment") COMMENT("api_comment"),
    // Rating Block
    @SerializedName("api_rating") RATING("api_rating"),
    // Viewed Block
    @SerializedName("api_viewed") API_VIEWED("api_viewed"),
    // Article Tab Block
    @SerializedName("tab_article") TAB_ARTICLE("tab_article"),
    // Article Block
    @SerializedName("article") ARTICLE("article"),
    // Categories Article Block
    @SerializedName("category_article") CATEGORY_ARTICLE("category_article"),
    // Footer Block
    @SerializedName("footer") FOOTER("footer"),
    // Hidden Block
    @SerializedName("hidden") HIDDEN("hidden"),
    // Article Detail Block
    @SerializedName("article_detail") ARTICLE_DETAIL("article_detail"),
    // Filter Block
    @SerializedName("filter") FILTER("filter"),
    // Tab Product Block
    @SerializedName("tab_product") TAB_PRODUCT("tab_product"),
    // SearchBox Block
    @SerializedName("search_box") SEARCH_BOX("search_box"),
    // HTML Block
    @SerializedName("html") HTML("html"),
    // Form Block
    @SerializedName(value = "contact_form", alternate = {"CONTACT_FOM"}) CONTACT_FOM("contact_form");

    /**
     * Gson reads CONTACT_FOM under "contact_form" and also under its constant name. This
     * map finds it under "contact_form".
     */
    private static final Map<String, HomeBlockType> BY_CODE_MAP = new LinkedHashMap<>();

    static {
        for (HomeBlockType e : values()) {
            BY_CODE_MAP.put(e.value, e);
        }
    }

    /**
     * Lookup is exact and case-sensitive. A null code returns null.
     */
    public static HomeBlockType forCode(String code) {
        return BY_CODE_MAP.get(code);
    }

    private final String value;

    HomeBlockType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}
