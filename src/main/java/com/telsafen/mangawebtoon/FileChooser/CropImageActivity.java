/*
 * Reads the source Uri, the output Uri and the target size from the intent, decodes the picture
 * and shows it in a CropImageView with the target aspect ratio. On Done it cuts the frame out of
 * the bitmap, then scales and writes it as a JPEG at quality 90 inside
 * BitmapUtils.runWithProgress, and posts the result back through the main-thread handler before
 * finishing.
 */
package com.telsafen.mangawebtoon.FileChooser;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import java.io.FileOutputStream;
import java.io.OutputStream;

import app.databinding.CropImageBinding;

/**
 * The crop screen ImageCropper opens: the user frames part of the picture, which is scaled to the
 * requested size and written as a JPEG to the output Uri. The result is RESULT_OK with an Intent
 * whose action is the output Uri, or RESULT_CANCELED.
 */
public class CropImageActivity extends LifecycleHost {
    private final Handler handler = new Handler(Looper.getMainLooper());
    CropImageBinding binding;
    private Bitmap bitmap;
    private Uri output;
    private int outputX, outputY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CropImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        outputX = intent.getIntExtra(ImageCropper.EXTRA_OUTPUT_X, 0);
        outputY = intent.getIntExtra(ImageCropper.EXTRA_OUTPUT_Y, 0);
        ((View) binding.tvTitle.getParent()).setBackgroundColor(intent.getIntExtra(ImageCropper.EXTRA_TOOLBAR_COLOR, 0));
        // A missing data Uri leaves bitmap null, which the check below turns into a cancel.
        bitmap = intent.getData() == null ? null : BitmapUtils.decodeUri(-1, 4096 * 4096, intent.getData(), getContentResolver(), true);
        // No picture, no output Uri, or a width or height of zero or less ends the screen with
        // RESULT_CANCELED before any listener is set.
        if (bitmap == null || output == null || outputX <= 0 || outputY <= 0) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        binding.thumbImage.setImageBitmap(bitmap);
        // The frame keeps outputX:outputY, e.g. 600 by 400 gives a frame 1.5 times as wide as
        // high.
        binding.thumbImage.setAspectRatio(outputX, outputY);
        binding.flBack.setOnClickListener(v -> finish());
        binding.layoutDone.setOnClickListener(v -> save());
    }

    private void save() {
        // Disabled so a second tap cannot start a second write; it stays disabled because the
        // screen finishes either way.
        binding.layoutDone.setEnabled(false);
        Rect crop = binding.thumbImage.getCropRect();
        // createBitmap can hand back the source bitmap itself when the crop covers the whole
        // picture, which is why part is compared with bitmap below.
        Bitmap part = Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height());
        BitmapUtils.runWithProgress(this, null, "…", () -> {
            boolean written = false;
            Bitmap scaled = BitmapUtils.scaleAndCrop(new Matrix(), part, outputX, outputY, true, part != bitmap);
            // file: Uris are opened as plain files, others through the content resolver, whose
            // stream may be null; a null stream counts as not written.
            try (OutputStream out = "file".equals(output.getScheme()) ? new FileOutputStream(output.getPath()) : getContentResolver().openOutputStream(output)) {
                written = out != null && scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (Exception e) {
                // Any failure to open, compress or close ends with RESULT_CANCELED.
                written = false;
            }
            // written is reassigned, so it is copied into an effectively final local for the
            // lambda to capture.
            boolean ok = written;
            handler.post(() -> {
                // On success the output Uri travels as the Intent's action string, not as its
                // data.
                setResult(ok ? RESULT_OK : RESULT_CANCELED, ok ? new Intent(output.toString()) : null);
                finish();
            });
        }, handler);
    }
}
