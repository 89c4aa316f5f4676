package com.google.android.gms.ads;

/** Stand-in for AdMob's AdListener (play-services-ads is not on the class path). */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
