/*
 * Gson fills the private fields from the Graph API answer and the getters only read them; the
 * picture URL sits two levels down, reached as getPicture().getData().getUrl().
 */
package com.telsafen.mangawebtoon.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The Graph API "me" answer (fields id, name, email, picture).
 */
public class ResponeLoginFacebook implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("email")
    private String email;
    @SerializedName("picture")
    private Picture picture;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public Picture getPicture() {
        return picture;
    }

    /**
     * Picture and Data mirror the nested JSON object picture.data; a getter returns null when that
     * level is absent from the answer.
     */
    public static class Picture implements Serializable {
        @SerializedName("data")
        private Data data;

        public Data getData() {
            return data;
        }
    }

    public static class Data implements Serializable {
        @SerializedName("url")
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
