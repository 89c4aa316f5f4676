/*
 * Gson fills the fields from server JSON by their SerializedName keys, a downloaded story is
 * rebuilt from its HomeProductCache by the second constructor, and copy() makes a lighter
 * duplicate. Equality and hash rest on id alone, so a story is matched in lists and sets however
 * its other fields differ.
 */
package com.telsafen.mangawebtoon.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.data.local.HomeProductCache;

/**
 * A story (series) as lists and the details screen show it.
 */
public class HomeBlockProduct extends HomeBlockBase implements Serializable {
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("image")
    public String image;
    @SerializedName("banner")
    public String banner;
    @SerializedName("description")
    public String description;
    @SerializedName("genres")
    public List<HomeBlockCategory> genres;
    @SerializedName("rating")
    public double rating;
    @SerializedName("rating_number")
    public int ratingNumber;
    @SerializedName("view_count")
    public int viewCount;
    @SerializedName("status")
    public String status;
    /**
     * 0 = free to read; otherwise premium content.
     */
    @SerializedName("lock")
    public int lock;
    @SerializedName("authors")
    public List<String> authors;
    @SerializedName("chapters")
    public List<Chapter> chapters;
    @SerializedName("current_chapter_id")
    public int currentChapterId;
    @SerializedName("current_chapter_name")
    public String currentChapterName;
    @SerializedName("latest_chapter_id")
    public int latestChapterId;
    @SerializedName("user_rating_status")
    public boolean userRatingStatus;

    /**
     * Gson can create the object through this constructor, and copy() starts from it.
     */
    public HomeBlockProduct() {
    }

    /**
     * From a downloaded story: the cache keeps the story id as its rating count and the local
     * cover and banner files as short title and title.
     */
    public HomeBlockProduct(HomeProductCache cache) {
        // Fields the cache does not hold (genres, authors, chapters, status, lock, ratingNumber)
        // keep their defaults, so lock stays 0 and the story reads as free.
        this.id = cache.getRatingCount();
        this.name = cache.getName();
        this.description = cache.getDescription();
        this.image = cache.getShortTitle();
        this.banner = cache.getTitle();
        this.viewCount = cache.getViewCount();
        this.rating = cache.getRating();
        this.currentChapterId = cache.getChapterId();
    }

    /**
     * A copy without the chapter list, small enough to pass in an Intent.
     */
    public HomeBlockProduct copy() {
        HomeBlockProduct p = new HomeBlockProduct();
        p.id = id;
        p.name = name;
        p.image = image;
        p.banner = banner;
        p.description = description;
        // The genre and author lists become new ArrayLists, so adding to or removing from the
        // copy's lists leaves the original's untouched; the HomeBlockCategory elements themselves
        // are shared.
        p.genres = genres == null ? null : new ArrayList<>(genres);
        p.rating = rating;
        p.ratingNumber = ratingNumber;
        p.viewCount = viewCount;
        p.status = status;
        p.lock = lock;
        p.authors = authors == null ? null : new ArrayList<>(authors);
        // chapters is never assigned here, so it stays null on the copy.
        p.currentChapterId = currentChapterId;
        p.currentChapterName = currentChapterName;
        p.latestChapterId = latestChapterId;
        p.userRatingStatus = userRatingStatus;
        return p;
    }

    @Override
    public boolean equals(Object obj) {
        // Only id is compared: two objects with id 42 but different names or chapters are equal.
        return obj instanceof HomeBlockProduct && ((HomeBlockProduct) obj).id == id;
    }

    @Override
    public int hashCode() {
        // The hash is the id itself, matching equals: id 42 hashes to 42.
        return id;
    }
}
