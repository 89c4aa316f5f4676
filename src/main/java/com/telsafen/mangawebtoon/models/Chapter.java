/*
 * Chapter entry built from JSON or from a local download, with an equality rule that matches ids
 * across the two id fields.
 */
package com.telsafen.mangawebtoon.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import app.data.local.ChapterDownload;

public class Chapter implements Serializable {
    @SerializedName("chapter_id")
    public int chapter_id;
    @SerializedName("name")
    public String name;
    @SerializedName("count")
    public int count;
    @SerializedName("id")
    public int id;
    @Exclude
    public boolean isDownloaded;

    /**
     * Maps the download data: file path into name, total pages into count, end page into id and
     * completion into isDownloaded; chapter_id stays 0.
     */
    public Chapter(ChapterDownload downloadChapter) {
        this.name = downloadChapter.getFilePath();
        this.count = downloadChapter.getTotalPages();
        this.id = downloadChapter.getEndPage();
        this.isDownloaded = downloadChapter.isCompleted();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Chapter) {
            Chapter temp = (Chapter) obj;
            // The first rule whose two ids are both positive decides, and it compares id with
            // chapter_id across the two objects; for example, a with id 5 equals b with chapter_id
            // 5.
            if (this.id > 0 && temp.chapter_id > 0)
                return temp.chapter_id == this.id;
            if (this.chapter_id > 0 && temp.id > 0)
                return this.chapter_id == temp.id;
            if (this.id > 0 && temp.id > 0)
                return this.id == temp.id;
            if (this.chapter_id > 0 && temp.chapter_id > 0)
                return this.chapter_id == temp.chapter_id;
        }
        // Also returns false when no pair of positive ids exists.
        return false;
    }

    @Override
    public String toString() {
        return name;
    }
}
