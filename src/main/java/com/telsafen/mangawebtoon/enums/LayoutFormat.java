/*
 * Maps layout format codes to constants for Gson and for forCode lookups.
 */
package com.telsafen.mangawebtoon.enums;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.Map;

public enum LayoutFormat {
    @SerializedName("slider") SLIDER("slider"),
    @SerializedName("slices") SLICES("slices"),
    @SerializedName("scroll") SCROLL("scroll");

    private static final Map<String, LayoutFormat> BY_CODE_MAP = new LinkedHashMap<>();

    static {
        for (LayoutFormat e : values()) {
            BY_CODE_MAP.put(e.value, e);
        }
    }

    /**
     * Returns null for unknown codes: forCode("scroll") gives SCROLL, while forCode("Scroll")
     * gives null.
     */
    public static LayoutFormat forCode(String code) {
        return BY_CODE_MAP.get(code);
    }

    private final String value;

    LayoutFormat(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
