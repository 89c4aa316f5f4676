package com.telsafen.mangawebtoon.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A banner or keyword chip: an image with a name and where a tap leads.
 */
public class HomeBlockBanner extends HomeBlockBase implements Serializable {
    @SerializedName("id")
    public int id;
    @SerializedName("image")
    public String image;
    @SerializedName("link")
    public String link;
    @SerializedName("name")
    public String name;
    @SerializedName("action")
    public String action;

    public HomeBlockBanner(String image, String name) {
        this.image = image;
        this.name = name;
    }

    public String getImage() {
        return image;
    }
}
