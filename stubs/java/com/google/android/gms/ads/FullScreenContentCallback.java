package com.google.android.gms.ads;

/** Stand-in for AdMob's FullScreenContentCallback (play-services-ads is not on the class path). */
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }
}
