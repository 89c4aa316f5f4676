/*
 * Resizes a bitmap to the largest size inside a box while keeping its aspect ratio.
 */
package util;

import android.graphics.Bitmap;

public abstract class BitmapScaler {
    public static Bitmap scaleToFit(Bitmap bitmap, int maxWidth, int maxHeight) {
        if (maxHeight > 0 && maxWidth > 0) {
            int outWidth, outHeight;
            float width = bitmap.getWidth();
            float height = bitmap.getHeight();
            float ratio = width / height;
            // Example: 200x100 into 100x100 gives ratio 2; box ratio 1 is not greater, so width
            // 100, height 50. Smaller bitmaps are enlarged the same way.
            if (maxWidth / (float) maxHeight > ratio) {
                outHeight = maxHeight;
                outWidth = (int) (outHeight * ratio);
            } else {
                outWidth = maxWidth;
                outHeight = (int) (outWidth / ratio);
            }

            bitmap = Bitmap.createScaledBitmap(bitmap, outWidth, outHeight, true);
        }
        return bitmap;
    }
}
