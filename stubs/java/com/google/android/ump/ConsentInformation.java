/*
 * Unlike UMP's interface, this has no getConsentStatus or reset.
 */
package com.google.android.ump;

import android.app.Activity;

/** Stand-in for UMP's ConsentInformation (not served); see UserMessagingPlatform. */
public interface ConsentInformation {
    boolean canRequestAds();

    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                  OnConsentInfoUpdateSuccessListener onSuccess,
                                  OnConsentInfoUpdateFailureListener onFailure);

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
