/*
 * Wraps the User Messaging Platform's consent information in one lazily created shared instance.
 * canRequestAds reports the current consent state, while loadAndShowConsentForm first refreshes
 * that state and only then lets the platform show a form when one is required. The caller's single
 * callback receives either the form's result or the refresh error.
 */
package com.telsafen.mangawebtoon;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentManager {
    private static ConsentManager instance;

    private final ConsentInformation consentInformation;

    private ConsentManager(Context context) {
        consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    /**
     * The first caller's Context builds the instance; later calls return that same instance and
     * ignore their argument.
     */
    public static ConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentManager(context);
        }
        return instance;
    }

    public boolean canRequestAds() {
        return consentInformation.canRequestAds();
    }

    public interface ConsentFormCallback {
        void onConsentFormComplete(FormError error);
    }

    public void loadAndShowConsentForm(final Activity activity, ConsentFormCallback callback) {
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        consentInformation.requestConsentInfoUpdate(activity, params,
                () -> {
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, error -> {
                        callback.onConsentFormComplete(error);
                    });
                },
                error -> {
                    callback.onConsentFormComplete(error);
                });
    }
}
