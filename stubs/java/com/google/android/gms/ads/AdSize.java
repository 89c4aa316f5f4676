package com.google.android.gms.ads;

/** Stand-in for AdMob's AdSize (play-services-ads is not on the class path). */
public final class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
