package com.telsafen.mangawebtoon.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A genre; toString gives the name, so a list of genres joins into "A, B".
 */
public class HomeBlockCategory extends HomeBlockBase implements Serializable {
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("image")
    public String image;
    @SerializedName("description")
    public String description;
    @SerializedName("children")
    public ArrayList<HomeBlockCategory> children;

    @Override
    public String toString() {
        return name;
    }
}
