package com.telsafen.mangawebtoon.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A single count read by Gson from the JSON key "point".
 */
public class Point implements Serializable {
    @SerializedName("point")
    public int point;
}
