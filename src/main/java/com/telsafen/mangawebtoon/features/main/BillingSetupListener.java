/*
 * Reacts to the billing connection that MainActivity.queryPurchases opens. Once setup succeeds, it
 * queries owned in-app purchases and routes each one. An acknowledged purchase is consumed
 * straight away, and ConsumeListener only logs the outcome. An unacknowledged one goes to
 * MainActivity.handlePurchase, which starts the server upgrade flow.
 */
package com.telsafen.mangawebtoon.features.main;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;
import com.telsafen.mangawebtoon.Logger;

import java.util.List;

class BillingSetupListener implements BillingClientStateListener {
    final   MainActivity activity;

    BillingSetupListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Any response code other than OK drops the list without logging it.
     */
    private void processOffers(@NonNull BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            Logger.log(this, "testOffer: " + list.size() + " size");
            if (list.size() > 0) {
                for (Purchase offer : list) {
                    // Consuming a one-time product lets it be bought again. A fresh purchase goes
                    // to handlePurchase instead, which ignores it unless the activity is resumed.
                    if (offer.isAcknowledged()) {
                        MainActivity.getBillingClient(activity).consumeAsync(ConsumeParams
                                .newBuilder()
                                .setPurchaseToken(offer.getPurchaseToken())
                                .build(), new ConsumeListener(BillingSetupListener.this));
                    }else
                    activity.handlePurchase( activity.getCurrentActivity(), offer);
                    // The else covers only the handlePurchase call, so this log runs for every
                    // purchase in either branch.
                    Logger.log("testOffer", offer.getOriginalJson());
                }
            }
        }
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        // The query is issued only after a successful setup. A failed setup leaves purchases
        // unprocessed until the next queryPurchases call opens a new connection.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            MainActivity.getBillingClient(activity).queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType("inapp").build(), (result, purchases) -> {
                        BillingSetupListener.this.processOffers(result, purchases);
                    });
        }
    }

    @Override
    public void onBillingServiceDisconnected() {

    }
}
