/*
 * Maps social login provider codes to constants; toString returns the code, so the constants can
 * be written straight into strings.
 */
package com.telsafen.mangawebtoon.enums;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.Map;

public enum SocialType {
    @SerializedName("facebook") facebook("facebook"),
    @SerializedName("google") google("google");

    private static final Map<String, SocialType> BY_CODE_MAP = new LinkedHashMap<>();

    static {
        for (SocialType e : values()) {
            BY_CODE_MAP.put(e.value, e);
        }
    }

    /**
     * Exact match only: forCode("google") gives google, while forCode("Google") gives null.
     */
    public static SocialType forCode(String code) {
        return BY_CODE_MAP.get(code);
    }

    private final String value;

    SocialType(String value) {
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
