package com.telsafen.mangawebtoon.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A VIP or premium package: its price and how many days it lasts.
 */
public class VipPackage implements Serializable {
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("image")
    public String image;
    @SerializedName("day")
    public String day;
    @SerializedName("price")
    public double price;
    @SerializedName("currency")
    public String currency;
}
