package com.google.android.gms.ads;

/** Stand-in for AdMob's AdRequest (play-services-ads is not on the class path): carries no targeting. */
public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
