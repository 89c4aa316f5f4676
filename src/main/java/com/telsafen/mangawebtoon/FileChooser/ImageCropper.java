package com.telsafen.mangawebtoon.FileChooser;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Builds the intent for the crop screen: the source picture, the output size and the file the
 * cropped JPEG is written to. The screen answers RESULT_OK with an Intent whose action is the
 * output Uri.
 */
public class ImageCropper {
    static final String EXTRA_OUTPUT_X = "outputX";
    static final String EXTRA_OUTPUT_Y = "outputY";
    static final String EXTRA_TOOLBAR_COLOR = "toolbarColor";

    private final int outputX;
    private final int outputY;
    private final Uri output;
    private Uri source;
    private int toolbarColor = Color.BLACK;

    public ImageCropper(int outputX, int outputY, Uri output) {
        this.outputX = outputX;
        this.outputY = outputY;
        this.output = output;
    }

    public ImageCropper setToolbarColor(int color) {
        this.toolbarColor = color;
        return this;
    }

    public ImageCropper setSourceUri(Uri source) {
        this.source = source;
        return this;
    }

    public Intent createIntent(Context context) {
        return new Intent(context, CropImageActivity.class)
                .setData(source)
                .putExtra(MediaStore.EXTRA_OUTPUT, output)
                .putExtra(EXTRA_OUTPUT_X, outputX)
                .putExtra(EXTRA_OUTPUT_Y, outputY)
                .putExtra(EXTRA_TOOLBAR_COLOR, toolbarColor);
    }
}
