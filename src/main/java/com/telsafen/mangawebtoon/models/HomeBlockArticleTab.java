/*
 * Serializable tab entry of a home block, kept in BlockData.tabs and mapped from JSON by Gson.
 */
package com.telsafen.mangawebtoon.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HomeBlockArticleTab extends HomeBlockBase implements Serializable {
    @SerializedName("id")
    public int id;
    @SerializedName("url_id")
    public int urlId;
    /**
     * parentId and images are Object because their JSON shape is not fixed here, so Gson fills in
     * whatever type arrives.
     */
    @SerializedName("parent_id")
    public Object parentId;
    @SerializedName("name")
    public String name;
    @SerializedName("description")
    public String description;
    @SerializedName("url")
    public String url;
    @SerializedName("image_avatar")
    public String imageAvatar;
    @SerializedName("images")
    public Object images;
    @SerializedName("type_video")
    public String typeVideo;
    @SerializedName("url_video")
    public String urlVideo;
    @SerializedName("children")
    public List<Object> children;
    /**
     * Not mapped from JSON; it starts out false.
     */
    @Exclude
    public boolean selected;

    /**
     * Sets only id and name; every other field keeps its default.
     */
    public HomeBlockArticleTab(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
