/*
 * Page entry of a chapter, read from JSON or rebuilt from a ReadHistory record.
 */
package com.telsafen.mangawebtoon.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import app.data.local.ReadHistory;

public class ChapterDetail implements Serializable {
    @SerializedName("image")
    public String image;
    @SerializedName("referer")
    public String referer;
    @SerializedName("stt")
    public int stt;

    /**
     * Puts the chapter URL into image, the manga title into referer and the last page into stt.
     */
    public ChapterDetail(ReadHistory recentRead) {
        this.image = recentRead.getChapterUrl();
        this.referer = recentRead.getMangaTitle();
        this.stt = recentRead.getLastPage();
    }
}
