package com.google.android.gms.ads;

/** Stand-in for AdMob's ResponseInfo (play-services-ads is not on the class path); no response ever arrives, so none is made. */
public final class ResponseInfo {
    private ResponseInfo() {
    }
}
