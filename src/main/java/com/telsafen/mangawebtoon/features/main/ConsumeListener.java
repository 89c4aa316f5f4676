/*
 * Receives the result of the consume started in BillingSetupListener.processOffers and only logs
 * the token. The constructor argument is not kept, and the response code is not read.
 */
package com.telsafen.mangawebtoon.features.main;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.telsafen.mangawebtoon.Logger;

class ConsumeListener implements ConsumeResponseListener {
    ConsumeListener(BillingSetupListener listener) {
    }

    @Override
    public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String purchaseToken) {
        Logger.log(this, "onConsumeResponse:" + purchaseToken);
    }
}
