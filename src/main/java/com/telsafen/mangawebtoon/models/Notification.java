/*
 * A notification as Gson reads it from JSON, each field filled from the key of the same name.
 */
package com.telsafen.mangawebtoon.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Notification implements Serializable {
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("content")
    public String content;
    @SerializedName("image")
    public String image;
}
