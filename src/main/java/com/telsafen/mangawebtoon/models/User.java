package com.telsafen.mangawebtoon.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The signed-in account as user/profile/info returns it.
 */
public class User implements Serializable {
    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;
    @SerializedName("email")
    public String email;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("rank_name")
    public String rank_name;
    /**
     * Days left of the current premium or VIP rank; null when the rank has no end.
     */
    @SerializedName("days_remaining_rank")
    public Integer days_remaining_rank;
    @SerializedName("has_password")
    public boolean hasPassword;
    @SerializedName("point")
    public int point;
    @SerializedName("is_premium")
    public boolean premium;
    @SerializedName("is_vip")
    public boolean vip;

    public boolean isPremium() {
        return premium;
    }

    public boolean isVip() {
        return vip;
    }

    /**
     * Downloading a whole series is a premium benefit; VIP unlocks single episodes only.
     */
    public boolean canDownloadSeries() {
        return premium;
    }

    public String getDisplayName() {
        return TextUtils.isEmpty(name) ? email : name;
    }
}
