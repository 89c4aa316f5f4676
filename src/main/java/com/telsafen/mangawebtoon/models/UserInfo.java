/*
 * A comment author's id, name and avatar as Gson reads them; id is a long, like User's id.
 */
package com.telsafen.mangawebtoon.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The author of a comment.
 */
public class UserInfo implements Serializable {
    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;
    @SerializedName("avatar")
    public String avatar;

    public String getName() {
        return name;
    }
}
