package app.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import util.BitmapScaler;

/**
 * Scaling and saving of downloaded page images.
 */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    public static Bitmap scaleToFit(Bitmap bitmap, int maxWidth, int maxHeight) {
        return BitmapScaler.scaleToFit(bitmap, maxWidth, maxHeight);
    }

    /**
     * Writes the bitmap as PNG into file and returns file.
     */
    public static File saveToFile(Bitmap bitmap, File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("PNG encoding failed: " + file);
            }
        }
        return file;
    }
}
