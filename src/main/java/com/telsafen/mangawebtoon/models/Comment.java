/*
 * Gson-mapped comment carrying like and child counts, chapter and story ids, a parent id, the raw
 * created_at string, the content and a nested UserInfo.
 */
package com.telsafen.mangawebtoon.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Comment implements Serializable {
    @SerializedName("id")
    public int id;
    @SerializedName("parent")
    public int parent;
    @SerializedName("chapter_id")
    public int chapterId;
    @SerializedName("story_id")
    public int storyId;
    @SerializedName("count_like")
    public int countLike;
    @SerializedName("count_child")
    public int countChild;
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("content")
    public String content;
    @SerializedName("user_info")
    public UserInfo userInfo;
}
