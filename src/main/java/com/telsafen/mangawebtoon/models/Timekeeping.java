package com.telsafen.mangawebtoon.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One day of the check-in calendar; status 1 means checked in.
 */
public class Timekeeping implements Serializable {
    @SerializedName("date")
    public String date;
    @SerializedName("status")
    public int status;

    /**
     * The day as a Date (yyyy-MM-dd, local time); null when date is missing or malformed.
     */
    public Date getDate() {
        if (date == null) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }
}
