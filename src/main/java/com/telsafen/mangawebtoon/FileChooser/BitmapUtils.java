/*
 * Decodes images from content URIs or file descriptors into bitmaps shrunk by a sample size, and
 * rotates, scales and center-crops bitmaps, recycling inputs when a new bitmap replaces them.
 * decodeUri and decodeFromDescriptor both lead into decodeDescriptor. It reads the image bounds
 * first, picks inSampleSize through roundSampleSize and computeSampleSize, then decodes the
 * pixels. runWithProgress starts a thread around ProgressTask, which ties a progress dialog to a
 * LifecycleHost's attach, detach and finish callbacks and dismisses it on the given Handler once
 * the task ends.
 */
package com.telsafen.mangawebtoon.FileChooser;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.Closeable;
import java.io.FileDescriptor;
import java.io.IOException;

public abstract class BitmapUtils {
    /**
     * Runs a task on a background thread while a progress dialog is shown,
     * hiding the dialog while the host is detached.
     */
    private static class ProgressTask extends LifecycleHost.LifecycleListener implements Runnable{

        /**
         * The host also serves as the dialog's Context in runWithProgress; it receives this
         * listener through onAttached in the constructor and through onDetached when the dialog is
         * dismissed.
         */
        private final LifecycleHost activity;
        private final ProgressDialog dialog;
        /**
         * Receives dismissRunnable, so dismissal runs on this handler's thread rather than on the
         * worker thread.
         */
        private final Handler handler;
        private final Runnable task;

        public ProgressTask(LifecycleHost lifecycleHost, Runnable runnable, ProgressDialog progressDialog, Handler handler2) {
            this.activity = lifecycleHost;
            this.dialog = progressDialog;
            this.task = runnable;
            lifecycleHost.onAttached(this);
            this.handler = handler2;
        }

        @Override
        public void onAttached(LifecycleHost lifecycleHost) {
            this.dialog.show();
        }

        /**
         * Hides rather than dismisses, so onAttached can show the same dialog again when the host
         * comes back.
         */
        @Override
        public void onDetached(LifecycleHost lifecycleHost) {
            this.dialog.hide();
        }

        /**
         * When the host finishes, dismisses at once on the calling thread and removes any
         * dismissal still queued on the handler, so it does not run a second time.
         */
        @Override
        public void onFinished(LifecycleHost lifecycleHost) {
            this.dismissRunnable.run();
            this.handler.removeCallbacks(this.dismissRunnable);
        }

        @Override
        public void run() {
            try {
                this.task.run();
            } finally {
                // In finally so the dialog is dismissed even when the task throws; posting moves
                // that work onto the handler's thread.
                this.handler.post(this.dismissRunnable);
            }
        }

        private final Runnable dismissRunnable = new Runnable() {
            @Override
            public void run() {
                ProgressTask.this.activity.onDetached(ProgressTask.this);
                // Dismisses only while the dialog still has a window.
                if (ProgressTask.this.dialog.getWindow() != null) {
                    ProgressTask.this.dialog.dismiss();
                }
            }
        };

    }

    /**
     * Accepts null and swallows any Throwable from close, so it can be called from finally blocks
     * without masking the original outcome.
     */
    public static void closeDescriptor(ParcelFileDescriptor target) {
        if (target != null) {
            try {
                target.close();
            } catch (Throwable th) {
            }
        }
    }

    /**
     * Same pattern as closeDescriptor for any Closeable.
     */
    public static void closeQuietly(Closeable oc) {
        if (oc != null) {
            try {
                oc.close();
            } catch (Throwable th) {
            }
        }
    }

    // -1 means "no limit" for either constraint.
    private static int computeSampleSize(Options options, int minSideLength, int maxNumOfPixels) {
        double d;
        double d2 = (double) options.outWidth;
        double d3 = (double) options.outHeight;
        // Smallest factor that brings width*height/factor² under maxNumOfPixels: a 4000x3000 image
        // with a limit of 1,000,000 gives ceil(sqrt(12)) = 4.
        int ceil = maxNumOfPixels == -1 ? 1 : (int) Math.ceil(Math.sqrt((d2 * d3) / ((double) maxNumOfPixels)));
        if (minSideLength == -1) {
            d = 128.0d;
        } else {
            // Largest factor that keeps both sides at or above minSideLength: 4000x3000 with 500
            // gives min(8, 6) = 6; an image smaller than the limit gives 0.
            d = Math.min(Math.floor(d2 / ((double) minSideLength)), Math.floor(d3 / ((double) minSideLength)));
        }
        int i = (int) d;
        // The pixel factor wins when it is larger, which also turns a 0 side factor into 1; with
        // both limits at -1 the result is 1, and with only a pixel limit it is ceil.
        if (i < ceil) {
            return ceil;
        }
        if (maxNumOfPixels == -1 && minSideLength == -1) {
            return 1;
        }
        return minSideLength == -1 ? ceil : i;
    }

