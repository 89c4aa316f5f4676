package com.google.android.gms.ads;

/** Stand-in for AdMob's LoadAdError (play-services-ads is not on the class path): a load that filled nothing has no response info. */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    public ResponseInfo getResponseInfo() {
        return null;
    }
}
