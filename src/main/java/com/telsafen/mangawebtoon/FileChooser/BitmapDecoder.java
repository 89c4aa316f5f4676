/*
 * Wraps BitmapFactory behind one shared instance, so every decode through it goes via
 * decodeFileDescriptor.
 */
package com.telsafen.mangawebtoon.FileChooser;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileDescriptor;

/**
 * The one decoder BitmapUtils reads pictures through.
 */
public class BitmapDecoder {
    private static final BitmapDecoder INSTANCE = new BitmapDecoder();

    public static BitmapDecoder getInstance() {
        return INSTANCE;
    }

    public Bitmap decodeFileDescriptor(FileDescriptor fd, BitmapFactory.Options options) {
        // Passes no padding rect; with options.inJustDecodeBounds set, BitmapFactory returns null
        // and only fills in the sizes.
        return BitmapFactory.decodeFileDescriptor(fd, null, options);
    }
}
