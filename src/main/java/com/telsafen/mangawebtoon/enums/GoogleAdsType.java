/*
 * Maps ad placement codes to constants, both for Gson through SerializedName and by hand through
 * forCode. toString returns the code itself, so concatenating open_app gives "open_app".
 */
package com.telsafen.mangawebtoon.enums;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.Map;

public enum GoogleAdsType {
    // Google Ads
    @SerializedName("interstitial") interstitial("interstitial"),
    @SerializedName("open_app") open_app("open_app"),
    @SerializedName("banner") banner("banner");
    private static final Map<String, GoogleAdsType> BY_CODE_MAP = new LinkedHashMap<>();

    static {
        for (GoogleAdsType e : values()) {
            BY_CODE_MAP.put(e.value, e);
        }
    }

    /**
     * Exact, case-sensitive lookup: forCode("banner") gives banner, while "Banner" or null gives
     * null.
     */
    public static GoogleAdsType forCode(String code) {
        return BY_CODE_MAP.get(code);
    }

    private final String value;

    GoogleAdsType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @NonNull
    @Override
    public String toString() {
        return this.value;
    }
}