    /**
     * Rounds the factor up to a power of two while it is at most 8, else up to a multiple of 8: 3
     * becomes 4, 6 becomes 8, 13 becomes 16, 20 becomes 24.
     */
    public static int roundSampleSize(Options options, int i, int i2) {
        int reqSize = computeSampleSize(options, i, i2);
        if (reqSize <= 8) {
            int highestOneBit = 1;
            while (highestOneBit < reqSize) {
                highestOneBit <<= 1;
            }
            return highestOneBit;
        }
        return ((reqSize + 7) / 8) * 8;
    }

    public static Options createOptions() {
        return new Options();
    }

    public static boolean equalStrings(String str, String str2) {
        return str == str2 || str.equals(str2);
    }

    /**
     * Opens the URI itself when no descriptor is given. Returns null when none opens, when the
     * bounds pass is cancelled or yields no size, or on OutOfMemoryError. The descriptor, even one
     * the caller passed, is closed in finally. i and i2 are the minSideLength and maxNumOfPixels
     * limits.
     */
    public static Bitmap decodeDescriptor(int i, int i2, Uri uri, ContentResolver contentResolver, ParcelFileDescriptor pfd, Options options) {
        try {
            if (pfd == null) {
                pfd = openDescriptor(uri, contentResolver);
            }
            if (pfd == null) {
                return null;
            }
            if (options == null) {
                options = new Options();
            }
            FileDescriptor fd = pfd.getFileDescriptor();
            // Bounds-only pass fills outWidth and outHeight, which the sample size is computed
            // from before the real decode of the same descriptor.
            options.inJustDecodeBounds = true;
            BitmapDecoder.getInstance().decodeFileDescriptor(fd, options);
            if (options.mCancel || options.outWidth == -1 || options.outHeight == -1) {
                return null;
            }
            options.inSampleSize = roundSampleSize(options, i, i2);
            options.inJustDecodeBounds = false;
            options.inDither = false;
            options.inPreferredConfig = Config.ARGB_8888;
            Bitmap bm = BitmapDecoder.getInstance().decodeFileDescriptor(fd, options);
            return bm;
        } catch (OutOfMemoryError e) {
            Log.e("Util", "Got oom exception ", e);
            return null;
        } finally {
            closeDescriptor(pfd);
        }
    }

    /**
     * Opening here turns an IOException into null. shouldDecode only decides whether the fresh
     * Options is made here or inside decodeDescriptor, so both paths decode with new Options.
     * Other throwables are rethrown after the close.
     */
    public static Bitmap decodeUri(int i, int i2, Uri uri, ContentResolver contentResolver, boolean shouldDecode) {
        ParcelFileDescriptor descriptor = null;
        try {
            descriptor = contentResolver.openFileDescriptor(uri, "r");
            Bitmap decodeDescriptor = decodeDescriptor(i, i2, uri, contentResolver, descriptor, shouldDecode ? createOptions() : null);
            closeDescriptor(descriptor);
            return decodeDescriptor;
        } catch (IOException e) {
            closeDescriptor(descriptor);
            return null;
        } catch (Throwable th) {
            closeDescriptor(descriptor);
            throw th;
        }
    }

    /**
     * The caller's descriptor is closed by decodeDescriptor before this returns.
     */
    public static Bitmap decodeFromDescriptor(int i, int i2, ParcelFileDescriptor pfd, boolean shouldDecode) {
        return decodeDescriptor(i, i2, null, null, pfd, shouldDecode ? createOptions() : null);
    }

