package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google's User Messaging Platform (not served): consent is never required here, so
 * ads may be requested and no form is ever shown. Callbacks come on the main thread.
 */
public final class UserMessagingPlatform {
    private static final ConsentInformation INFO = new ConsentInformation() {
        @Override
        public boolean canRequestAds() {
            return true;
        }

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                             OnConsentInfoUpdateSuccessListener onSuccess,
                                             OnConsentInfoUpdateFailureListener onFailure) {
            new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
        }
    };

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return INFO;
    }

    /** No form is required, so the listener is told at once that the (unshown) form is done, without an error. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }
}
