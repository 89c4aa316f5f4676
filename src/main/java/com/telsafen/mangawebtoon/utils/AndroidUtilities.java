package com.telsafen.mangawebtoon.utils;

import android.os.Build;

public class AndroidUtilities {
    /**
     * Height of the status bar in pixels, measured once by the first activity that lays out.
     */
    public static int displayFlag;

    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu")
                || Build.PRODUCT.contains("sdk");
    }
}
