/*
 * Gson-mapped art item holding an image string, a name, an id, and integer download and like
 * counts.
 */
package com.telsafen.mangawebtoon.models;

import com.google.gson.annotations.SerializedName;

public class ArtDetail {
    @SerializedName("image")
    public String image;
    @SerializedName("download")
    public int download;
    @SerializedName("name")
    public String name;
    @SerializedName("like")
    public int like;
    @SerializedName("id")
    public int id;
}