    /**
     * Turns an IOException into null so decodeDescriptor can treat "cannot open" as "no bitmap".
     */
    private static ParcelFileDescriptor openDescriptor(Uri uri, ContentResolver contentResolver) {
        try {
            return contentResolver.openFileDescriptor(uri, "r");
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Rotates by i degrees around the center with filtering. The source is recycled only when a
     * different bitmap comes back. A zero angle, a null input or an OutOfMemoryError returns the
     * original unchanged.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int i) {
        if (i != 0 && bitmap != null) {
            Matrix m = new Matrix();
            m.setRotate((float) i, ((float) bitmap.getWidth()) / 2.0f, ((float) bitmap.getHeight()) / 2.0f);
            try {
                Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                if (bitmap != rotated) {
                    bitmap.recycle();
                    return rotated;
                }
            } catch (OutOfMemoryError e) {
            }
        }
        return bitmap;
    }

    /**
     * The dialog is indeterminate and not cancelable, so it stays up until dismissRunnable or
     * onFinished closes it.
     */
    public static void runWithProgress(LifecycleHost lifecycleHost, String title, String message, Runnable runnable, Handler handler) {
        new Thread(new ProgressTask(
                lifecycleHost,
                runnable,
                ProgressDialog.show(
                        lifecycleHost,
                        title,
                        message,
                        true,
                        false
                ),
                handler
        )).start();
    }

    // Scales the bitmap to cover w x h and crops the center; smaller bitmaps are centered on a blank canvas unless forceFit is set.
    public static Bitmap scaleAndCrop(Matrix matrix, Bitmap bitmap, int w, int h, boolean forceFit, boolean recycle) {
        // A negative difference means the bitmap is smaller than the target on that side; the
        // scale-and-crop branch runs only when neither is negative or forceFit is set.
        int width = bitmap.getWidth() - w;
        int height = bitmap.getHeight() - h;
        if (forceFit || (width >= 0 && height >= 0)) {
            float scale;
            Matrix m = null;
            // If the bitmap is wider than the target aspect, scale by height so the width
            // overflows and is cropped; otherwise scale by width. The caller's matrix is
            // overwritten by setScale.
            if (((float) bitmap.getWidth()) / ((float) bitmap.getHeight()) > ((float) w) / ((float) h)) {
                scale = ((float) h) / ((float) bitmap.getHeight());
                // Scales from 0.9 to 1.0 are skipped to avoid an extra bitmap, and the crop then
                // takes w x h straight from the source.
                if (scale < 0.9f || scale > 1.0f) {
                    m = matrix;
                    m.setScale(scale, scale);
                }
            } else {
                scale = ((float) w) / ((float) bitmap.getWidth());
                if (scale < 0.9f || scale > 1.0f) {
                    m = matrix;
                    m.setScale(scale, scale);
                }
            }
            Bitmap target = bitmap;
            if (m != null) {
                target = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            }
            if (recycle && target != bitmap) {
                bitmap.recycle();
            }
            // Trace: 400x300 into 200x200 scales by 200/300 to about 267x200, so the crop starts
            // at x = 33, y = 0.
            int width2 = Math.max(0, target.getWidth() - w) / 2;
            int height2 = Math.max(0, target.getHeight() - h) / 2;
            Bitmap endBitmap = Bitmap.createBitmap(target, width2, height2, w, h);
            // Without recycle the caller's bitmap survives: if no scaled copy was made, it is left
            // alone beside the crop. Otherwise target is recycled, which is the scaled copy, or
            // the source when recycle is set.
            if (endBitmap != target) {
                if (!recycle) {
                    if (target == bitmap) {
                        return endBitmap;
                    }
                }
                target.recycle();
            }
            return endBitmap;
        }
        // Drawn at its own scale, without forceFit, on a transparent w x h canvas when the bitmap
        // is smaller than the target on at least one side.
        Bitmap result = Bitmap.createBitmap(w, h, Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        int left = Math.max(0, bitmap.getWidth() - w) / 2;
        int top = Math.max(0, bitmap.getHeight() - h) / 2;
        // Centers any side that exceeds the target: 300x100 into 200x200 gives src (50, 0, 250,
        // 100) and dst (0, 50, 200, 150), cropping the wide side and centering the short one.
        Rect src = new Rect(left, top, Math.min(w, bitmap.getWidth()) + left, Math.min(h, bitmap.getHeight()) + top);
        int dstX = (w - src.width()) / 2;
        int dstY = (h - src.height()) / 2;
        canvas.drawBitmap(bitmap,
                src,
                new Rect(
                        dstX,
                        dstY,
                        w - dstX,
                        h - dstY
                ),
                null
        );
        if (recycle) {
            bitmap.recycle();
        }
        return result;
    }
}
