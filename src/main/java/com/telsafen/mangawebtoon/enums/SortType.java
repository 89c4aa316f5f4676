/*
 * Maps sort codes to constants for Gson and forCode, while toString gives a Vietnamese display
 * label instead of the code. Use getValue when the code itself is needed.
 */
package com.telsafen.mangawebtoon.enums;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.Map;

public enum SortType {
    @SerializedName("name-asc") NAME_ASC("name-asc"),
    @SerializedName("desc") DESC("desc"),
    @SerializedName("price-asc") PRICE_ASC("price-asc"),
    @SerializedName("position") POSITION("position"),
    @SerializedName("view") VIEW("view"),
    @SerializedName("featured") FEATURED("featured"),
    @SerializedName("price") PRICE("price");
    private static final Map<String, SortType> BY_CODE_MAP = new LinkedHashMap<>();

    static {
        for (SortType e : values()) {
            BY_CODE_MAP.put(e.value, e);
        }
    }

    public static SortType forCode(String code) {
        return BY_CODE_MAP.get(code);
    }

    private final String value;

    SortType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @NonNull
    @Override
    public String toString() {
        // DESC has no case here, so it falls through to the fallback label after the switch.
        switch (this) {
            case NAME_ASC:
                return "Sắp xếp theo tên";
            case PRICE_ASC:
                return "Giá từ thấp đến cao";
            case POSITION:
                return "Mới nhất";
            case VIEW:
                return "Bán chạy";
            case FEATURED:
                return "Phổ biến";
            case PRICE:
                return "Giá từ cao đến thấp";
        }
        // Also reached by any constant without its own case.
        return "Không xác định";
    }
}
